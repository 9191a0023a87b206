/*
 * Shows the about screen with a custom title bar whose home and back icons act as touch buttons.
 * Each icon swaps to its pressed image on touch-down and follows the finger on move. It acts only
 * when the finger is released over the icon itself. Home reopens MainActivity with CLEAR_TOP and
 * resets MainActivity.stackSize. Back also resets stackSize and then goes through onKeyDown, which
 * starts MainActivity and finishes this screen.
 */
package symeria.app.dota2simulatorprototype;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatActivity;

public class AboutActivity extends StatActivity{

    FrameLayout title;
	TextView title_name;
	ImageView title_home;
	ImageView title_return;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                
        setContentView(R.layout.about);
        
        //标题栏
    	title = (FrameLayout)findViewById(R.id.about_title);
    	// The label and both icons are looked up inside the included title frame, not in the whole
    	// layout.
    	title_name = (TextView)title.findViewById(R.id.title_label);
    	title_name.setText("关于我们");
    	title_home = (ImageView)title.findViewById(R.id.title_home);
    	title_return = (ImageView)title.findViewById(R.id.title_return);
    	
    	title_home.setOnTouchListener(new View.OnTouchListener(){

			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				float x = event.getX();
				float y = event.getY();
				switch(action){
				case MotionEvent.ACTION_DOWN:
					title_home.setImageResource(R.drawable.ui_title_home_on);
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(title_home, x, y)){
						title_home.setImageResource(R.drawable.ui_title_home);
						
						Intent intent = new Intent();
						intent.setClass(AboutActivity.this,MainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						AboutActivity.this.finish();
						MainActivity.stackSize = 0;
						startActivity(intent);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if(MainActivity.inView(title_home, x, y))
						title_home.setImageResource(R.drawable.ui_title_home_on);
					else
						title_home.setImageResource(R.drawable.ui_title_home);
						break;
				}
				// Returning true consumes ACTION_DOWN, which Android requires for this listener to
				// receive the later MOVE and UP events.
				return true;
			}
    	});
    	title_return.setOnTouchListener(new View.OnTouchListener(){

			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				float x = event.getX();
				float y = event.getY();
				switch(action){
				case MotionEvent.ACTION_DOWN:
					title_return.setImageResource(R.drawable.ui_title_return_on);
					break;
				case MotionEvent.ACTION_MOVE:
					if(MainActivity.inView(title_return, x, y))
						title_return.setImageResource(R.drawable.ui_title_return_on);
					else
						title_return.setImageResource(R.drawable.ui_title_return);
						break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(title_return, x, y)){
						title_return.setImageResource(R.drawable.ui_title_return);
						MainActivity.stackSize = 0;
						// A null event works here because onKeyDown reads only the key code for
						// BACK. The button therefore takes the same path as the hardware back key.
						AboutActivity.this.onKeyDown(KeyEvent.KEYCODE_BACK, null);
					}
					break;
				}
				return true;
			}
    	});
    	
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always returns to MainActivity by starting it without flags and finishing this
		// screen, instead of the default pop. Other keys get the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent();
    		intent.setClass(this,MainActivity.class);
			startActivity(intent);			
			finish();
			return true;
		}
		else
			return super.onKeyDown(keyCode, event);
		
	}

}
