/*
 * Shows a web page in a WebView under a title bar with home and return icons, keeping every
 * followed link inside the same WebView. The two touch listeners swap icon images for pressed
 * feedback and, on release inside the icon, either jump straight back to MainActivity with the
 * activity stack cleared or route through onKeyDown as a back press. onKeyDown steps back through
 * the WebView history first and opens MainActivity only when none is left. Both icon handlers
 * reset the shared static MainActivity.stackSize to 0.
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

public class GuideActivity extends StatActivity {
	FrameLayout title;
	TextView title_name;
	ImageView title_home;
	ImageView title_return;

	WebView webview;
	final String mimeType = "text/html";
	final String encoding = "utf-8";

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobileweb);

		title = (FrameLayout) findViewById(R.id.mobileweb_title);

		title_name = (TextView) title.findViewById(R.id.title_label);
		title_name.setText("攻略");
		title_home = (ImageView) title.findViewById(R.id.title_home);
		title_return = (ImageView) title.findViewById(R.id.title_return);

		webview = (WebView) findViewById(R.id.mobileweb);
		// The loaded page relies on script, so JavaScript must be on before loadUrl runs below.
		webview.getSettings().setJavaScriptEnabled(true);
		// Dark fill shown behind and before the page content, so the screen does not flash white
		// while loading.
		webview.setBackgroundColor(Color.parseColor("#1a1a1a"));
		try
		{
			webview.loadUrl("http://57133.com/default/zhuanti.php?zhuanti=1&category=10");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		webview.setWebViewClient(new WebViewClient()
		{
			// Loading the URL in the same view and returning true keeps links and redirects in
			// this WebView instead of handing them to another app.
			@Override public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				view.loadUrl(url); // 当要加载的url又被重定向时，向该url发出请求
				return true;
			}
		});

		title_home.setOnTouchListener(new View.OnTouchListener()
		{
			@Override public boolean onTouch(View v, MotionEvent event)
			{
				// Returning true for ACTION_DOWN is what makes the view receive the later MOVE and
				// UP events of the same gesture.
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						title_home.setImageResource(R.drawable.ui_title_home_on);
						break;
					case MotionEvent.ACTION_UP:
						// A release counts as a tap only if MainActivity.inView accepts the
						// release point; releasing outside does nothing, and the MOVE case has
						// already restored the normal image.
						if (MainActivity.inView(title_home, event.getX(), event.getY()))
						{
							title_home.setImageResource(R.drawable.ui_title_home);
							Intent intent = new Intent();
							intent.setClass(GuideActivity.this, MainActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清空Activity栈，把主页置顶
							GuideActivity.this.finish();
							MainActivity.stackSize = 0; // 置位退活动计数
							GuideActivity.this.startActivity(intent);
						}
						break;
					case MotionEvent.ACTION_MOVE:
						if (MainActivity.inView(title_home, event.getX(), event.getY())) title_home.setImageResource(R.drawable.ui_title_home_on);
						else title_home.setImageResource(R.drawable.ui_title_home);
						break;
				}
				return true;
			}
		});
		title_return.setOnTouchListener(new View.OnTouchListener()
		{
			@Override public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						title_return.setImageResource(R.drawable.ui_title_return_on);
						break;
					case MotionEvent.ACTION_UP:
						if (MainActivity.inView(title_return, event.getX(), event.getY()))
						{
							title_return.setImageResource(R.drawable.ui_title_return);
							MainActivity.stackSize = 0; // 置位退活动计数
							// The null event is fine because onKeyDown reads the event only when
							// the key is not BACK.
							onKeyDown(KeyEvent.KEYCODE_BACK, null);
						}
						break;
					case MotionEvent.ACTION_MOVE:
						if (MainActivity.inView(title_return, event.getX(), event.getY())) title_return.setImageResource(R.drawable.ui_title_return_on);
						else title_return.setImageResource(R.drawable.ui_title_return);
						break;
				}
				return true;
			}
		});
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// With no page history left, MainActivity is started without CLEAR_TOP, unlike the
			// home icon path.
			if (webview.canGoBack()) webview.goBack();
			else
			{
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
