/*
 * Keeps one lazily created SQLiteDatabase for the app, backed by a file in a folder on external
 * storage. On first open, if the file is missing, the folder is wiped and the bundled raw resource
 * is copied in before the file is opened. Any failure leaves the handle null, and getDatabase then
 * tries again on the next call. In that case the query helpers answer with null and the insert
 * helper with -1.
 */
package symeria.app.dota2simulatorprototype;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseConnection {
	private static DatabaseConnection conn = null;
	private SQLiteDatabase database = null;
	/**
	 * Computed once when the class loads, from the external storage path at that moment.
	 */
	private static String rootDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pocketdota2";
	private static final String DATABASE_FILENAME ="dota2_20120810";
    
    public SQLiteDatabase getDatabase(Context context)
    {
    	if(this.database == null)
    	{
    		this.database = openDatabase(context);
    	}
    	
    	return this.database;
    }
    
    private SQLiteDatabase openDatabase(Context context){
    	// 获得db
       	SQLiteDatabase database = null;    	
    	try {
    		String databaseFilename = rootDirectory+"/"+DATABASE_FILENAME;
    		File dir = new File(rootDirectory);
    		// mkdir creates only the last folder, so the external storage root must already exist.
    		if (!dir.exists())
    		{
    			dir.mkdir();
    		}
    		
    		File dbf = new File(databaseFilename);
    		if (!dbf.exists())
    		{
    			// Everything in the folder goes first, including a .part file left by a copy that
    			// was cut short.
    			delDir(dir); //remove old version dir and file
    	    	dir.mkdir(); //create new version dir
    	    	
    	    	if (!dir.exists())
    			{
    				dir.mkdir();
    			}
    	    	
        		System.out.println("file is not exists!");
        		// The copy is written beside the database and gets its name only once it is whole,
        		// so a copy cut short is made again at the next start.
        		File part = new File(databaseFilename + ".part");
        		InputStream is = context.getResources().openRawResource(R.raw.dota20717);
        		try {
        			FileOutputStream fos= new FileOutputStream(part);
        			try {
        				byte[] buffer =new byte[117760];
        				int count = 0;
        				// read returns -1 at the end of the stream, which ends the loop.
        				while((count = (is.read(buffer)))>0)
        				{
        					fos.write(buffer, 0, count);
        					System.out.println("file is write");
        				}
        			} finally {
        				fos.close();
        			}
        		} finally {
        			is.close();
        		}
        		// On a failed rename, the exception lands in the catch below and the handle stays
        		// null. The .part file is then removed by the folder wipe on the next attempt.
        		if (!part.renameTo(dbf))
        		{
        			throw new IOException("cannot rename " + part);
        		}
            }
			
			database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return database;
    }
    
    public static DatabaseConnection getConn()
    {
    	if(conn == null)
    	{
    		conn = new DatabaseConnection();
    	}
    	
    	return conn;
    }
    
    /**
     * Private, so instances come only from getConn.
     */
    private DatabaseConnection()
    {
    	
    }
    
    public Cursor getCursorByQuery(String table_name, String[] cols, String  selection, String[] selectionArgs, Context context)
    {
    	SQLiteDatabase database = this.getDatabase(context);
    	if (database == null) // 数据库无法打开时没有结果
    	{
    		return null;
    	}
    	return database.query(table_name, cols, selection, selectionArgs, null, null, null);
    }
    
    public Cursor getCursorByQuery(String table_name, String[] cols, String  selection, String[] selectionArgs, String  orderBy, Context context)
    {
    	SQLiteDatabase database = this.getDatabase(context);
    	if (database == null)
    	{
    		return null;
    	}
    	return database.query(table_name, cols, selection, selectionArgs, null, null, orderBy);
    }
    
    public long insertIntoDB(Context context, String table, ContentValues initialValues)
    {
    	SQLiteDatabase database = this.getDatabase(context);
    	if (database == null) // 与insert出错时一样返回-1
    	{
    		return -1;
    	}
    	return database.insert(table, null, initialValues);
    }
    
    /**
     * Deletes depth first: files and subfolders, then the folder itself. It returns false only for
     * a null, missing or plain-file argument, and the results of the individual deletes are not
     * checked.
     */
    public boolean delDir(File dir){
        if (dir == null || !dir.exists() || dir.isFile())
        {
        	return false;
        }
    	
    	for (File file : dir.listFiles())
        {
            if (file.isFile())
            {
            	file.delete();
        	}
            else if (file.isDirectory())
            {
            	delDir(file);
            }
        }
    	dir.delete();

    	return true;
    }
    
}
