/*
 * Shows a news page in a WebView with a title bar, reusing the mobileweb layout. Link clicks stay
 * in the WebView, which builds a history that the back key steps through before leaving. Once that
 * history is empty, back starts MainActivity and finishes this screen. The home button instead
 * clears the task back to MainActivity. The return button resets MainActivity.stackSize and runs
 * the same back-key path.
 */
package symeria.app.dota2simulatorprototype;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatActivity;

public class NewsActivity extends StatActivity{
	WebView webview;
	FrameLayout title;
	ImageView title_home,title_return;
    TextView title_name;
    final String mimeType = "text/html";
    final String encoding = "utf-8";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.mobileweb);
		title=(FrameLayout)findViewById(R.id.mobileweb_title);
		title_name=(TextView)title.findViewById(R.id.title_label);
		title_name.setText("最新资讯");
		title_home=(ImageView)title.findViewById(R.id.title_home);
		title_return=(ImageView)title.findViewById(R.id.title_return);
		webview = (WebView) findViewById(R.id.mobileweb);
		webview.getSettings().setJavaScriptEnabled(true); //设置可以支持Javascript
		webview.setBackgroundColor(Color.parseColor("#1a1a1a"));
		try { 
			webview.loadUrl("http://57133.com/default/zhuanti.php?zhuanti=1#"); 
        }catch (Exception ex){ex.printStackTrace(); 
        }
		// Keeping navigation in this view, rather than handing links to another app, is what gives
		// canGoBack in onKeyDown a history to walk.
		webview.setWebViewClient(new WebViewClient(){
			public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
		});
		// The title buttons show their pressed image while touched and act only if the finger is
		// released inside them, as judged by MainActivity.inView.
		title_home.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				int action=ev.getAction();
				float x=ev.getX(),y=ev.getY();
				switch(action){
				case MotionEvent.ACTION_DOWN:
					title_home.setImageResource(R.drawable.ui_title_home_on);
					break;
				case MotionEvent.ACTION_MOVE:
					if (MainActivity.inView(title_home,x,y)) {
						title_home.setImageResource(R.drawable.ui_title_home_on);
					}
					else {
						title_home.setImageResource(R.drawable.ui_title_home);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (MainActivity.inView(title_home,x,y)) {
						title_home.setImageResource(R.drawable.ui_title_home);
						Intent intent=new Intent();
						intent.setClass(NewsActivity.this,MainActivity.class);
						// With CLEAR_TOP, the screens between this one and the existing
						// MainActivity are removed from the task, and this activity also finishes
						// itself.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						NewsActivity.this.finish();
						MainActivity.stackSize=0;
						startActivity(intent);
					}
					break;
				}
				return true;
			}
		});
		title_return.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				int action=ev.getAction();
				float x=ev.getX(),y=ev.getY();
				switch(action){
				case MotionEvent.ACTION_DOWN:
					title_return.setImageResource(R.drawable.ui_title_return_on);
					break;
				case MotionEvent.ACTION_MOVE:
					if (MainActivity.inView(title_return,x,y)) {
						title_return.setImageResource(R.drawable.ui_title_return_on);
					}
					else {
						title_return.setImageResource(R.drawable.ui_title_return);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (MainActivity.inView(title_return,x,y)) {
						title_return.setImageResource(R.drawable.ui_title_return);
						MainActivity.stackSize=0;
						// The return button shares the back-key logic, so it too goes back one
						// page while history remains. The null event is never read on that path.
						onKeyDown(KeyEvent.KEYCODE_BACK,null);
					}
					break;
				}
				return true;
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webview.canGoBack()) {
				webview.goBack();
			} else {
				Intent intent=new Intent();
	        	intent.setClass(this, MainActivity.class);
				this.startActivity(intent);
				this.finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	
}
