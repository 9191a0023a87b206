/*
 * Reads a version document on a worker thread and, when its version number exceeds the installed
 * versionCode, leads the user through download and install. checkUpdate starts that thread, and
 * isUpdate fills mHashMap before posting SHOW_NOTICE to mHandler, which shows the notice dialog on
 * its looper thread. Choosing update opens a progress dialog and a second thread that runs
 * downloadApk. That thread posts DOWNLOAD for each chunk and DOWNLOAD_FINISH at the end, and the
 * handler then dismisses the dialog and calls installApk. mHashMap, mSavePath and progress are
 * written by worker threads and read by the handler, so each is set before the message that needs
 * it is sent.
 */
package symeria.app.dota2simulatorprototype;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * 检查网站上的版本说明，有新版本时提示用户下载安装。
 */
public class UpdateManager {
	// 版本说明文件：version 版本号，name 名称，url 下载地址
	private static final String UPDATE_URL = "http://57133.com/update/version.xml";
	/**
	 * Message.what codes the handler switches on; it ignores any other code.
	 */
	private static final int SHOW_NOTICE = 1;
	private static final int DOWNLOAD = 2;
	private static final int DOWNLOAD_FINISH = 3;

	private Context mContext;
	/**
	 * Filled by isUpdate on the checking thread with the version, name and url texts; the notice
	 * dialog, the download and the install all read it afterwards.
	 */
	private HashMap<String, String> mHashMap;
	private String mSavePath;
	/**
	 * Percent downloaded, written by the download thread just before each DOWNLOAD message and
	 * read by the handler when that message runs.
	 */
	private int progress;
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;

	// 在主线程创建，工作线程通过它更新界面
	private Handler mHandler = new Handler() {
		// Every branch touches views, so the worker threads reach them only through these codes;
		// the messages carry no data, and each branch reads the shared fields instead.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_NOTICE:
				showNoticeDialog();
				break;
			case DOWNLOAD:
				// mProgress is assigned in showDownloadDialog before the download thread starts,
				// so it is set by the first DOWNLOAD.
				mProgress.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:
				mDownloadDialog.dismiss();
				installApk();
				break;
			}
		}
	};

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 检测软件更新，网络访问放在工作线程
	 */
	public void checkUpdate() {
		new Thread(new Runnable() {
			public void run() {
				if (isUpdate()) {
					mHandler.sendEmptyMessage(SHOW_NOTICE);
				}
			}
		}).start();
	}

	// 服务器上的版本号大于当前版本号时返回true；连接或解析失败返回false
	private boolean isUpdate() {
		try {
			// The installed versionCode is the number that the server's version text must exceed.
			int versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
			HttpURLConnection conn = (HttpURLConnection) new URL(UPDATE_URL).openConnection();
			conn.setConnectTimeout(5 * 1000);
			mHashMap = parseXml(conn.getInputStream());
			// Example: the text " 3 " trims to 3, which against an installed code of 2 returns
			// true. A missing version tag gives false, and a non-numeric one throws
			// NumberFormatException, which the catch below turns into false.
			return mHashMap.get("version") != null && Integer.parseInt(mHashMap.get("version").trim()) > versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private HashMap<String, String> parseXml(InputStream inStream) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		XmlPullParser pullParser = Xml.newPullParser();
		// Only version, name and url start tags are kept, and nextText reads the element's text;
		// if a tag repeats, the later value overwrites the earlier one.
		pullParser.setInput(inStream, "UTF-8");
		int eventType = pullParser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String name = pullParser.getName();
				if ("version".equals(name) || "name".equals(name) || "url".equals(name)) {
					map.put(name, pullParser.nextText());
				}
			}
			eventType = pullParser.next();
		}
		inStream.close();
		return map;
	}

	private void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("软件更新");
		// mHashMap was filled before SHOW_NOTICE was sent, so the name is already present here.
		builder.setMessage("发现新版本" + mHashMap.get("name") + "，是否更新？");
		builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		builder.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("正在更新");
		View v = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
		// mProgress is assigned before the download thread starts, and the DOWNLOAD branch relies
		// on that.
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		mDownloadDialog = builder.create();
		mDownloadDialog.show();
		new Thread(new Runnable() {
			public void run() {
				downloadApk();
			}
		}).start();
	}

	// 下载到外部存储的download目录（pocketdota2目录会被数据库复制清空）
	private void downloadApk() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(mHashMap.get("url")).openConnection();
			conn.setConnectTimeout(5 * 1000);
			// getContentLength is -1 when the server sends no length, and progress then stays 0.
			// With 2048 bytes and 1024 read, progress is 50.
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			mSavePath = Environment.getExternalStorageDirectory() + "/download";
			new File(mSavePath).mkdirs();
			// The file is named from the name value plus .apk, the same path that installApk
			// rebuilds.
			FileOutputStream fos = new FileOutputStream(new File(mSavePath, mHashMap.get("name") + ".apk"));
			int count = 0;
			byte[] buf = new byte[1024];
			int numread;
			while ((numread = is.read(buf)) > 0) {
				count += numread;
				progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
				mHandler.sendEmptyMessage(DOWNLOAD);
				fos.write(buf, 0, numread);
			}
			fos.close();
			is.close();
			// Exceptions are only printed, so DOWNLOAD_FINISH, and with it the install, follows
			// only a copy that reached the end of the stream.
			mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 打开下载好的安装包
	private void installApk() {
		// Rebuilds the path that downloadApk wrote, from the mSavePath it set.
		// FLAG_ACTIVITY_NEW_TASK lets mContext start the installer even when it is not an
		// Activity.
		File apkfile = new File(mSavePath, mHashMap.get("name") + ".apk");
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}
}
