/*
 * Searches a player's match history on the Steam Web API and shows progress while the pages load.
 * The search button checks connectivity, shows the loading layout, disables itself and starts
 * `run` on a new thread. `run` parses the first page into `xmlr`, then keeps requesting the page
 * that starts below the last match id until `results_remaining` reaches 0. After each page it
 * messages `handler2` to move the progress bar. At the end it messages `handler` to put the match
 * count in the title, hide the loading layout, re-enable the button and fill the list. `xmlr` is
 * written by the worker thread and read by both handlers on the main thread.
 */
package symeria.app.dota2simulatorprototype;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mobstat.StatActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import xml.XMLHistoryResult;

public class StatsActivity extends StatActivity {
	EditText et;
	FrameLayout title;
	TextView title_name;
	ImageView title_home;
	ImageView title_return;
	EditText stats_search_text;
	Button stats_search_button;
	ListView result_list;
	LinearLayout stats_load_layout;
	ProgressBar stats_progressbar;
	TextView text;
	ProgressDialog processDialog;
	XMLHistoryResult xmlr;
	/**
	 * Both request URLs ask for XML, and every request appends `key` last.
	 */
	String searchMHTitle = "https://api.steampowered.com/IDOTA2Match_570/GetMatchHistory/V001/?format=XML";
	String searchMDTitle = "https://api.steampowered.com/IDOTA2Match_570/GetMatchDetails/V001/?format=XML";
	String key = "&key=YOUR_STEAM_API_KEY";
	HashMap<String, String> mHashMap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stats);

		title = (FrameLayout) findViewById(R.id.stats_title);
		title_name = (TextView) title.findViewById(R.id.title_label);
		title_name.setText("英雄榜");
		title_home = (ImageView) title.findViewById(R.id.title_home);
		title_return = (ImageView) title.findViewById(R.id.title_return);

		stats_load_layout = (LinearLayout) findViewById(R.id.stats_load_layout);
		stats_search_text = (EditText) findViewById(R.id.stats_search_text);
		stats_search_button = (Button) findViewById(R.id.stats_search_button);
		stats_load_layout.setVisibility(View.GONE);

		result_list = (ListView) findViewById(R.id.result_list);
		stats_progressbar = (ProgressBar) findViewById(R.id.stats_progressbar);

		// The icon shows its pressed image while the finger stays inside it. Lifting inside it
		// returns to MainActivity, resets `MainActivity.stackSize` and finishes this screen.
		title_home.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				int action = ev.getAction();
				float x = ev.getX();
				float y = ev.getY();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					title_home.setImageResource(R.drawable.ui_title_home_on);
					break;
				case MotionEvent.ACTION_MOVE:
					if (!MainActivity.inView(title_home, x, y)) {
						title_home.setImageResource(R.drawable.ui_title_home);
					} else {
						title_home.setImageResource(R.drawable.ui_title_home_on);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (MainActivity.inView(title_home, x, y)) {
						title_home.setImageResource(R.drawable.ui_title_home);
						Intent intent = new Intent();
						intent.setClass(StatsActivity.this, MainActivity.class);
						// CLEAR_TOP brings an existing MainActivity to the front and removes the
						// activities above it.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						finish();
						MainActivity.stackSize = 0;
						startActivity(intent);
					}
				default:
					break;
				}
				// Consuming ACTION_DOWN is what makes the later MOVE and UP events arrive at this
				// listener.
				return true;
			}

		});
		title_return.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				int action = ev.getAction();
				float x = ev.getX();
				float y = ev.getY();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					title_return.setImageResource(R.drawable.ui_title_return_on);
					break;
				case MotionEvent.ACTION_MOVE:
					if (!MainActivity.inView(title_return, x, y)) {
						title_return.setImageResource(R.drawable.ui_title_return);
					} else {
						title_return.setImageResource(R.drawable.ui_title_return_on);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (MainActivity.inView(title_return, x, y)) {
						title_return.setImageResource(R.drawable.ui_title_return);
						MainActivity.stackSize = 0;
						// The return icon reuses the BACK handling; a null event is accepted
						// because that branch never reads it.
						StatsActivity.this.onKeyDown(KeyEvent.KEYCODE_BACK, null);
					}
				default:
					break;
				}
				return true;
			}

		});
		stats_search_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
				if (cd.isConnectingToInternet()) {
					// Resetting the bar keeps a new search from starting at the previous search's
					// progress.
					stats_progressbar.setProgress(0);
					stats_load_layout.setVisibility(View.VISIBLE);
					// One search at a time: the button comes back when this one ends.
					stats_search_button.setEnabled(false);
					Thread t = new Thread(run);
					t.start();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(StatsActivity.this);
					builder.setTitle("无网络连接");
					// The listener is empty because the positive button already closes the dialog.
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					});
					AlertDialog alert = builder.show();
					// A tap outside the dialog also closes it.
					alert.setCanceledOnTouchOutside(true);
				}
			}

		});
	}

	/**
	 * Keys and view ids are paired by index, so both arrays must keep the same order and length.
	 */
	void showResult() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 10; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemTitle", "Level " + i);
			map.put("ItemText1", "Finished in 1 Min 54 Secs, 70 Moves! ");
			map.put("ItemText2", "Finished in 1 Min 54 Secs, 70 Moves! ");
			listItem.add(map);
		}

		final SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem, R.layout.resultlist_item, new String[] { "ItemTitle", "ItemText1", "ItemText2" }, new int[] { R.id.ItemTitle, R.id.ItemText1,
				R.id.ItemText2 });
		result_list.setAdapter(listItemAdapter);
	}

	/**
	 * Runs on a worker thread because Android forbids network calls on the main thread. Views are
	 * changed only through the two handlers.
	 */
	Runnable run = new Runnable() {
		public void run() {
			try {
				Thread.sleep(100);
				InputStream inStream = null;
				try {
					// The player name is URL-encoded as UTF-8, so spaces and non-ASCII names
					// survive in the query; for example "a b" becomes "a+b".
					URL url = new URL(searchMHTitle + "&player_name=" + URLEncoder.encode(stats_search_text.getText().toString(), "UTF-8") + key);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					// A connect that takes longer than 500 ms throws and is caught here.
					// `inStream` then stays null, and that null is passed to
					// `InfoService.parseXML`.
					conn.setConnectTimeout(500);
					inStream = conn.getInputStream();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				try {
					// `xmlr` is replaced only if parsing returns; if it throws, `xmlr` keeps what
					// it held before.
					xmlr = InfoService.parseXML(inStream);
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler2.sendEmptyMessage(0);
				// Fetch the remaining pages, each starting below the last match id received. A page
				// that fails ends the search with the matches received so far.
				while (leftGameNumber() != 0) {
					try {
						URL url = new URL(searchMHTitle + "&player_name=" + URLEncoder.encode(stats_search_text.getText().toString(), "UTF-8") + "&start_at_match_id=" + lastGameId() + key);
						HttpURLConnection conn = (HttpURLConnection) url.openConnection();
						conn.setConnectTimeout(500);
						inStream = conn.getInputStream();
					} catch (Exception e1) {
						e1.printStackTrace();
						break;
					}
					try {
						// The append call gets the current result and returns the merged one,
						// which is stored back into `xmlr`.
						xmlr = InfoService.parseXML_append(xmlr, inStream);
					} catch (Exception e) {
						e.printStackTrace();
						break;
					}
					handler2.sendEmptyMessage(0);
				}
				// This message is sent after the loop ends normally and also after a `break`, so
				// the button is re-enabled either way.
				handler.sendEmptyMessage(0);
			} catch (InterruptedException e) {
				// Only `Thread.sleep` throws this; when it does, neither handler gets a message.
				e.printStackTrace();
			}
		}
	};

	/**
	 * Returns the last received match id minus one, so the next page excludes matches already
	 * held; for example "5000" gives "4999". This needs a non-empty `matchlist` and an id that
	 * fits in an int.
	 */
	String lastGameId() {
		String s = xmlr.matches.matchlist.get(xmlr.matches.matchlist.size() - 1).match_id;
		s = (Integer.parseInt(s) - 1) + "";
		return s;
	}

	/**
	 * Returns 0 when nothing is parsed yet or the field is missing, which ends the paging loop;
	 * "300" gives 300.
	 */
	int leftGameNumber() {
		int i = 0;
		if (xmlr != null && xmlr.results_remaining != null)
			i = Integer.parseInt(xmlr.results_remaining);
		return i;
	}

	/**
	 * Created with the activity on the main thread, so `handleMessage` runs there and may touch
	 * views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (xmlr != null && xmlr.matches != null)
				title_name.setText(xmlr.matches.matchlist.size() + "");
			stats_load_layout.setVisibility(View.GONE);
			stats_search_button.setEnabled(true);
			showResult();
		}
	};
	Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (xmlr != null && xmlr.num_results != null && xmlr.results_remaining != null) {
				// With `num_results` "25" and `results_remaining` "5", the max is 25 and the
				// progress is 20; the bar is full once nothing remains.
				stats_progressbar.setMax(Integer.parseInt(xmlr.num_results));
				stats_progressbar.setProgress(Integer.parseInt(xmlr.num_results) - Integer.parseInt(xmlr.results_remaining));
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(StatsActivity.this, MainActivity.class);
			startActivity(intent);
			StatsActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
