/*
 * Shows one live match: team logos, names and scores, ten player rows with hero icons and stats,
 * and a scrolling commentary feed, all read as JSON over HTTP for the live id passed in the
 * starting intent. onCreate binds the views and touch handlers, then starts run_initial on a
 * background thread, which retries the body request until it connects, parses it into lii,
 * downloads both logos and posts them to handler_initial to fill the screen. run_initial then
 * starts inf_thread, where run_getinf repeats a refresh round every defaulttime ms: it reads
 * commentary pages from page upward, posting each entry to handler_getinf, then rereads scores and
 * stats for handler_refreshstats. A menu item runs the same round once through run_refreshinf, and
 * lock_refreshinf makes it skip the round while the polling round holds the flag. Background
 * threads change views only through Handlers, and onDestroy sets destroyed so their loops end.
 */
package symeria.app.dota2simulatorprototype;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatActivity;

import data.Live_inf;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class LiveActivity extends StatActivity{
    /**
     * Replaced in onCreate by the intent's "liveid" extra, and then put into every request URL as
     * the id parameter.
     */
    int live_id = 3;
    /**
     * Number of the next commentary page to request. Both refresh runnables share it. It only
     * grows past a page that parsed, so a page that failed is asked for again in the next round.
     */
    int page = 1;
    /**
     * Last commentary entry parsed, written on worker threads. The messages to handler_getinf
     * carry their own copies, so the handler never reads these two fields.
     */
    String com_dateline = "";
    String com_inf = "";

    /**
     * This is the pause in ms between polling rounds. Only the dialog changes it, and only to one
     * of the five values listed in intervals.
     */
    int defaulttime = 30000;
    /**
     * Commentary row views, newest at index 0. addLiveInf trims index 50 once the size is over 50
     * and then adds one, so the list settles at 51 rows: 51 becomes 50 after the removal and 51
     * again after the add.
     */
    ArrayList<View> live_inf_list = new ArrayList<View>();

    /**
     * Rows 1 to 5 show the left team's players and rows 6 to 10 the right team's. They match keys
     * "1" to "5" of the left and right JSON lists in that order.
     */
    LinearLayout hero_1,hero_2,hero_3,hero_4,hero_5,hero_6,hero_7,hero_8,hero_9,hero_10;
    ImageView live_hero_img_1,live_hero_img_10,live_hero_img_2,live_hero_img_3,live_hero_img_4,live_hero_img_5,live_hero_img_6,live_hero_img_7,live_hero_img_8,live_hero_img_9;
    TextView live_hero_name_1,live_hero_name_10,live_hero_name_2,live_hero_name_3,live_hero_name_4,live_hero_name_5,live_hero_name_6,live_hero_name_7,live_hero_name_8,live_hero_name_9;
    TextView live_hero_stats_1,live_hero_stats_10,live_hero_stats_2,live_hero_stats_3,live_hero_stats_4,live_hero_stats_5,live_hero_stats_6,live_hero_stats_7,live_hero_stats_8,live_hero_stats_9;
    ImageView radiant_team_logo,dire_team_logo;
    FrameLayout title;
    TextView title_name;
    ImageView title_home,title_return;
    TextView live_radiant_team_name,live_dire_team_name,live_radiant_team_score,live_dire_team_score;
    LinearLayout live_table,live_inf_layout,live_load;
    ScrollView live_inf_scroll;
    LinearLayout layout_radiant_team,layout_dire_team;
    Thread inf_thread;
    /**
     * Set in onDestroy. run_initial and run_getinf stop looping once they see it.
     */
    volatile boolean destroyed;
    /**
     * Holds the parsed match data. Worker threads write it, and the Handlers read it on the main
     * thread after a message sent once the fields they need are set.
     */
    Live_inf lii = new Live_inf();

    /**
     * Row labels of the auto-refresh dialog. Index i matches the i-th case in DialogButtonOnClick:
     * 1000, 15000, 30000, 60000 and 120000 ms.
     */
    private String[] intervals = { "即时", "15秒", "30秒", "1分钟", "2分钟"};
    /**
     * One listener instance is reused for every showing of the dialog. Each showing sets its index
     * to the preselected row, so 确定 without a tap keeps the interval shown.
     */
    DialogButtonOnClick dialogButtonOnClick=new DialogButtonOnClick(1);

    /**
     * Binds views and listeners, then starts the first load. The steps that follow run before any
     * data arrives, which is why both team panels start hidden and the loading view stays up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityStackControlUtil.add(this);//将当前Activity压入栈
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live);

        // parseInt throws NumberFormatException when the extra is missing or not a number. Nothing
        // here catches it, so the screen fails to open.
        live_id = Integer.parseInt(getIntent().getStringExtra("liveid"));
        // These flags mirror whether each team's hero panel is shown. They must start false to
        // agree with the panels being hidden further down.
        v_radiant = false;
        v_dire = false;
        // Set true while this screen exists. onDestroy clears it.
        MainActivity.isLive = true;

        // Must be set before run_initial starts, because run_initial uses df to look up heroes.
        df = new DataFactory(this);
        radiant_team_logo = (ImageView)findViewById(R.id.live_radiant_team_logo);
        dire_team_logo = (ImageView)findViewById(R.id.live_dire_team_logo);
        layout_radiant_team = (LinearLayout)findViewById(R.id.live_radiant_team_hero);
        layout_dire_team = (LinearLayout)findViewById(R.id.live_dire_team_hero);
        live_radiant_team_name = (TextView)findViewById(R.id.live_radiant_team_name);
        live_dire_team_name = (TextView)findViewById(R.id.live_dire_team_name);
        live_radiant_team_score = (TextView)findViewById(R.id.live_radiant_team_score);
        live_dire_team_score = (TextView)findViewById(R.id.live_dire_team_score);
        live_load = (LinearLayout)findViewById(R.id.live_load);

        hero_1  = (LinearLayout)findViewById(R.id.live_hero_1);
        hero_2  = (LinearLayout)findViewById(R.id.live_hero_2);
        hero_3  = (LinearLayout)findViewById(R.id.live_hero_3);
        hero_4  = (LinearLayout)findViewById(R.id.live_hero_4);
        hero_5  = (LinearLayout)findViewById(R.id.live_hero_5);
        hero_6  = (LinearLayout)findViewById(R.id.live_hero_6);
        hero_7  = (LinearLayout)findViewById(R.id.live_hero_7);
        hero_8  = (LinearLayout)findViewById(R.id.live_hero_8);
        hero_9  = (LinearLayout)findViewById(R.id.live_hero_9);
        hero_10 = (LinearLayout)findViewById(R.id.live_hero_10);
        // Every row reuses the same child ids, so each child is found inside its own row and not
        // through the activity.
        live_hero_img_1 = (ImageView)hero_1.findViewById(R.id.live_hero_img);
        live_hero_img_2 = (ImageView)hero_2.findViewById(R.id.live_hero_img);
        live_hero_img_3 = (ImageView)hero_3.findViewById(R.id.live_hero_img);
        live_hero_img_4 = (ImageView)hero_4.findViewById(R.id.live_hero_img);
        live_hero_img_5 = (ImageView)hero_5.findViewById(R.id.live_hero_img);
        live_hero_img_6 = (ImageView)hero_6.findViewById(R.id.live_hero_img);
        live_hero_img_7 = (ImageView)hero_7.findViewById(R.id.live_hero_img);
        live_hero_img_8 = (ImageView)hero_8.findViewById(R.id.live_hero_img);
        live_hero_img_9 = (ImageView)hero_9.findViewById(R.id.live_hero_img);
        live_hero_img_10= (ImageView)hero_10.findViewById(R.id.live_hero_img);
        live_hero_name_1 = (TextView)hero_1.findViewById(R.id.live_hero_name);
        live_hero_name_2 = (TextView)hero_2.findViewById(R.id.live_hero_name);
        live_hero_name_3 = (TextView)hero_3.findViewById(R.id.live_hero_name);
        live_hero_name_4 = (TextView)hero_4.findViewById(R.id.live_hero_name);
        live_hero_name_5 = (TextView)hero_5.findViewById(R.id.live_hero_name);
        live_hero_name_6 = (TextView)hero_6.findViewById(R.id.live_hero_name);
        live_hero_name_7 = (TextView)hero_7.findViewById(R.id.live_hero_name);
        live_hero_name_8 = (TextView)hero_8.findViewById(R.id.live_hero_name);
        live_hero_name_9 = (TextView)hero_9.findViewById(R.id.live_hero_name);
        live_hero_name_10= (TextView)hero_10.findViewById(R.id.live_hero_name);
        live_hero_stats_1 = (TextView)hero_1.findViewById(R.id.live_hero_stats);
        live_hero_stats_2 = (TextView)hero_2.findViewById(R.id.live_hero_stats);
        live_hero_stats_3 = (TextView)hero_3.findViewById(R.id.live_hero_stats);
        live_hero_stats_4 = (TextView)hero_4.findViewById(R.id.live_hero_stats);
        live_hero_stats_5 = (TextView)hero_5.findViewById(R.id.live_hero_stats);
        live_hero_stats_6 = (TextView)hero_6.findViewById(R.id.live_hero_stats);
        live_hero_stats_7 = (TextView)hero_7.findViewById(R.id.live_hero_stats);
        live_hero_stats_8 = (TextView)hero_8.findViewById(R.id.live_hero_stats);
        live_hero_stats_9 = (TextView)hero_9.findViewById(R.id.live_hero_stats);
        live_hero_stats_10= (TextView)hero_10.findViewById(R.id.live_hero_stats);
        live_table = (LinearLayout)findViewById(R.id.live_table);
        live_inf_layout = (LinearLayout)findViewById(R.id.live_inf_layout);
        live_inf_scroll = (ScrollView)findViewById(R.id.live_inf_scroll);

        // INVISIBLE keeps the panels' space in the layout. A tap on a team logo shows or hides
        // them.
        layout_radiant_team.setVisibility(View.INVISIBLE);
        layout_dire_team.setVisibility(View.INVISIBLE);

        // Toggles the left team's panel on ACTION_DOWN alone, so one tap flips it once. Returning
        // true consumes the whole gesture.
        radiant_team_logo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                int action = e.getAction();
                float x = e.getX();
                float y = e.getY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if(v_radiant){
                            layout_radiant_team.setVisibility(View.INVISIBLE);
                            v_radiant = false;
                        }else{
                            layout_radiant_team.setVisibility(View.VISIBLE);
                            v_radiant = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                return true;
            }
        });
        // Same toggle as the left logo, for the right team's panel and v_dire.
        dire_team_logo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                int action = e.getAction();
                float x = e.getX();
                float y = e.getY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if(v_dire){
                            layout_dire_team.setVisibility(View.INVISIBLE);
                            v_dire = false;
                        }else{
                            layout_dire_team.setVisibility(View.VISIBLE);
                            v_dire = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                return true;
            }
        });

        title = (FrameLayout)findViewById(R.id.live_title);
        title_name = (TextView)title.findViewById(R.id.title_label);
        title_name.setText("手机直播");

        title_home = (ImageView)title.findViewById(R.id.title_home);
        title_return = (ImageView)title.findViewById(R.id.title_return);

        // Shows the pressed image while the finger is inside the icon, and acts only when the
        // finger lifts inside it. Sliding out and lifting cancels the action.
        title_home.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                int action = e.getAction();
                float x = e.getX();
                float y = e.getY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        title_home.setImageResource(R.drawable.ui_title_home_on);
                        break;
                    case MotionEvent.ACTION_UP:
                        if(MainActivity.inView(title_home,x,y)){
                            title_home.setImageResource(R.drawable.ui_title_home);
                            Intent intent = new Intent();
                            // REORDER_TO_FRONT brings an existing MainActivity to the top instead
                            // of stacking a new one. This activity is not finished, so its threads
                            // keep running.
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.setClass(LiveActivity.this, MainActivity.class);
                            // stackSize is reset before the switch to MainActivity.
                            MainActivity.stackSize = 0;
                            startActivity(intent);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(MainActivity.inView(title_home,x,y)){
                            title_home.setImageResource(R.drawable.ui_title_home_on);
                        }else{
                            title_home.setImageResource(R.drawable.ui_title_home);
                        }
                        break;
                }
                return true;
            }
        });
        // Same press and release handling as the home icon. A release inside runs the back-key
        // path.
        title_return.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                int action = e.getAction();
                float x = e.getX();
                float y = e.getY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        title_return.setImageResource(R.drawable.ui_title_return_on);
                        break;
                    case MotionEvent.ACTION_UP:
                        if(MainActivity.inView(title_return,x,y)){
                            title_return.setImageResource(R.drawable.ui_title_return);
                            MainActivity.stackSize = 0;
                            // Calls onKeyDown directly with a null event. This works because the
                            // back branch never reads the event.
                            onKeyDown(KeyEvent.KEYCODE_BACK,null);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(MainActivity.inView(title_return,x,y)){
                            title_return.setImageResource(R.drawable.ui_title_return_on);
                        }else{
                            title_return.setImageResource(R.drawable.ui_title_return);
                        }
                        break;
                }
                return true;
            }
        });

        // Returns false so the ScrollView still gets the event and scrolls. Any drag hides both
        // team panels and clears their flags, so the next logo tap shows the panel again.
        live_inf_scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                int action = e.getAction();
                float x = e.getX();
                float y = e.getY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        layout_radiant_team.setVisibility(View.INVISIBLE);
                        layout_dire_team.setVisibility(View.INVISIBLE);
                        v_radiant = false;
                        v_dire = false;
                        break;
                }
                return false;
            }
        });

        // Each row only shows press feedback through hero_touch. Returning true consumes the
        // touch, and no action follows a tap.
        hero_1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                hero_touch(v,e);
                return true;
            }
        });
        hero_2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                hero_touch(v,e);
                return true;
            }
        });
        hero_3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                hero_touch(v,e);
                return true;
            }
        });
        hero_4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                hero_touch(v,e);
                return true;
            }
        });
        hero_5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                hero_touch(v,e);
                return true;
            }
        });
        hero_6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                hero_touch(v,e);
                return true;
            }
        });
        hero_7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                hero_touch(v,e);
                return true;
            }
        });
        hero_8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                hero_touch(v,e);
                return true;
            }
        });
        hero_9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                hero_touch(v,e);
                return true;
            }
        });
        hero_10.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                hero_touch(v,e);
                return true;
            }
        });

        // run_initial owns the first load. inf_thread is only built here. run_initial starts it
        // after the first data is parsed and its message is posted, so no polling round comes
        // before that.
        Thread t = new Thread(run_initial);
        t.start();
        inf_thread = new Thread(run_getinf);
    }

    /**
     * Fetches the match body once, fills lii, loads both logos and hands the result to
     * handler_initial. It runs on its own thread because it does network I/O.
     */
    Runnable run_initial = new Runnable() {
        @Override
        public void run() {
            InputStream inStream = null;
            boolean notgetbaseinf = true;
            // Attempts repeat with no delay and no limit until a connection returns a stream or the
            // screen is destroyed. The screen stays on the loading view until then.
            while(notgetbaseinf && !destroyed){
                try {
                    // The body request uses way=body and the live id. Every failed attempt builds
                    // a new URL and a new connection.
                    URL url = new URL("http://www.gk99.com/api/live.php?way=body&id="+live_id);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Each attempt waits at most 5 seconds to connect, then the loop tries again
                    // right away.
                    conn.setConnectTimeout(5 * 1000);
                    inStream = conn.getInputStream();
                    notgetbaseinf = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                // Reads the whole response as bytes, then turns it into a String with the platform
                // default charset.
                byte[] data = StreamTool.readInputStream(inStream);
                String json = new String(data);

                JSONObject job = new JSONObject(json);
                // A malformed logo URL throws here. The outer catch then drops the whole setup: no
                // message is sent and polling never starts.
                lii.team1_logo = new URL(job.get("dui_left_logo").toString());
                lii.team2_logo = new URL(job.get("dui_right_logo").toString());
                lii.live_radiant_team_name = job.get("dui_left_name").toString();
                lii.live_dire_team_name = job.get("dui_right_name").toString();
                lii.live_radiant_team_score = job.get("dui_left_score").toString();
                lii.live_dire_team_score = job.get("dui_right_score").toString();
                // Each nested value is turned back into text and parsed again. This works whether
                // the server sends an object or a JSON string holding one.
                JSONObject left_list_content = new JSONObject(job.get("left_list_content").toString());
                // Players are keyed "1" to "5" in each team list. A missing key throws and ends
                // the setup like any other parse error.
                JSONObject player_1 = new JSONObject(left_list_content.get("1").toString());
                JSONObject player_2 = new JSONObject(left_list_content.get("2").toString());
                JSONObject player_3 = new JSONObject(left_list_content.get("3").toString());
                JSONObject player_4 = new JSONObject(left_list_content.get("4").toString());
                JSONObject player_5 = new JSONObject(left_list_content.get("5").toString());
                JSONObject right_list_content = new JSONObject(job.get("right_list_content").toString());
                JSONObject player_6 = new JSONObject(right_list_content.get("1").toString());
                JSONObject player_7 = new JSONObject(right_list_content.get("2").toString());
                JSONObject player_8 = new JSONObject(right_list_content.get("3").toString());
                JSONObject player_9 = new JSONObject(right_list_content.get("4").toString());
                JSONObject player_10= new JSONObject(right_list_content.get("5").toString());
                lii.live_hero_name_1 = player_1.get("nickname").toString();
                lii.live_hero_name_2 = player_2.get("nickname").toString();
                lii.live_hero_name_3 = player_3.get("nickname").toString();
                lii.live_hero_name_4 = player_4.get("nickname").toString();
                lii.live_hero_name_5 = player_5.get("nickname").toString();
                lii.live_hero_name_6 = player_6.get("nickname").toString();
                lii.live_hero_name_7 = player_7.get("nickname").toString();
                lii.live_hero_name_8 = player_8.get("nickname").toString();
                lii.live_hero_name_9 = player_9.get("nickname").toString();
                lii.live_hero_name_10= player_10.get("nickname").toString();
                // Stats are kept as the raw string the server sends for each slot and shown as
                // given.
                JSONObject left_list_data = new JSONObject(job.get("left_list_data").toString());
                lii.live_hero_stats_1 = left_list_data.get("1").toString();
                lii.live_hero_stats_2 = left_list_data.get("2").toString();
                lii.live_hero_stats_3 = left_list_data.get("3").toString();
                lii.live_hero_stats_4 = left_list_data.get("4").toString();
                lii.live_hero_stats_5 = left_list_data.get("5").toString();
                JSONObject right_list_data = new JSONObject(job.get("right_list_data").toString());
                lii.live_hero_stats_6 = right_list_data.get("1").toString();
                lii.live_hero_stats_7 = right_list_data.get("2").toString();
                lii.live_hero_stats_8 = right_list_data.get("3").toString();
                lii.live_hero_stats_9 = right_list_data.get("4").toString();
                lii.live_hero_stats_10= right_list_data.get("5").toString();
                // Maps each player's hero value to a hero entry. handler_initial later reads its
                // icon field.
                lii.h1 = df.getSimpleHero2(player_1.get("hero").toString());
                lii.h2 = df.getSimpleHero2(player_2.get("hero").toString());
                lii.h3 = df.getSimpleHero2(player_3.get("hero").toString());
                lii.h4 = df.getSimpleHero2(player_4.get("hero").toString());
                lii.h5 = df.getSimpleHero2(player_5.get("hero").toString());
                lii.h6 = df.getSimpleHero2(player_6.get("hero").toString());
                lii.h7 = df.getSimpleHero2(player_7.get("hero").toString());
                lii.h8 = df.getSimpleHero2(player_8.get("hero").toString());
                lii.h9 = df.getSimpleHero2(player_9.get("hero").toString());
                lii.h10= df.getSimpleHero2(player_10.get("hero").toString());

                // The logos are downloaded here, off the UI thread. If either fails, the screen is
                // still filled, without logos.
                Drawable[] logos = new Drawable[2];
                try {
                    // A failure here leaves that slot null, and so does the second logo when the
                    // first one failed. A null slot leaves the ImageView empty.
                    logos[0] = Drawable.createFromStream((InputStream) lii.team1_logo.getContent(), "src name");
                    logos[1] = Drawable.createFromStream((InputStream) lii.team2_logo.getContent(), "src name");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Sent only when every step above worked. On any parse failure the loading view
                // stays up and no refresh ever runs.
                handler_initial.obtainMessage(0, logos).sendToTarget();
                // Started after the message is queued. If the screen is already destroyed,
                // run_getinf sees the flag and returns at once.
                inf_thread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Created with the no-argument constructor while the activity is built, so this and the other
     * Handlers run on the main thread, where views may be changed.
     */
    Handler handler_initial = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hides the loading view that stays up during the first load.
            live_load.setVisibility(View.GONE);
            // The logos come in the message, already downloaded by run_initial.
            Drawable d1 = ((Drawable[]) msg.obj)[0];
            Drawable d2 = ((Drawable[]) msg.obj)[1];
            // A null drawable from a failed download clears the logo instead of failing.
            radiant_team_logo.setImageDrawable(d1);
            dire_team_logo.setImageDrawable(d2);
            live_radiant_team_name.setText(lii.live_radiant_team_name);
            live_dire_team_name.setText(lii.live_dire_team_name);
            live_radiant_team_score.setText(lii.live_radiant_team_score);
            live_dire_team_score.setText(lii.live_dire_team_score);
            live_hero_name_1.setText(lii.live_hero_name_1);
            live_hero_name_2.setText(lii.live_hero_name_2);
            live_hero_name_3.setText(lii.live_hero_name_3);
            live_hero_name_4.setText(lii.live_hero_name_4);
            live_hero_name_5.setText(lii.live_hero_name_5);
            live_hero_name_6.setText(lii.live_hero_name_6);
            live_hero_name_7.setText(lii.live_hero_name_7);
            live_hero_name_8.setText(lii.live_hero_name_8);
            live_hero_name_9.setText(lii.live_hero_name_9);
            live_hero_name_10.setText(lii.live_hero_name_10);
            live_hero_stats_1.setText(lii.live_hero_stats_1);
            live_hero_stats_2.setText(lii.live_hero_stats_2);
            live_hero_stats_3.setText(lii.live_hero_stats_3);
            live_hero_stats_4.setText(lii.live_hero_stats_4);
            live_hero_stats_5.setText(lii.live_hero_stats_5);
            live_hero_stats_6.setText(lii.live_hero_stats_6);
            live_hero_stats_7.setText(lii.live_hero_stats_7);
            live_hero_stats_8.setText(lii.live_hero_stats_8);
            live_hero_stats_9.setText(lii.live_hero_stats_9);
            live_hero_stats_10.setText(lii.live_hero_stats_10);
            // Looks up a drawable by the hero's icon name in the app's package. getIdentifier
            // returns 0 when no drawable has that name.
            live_hero_img_1.setImageResource(getResources().getIdentifier(lii.h1.icon, "drawable", MainActivity.packagename));
            live_hero_img_2.setImageResource(getResources().getIdentifier(lii.h2.icon, "drawable", MainActivity.packagename));
            live_hero_img_3.setImageResource(getResources().getIdentifier(lii.h3.icon, "drawable", MainActivity.packagename));
            live_hero_img_4.setImageResource(getResources().getIdentifier(lii.h4.icon, "drawable", MainActivity.packagename));
            live_hero_img_5.setImageResource(getResources().getIdentifier(lii.h5.icon, "drawable", MainActivity.packagename));
            live_hero_img_6.setImageResource(getResources().getIdentifier(lii.h6.icon, "drawable", MainActivity.packagename));
            live_hero_img_7.setImageResource(getResources().getIdentifier(lii.h7.icon, "drawable", MainActivity.packagename));
            live_hero_img_8.setImageResource(getResources().getIdentifier(lii.h8.icon, "drawable", MainActivity.packagename));
            live_hero_img_9.setImageResource(getResources().getIdentifier(lii.h9.icon, "drawable", MainActivity.packagename));
            live_hero_img_10.setImageResource(getResources().getIdentifier(lii.h10.icon, "drawable", MainActivity.packagename));
        }
    };

    /**
     * True while the matching team panel is VISIBLE. The logo listeners flip it, and a scroll drag
     * sets it back to false.
     */
    boolean v_radiant,v_dire;

    /**
     * Gives press feedback for a player row: white while the finger is down and inside the row,
     * gray once it leaves or lifts inside. MainActivity.inView decides what counts as inside.
     */
    void hero_touch(View v,MotionEvent e){
        int action = e.getAction();
        float x = e.getX();
        float y = e.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                v.setBackgroundResource(R.drawable.bg_whitestyle);
                break;
            case MotionEvent.ACTION_UP:
                // A lift outside the row changes nothing here. The last MOVE outside has already
                // set it gray.
                if(MainActivity.inView(v,x,y))
                    v.setBackgroundResource(R.drawable.bg_graystyle);
                break;
            case MotionEvent.ACTION_MOVE:
                if(MainActivity.inView(v,x,y))
                    v.setBackgroundResource(R.drawable.bg_whitestyle);
                else
                    v.setBackgroundResource(R.drawable.bg_graystyle);
                break;
        }
    }

    /**
     * Adds one commentary entry at the top of the feed and rebuilds the list. It must run on the
     * main thread, and handler_getinf is its only caller.
     */
    void addLiveInf(String time,String name,String content){
        //################限制####################
        if(live_inf_list.size()>50)
            live_inf_list.remove(50);
        //################限制####################
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout has no parent params. The full-width, wrap-height
        // params are set by hand further down.
        View temp = inflater.inflate(R.layout.live_inf, null);
        TextView tv = (TextView)temp.findViewById(R.id.live_inf_time);
        tv.setText(time);
        TextView tv1 = (TextView)temp.findViewById(R.id.live_inf_name);
        tv1.setText(name);
        TextView tv2 = (TextView)temp.findViewById(R.id.live_inf_content);
        // The content goes through MainActivity.ToDBC before it is shown, while time and name are
        // set as they come.
        tv2.setText(MainActivity.ToDBC(content));
        temp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inserted at index 0 so the newest entry comes first. handler_getinf then scrolls to the
        // top to show it.
        live_inf_list.add(0,temp);
        // The whole layout is cleared and refilled from the list, so the shown rows always match
        // live_inf_list, trimmed rows included.
        live_inf_layout.removeAllViews();
        for(int i=0;i<(live_inf_list.size());i++){
            live_inf_layout.addView(live_inf_list.get(i));
        }
    }

    /**
     * Body of inf_thread. It repeats a refresh round until destroyed is set, sleeping defaulttime
     * ms after each round.
     */
    Runnable run_getinf = new Runnable() {
        @Override
        public void run() {
            // While run_refreshinf holds lock_refreshinf, this loop checks the flag again at once
            // without sleeping, until the flag is released.
            while(!destroyed){
                // Clearing the flag first makes a manual refresh started during this round skip
                // itself instead of fetching the same pages.
                if (lock_refreshinf) {
                    lock_refreshinf = false;
                    // The loading view stays up for the whole round and is hidden at its end.
                    handler_loadicon_show.sendEmptyMessage(0);

                    InputStream inStream = null;
                    boolean notend = true;
                    // Reads pages from page upward until one fails. For example, with page at 3,
                    // page 3 parses and is posted and page becomes 4; page 4 then fails, so the
                    // loop ends and the next round starts at 4.
                    while (notend) {
                        try {
                            URL url = new URL("http://www.gk99.com/api/live.php?way=live&id=" + live_id + "&page=" + page);
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            // Refresh requests allow 2 seconds to connect. A failure is only
                            // logged, and the read below then fails and ends the page loop.
                            conn.setConnectTimeout(2 * 1000);
                            inStream = conn.getInputStream();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            byte[] data = StreamTool.readInputStream(inStream);
                            String json = new String(data);

                            JSONObject job = new JSONObject(json);
                            String inf = job.get("title").toString();
                            // The combined close-open pair with its CRLF goes first. On
                            // "<p>a</p>\r\n<p>b</p>" that gives "<p>ab</p>" and then "ab", while
                            // removing the single tags first would leave "a\r\nb".
                            inf = inf.replaceAll("</p>\r\n<p>", "");
                            inf = inf.replaceAll("&nbsp;", "");
                            inf = inf.replaceAll("<p>", "");
                            inf = inf.replaceAll("<br />", "");
                            inf = inf.replaceAll("</p>", "");
                            // The message carries its own copy: several pages may be fetched
                            // before handler_getinf runs.
                            com_dateline = job.get("dateline").toString();
                            com_inf = inf;
                            handler_getinf.obtainMessage(0, new String[]{com_dateline, com_inf}).sendToTarget();
                        } catch (Exception e) {
                            // Any failure to connect, read or parse ends the page loop for this
                            // round, and page keeps its value.
                            notend = false;
                            e.printStackTrace();
                        }
                        if(notend)
                        {
                            // Moves on only after a page was posted, so every page is posted once.
                            page++;
                        }
                    }

                    // Scores and stats are fetched with way=score after the commentary pages,
                    // whether or not any new page came.
                    inStream = null;
                    try {
                        URL url = new URL("http://www.gk99.com/api/live.php?way=score&id=" + live_id);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(2 * 1000);
                        inStream = conn.getInputStream();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        byte[] data = StreamTool.readInputStream(inStream);
                        String json = new String(data);

                        JSONObject job = new JSONObject(json);
                        // These writes replace the values in lii. handler_refreshstats is queued
                        // only after all ten stats are set.
                        lii.live_radiant_team_score = job.get("dui_left_score").toString();
                        lii.live_dire_team_score = job.get("dui_right_score").toString();
                        JSONObject left_list_data = new JSONObject(job.get("left_list_data").toString());
                        lii.live_hero_stats_1 = left_list_data.get("1").toString();
                        lii.live_hero_stats_2 = left_list_data.get("2").toString();
                        lii.live_hero_stats_3 = left_list_data.get("3").toString();
                        lii.live_hero_stats_4 = left_list_data.get("4").toString();
                        lii.live_hero_stats_5 = left_list_data.get("5").toString();
                        JSONObject right_list_data = new JSONObject(job.get("right_list_data").toString());
                        lii.live_hero_stats_6 = right_list_data.get("1").toString();
                        lii.live_hero_stats_7 = right_list_data.get("2").toString();
                        lii.live_hero_stats_8 = right_list_data.get("3").toString();
                        lii.live_hero_stats_9 = right_list_data.get("4").toString();
                        lii.live_hero_stats_10 = right_list_data.get("5").toString();
                        handler_refreshstats.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // The lock is released before the pause, so a manual refresh may run while
                    // this thread sleeps.
                    handler_loadicon_hide.sendEmptyMessage(0);
                    lock_refreshinf = true;
                    try {
                        // Reads defaulttime at each call, so a new dialog choice takes effect from
                        // the next pause. onDestroy's interrupt ends the pause early, and the loop
                        // then sees destroyed and stops.
                        Thread.sleep(defaulttime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Runs one refresh round the same way as a polling round, on a new thread per menu tap. It
     * does nothing when a round already holds lock_refreshinf.
     */
    Runnable run_refreshinf = new Runnable() {
        @Override
        public void run() {
            // The round is skipped, not queued, when the flag is already cleared.
            if (lock_refreshinf) {
                lock_refreshinf = false;
                handler_loadicon_show.sendEmptyMessage(0);

                InputStream inStream = null;
                boolean notend = true;
                while (notend) {
                    try {
                        URL url = new URL("http://www.gk99.com/api/live.php?way=live&id=" + live_id + "&page=" + page);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(2 * 1000);
                        inStream = conn.getInputStream();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        byte[] data = StreamTool.readInputStream(inStream);
                        String json = new String(data);

                        JSONObject job = new JSONObject(json);
                        String inf = job.get("title").toString();
                        inf = inf.replaceAll("</p>\r\n<p>", "");
                        inf = inf.replaceAll("&nbsp;", "");
                        inf = inf.replaceAll("<p>", "");
                        inf = inf.replaceAll("<br />", "");
                        inf = inf.replaceAll("</p>", "");
                        com_dateline = job.get("dateline").toString();
                        com_inf = inf;
                        handler_getinf.obtainMessage(0, new String[]{com_dateline, com_inf}).sendToTarget();
                    } catch (Exception e) {
                        notend = false;
                        e.printStackTrace();
                    }
                    if(notend)
                    {
                        page++;
                    }
                }

                inStream = null;
                try {
                    URL url = new URL("http://www.gk99.com/api/live.php?way=score&id=" + live_id);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(2 * 1000);
                    inStream = conn.getInputStream();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    byte[] data = StreamTool.readInputStream(inStream);
                    String json = new String(data);

                    JSONObject job = new JSONObject(json);
                    lii.live_radiant_team_score = job.get("dui_left_score").toString();
                    lii.live_dire_team_score = job.get("dui_right_score").toString();
                    JSONObject left_list_data = new JSONObject(job.get("left_list_data").toString());
                    lii.live_hero_stats_1 = left_list_data.get("1").toString();
                    lii.live_hero_stats_2 = left_list_data.get("2").toString();
                    lii.live_hero_stats_3 = left_list_data.get("3").toString();
                    lii.live_hero_stats_4 = left_list_data.get("4").toString();
                    lii.live_hero_stats_5 = left_list_data.get("5").toString();
                    JSONObject right_list_data = new JSONObject(job.get("right_list_data").toString());
                    lii.live_hero_stats_6 = right_list_data.get("1").toString();
                    lii.live_hero_stats_7 = right_list_data.get("2").toString();
                    lii.live_hero_stats_8 = right_list_data.get("3").toString();
                    lii.live_hero_stats_9 = right_list_data.get("4").toString();
                    lii.live_hero_stats_10 = right_list_data.get("5").toString();
                    handler_refreshstats.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                handler_loadicon_hide.sendEmptyMessage(0);
                lock_refreshinf = true;
            }
        }
    };

    /**
     * True when no refresh round is running. Each round clears it at its start and sets it again
     * at its end.
     */
    boolean lock_refreshinf = true;

    /**
     * Adds one entry to the feed from the message's [dateline, text] pair, labelled with a fixed
     * name.
     */
    Handler handler_getinf = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String[] entry = (String[]) msg.obj;
            addLiveInf(entry[0],"直播员",entry[1]);
            // Scrolls to the top because addLiveInf puts the newest entry first.
            live_inf_scroll.scrollTo(0, 0);
        }
    };

    /**
     * Shows the loading view at the start of a refresh round.
     */
    Handler handler_loadicon_show = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            live_load.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Hides the loading view once a refresh round ends, whether it succeeded or not.
     */
    Handler handler_loadicon_hide = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            live_load.setVisibility(View.GONE);
        }
    };

    /**
     * Copies the refreshed scores and all ten stats from lii into the views. Names, logos and hero
     * icons stay as handler_initial set them.
     */
    Handler handler_refreshstats = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            live_radiant_team_score.setText(lii.live_radiant_team_score);
            live_dire_team_score.setText(lii.live_dire_team_score);
            live_hero_stats_1.setText(lii.live_hero_stats_1);
            live_hero_stats_2.setText(lii.live_hero_stats_2);
            live_hero_stats_3.setText(lii.live_hero_stats_3);
            live_hero_stats_4.setText(lii.live_hero_stats_4);
            live_hero_stats_5.setText(lii.live_hero_stats_5);
            live_hero_stats_6.setText(lii.live_hero_stats_6);
            live_hero_stats_7.setText(lii.live_hero_stats_7);
            live_hero_stats_8.setText(lii.live_hero_stats_8);
            live_hero_stats_9.setText(lii.live_hero_stats_9);
            live_hero_stats_10.setText(lii.live_hero_stats_10);
        }
    };

    /**
     * Runs when the activity is finished. The back key and the home icon only bring MainActivity
     * forward, and neither finishes this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackControlUtil.remove(this);//弹出栈
        MainActivity.isLive = false;
        // The worker threads end once they see the flag. The interrupt cuts the polling pause
        // short.
        destroyed = true;
        // Wakes inf_thread from its pause so it can check destroyed without waiting up to
        // defaulttime.
        inf_thread.interrupt();
    }

    /**
     * Built in onCreate and used by run_initial to turn each player's hero value into a hero
     * entry.
     */
    DataFactory df;

    /**
     * Item ids 2, 3 and 4 are the cases handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 2, 1, "自动刷新").setIcon(android.R.drawable.ic_menu_preferences);
        menu.add(Menu.NONE, 3, 2, "手动刷新").setIcon(android.R.drawable.ic_menu_rotate);
        menu.add(Menu.NONE, 4, 3, "退出").setIcon(android.R.drawable.ic_menu_close_clear_cancel);
        return true;
    }

    /**
     * Handles the three menu items and returns false for every item, the handled ones included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                break;
            case 2:
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setTitle("自动刷新设置");
                int select = 0;
                // Maps the current interval back to its dialog row. For example, 60000 gives row
                // 3. An unlisted value falls back to row 0.
                switch(defaulttime){
                    case 1000:
                        select = 0;
                        break;
                    case 15000:
                        select = 1;
                        break;
                    case 30000:
                        select = 2;
                        break;
                    case 60000:
                        select = 3;
                        break;
                    case 120000:
                        select = 4;
                        break;
                    default:
                        select = 0;
                        break;
                }
                // Resets the shared listener to the preselected row, so a choice from an earlier
                // showing that was cancelled does not carry over.
                dialogButtonOnClick.index = select;
                b.setSingleChoiceItems(intervals, select, dialogButtonOnClick);
                b.setPositiveButton("确定",dialogButtonOnClick);
                b.setNegativeButton("取消", dialogButtonOnClick);
                // Tapping outside the dialog closes it without changing the interval, just like
                // the negative button.
                AlertDialog ai = b.show();
                ai.setCanceledOnTouchOutside(true);
                break;
            case 3:
                // Starts a new thread on each tap. If a round is running, the new thread just
                // ends.
                Thread tt = new Thread(run_refreshinf);
                tt.start();
                break;
            case 4:
                // Goes back to LiveListActivity and finishes this screen, so onDestroy runs and
                // the worker threads stop.
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.setClass(LiveActivity.this, LiveListActivity.class);
                startActivity(intent);
                finish();
                break;
        }
        return false;
    }

    /**
     * Listener for the auto-refresh dialog's rows and buttons. It keeps the selected row in index
     * until the positive button applies it.
     */
    class DialogButtonOnClick implements DialogInterface.OnClickListener{

        private int index;

        public DialogButtonOnClick(int index) {
            this.index=index;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Row taps pass their index of 0 or more, and the dialog buttons pass negative
            // constants, so a row tap only records the choice.
            if(which>=0){
                index=which;
            }
            else  if(which==DialogInterface.BUTTON_POSITIVE){
                // The indexes here must stay aligned with the labels in intervals and with the mapping
                // in onOptionsItemSelected.
                switch(index){
                    default:
                        break;
                    case 0:
                        defaulttime = 1000;
                        break;
                    case 1:
                        defaulttime = 15000;
                        break;
                    case 2:
                        defaulttime = 30000;
                        break;
                    case 3:
                        defaulttime = 60000;
                        break;
                    case 4:
                        defaulttime = 120000;
                        break;
                }
            }
        }

    }

    /**
     * The back key brings MainActivity to the front and returns true, so the default back
     * handling, which would finish this activity, never runs. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setClass(LiveActivity.this, MainActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
