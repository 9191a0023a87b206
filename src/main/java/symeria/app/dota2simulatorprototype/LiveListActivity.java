/*
 * Shows up to five live-match entries, fetched as a JSON array from a remote list endpoint, with
 * three tabs that choose which list type is loaded. A tab tap sets refreshstyle and islock, then
 * starts run_getlist on a new thread. That runnable downloads and parses the array into the l*_id,
 * l*_name and l*_team fields and arraysize, then posts to three main-thread handlers in order:
 * show the loading view and hide every row, fill the rows, hide the loading view. Tapping a row
 * opens LiveActivity with that row's tag as "liveid". The home and return icons in the title bar
 * both lead back to MainActivity.
 */
package symeria.app.dota2simulatorprototype;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends StatActivity from the Baidu mobstat library, so the screen takes part in that library's
 * activity statistics.
 */
public class LiveListActivity extends StatActivity {
	DataFactory df;
	FrameLayout title;
	TextView title_name;
	ImageView title_home,title_return;
	/**
	 * Tab buttons. The selected tab gets bg_style and the other two get bg_graystyle; each tab
	 * listener swaps these itself.
	 */
	LinearLayout now_layout,furture_layout,end_layout;
	ScrollView livelist_scroll;
	/**
	 * Five fixed row layouts. Row n shows the entry at index n-1 of the fetched array, so at most
	 * five entries are ever shown.
	 */
	LinearLayout l1,l2,l3,l4,l5;
	/**
	 * Written by run_getlist on the worker thread and read by handler_getlist on the main thread.
	 * The id becomes the row's tag and is later sent to LiveActivity.
	 */
	String l1_id, l2_id, l3_id, l4_id, l5_id;
	String l1_name, l2_name, l3_name, l4_name, l5_name;
	String l1_team, l2_team, l3_team, l4_team, l5_team;
	TextView tv1_name, tv1_team,tv2_name, tv2_team,tv3_name, tv3_team,tv4_name, tv4_team,tv5_name, tv5_team;
	/**
	 * Read from title_name on every row touch event, so a released row takes the title's text
	 * colour rather than the colour it had before it was pressed.
	 */
	ColorStateList currentTextColor;
	LinearLayout livelist_load;
	//1为即将，2为现在，3为结束。
	int refreshstyle = 2;
	/**
	 * Number of entries in the last parsed array, or 0 if the load failed. handler_getlist shows
	 * the first arraysize rows; for example, 3 shows l1 to l3 and hides l4 and l5.
	 */
	int arraysize = 0;
	//islock为真时正在加载列表，此时忽略新的切换请求。
	boolean islock = false;
	/**
	 * Binds every view and marks the "now" tab as selected, which matches the starting
	 * refreshstyle of 2. It then installs the touch listeners and starts the first load with
	 * islock already set.
	 */
	@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.livelist);
	        df = new DataFactory(this);
	        title = (FrameLayout) findViewById(R.id.livelist_title);
	        title_name = (TextView) title.findViewById(R.id.title_label);
	        title_name.setText("直播列表");
	        title_home = (ImageView) title.findViewById(R.id.title_home);
	        title_return = (ImageView) title.findViewById(R.id.title_return);
	        now_layout = (LinearLayout)findViewById(R.id.now_layout);
	        furture_layout = (LinearLayout)findViewById(R.id.furture_layout);
	        end_layout = (LinearLayout)findViewById(R.id.end_layout);
	        livelist_scroll = (ScrollView) findViewById(R.id.livelist_scroll);
	        l1 = (LinearLayout) findViewById(R.id.livelist_1);
	        l2 = (LinearLayout) findViewById(R.id.livelist_2);
	        l3 = (LinearLayout) findViewById(R.id.livelist_3);
	        l4 = (LinearLayout) findViewById(R.id.livelist_4);
	        l5 = (LinearLayout) findViewById(R.id.livelist_5);
	        tv1_name = (TextView) l1.findViewById(R.id.livelist_item_name);
	        tv1_team = (TextView) l1.findViewById(R.id.livelist_item_team);
	        tv2_name = (TextView) l2.findViewById(R.id.livelist_item_name);
	        tv2_team = (TextView) l2.findViewById(R.id.livelist_item_team);
	        tv3_name = (TextView) l3.findViewById(R.id.livelist_item_name);
	        tv3_team = (TextView) l3.findViewById(R.id.livelist_item_team);
	        tv4_name = (TextView) l4.findViewById(R.id.livelist_item_name);
	        tv4_team = (TextView) l4.findViewById(R.id.livelist_item_team);
	        tv5_name = (TextView) l5.findViewById(R.id.livelist_item_name);
	        tv5_team = (TextView) l5.findViewById(R.id.livelist_item_team);
	        now_layout.setBackgroundResource(R.drawable.bg_style);
	        furture_layout.setBackgroundResource(R.drawable.bg_graystyle);
	        end_layout.setBackgroundResource(R.drawable.bg_graystyle);
	        livelist_load = (LinearLayout)findViewById(R.id.livelist_load);
	        // Each row listener hands every event to item_touch and returns true to consume it, so
	        // the row keeps getting the rest of the gesture up to ACTION_UP.
	        l1.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent ev) {
					item_touch(v,ev);
					return true;
				}
	        });
	        l2.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent ev) {
					item_touch(v,ev);
					return true;
				}
	        });
	        l3.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent ev) {
					item_touch(v,ev);
					return true;
				}
	        });
	        l4.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent ev) {
					item_touch(v,ev);
					return true;
				}
	        });
	        l5.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent ev) {
					item_touch(v,ev);
					return true;
				}
	        });
	        // Tabs act only on ACTION_UP inside their own bounds (MainActivity.inView with
	        // view-local coordinates) and only while no load is running. islock is set here,
	        // before the thread starts, so a second tap in the gap before the worker runs is
	        // ignored.
	        now_layout.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent ev) {
					final int action = ev.getAction();
		            final float x = ev.getX();
		            final float y = ev.getY();
		            switch (action) {
		            	case MotionEvent.ACTION_UP:
		            		if(MainActivity.inView(now_layout, x, y)&&!islock)
		            		{
		            			// run_getlist reads refreshstyle when it builds the URL, so it
		            			// must be set before the thread starts.
		            			refreshstyle = 2;
		            			islock = true;
		            			Thread t = new Thread(run_getlist);
		        	    		t.start();
		            			// The tab highlight changes at once, before the new list arrives.
		            			now_layout.setBackgroundResource(R.drawable.bg_style);
		            			furture_layout.setBackgroundResource(R.drawable.bg_graystyle);
		            			end_layout.setBackgroundResource(R.drawable.bg_graystyle);
		            		}
		    				break;
		    			}
					return true;
				}

	        });
	        furture_layout.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent ev) {
					final int action = ev.getAction();
		            final float x = ev.getX();
		            final float y = ev.getY();
		            switch (action) {
		            	case MotionEvent.ACTION_UP:
		            		if(MainActivity.inView(furture_layout, x, y)&&!islock)
		            		{
		            			refreshstyle = 1;
		            			islock = true;
		            			Thread t = new Thread(run_getlist);
		        	    		t.start();
		            			furture_layout.setBackgroundResource(R.drawable.bg_style);
		            			now_layout.setBackgroundResource(R.drawable.bg_graystyle);
		            			end_layout.setBackgroundResource(R.drawable.bg_graystyle);
		            		}
		    				break;
		    			}
					return true;
				}
	        });
	        end_layout.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent ev) {
					final int action = ev.getAction();
		            final float x = ev.getX();
		            final float y = ev.getY();
		            switch (action) {
		            	case MotionEvent.ACTION_UP:
		            		if(MainActivity.inView(end_layout, x, y)&&!islock)
		            		{
		            			refreshstyle = 3;
		            			islock = true;
		            			Thread t = new Thread(run_getlist);
		        	    		t.start();
		            			end_layout.setBackgroundResource(R.drawable.bg_style);
		            			furture_layout.setBackgroundResource(R.drawable.bg_graystyle);
		            			now_layout.setBackgroundResource(R.drawable.bg_graystyle);
		            		}
		    				break;
		    			}
					return true;
				}
	        });
	        // Pressing shows the "_on" image, and moving swaps images depending on whether the
	        // finger is still inside. Releasing inside returns to MainActivity with
	        // FLAG_ACTIVITY_CLEAR_TOP and resets MainActivity.stackSize to 0.
	        title_home.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent ev) {
					final int action = ev.getAction();
		            final float x = ev.getX();
		            final float y = ev.getY();
		            switch (action) {
	            		case MotionEvent.ACTION_DOWN:
	            			title_home.setImageResource(R.drawable.ui_title_home_on);
	            			break;
		            	case MotionEvent.ACTION_UP:
		            		if(MainActivity.inView(title_home, x, y))
		            		{
		            			title_home.setImageResource(R.drawable.ui_title_home);
		            			
								//设置需要跳转的Activity。
		            			Intent intent = new Intent();
								intent.setClass(LiveListActivity.this, MainActivity.class);
								//设置Intent标志位。
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								
								// This activity is finished before the new one starts, but both
								// happen in the same event, so the user goes straight to
								// MainActivity.
								finish();
								MainActivity.stackSize = 0;
								//启动Activity。
								startActivity(intent);
		            		}
		    				break;
		            	case MotionEvent.ACTION_MOVE:
		            		if(MainActivity.inView(title_home, x, y))
		            		{
		            			title_home.setImageResource(R.drawable.ui_title_home_on);
		            		}
		            		else
		            		{
		            			title_home.setImageResource(R.drawable.ui_title_home);
		            		}
		            		break;
		    			}
					return true;
				}
	        });
	        // Gives the same press feedback as the home icon. Releasing inside calls onKeyDown
	        // with KEYCODE_BACK and a null event. Only the BACK branch runs for that code, so the
	        // null event never reaches super.onKeyDown.
	        title_return.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent ev) {
					final int action = ev.getAction();
		            final float x = ev.getX();
		            final float y = ev.getY();
		            switch (action) {
		            	case MotionEvent.ACTION_DOWN:
		            		title_return.setImageResource(R.drawable.ui_title_return_on);
		            		break;
		            	case MotionEvent.ACTION_UP:
		            		if(MainActivity.inView(title_return, x, y))
		            		{
		            			title_return.setImageResource(R.drawable.ui_title_return);
		            			MainActivity.stackSize = 0;
		            			onKeyDown(KeyEvent.KEYCODE_BACK,null);
		            		}
		    				break;
		            	case MotionEvent.ACTION_MOVE:
		            		if(MainActivity.inView(title_return, x, y))
		            		{
		            			title_return.setImageResource(R.drawable.ui_title_return_on);
		            		}
		            		else
		            		{
		            			title_return.setImageResource(R.drawable.ui_title_return);
		            		}
		            		break;
		    			}
					return true;
				}
	        });
	        // The first load runs under the lock too, so tab taps are ignored until it finishes.
	        islock = true;
	        Thread t = new Thread(run_getlist);
    		t.start();
	    }
	  
	/**
	 * Does the same fetch as run_getlist, but reads the network and writes the row views in one
	 * method, on whatever thread calls it. It uses type i instead of refreshstyle.
	 */
	void refreshlivelist(int i)
	{
		livelist_load.setVisibility(View.VISIBLE);
		InputStream inStream =null;
		try {
			// The type query value follows the refreshstyle codes (1 upcoming, 2 now, 3 ended),
			// and per=5 matches the five rows.
			URL url = new URL("http://www.gk99.com/api/live.php?way=list&type="+i+"&per=5");
			HttpURLConnection conn = (HttpURLConnection) url
					.openConnection();
			// Only the connect timeout is set, to 5000 ms; reading from the stream has no timeout
			// here.
			conn.setConnectTimeout(5 * 1000);//单位毫秒  
			inStream=conn.getInputStream();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// If the connection failed, inStream is still null and the read throws into the catch
			// below. Any failure in this block leaves the rows showing whatever they showed
			// before.
			byte[] data =StreamTool.readInputStream(inStream);
			String json =new String(data);
			JSONArray jsonArray = new JSONArray(json);
			// Rows are filled from the last to the first. For example, a length of 2 hides l5, l4
			// and l3 and fills l2 from index 1 and l1 from index 0.
			if(jsonArray.length()>=5)
			{
				l5.setVisibility(View.VISIBLE);
				JSONObject job = jsonArray.getJSONObject(4);  // 遍历 jsonarray 数组，把每一个对象转成 json 对象
				l5.setTag(job.get("id").toString());
				tv5_name.setText(job.get("title").toString());
				tv5_team.setText(job.get("dui_left_name").toString()+" VS "+job.get("dui_right_name").toString());
			}
			else
			{
				l5.setVisibility(View.GONE);
			}
			if(jsonArray.length()>=4)
			{
				l4.setVisibility(View.VISIBLE);
				JSONObject job = jsonArray.getJSONObject(3);  // 遍历 jsonarray 数组，把每一个对象转成 json 对象
				l4.setTag(job.get("id").toString());
				tv4_name.setText(job.get("title").toString());
				tv4_team.setText(job.get("dui_left_name").toString()+" VS "+job.get("dui_right_name").toString());
			}
			else
			{
				l4.setVisibility(View.GONE);
			}
			if(jsonArray.length()>=3)
			{
				l3.setVisibility(View.VISIBLE);
				JSONObject job = jsonArray.getJSONObject(2);  // 遍历 jsonarray 数组，把每一个对象转成 json 对象
				l3.setTag(job.get("id").toString());
				tv3_name.setText(job.get("title").toString());
				tv3_team.setText(job.get("dui_left_name").toString()+" VS "+job.get("dui_right_name").toString());
			}
			else
			{
				l3.setVisibility(View.GONE);
			}
			if(jsonArray.length()>=2)
			{
				l2.setVisibility(View.VISIBLE);
				JSONObject job = jsonArray.getJSONObject(1);  // 遍历 jsonarray 数组，把每一个对象转成 json 对象
				l2.setTag(job.get("id").toString());
				tv2_name.setText(job.get("title").toString());
				tv2_team.setText(job.get("dui_left_name").toString()+" VS "+job.get("dui_right_name").toString());
			}
			else
			{
				l2.setVisibility(View.GONE);
			}
			if(jsonArray.length()>=1)
			{
				l1.setVisibility(View.VISIBLE);
				JSONObject job = jsonArray.getJSONObject(0);  // 遍历 jsonarray 数组，把每一个对象转成 json 对象
				l1.setTag(job.get("id").toString());
				tv1_name.setText(job.get("title").toString());
				tv1_team.setText(job.get("dui_left_name").toString()+" VS "+job.get("dui_right_name").toString());
			}
			else
			{
				l1.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		livelist_load.setVisibility(View.GONE);
	}
	/**
	 * ACTION_DOWN greys the text and sets a white background as press feedback. ACTION_UP restores
	 * the look and opens LiveActivity. ACTION_CANCEL and ACTION_OUTSIDE only restore the look.
	 */
	void item_touch(View v,MotionEvent ev) {
		final int action = ev.getAction();
        currentTextColor = title_name.getTextColors();
        TextView itemname = (TextView) v.findViewById(R.id.livelist_item_name);
        TextView itemteam = (TextView) v.findViewById(R.id.livelist_item_team);
        switch (action) {
	    	case MotionEvent.ACTION_DOWN:
	    		itemname.setTextColor(Color.parseColor("#909090"));
	    		itemteam.setTextColor(Color.parseColor("#909090"));
	    		v.setBackgroundResource(R.drawable.bg_whitestyle);
				break;
			// The tag read below is the id string set on this row by handler_getlist or
			// refreshlivelist; the cast to String relies on that.
			case MotionEvent.ACTION_UP:
				v.setBackgroundResource(R.drawable.bg_graystyle);
	    		itemname.setTextColor(currentTextColor);
	    		itemteam.setTextColor(currentTextColor);
				//设置需要跳转的Activity。
				Intent intent = new Intent();
				//将需要传递的直播id放入intent。
				intent.putExtra("liveid", (String) v.getTag());
				intent.setClass(this, LiveActivity.class);
				
				//启动Activity。
				startActivity(intent);
				break;
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundResource(R.drawable.bg_graystyle);
        		itemname.setTextColor(currentTextColor);
        		itemteam.setTextColor(currentTextColor);
				break;
			case MotionEvent.ACTION_OUTSIDE:
				v.setBackgroundResource(R.drawable.bg_graystyle);
        		itemname.setTextColor(currentTextColor);
        		itemteam.setTextColor(currentTextColor);
				break;
		}
	}
	/**
	 * Runs on the worker thread. The handlers were created on the main thread as field
	 * initialisers, so their messages run there in the order they are sent. That order means the
	 * loading view appears first, the rows are filled next, and the loading view is hidden last.
	 */
	Runnable run_getlist = new Runnable()
	{   
		public void run() {
			//进行线程加锁
			islock = true;
			//开始刷新特效
			handler_loadicon_show.sendEmptyMessage(0);
			//准备获取内部变量
			InputStream inStream =null;
			//尝试链接，并根据结果打开可供读取的输入流
			try {
				// The URL is built from refreshstyle as it stands when the thread runs, so the tab
				// that started this load picks the list.
				URL url = new URL("http://www.gk99.com/api/live.php?way=list&type="+refreshstyle+"&per=5");
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.setConnectTimeout(5 * 1000);//单位毫秒  
				inStream=conn.getInputStream();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			//尝试读取，并根据结果修改内部数据
			try {
				// If the connection failed, inStream is still null. Any exception from here on is
				// caught and arraysize is set to 0, so handler_getlist hides every row rather than
				// show rows from an earlier load.
				byte[] data =StreamTool.readInputStream(inStream);
				String json =new String(data);
				JSONArray jsonArray = new JSONArray(json);
				// arraysize is set before the entries are read. If reading any entry then throws,
				// the catch resets it to 0, and the handler hides every row instead of showing
				// half-updated fields.
				arraysize = jsonArray.length();
				if(jsonArray.length()>=5)
				{
					JSONObject job = jsonArray.getJSONObject(4);  // 遍历 jsonarray 数组，把每一个对象转成 json 对象
					// Fields for indices past the array length keep their old values. They are
					// never shown, because handler_getlist only fills rows below arraysize.
					l5_id = job.get("id").toString();
					l5_name = job.get("title").toString();
					l5_team = job.get("dui_left_name").toString()+" VS "+job.get("dui_right_name").toString();
				}
				if(jsonArray.length()>=4)
				{
					JSONObject job = jsonArray.getJSONObject(3);  // 遍历 jsonarray 数组，把每一个对象转成 json 对象
					l4_id = job.get("id").toString();
					l4_name = job.get("title").toString();
					l4_team = job.get("dui_left_name").toString()+" VS "+job.get("dui_right_name").toString();
				}
				if(jsonArray.length()>=3)
				{
					JSONObject job = jsonArray.getJSONObject(2);  // 遍历 jsonarray 数组，把每一个对象转成 json 对象
					l3_id = job.get("id").toString();
					l3_name = job.get("title").toString();
					l3_team = job.get("dui_left_name").toString()+" VS "+job.get("dui_right_name").toString();
				}
				if(jsonArray.length()>=2)
				{
					JSONObject job = jsonArray.getJSONObject(1);  // 遍历 jsonarray 数组，把每一个对象转成 json 对象
					l2_id = job.get("id").toString();
					l2_name = job.get("title").toString();
					l2_team = job.get("dui_left_name").toString()+" VS "+job.get("dui_right_name").toString();
				}
				if(jsonArray.length()>=1)
				{
					JSONObject job = jsonArray.getJSONObject(0);  // 遍历 jsonarray 数组，把每一个对象转成 json 对象
					l1_id = job.get("id").toString();
					l1_name = job.get("title").toString();
					l1_team = job.get("dui_left_name").toString()+" VS "+job.get("dui_right_name").toString();
				}
			} catch (Exception e) {
				arraysize = 0;
				e.printStackTrace();
			}
			//通知主线程刷新列表。
			
			handler_getlist.sendEmptyMessage(0);
			
			//关闭刷新特效
			handler_loadicon_hide.sendEmptyMessage(0);
			//解除线程锁
			islock = false;
		}
	}; 	
	/**
	 * Runs on the main thread and copies the fields the worker wrote into the rows. Each row is
	 * shown or hidden by comparing its position with arraysize, so there is no stale row past the
	 * new count.
	 */
	Handler handler_getlist = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if(arraysize>=5)
			{
				l5.setVisibility(View.VISIBLE);
				l5.setTag(l5_id);
				tv5_name.setText(l5_name);
				tv5_team.setText(l5_team);
			}
			else
			{
				l5.setVisibility(View.GONE);
			}
			if(arraysize>=4)
			{
				l4.setVisibility(View.VISIBLE);
				l4.setTag(l4_id);
				tv4_name.setText(l4_name);
				tv4_team.setText(l4_team);
			}
			else
			{
				l4.setVisibility(View.GONE);
			}
			if(arraysize>=3)
			{
				l3.setVisibility(View.VISIBLE);
				l3.setTag(l3_id);
				tv3_name.setText(l3_name);
				tv3_team.setText(l3_team);
			}
			else
			{
				l3.setVisibility(View.GONE);
			}
			if(arraysize>=2)
			{
				l2.setVisibility(View.VISIBLE);
				l2.setTag(l2_id);
				tv2_name.setText(l2_name);
				tv2_team.setText(l2_team);
			}
			else
			{
				l2.setVisibility(View.GONE);
			}
			if(arraysize>=1)
			{
				l1.setVisibility(View.VISIBLE);
				l1.setTag(l1_id);
				tv1_name.setText(l1_name);
				tv1_team.setText(l1_team);
			}
			else
			{
				l1.setVisibility(View.GONE);
			}
		}
	};
	/**
	 * Posted first by run_getlist. It hides all five rows and shows the loading view, so the old
	 * list vanishes as soon as a load starts.
	 */
	Handler handler_loadicon_show = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			l1.setVisibility(View.GONE);
			l2.setVisibility(View.GONE);
			l3.setVisibility(View.GONE);
			l4.setVisibility(View.GONE);
			l5.setVisibility(View.GONE);
			livelist_load.setVisibility(View.VISIBLE);
		}
	};
	/**
	 * Posted after handler_getlist, so the loading view goes away only once the rows have been
	 * updated.
	 */
	Handler handler_loadicon_hide = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			livelist_load.setVisibility(View.GONE);
		}
	};
	/**
	 * The back key always starts MainActivity without flags, finishes this screen and reports the
	 * key as handled. Every other key falls through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// result stays true for the back key, which keeps the system from doing its own back
		// handling as well.
		boolean result = true;

		//点击“返回按键”则退出当前Activity，放弃所有内容。
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			//设置需要跳转的Activity。
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			//启动Activity。
			startActivity(intent);
			finish();
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	
}
