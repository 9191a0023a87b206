/*
 * Builds the home screen: a grid of image buttons, each wired in onCreate to a touch listener that
 * swaps between an "on" and an "off" drawable while pressed and starts another screen when the
 * finger lifts inside the button. The static inView helper does that hit test and is also called
 * by the web-page screens, which likewise reset the shared static stackSize before returning here.
 * Startup hands this activity to ActivityStackControlUtil and ends with an update check. The back
 * key shows a confirmation dialog whose OK button calls finishProgram on the same utility. ToDBC
 * is a standalone full-width-to-ASCII string converter.
 */
package symeria.app.dota2simulatorprototype;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mobstat.StatActivity;

public class MainActivity extends StatActivity {
	/**
	 * Static so other screens reach the same ScreenManager instance through MainActivity.sm; it is
	 * filled in each time onCreate runs.
	 */
	public static ScreenManager sm;
	public static String packagename = "symeria.app.dota2simulatorprototype";
	/**
	 * Shared counters: stackSize is reset to 0 in onCreate and by the web screens' home and return
	 * buttons before they come back to this screen.
	 */
	public static int stackSize=0,stackMax=10;
	ImageView button_0,button_1,button_2,button_3,button_4,button_5,button_6,button_7;
	DataFactory df;
	/**
	 * Picks where the live button goes: true opens LiveActivity, false opens LiveListActivity.
	 * This class only gives it its initial false value.
	 */
	public static boolean isLive=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Added before super.onCreate so the utility holds this activity before anything else
    	// runs; the exit dialog's finishProgram call acts on that same utility.
    	ActivityStackControlUtil.add(this);
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        df=new DataFactory(this);
        df.getSimpleHero("1");
        sm = ScreenManager.getScreenManager();
        stackSize=0;
        button_0=(ImageView)findViewById(R.id.button_0);
        button_1=(ImageView)findViewById(R.id.button_1);
        button_2=(ImageView)findViewById(R.id.button_2);
        button_3=(ImageView)findViewById(R.id.button_3);
        button_4=(ImageView)findViewById(R.id.button_4);
        button_5=(ImageView)findViewById(R.id.button_5);
        button_6=(ImageView)findViewById(R.id.button_6);
        button_7=(ImageView)findViewById(R.id.button_7);
        // The listeners for button_1 to button_7 share one pattern and differ in drawables and
        // target screen, with button_4 adding a network check, so a change to the pattern has to
        // be copied into each of them.
        button_1.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent ev) {
				int action=ev.getAction();
				float x=ev.getX(),y=ev.getY();
				switch(action){
				// DOWN shows the pressed image; because onTouch returns true, this view keeps
				// receiving the MOVE and UP events of the same gesture.
				case MotionEvent.ACTION_DOWN:
					button_1.setImageResource(R.drawable.main_hero_on);
					break;
				case MotionEvent.ACTION_MOVE:
					// MOVE tracks whether the finger is still over the button: sliding off shows
					// the released image, sliding back shows the pressed one again.
					if (inView(button_1,x,y)) {
						button_1.setImageResource(R.drawable.main_hero_on);
					}
					else {
						button_1.setImageResource(R.drawable.main_hero_off);
					}
					break;
				case MotionEvent.ACTION_UP:
					// The screen opens only if the finger lifts inside the button, so a press
					// dragged off and released elsewhere does nothing. The image is reset first so
					// the button does not still look pressed when the user comes back.
					if (inView(button_1,x,y)) {
						button_1.setImageResource(R.drawable.main_hero_off);
						Intent intent=new Intent();
						intent.setClass(MainActivity.this, HeroListActivity.class);
						startActivity(intent);
					}
					break;
				// CANCEL, for example when a parent view takes over the gesture, only restores the
				// released image and opens nothing.
				case MotionEvent.ACTION_CANCEL:
					button_1.setImageResource(R.drawable.main_hero_off);
					break;
				}
				return true;
			}
		});
        button_2.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent ev) {
				int action=ev.getAction();
				float x=ev.getX(),y=ev.getY();
				switch(action){
				case MotionEvent.ACTION_DOWN:
					button_2.setImageResource(R.drawable.main_item_on);
					break;
				case MotionEvent.ACTION_MOVE:
					if (inView(button_2,x,y)) {
						button_2.setImageResource(R.drawable.main_item_on);
					}
					else {
						button_2.setImageResource(R.drawable.main_item_off);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (inView(button_2,x,y)) {
						button_2.setImageResource(R.drawable.main_item_off);
						Intent intent=new Intent();
						intent.setClass(MainActivity.this, ItemListActivity.class);
						startActivity(intent);
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					button_2.setImageResource(R.drawable.main_item_off);
					break;
				}
				return true;
			}
		});
        button_3.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent ev) {
				int action=ev.getAction();
				float x=ev.getX(),y=ev.getY();
				switch(action){
				case MotionEvent.ACTION_DOWN:
					button_3.setImageResource(R.drawable.main_news_on);
					break;
				case MotionEvent.ACTION_MOVE:
					if (inView(button_3,x,y)) {
						button_3.setImageResource(R.drawable.main_news_on);
					}
					else {
						button_3.setImageResource(R.drawable.main_news_off);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (inView(button_3,x,y)) {
						button_3.setImageResource(R.drawable.main_news_off);
						Intent intent=new Intent();
						intent.setClass(MainActivity.this, NewsActivity.class);
						startActivity(intent);
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					button_3.setImageResource(R.drawable.main_news_off);
					break;
				}
				return true;
			}
		});
        button_4.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent ev) {
				int action=ev.getAction();
				float x=ev.getX(),y=ev.getY();
				switch(action){
				case MotionEvent.ACTION_DOWN:
					button_4.setImageResource(R.drawable.main_live_on);
					break;
				case MotionEvent.ACTION_MOVE:
					if (inView(button_4,x,y)) {
						button_4.setImageResource(R.drawable.main_live_on);
					}
					else {
						button_4.setImageResource(R.drawable.main_live_off);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (inView(button_4,x,y)) {
						button_4.setImageResource(R.drawable.main_live_off);
						// Checked at release rather than at press, so the connection state at the
						// moment the user lets go decides which branch runs.
						ConnectionDetector cd=new ConnectionDetector(getApplicationContext());
						if (cd.isConnectingToInternet()) { //网络连接正常，打开相应页面
							//有直播就打开直播activity，否则打开直播列表
							if(isLive){
								Intent intent=new Intent();
								intent.setClass(MainActivity.this, LiveActivity.class);
								startActivity(intent);
							}
							else{
								Intent intent=new Intent();
								intent.setClass(MainActivity.this, LiveListActivity.class);
								startActivity(intent);
							}
						} else { //网络连接异常，弹出消息框显示错误提示
							// With no connection a titled dialog is shown instead. Its OK handler
							// is empty because closing the dialog is all the button needs to do,
							// and a touch outside dismisses it too.
							AlertDialog.Builder builder=new AlertDialog.Builder(MainActivity.this);
							builder.setTitle("无网络连接");
							builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {

								}
							});
							AlertDialog ad=builder.show();
							ad.setCanceledOnTouchOutside(true);
						}
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					button_4.setImageResource(R.drawable.main_live_off);
					break;
				}
				return true;
			}
		});
        button_5.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent ev) {
				int action=ev.getAction();
				float x=ev.getX(),y=ev.getY();
				switch(action){
				case MotionEvent.ACTION_DOWN:
					button_5.setImageResource(R.drawable.main_about_on);
					break;
				case MotionEvent.ACTION_MOVE:
					if (inView(button_5,x,y)) {
						button_5.setImageResource(R.drawable.main_about_on);
					}
					else {
						button_5.setImageResource(R.drawable.main_about_off);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (inView(button_5,x,y)) {
						button_5.setImageResource(R.drawable.main_about_off);
						Intent intent=new Intent();
						intent.setClass(MainActivity.this, AboutActivity.class);
						startActivity(intent);
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					button_5.setImageResource(R.drawable.main_about_off);
					break;
				}
				return true;
			}
		});
        button_6.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent ev) {
				int action=ev.getAction();
				float x=ev.getX(),y=ev.getY();
				switch(action){
				case MotionEvent.ACTION_DOWN:
					button_6.setImageResource(R.drawable.main_wqyss_on);
					break;
				case MotionEvent.ACTION_MOVE:
					if (inView(button_6,x,y)) {
						button_6.setImageResource(R.drawable.main_wqyss_on);
					}
					else {
						button_6.setImageResource(R.drawable.main_wqyss_off);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (inView(button_6,x,y)) {
						button_6.setImageResource(R.drawable.main_wqyss_off);
						Intent intent=new Intent();
						intent.setClass(MainActivity.this, MobileWebActivity.class);
						startActivity(intent);
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					button_6.setImageResource(R.drawable.main_wqyss_off);
					break;
				}
				return true;
			}
		});
        button_7.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent ev) {
				int action=ev.getAction();
				float x=ev.getX(),y=ev.getY();
				switch(action){
				case MotionEvent.ACTION_DOWN:
					button_7.setImageResource(R.drawable.main_guide_on);
					break;
				case MotionEvent.ACTION_MOVE:
					if (inView(button_7,x,y)) {
						button_7.setImageResource(R.drawable.main_guide_on);
					}
					else {
						button_7.setImageResource(R.drawable.main_guide_off);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (inView(button_7,x,y)) {
						button_7.setImageResource(R.drawable.main_guide_off);
						Intent intent=new Intent();
						intent.setClass(MainActivity.this, GuideActivity.class);
						startActivity(intent);
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					button_7.setImageResource(R.drawable.main_guide_off);
					break;
				}
				return true;
			}
		});
        // Started last, after every button listener has been attached.
        UpdateManager manager=new UpdateManager(this);
		manager.checkUpdate();
    }
    /**
     * Hit test for touch coordinates relative to the view itself: left and top edges count as
     * inside, right and bottom edges as outside. For a 100-pixel-wide view, x=0 and x=99.5 are
     * inside while x=100 and x=-1 are not. It is public and static so the title buttons of other
     * screens reuse it.
     */
    public static boolean inView(View v,float x,float y){ // x、y为触摸事件相对v自身的坐标
		return 	0<=x&&x<v.getWidth()&&
				0<=y&&y<v.getHeight();
	}
    /**
     * Works on a char copy of the input, converting full-width characters to their half-width
     * ASCII forms and passing all others through unchanged. A null input throws at toCharArray.
     */
    public static String ToDBC(String input) {   
    	char[] c = input.toCharArray();   
    	for (int i = 0; i< c.length; i++) {   
    		// The ideographic space (12288) lies outside the contiguous block handled below, so it
    		// is mapped to the ordinary space (32) on its own and the loop moves to the next
    		// character.
    		if (c[i] == 12288) {   
    			c[i] = (char) 32;   
    			continue;
    		}
    		// Full-width forms 65281 to 65374 sit exactly 65248 above ASCII 33 to 126, so one
    		// subtraction converts them. For example, full-width A is 65313, and 65313 - 65248 =
    		// 65, plain A.
    		if (c[i]> 65280&& c[i]< 65375) 
    			c[i] = (char) (c[i] - 65248);   
    	}   
    	return new String(c);
    }              
    /**
     * Intercepts only the back key; every other key falls through to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	AlertDialog.Builder builder=new AlertDialog.Builder(MainActivity.this);
			builder.setTitle("退出掌上DOTA2");
			builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Confirming first calls finishProgram on the utility this activity was added
					// to in onCreate, then finishes this activity itself.
					ActivityStackControlUtil.finishProgram();
					MainActivity.this.finish();
				}
			});
			builder.setNeutralButton("取消",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton){
				}
			});
			AlertDialog ad=builder.show();
			// Cancel or a tap outside closes the dialog and leaves the app running.
			ad.setCanceledOnTouchOutside(true);
			return true; // 由对话框决定是否退出
        }
        return super.onKeyDown(keyCode, event);
    }
    private void DisplayToast(String str) {
    	Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
    	toast.show();
    }
}
