/*
 * Shows the details of one item, chosen by the "itemid" extra of the launching Intent: its name,
 * price, description, cooldown, mana cost and icon, the items it is built from, the items it
 * builds into, and up to ten recommended heroes. onCreate fetches the Item through DataFactory,
 * binds every view and attaches touch listeners, then calls loadItem and loadRecoHero, which both
 * read the item field, so the lookup must come first. Tapping a component or upgrade icon opens
 * another ItemActivity, and tapping a hero tile opens HeroActivity. Every open made here, and
 * every close through the return button or the Back key, keeps the static counter
 * MainActivity.stackSize in step against MainActivity.stackMax.
 */
package symeria.app.dota2simulatorprototype;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatActivity;

import data.Hero;
import data.Item;

/**
 * An Activity subclass through StatActivity from the com.baidu.mobstat package; all of its screen
 * state lives in the fields below and is filled once per onCreate.
 */
public class ItemActivity extends StatActivity{
	/**
	 * Id string read from the "itemid" Intent extra; it is the only input that decides which item
	 * the screen shows.
	 */
	String itemid;
	/**
	 * Data access object built with this activity as its context; it serves the full item lookup
	 * and the lighter getSimpleItem and getSimpleHero lookups for icons and names.
	 */
	DataFactory df;
	/**
	 * Set in onCreate before loadItem and loadRecoHero run; loadItem takes it as a parameter but
	 * also reads this field directly for the icon and both item lists.
	 */
	Item item;
	
	ImageView item_img;
	TextView item_name;
	TextView item_money;
	TextView item_bio;
	TextView item_ability_cooldown;
	TextView item_ability_manacost;
	ImageView item_ability_cooldown_icon;
	ImageView item_ability_manacost_icon;
	/**
	 * Whole "built from" section; it is hidden when the material list is null or exactly ",".
	 */
	LinearLayout item_by_layout;
	LinearLayout item_to_layout;
	/**
	 * Two rows of upgrade icons; the second row is shown only when the upgrade list has at least
	 * six entries.
	 */
	LinearLayout item_to_layout_1;
	LinearLayout item_to_layout_2;
	/**
	 * Two rows of component icons; item_by_l_2 is shown only when the material list has six or
	 * more entries.
	 */
	LinearLayout item_by_l_1;
	LinearLayout item_by_l_2;
	/**
	 * Component slots 1 to 5 show entries 1 to 5 of the split material list, so entry 0 is never
	 * shown; each slot's tag holds the item id that item_touch opens.
	 */
	ImageView item_by_1;
	ImageView item_by_2;
	ImageView item_by_3;
	ImageView item_by_4;
	ImageView item_by_5;
	/**
	 * Upgrade slots 1 to 6 show entries 1 to 6 of the split upgrade list, again skipping entry 0;
	 * tags carry item ids for item_touch.
	 */
	ImageView item_to_1;
	ImageView item_to_2;
	ImageView item_to_3;
	ImageView item_to_4;
	ImageView item_to_5;
	ImageView item_to_6;
	
	/**
	 * Title bar buttons; both swap between an "on" and a plain drawable to show the pressed state.
	 */
	ImageView title_home;
	ImageView title_return;
	
	/**
	 * Frames around each icon, shown and hidden together with their icon so an empty slot takes no
	 * space.
	 */
	FrameLayout item_by_1_layout;
	FrameLayout item_by_2_layout;
	FrameLayout item_by_3_layout;
	FrameLayout item_by_4_layout;
	FrameLayout item_by_5_layout;
	FrameLayout item_to_1_layout;
	FrameLayout item_to_2_layout;
	FrameLayout item_to_3_layout;
	FrameLayout item_to_4_layout;
	FrameLayout item_to_5_layout;
	FrameLayout item_to_6_layout;
	FrameLayout title;
	TextView title_name;
	
	/**
	 * Hero tiles 1 to 10 show entries 0 to 9 of the recommended list; the layout ids pair them two
	 * to a row, so tiles 1 and 2 are row 1, tiles 3 and 4 are row 2, and so on.
	 */
	ImageView reco_hero_1;
	ImageView reco_hero_2;
	ImageView reco_hero_3;
	ImageView reco_hero_4;
	ImageView reco_hero_5;
	ImageView reco_hero_6;
	ImageView reco_hero_7;
	ImageView reco_hero_8;
	ImageView reco_hero_9;
	ImageView reco_hero_10;
	
	/**
	 * Background images behind each hero tile; the touch listener switches them between
	 * hero_back_on and hero_back_off.
	 */
	ImageView reco_hero_back_1;
	ImageView reco_hero_back_2;
	ImageView reco_hero_back_3;
	ImageView reco_hero_back_4;
	ImageView reco_hero_back_5;
	ImageView reco_hero_back_6;
	ImageView reco_hero_back_7;
	ImageView reco_hero_back_8;
	ImageView reco_hero_back_9;
	ImageView reco_hero_back_10;
	
	/**
	 * Name labels whose tag holds the hero id; the tile listeners read this tag to build the
	 * HeroActivity Intent.
	 */
	TextView reco_hero_name_1;
	TextView reco_hero_name_2;
	TextView reco_hero_name_3;
	TextView reco_hero_name_4;
	TextView reco_hero_name_5;
	TextView reco_hero_name_6;
	TextView reco_hero_name_7;
	TextView reco_hero_name_8;
	TextView reco_hero_name_9;
	TextView reco_hero_name_10;
	
	/**
	 * Touchable frames of the ten hero tiles; loadRecoHero sets them VISIBLE, INVISIBLE or GONE by
	 * list length.
	 */
	FrameLayout reco_hero_layout_1;
	FrameLayout reco_hero_layout_2;
	FrameLayout reco_hero_layout_3;
	FrameLayout reco_hero_layout_4;
	FrameLayout reco_hero_layout_5;
	FrameLayout reco_hero_layout_6;
	FrameLayout reco_hero_layout_7;
	FrameLayout reco_hero_layout_8;
	FrameLayout reco_hero_layout_9;
	FrameLayout reco_hero_layout_10;
	
	/**
	 * Whole recommended-hero section, hidden for items without a hero list and for a fixed set of
	 * item ids.
	 */
	LinearLayout item_hero_recom;
	
	/**
	 * Five rows of two hero tiles each; loadRecoHero hides a whole row when its first tile has no
	 * hero.
	 */
	LinearLayout item_hero_1;
	LinearLayout item_hero_2;
	LinearLayout item_hero_3;
	LinearLayout item_hero_4;
	LinearLayout item_hero_5;
	

	/**
	 * Order matters here: the layout must be set before any findViewById, and item must be loaded
	 * before loadItem and loadRecoHero at the end.
	 */
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Inflates the layout so that all the findViewById calls below can find their views.
		this.setContentView(R.layout.item);
		
		Intent i=getIntent();
		itemid=i.getStringExtra("itemid");
		df=new DataFactory(this);
		// The full record for the requested id; everything shown on the screen comes from this
		// object.
		item=df.getItem(itemid);
		
		item_img=(ImageView)this.findViewById(R.id.item_img);
		item_name=(TextView)findViewById(R.id.item_name);
		item_money=(TextView)findViewById(R.id.item_money);
		item_bio=(TextView)findViewById(R.id.item_bio);
		item_ability_cooldown=(TextView)findViewById(R.id.item_ability_cooldown);
		item_ability_manacost=(TextView)findViewById(R.id.item_ability_manacost);
		item_ability_cooldown_icon=(ImageView)findViewById(R.id.item_ability_cooldown_icon);
		item_ability_manacost_icon=(ImageView)findViewById(R.id.item_ability_manacost_icon);
		item_by_layout=(LinearLayout)findViewById(R.id.item_by);
		item_to_layout=(LinearLayout)findViewById(R.id.item_to);
		item_to_layout_1=(LinearLayout)findViewById(R.id.item_to_sub_1);
		item_to_layout_2=(LinearLayout)findViewById(R.id.item_to_sub_2);
		item_by_l_1=(LinearLayout)findViewById(R.id.item_by_l_1);
		item_by_l_2=(LinearLayout)findViewById(R.id.item_by_l_2);
		item_by_1=(ImageView)findViewById(R.id.item_by_1);
		item_by_2=(ImageView)findViewById(R.id.item_by_2);
		item_by_3=(ImageView)findViewById(R.id.item_by_3);
		item_by_4=(ImageView)findViewById(R.id.item_by_4);
		item_by_5=(ImageView)findViewById(R.id.item_by_5);
		item_to_1=(ImageView)findViewById(R.id.item_to_1);	
		item_to_2=(ImageView)findViewById(R.id.item_to_2);
		item_to_3=(ImageView)findViewById(R.id.item_to_3);
		item_to_4=(ImageView)findViewById(R.id.item_to_4);
		item_to_5=(ImageView)findViewById(R.id.item_to_5);
		item_to_6=(ImageView)findViewById(R.id.item_to_6);
		
		title = (FrameLayout)findViewById(R.id.item_title);
		// Title views are looked up inside the title frame rather than the whole window.
		title_name=(TextView)title.findViewById(R.id.title_label);
		// Fixed title text for this screen, independent of which item is shown.
		title_name.setText("物品信息");
		title_home=(ImageView)title.findViewById(R.id.title_home);
		title_return=(ImageView)title.findViewById(R.id.title_return);
		
		item_by_1_layout=(FrameLayout)findViewById(R.id.item_by_1_layout);
		item_by_2_layout=(FrameLayout)findViewById(R.id.item_by_2_layout);
		item_by_3_layout=(FrameLayout)findViewById(R.id.item_by_3_layout);
		item_by_4_layout=(FrameLayout)findViewById(R.id.item_by_4_layout);
		item_by_5_layout=(FrameLayout)findViewById(R.id.item_by_5_layout);
		item_to_1_layout=(FrameLayout)findViewById(R.id.item_to_1_layout);
		item_to_2_layout=(FrameLayout)findViewById(R.id.item_to_2_layout);
		item_to_3_layout=(FrameLayout)findViewById(R.id.item_to_3_layout);
		item_to_4_layout=(FrameLayout)findViewById(R.id.item_to_4_layout);
		item_to_5_layout=(FrameLayout)findViewById(R.id.item_to_5_layout);
		item_to_6_layout=(FrameLayout)findViewById(R.id.item_to_6_layout);
		
		reco_hero_1=(ImageView)findViewById(R.id.hero_reco_img_1_1);
		reco_hero_2=(ImageView)findViewById(R.id.hero_reco_img_1_2);
		reco_hero_3=(ImageView)findViewById(R.id.hero_reco_img_2_1);
		reco_hero_4=(ImageView)findViewById(R.id.hero_reco_img_2_2);
		reco_hero_5=(ImageView)findViewById(R.id.hero_reco_img_3_1);
		reco_hero_6=(ImageView)findViewById(R.id.hero_reco_img_3_2);
		reco_hero_7=(ImageView)findViewById(R.id.hero_reco_img_4_1);
		reco_hero_8=(ImageView)findViewById(R.id.hero_reco_img_4_2);
		reco_hero_9=(ImageView)findViewById(R.id.hero_reco_img_5_1);
		reco_hero_10=(ImageView)findViewById(R.id.hero_reco_img_5_2);
		
		reco_hero_name_1=(TextView)findViewById(R.id.hero_reco_name_1_1);
		reco_hero_name_2=(TextView)findViewById(R.id.hero_reco_name_1_2);
		reco_hero_name_3=(TextView)findViewById(R.id.hero_reco_name_2_1);
		reco_hero_name_4=(TextView)findViewById(R.id.hero_reco_name_2_2);
		reco_hero_name_5=(TextView)findViewById(R.id.hero_reco_name_3_1);
		reco_hero_name_6=(TextView)findViewById(R.id.hero_reco_name_3_2);
		reco_hero_name_7=(TextView)findViewById(R.id.hero_reco_name_4_1);
		reco_hero_name_8=(TextView)findViewById(R.id.hero_reco_name_4_2);
		reco_hero_name_9=(TextView)findViewById(R.id.hero_reco_name_5_1);
		reco_hero_name_10=(TextView)findViewById(R.id.hero_reco_name_5_2);
		
		reco_hero_layout_1=(FrameLayout)findViewById(R.id.hero_recolayout_1_1);
		reco_hero_layout_2=(FrameLayout)findViewById(R.id.hero_recolayout_1_2);
		reco_hero_layout_3=(FrameLayout)findViewById(R.id.hero_recolayout_2_1);
		reco_hero_layout_4=(FrameLayout)findViewById(R.id.hero_recolayout_2_2);
		reco_hero_layout_5=(FrameLayout)findViewById(R.id.hero_recolayout_3_1);
		reco_hero_layout_6=(FrameLayout)findViewById(R.id.hero_recolayout_3_2);
		reco_hero_layout_7=(FrameLayout)findViewById(R.id.hero_recolayout_4_1);
		reco_hero_layout_8=(FrameLayout)findViewById(R.id.hero_recolayout_4_2);
		reco_hero_layout_9=(FrameLayout)findViewById(R.id.hero_recolayout_5_1);
		reco_hero_layout_10=(FrameLayout)findViewById(R.id.hero_recolayout_5_2);
		
		item_hero_1=(LinearLayout)findViewById(R.id.item_reco_herolayout_1);
		item_hero_2=(LinearLayout)findViewById(R.id.item_reco_herolayout_2);
		item_hero_3=(LinearLayout)findViewById(R.id.item_reco_herolayout_3);
		item_hero_4=(LinearLayout)findViewById(R.id.item_reco_herolayout_4);
		item_hero_5=(LinearLayout)findViewById(R.id.item_reco_herolayout_5);
		
		reco_hero_back_1=(ImageView)findViewById(R.id.hero_reco_img_back_1_1);
		reco_hero_back_2=(ImageView)findViewById(R.id.hero_reco_img_back_1_2);
		reco_hero_back_3=(ImageView)findViewById(R.id.hero_reco_img_back_2_1);
		reco_hero_back_4=(ImageView)findViewById(R.id.hero_reco_img_back_2_2);
		reco_hero_back_5=(ImageView)findViewById(R.id.hero_reco_img_back_3_1);
		reco_hero_back_6=(ImageView)findViewById(R.id.hero_reco_img_back_3_2);
		reco_hero_back_7=(ImageView)findViewById(R.id.hero_reco_img_back_4_1);
		reco_hero_back_8=(ImageView)findViewById(R.id.hero_reco_img_back_4_2);
		reco_hero_back_9=(ImageView)findViewById(R.id.hero_reco_img_back_5_1);
		reco_hero_back_10=(ImageView)findViewById(R.id.hero_reco_img_back_5_2);

		
		// All eleven item icon listeners hand the event to item_touch and return true, so the icon
		// keeps receiving the rest of the gesture; only the ACTION_UP step opens anything, with no
		// pressed image and no check of where the finger lifted.
		item_by_1.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				item_touch(v,ev);
				return true;
			}
			
		});
		item_by_2.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				item_touch(v,ev);
				return true;
			}
			
		});
		item_by_3.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				item_touch(v,ev);
				return true;
			}
			
		});
		item_by_4.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				item_touch(v,ev);
				return true;
			}
			
		});
		item_by_5.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				item_touch(v,ev);
				return true;
			}
			
		});
		item_to_1.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				item_touch(v,ev);
				return true;
			}
			
		});
		item_to_2.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				item_touch(v,ev);
				return true;
			}
			
		});
		item_to_3.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				item_touch(v,ev);
				return true;
			}
			
		});
		item_to_4.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				item_touch(v,ev);
				return true;
			}
			
		});
		item_to_5.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				item_touch(v,ev);
				return true;
			}
			
		});
		item_to_6.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				item_touch(v,ev);
				return true;
			}
			
		});
		
		// Each of the ten hero tile listeners follows the same pattern: DOWN lights the tile's
		// background, UP restores it and opens that hero, CANCEL and OUTSIDE only restore it;
		// unlike the title buttons, UP does not test whether the finger is still on the tile.
		reco_hero_layout_1.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				final int action=ev.getAction();
				float x=ev.getX();
				float y=ev.getY();
				switch(action)
				{
				case MotionEvent.ACTION_DOWN:
					reco_hero_back_1.setImageResource(R.drawable.hero_back_on);
					break;
				case MotionEvent.ACTION_UP:
					reco_hero_back_1.setImageResource(R.drawable.hero_back_off);
					Intent i=new Intent();
					// The hero id comes from the name label's tag, set by loadRecoHero when it
					// filled this tile.
					i.putExtra("heroid", (String)reco_hero_name_1.getTag());
					// Say stackMax is 5: with stackSize 4 the tap raises it to 5 and the hero
					// screen is kept in history; the next counted tap finds 5>=5, sets NO_HISTORY
					// and leaves the counter at 5.
					if(MainActivity.stackSize>=MainActivity.stackMax)
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);	
					else 
						MainActivity.stackSize++;
					// Explicit target class, so the Intent reaches HeroActivity in this app
					// directly with only the heroid extra and the optional flag.
					i.setClass(ItemActivity.this, HeroActivity.class);
					startActivity(i);
					break;
				case MotionEvent.ACTION_CANCEL:
					reco_hero_back_1.setImageResource(R.drawable.hero_back_off);
					break;
				case MotionEvent.ACTION_OUTSIDE:
					reco_hero_back_1.setImageResource(R.drawable.hero_back_off);
					break;
				default:
					break;
				}
				return true;
			}
			
		});
		// Same as tile 1, reading slot 2's label tag, which holds the second hero of the list.
		reco_hero_layout_2.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				final int action=ev.getAction();
				float x=ev.getX();
				float y=ev.getY();
				switch(action)
				{
				case MotionEvent.ACTION_DOWN:
					reco_hero_back_2.setImageResource(R.drawable.hero_back_on);
					break;
				case MotionEvent.ACTION_UP:
					reco_hero_back_2.setImageResource(R.drawable.hero_back_off);
					Intent i=new Intent();
					i.putExtra("heroid", (String)reco_hero_name_2.getTag());	
					if(MainActivity.stackSize>=MainActivity.stackMax)
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);	
					else 
						MainActivity.stackSize++;
					i.setClass(ItemActivity.this, HeroActivity.class);
					startActivity(i);
					break;
				case MotionEvent.ACTION_CANCEL:
					reco_hero_back_2.setImageResource(R.drawable.hero_back_off);
					break;
				case MotionEvent.ACTION_OUTSIDE:
					reco_hero_back_2.setImageResource(R.drawable.hero_back_off);
					break;
				default:
					break;
				}
				return true;
			}
			
		});
		// Same pattern for tile 3, the left tile of row 2.
		reco_hero_layout_3.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				final int action=ev.getAction();
				float x=ev.getX();
				float y=ev.getY();
				switch(action)
				{
				case MotionEvent.ACTION_DOWN:
					reco_hero_back_3.setImageResource(R.drawable.hero_back_on);
					break;
				case MotionEvent.ACTION_UP:
					reco_hero_back_3.setImageResource(R.drawable.hero_back_off);
					Intent i=new Intent();
					i.putExtra("heroid", (String)reco_hero_name_3.getTag());	
					if(MainActivity.stackSize>=MainActivity.stackMax)
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);	
					else 
						MainActivity.stackSize++;
					i.setClass(ItemActivity.this, HeroActivity.class);
					startActivity(i);
					break;
				case MotionEvent.ACTION_CANCEL:
					reco_hero_back_3.setImageResource(R.drawable.hero_back_off);
					break;
				case MotionEvent.ACTION_OUTSIDE:
					reco_hero_back_3.setImageResource(R.drawable.hero_back_off);
					break;
				default:
					break;
				}
				return true;
			}
			
		});
		// Same pattern for tile 4, the right tile of row 2.
		reco_hero_layout_4.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				final int action=ev.getAction();
				float x=ev.getX();
				float y=ev.getY();
				switch(action)
				{
				case MotionEvent.ACTION_DOWN:
					reco_hero_back_4.setImageResource(R.drawable.hero_back_on);
					break;
				case MotionEvent.ACTION_UP:
					reco_hero_back_4.setImageResource(R.drawable.hero_back_off);
					Intent i=new Intent();
					i.putExtra("heroid", (String)reco_hero_name_4.getTag());	
					if(MainActivity.stackSize>=MainActivity.stackMax)
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);	
					else 
						MainActivity.stackSize++;
					i.setClass(ItemActivity.this, HeroActivity.class);
					startActivity(i);
					break;
				case MotionEvent.ACTION_CANCEL:
					reco_hero_back_4.setImageResource(R.drawable.hero_back_off);
					break;
				case MotionEvent.ACTION_OUTSIDE:
					reco_hero_back_4.setImageResource(R.drawable.hero_back_off);
					break;
				default:
					break;
				}
				return true;
			}
			
		});
		// Same pattern for tile 5, the left tile of row 3.
		reco_hero_layout_5.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				final int action=ev.getAction();
				float x=ev.getX();
				float y=ev.getY();
				switch(action)
				{
				case MotionEvent.ACTION_DOWN:
					reco_hero_back_5.setImageResource(R.drawable.hero_back_on);
					break;
				case MotionEvent.ACTION_UP:
					reco_hero_back_5.setImageResource(R.drawable.hero_back_off);
					Intent i=new Intent();
					i.putExtra("heroid", (String)reco_hero_name_5.getTag());	
					if(MainActivity.stackSize>=MainActivity.stackMax)
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);	
					else 
						MainActivity.stackSize++;
					i.setClass(ItemActivity.this, HeroActivity.class);
					startActivity(i);
					break;
				case MotionEvent.ACTION_CANCEL:
					reco_hero_back_5.setImageResource(R.drawable.hero_back_off);
					break;
				case MotionEvent.ACTION_OUTSIDE:
					reco_hero_back_5.setImageResource(R.drawable.hero_back_off);
					break;
				default:
					break;
				}
				return true;
			}
			
		});
		// Same pattern for tile 6.
		reco_hero_layout_6.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				final int action=ev.getAction();
				float x=ev.getX();
				float y=ev.getY();
				switch(action)
				{
				case MotionEvent.ACTION_DOWN:
					reco_hero_back_6.setImageResource(R.drawable.hero_back_on);
					break;
				case MotionEvent.ACTION_UP:
					reco_hero_back_6.setImageResource(R.drawable.hero_back_off);
					Intent i=new Intent();
					i.putExtra("heroid", (String)reco_hero_name_6.getTag());	
					if(MainActivity.stackSize>=MainActivity.stackMax)
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);	
					else 
						MainActivity.stackSize++;
					i.setClass(ItemActivity.this, HeroActivity.class);
					startActivity(i);
					break;
				case MotionEvent.ACTION_CANCEL:
					reco_hero_back_6.setImageResource(R.drawable.hero_back_off);
					break;
				case MotionEvent.ACTION_OUTSIDE:
					reco_hero_back_6.setImageResource(R.drawable.hero_back_off);
					break;
				default:
					break;
				}
				return true;
			}
			
		});
		// Same pattern for tile 7, the left tile of row 4.
		reco_hero_layout_7.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				final int action=ev.getAction();
				float x=ev.getX();
				float y=ev.getY();
				switch(action)
				{
				case MotionEvent.ACTION_DOWN:
					reco_hero_back_7.setImageResource(R.drawable.hero_back_on);
					break;
				case MotionEvent.ACTION_UP:
					reco_hero_back_7.setImageResource(R.drawable.hero_back_off);
					Intent i=new Intent();
					i.putExtra("heroid", (String)reco_hero_name_7.getTag());	
					if(MainActivity.stackSize>=MainActivity.stackMax)
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);	
					else 
						MainActivity.stackSize++;
					i.setClass(ItemActivity.this, HeroActivity.class);
					startActivity(i);
					break;
				case MotionEvent.ACTION_CANCEL:
					reco_hero_back_7.setImageResource(R.drawable.hero_back_off);
					break;
				case MotionEvent.ACTION_OUTSIDE:
					reco_hero_back_7.setImageResource(R.drawable.hero_back_off);
					break;
				default:
					break;
				}
				return true;
			}
			
		});
		// Same pattern for tile 8.
		reco_hero_layout_8.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				final int action=ev.getAction();
				float x=ev.getX();
				float y=ev.getY();
				switch(action)
				{
				case MotionEvent.ACTION_DOWN:
					reco_hero_back_8.setImageResource(R.drawable.hero_back_on);
					break;
				case MotionEvent.ACTION_UP:
					reco_hero_back_8.setImageResource(R.drawable.hero_back_off);
					Intent i=new Intent();
					i.putExtra("heroid", (String)reco_hero_name_8.getTag());	
					if(MainActivity.stackSize>=MainActivity.stackMax)
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);	
					else 
						MainActivity.stackSize++;
					i.setClass(ItemActivity.this, HeroActivity.class);
					startActivity(i);
					break;
				case MotionEvent.ACTION_CANCEL:
					reco_hero_back_8.setImageResource(R.drawable.hero_back_off);
					break;
				case MotionEvent.ACTION_OUTSIDE:
					reco_hero_back_8.setImageResource(R.drawable.hero_back_off);
					break;
				default:
					break;
				}
				return true;
			}
			
		});
		// Same pattern for tile 9, the left tile of row 5.
		reco_hero_layout_9.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				final int action=ev.getAction();
				float x=ev.getX();
				float y=ev.getY();
				switch(action)
				{
				case MotionEvent.ACTION_DOWN:
					reco_hero_back_9.setImageResource(R.drawable.hero_back_on);
					break;
				case MotionEvent.ACTION_UP:
					reco_hero_back_9.setImageResource(R.drawable.hero_back_off);
					Intent i=new Intent();
					i.putExtra("heroid", (String)reco_hero_name_9.getTag());	
					if(MainActivity.stackSize>=MainActivity.stackMax)
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);	
					else 
						MainActivity.stackSize++;
					i.setClass(ItemActivity.this, HeroActivity.class);
					startActivity(i);
					break;
				case MotionEvent.ACTION_CANCEL:
					reco_hero_back_9.setImageResource(R.drawable.hero_back_off);
					break;
				case MotionEvent.ACTION_OUTSIDE:
					reco_hero_back_9.setImageResource(R.drawable.hero_back_off);
					break;
				default:
					break;
				}
				return true;
			}
			
		});
		// Same pattern for tile 10, the last entry a list can fill; entries past the tenth are
		// never shown.
		reco_hero_layout_10.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				final int action=ev.getAction();
				float x=ev.getX();
				float y=ev.getY();
				switch(action)
				{
				case MotionEvent.ACTION_DOWN:
					reco_hero_back_10.setImageResource(R.drawable.hero_back_on);
					break;
				case MotionEvent.ACTION_UP:
					reco_hero_back_10.setImageResource(R.drawable.hero_back_off);
					Intent i=new Intent();
					i.putExtra("heroid", (String)reco_hero_name_10.getTag());
					if(MainActivity.stackSize>=MainActivity.stackMax)
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);	
					else 
						MainActivity.stackSize++;
					i.setClass(ItemActivity.this, HeroActivity.class);
					startActivity(i);
					break;
				case MotionEvent.ACTION_CANCEL:
					reco_hero_back_10.setImageResource(R.drawable.hero_back_off);
					break;
				case MotionEvent.ACTION_OUTSIDE:
					reco_hero_back_10.setImageResource(R.drawable.hero_back_off);
					break;
				default:
					break;
				}
				return true;
			}
			
		});
		
		// The home button tracks the finger: DOWN shows the pressed image, MOVE switches it by
		// MainActivity.inView with the event coordinates, and UP acts only when the finger is
		// still inside.
		title_home.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				final int action=ev.getAction();
				float x=ev.getX();
				float y=ev.getY();
				switch(action)
				{
				case MotionEvent.ACTION_DOWN:
					title_home.setImageResource(R.drawable.ui_title_home_on);
					break;
				case MotionEvent.ACTION_MOVE:
					// Moving off the button drops the pressed look, so lifting outside it cancels
					// the tap.
					if(MainActivity.inView(title_home,x,y))
						title_home.setImageResource(R.drawable.ui_title_home_on);
					else
						title_home.setImageResource(R.drawable.ui_title_home);
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(title_home,x,y))
					{
						title_home.setImageResource(R.drawable.ui_title_home);
						Intent i=new Intent();
						i.setClass(ItemActivity.this, MainActivity.class);
						// CLEAR_TOP makes the system return to a MainActivity already in the task
						// and drop every screen above it instead of stacking a new one.
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						finish();
						// Every counted screen is cleared by this jump, so the counter restarts
						// from zero rather than being decremented one by one.
						MainActivity.stackSize=0;
						startActivity(i);
					}
					break;
				default:
					break;
				}
				return true;
			}
			
		});
		// The return button uses the same press, move and inside-check pattern as the home button,
		// and on UP closes only this screen.
		title_return.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent ev) {
				final int action=ev.getAction();
				float x=ev.getX();
				float y=ev.getY();
				switch(action)
				{
				case MotionEvent.ACTION_DOWN:
					title_return.setImageResource(R.drawable.ui_title_return_on);
					break;
				case MotionEvent.ACTION_MOVE:
					if(MainActivity.inView(title_return,x,y))
						title_return.setImageResource(R.drawable.ui_title_return_on);
					else
						title_return.setImageResource(R.drawable.ui_title_return);
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(title_return,x,y))
					{
						title_return.setImageResource(R.drawable.ui_title_return);
						// Leaving this screen undoes the increment made when it was opened, which
						// matches the Back key handling in onKeyDown. A NO_HISTORY screen was never
						// counted.
						if((getIntent().getFlags()&Intent.FLAG_ACTIVITY_NO_HISTORY)==0)
							MainActivity.stackSize--;
						// Closing here returns to whatever screen opened this one, with the
						// counter already adjusted above.
						finish();
					}
					break;
				default:
					break;
				}
				return true;
			}
			
		});
		// Looked up after the listeners but before loadRecoHero, which needs it to show or hide
		// the section.
		item_hero_recom=(LinearLayout)findViewById(R.id.item_hero_recom);
		// loadItem fills the item details and both item lists first; loadRecoHero then fills the
		// hero grid; both depend on item and df being set above.
		loadItem(item);
		loadRecoHero();
	}
	
	/**
	 * Fills the recommended-hero grid from the comma-separated list in item.h_for_good. All ten
	 * tiles are first set GONE, then slots are filled from the tenth down to the first: a missing
	 * right-hand tile becomes INVISIBLE so its row keeps two columns, while a missing left-hand
	 * tile hides its whole row. For the list "a,b,c" rows 3 to 5 go, row 1 shows a and b, and row
	 * 2 shows c beside a blank space. Rows are only ever hidden here, so a shown row's visibility
	 * comes from the layout.
	 */
	void loadRecoHero()
	{
		// A null hero list, or one of these six specific item ids, removes the whole section and
		// skips all the lookups below.
		if(item.h_for_good==null||item.id.equals("363")||item.id.equals("376")||item.id.equals("458")
				||item.id.equals("362")||item.id.equals("364")||item.id.equals("371"))
		{
			
			item_hero_recom.setVisibility(View.GONE);
			return;
		}
		item_hero_recom.setVisibility(View.VISIBLE);
		// String.split drops trailing empty strings, so "a,b," gives two entries, not three.
		String[] rhlist=item.h_for_good.split(",");
		reco_hero_layout_1.setVisibility(View.GONE);
		reco_hero_layout_2.setVisibility(View.GONE);
		reco_hero_layout_3.setVisibility(View.GONE);
		reco_hero_layout_4.setVisibility(View.GONE);
		reco_hero_layout_5.setVisibility(View.GONE);
		reco_hero_layout_6.setVisibility(View.GONE);
		reco_hero_layout_7.setVisibility(View.GONE);
		reco_hero_layout_8.setVisibility(View.GONE);
		reco_hero_layout_9.setVisibility(View.GONE);
		reco_hero_layout_10.setVisibility(View.GONE);
		// Tile 10 is a right-hand tile, so without a tenth hero it stays INVISIBLE to hold the
		// space next to tile 9.
		if(rhlist.length>=10)
		{
			Hero h=df.getSimpleHero(rhlist[9]);
			// getIdentifier turns the hero's icon name into a drawable id in the package named by
			// MainActivity.packagename; it returns 0 when no drawable has that name.
			reco_hero_10.setImageResource(getResources().getIdentifier(h.icon, "drawable", MainActivity.packagename));
			reco_hero_name_10.setText(h.name);
			// The id stored here is what the tile's touch listener sends as the "heroid" extra.
			reco_hero_name_10.setTag(h.id);
			reco_hero_layout_10.setVisibility(View.VISIBLE);
		}
		else
		{
			reco_hero_layout_10.setVisibility(View.INVISIBLE);
		}
		if(rhlist.length>=9)
		{
			Hero h=df.getSimpleHero(rhlist[8]);
			reco_hero_9.setImageResource(getResources().getIdentifier(h.icon, "drawable", MainActivity.packagename));
			reco_hero_name_9.setText(h.name);
			reco_hero_name_9.setTag(h.id);
			reco_hero_layout_9.setVisibility(View.VISIBLE);
		}
		else
		{
			// No ninth hero means the left tile of row 5 is empty, so the whole row is removed.
			item_hero_5.setVisibility(View.GONE);
		}
		if(rhlist.length>=8)
		{
			Hero h=df.getSimpleHero(rhlist[7]);
			reco_hero_8.setImageResource(getResources().getIdentifier(h.icon, "drawable", MainActivity.packagename));
			reco_hero_name_8.setText(h.name);
			reco_hero_name_8.setTag(h.id);
			reco_hero_layout_8.setVisibility(View.VISIBLE);
		}
		else
		{
			reco_hero_layout_8.setVisibility(View.INVISIBLE);
		}
		if(rhlist.length>=7)
		{
			Hero h=df.getSimpleHero(rhlist[6]);
			reco_hero_7.setImageResource(getResources().getIdentifier(h.icon, "drawable", MainActivity.packagename));
			reco_hero_name_7.setText(h.name);
			reco_hero_name_7.setTag(h.id);
			reco_hero_layout_7.setVisibility(View.VISIBLE);
		}
		else
		{
			// No seventh hero removes row 4.
			item_hero_4.setVisibility(View.GONE);
		}
		if(rhlist.length>=6)
		{
			Hero h=df.getSimpleHero(rhlist[5]);
			reco_hero_6.setImageResource(getResources().getIdentifier(h.icon, "drawable", MainActivity.packagename));
			reco_hero_name_6.setText(h.name);
			reco_hero_name_6.setTag(h.id);
			reco_hero_layout_6.setVisibility(View.VISIBLE);
		}
		else
		{
			reco_hero_layout_6.setVisibility(View.INVISIBLE);
		}
		if(rhlist.length>=5)
		{
			Hero h=df.getSimpleHero(rhlist[4]);
			reco_hero_5.setImageResource(getResources().getIdentifier(h.icon, "drawable", MainActivity.packagename));
			reco_hero_name_5.setText(h.name);
			reco_hero_name_5.setTag(h.id);
			reco_hero_layout_5.setVisibility(View.VISIBLE);
		}
		else
		{
			// No fifth hero removes row 3.
			item_hero_3.setVisibility(View.GONE);
		}
		if(rhlist.length>=4)
		{
			Hero h=df.getSimpleHero(rhlist[3]);
			reco_hero_4.setImageResource(getResources().getIdentifier(h.icon, "drawable", MainActivity.packagename));
			reco_hero_name_4.setText(h.name);
			reco_hero_name_4.setTag(h.id);
			reco_hero_layout_4.setVisibility(View.VISIBLE);
		}
		else
		{
			reco_hero_layout_4.setVisibility(View.INVISIBLE);
		}
		if(rhlist.length>=3)
		{
			Hero h=df.getSimpleHero(rhlist[2]);
			reco_hero_3.setImageResource(getResources().getIdentifier(h.icon, "drawable", MainActivity.packagename));
			reco_hero_name_3.setText(h.name);
			reco_hero_name_3.setTag(h.id);
			reco_hero_layout_3.setVisibility(View.VISIBLE);
		}
		else
		{
			// No third hero removes row 2.
			item_hero_2.setVisibility(View.GONE);
		}
		if(rhlist.length>=2)
		{
			Hero h=df.getSimpleHero(rhlist[1]);
			reco_hero_2.setImageResource(getResources().getIdentifier(h.icon, "drawable", MainActivity.packagename));
			reco_hero_name_2.setText(h.name);
			reco_hero_name_2.setTag(h.id);
			reco_hero_layout_2.setVisibility(View.VISIBLE);
		}
		else
		{
			reco_hero_layout_2.setVisibility(View.INVISIBLE);
		}
		if(rhlist.length>=1)
		{
			Hero h=df.getSimpleHero(rhlist[0]);
			reco_hero_1.setImageResource(getResources().getIdentifier(h.icon, "drawable", MainActivity.packagename));
			reco_hero_name_1.setText(h.name);
			reco_hero_name_1.setTag(h.id);
			reco_hero_layout_1.setVisibility(View.VISIBLE);
		}
		else
		{
			// With no first hero, row 1 and so the whole grid is empty, though the section header
			// stays visible.
			item_hero_1.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fills the text fields, the cost icons and both item lists. Cooldown and mana cost are
	 * numeric strings: Double.parseDouble turns "0" into 0.0, which hides the icon and the text,
	 * while "25" shows "25" as given; a null or non-numeric value makes parseDouble throw.
	 * Component and upgrade lists are filled from the last slot down, and slots beyond the list
	 * length stay GONE from the reset step.
	 */
	public void loadItem(Item i)
	{
		item_name.setText(i.name);
		// Price is shown exactly as stored, without formatting.
		item_money.setText(i.price);
		item_bio.setText(i.description);
		if(Double.parseDouble(i.cooldown)<=0)
		{
			item_ability_cooldown_icon.setVisibility(View.GONE);
			item_ability_cooldown.setVisibility(View.GONE);
		}
		else
		{
			item_ability_cooldown_icon.setVisibility(View.VISIBLE);
			item_ability_cooldown.setVisibility(View.VISIBLE);
			item_ability_cooldown.setText(i.cooldown);
		}
		if(Double.parseDouble(i.manacost)<=0)
		{
			item_ability_manacost_icon.setVisibility(View.GONE);
			item_ability_manacost.setVisibility(View.GONE);
		}
		else
		{
			item_ability_manacost_icon.setVisibility(View.VISIBLE);
			item_ability_manacost.setVisibility(View.VISIBLE);
			item_ability_manacost.setText(i.manacost);
		}
		// Reads the icon from the item field, not the parameter, so this matches i only when
		// called with item, as onCreate does.
		item_img.setImageResource(getResources().getIdentifier(item.icon, "drawable", MainActivity.packagename));
		String s=item.item_material;
		// A null list or a list of exactly "," counts as no components and removes the whole
		// section.
		if(s==null||s.equals(","))
			item_by_layout.setVisibility(View.GONE);
		else{
			item_by_layout.setVisibility(View.VISIBLE);
			String[] itemlistby=s.split(",");
			// Every slot and the second row are reset to GONE first; the checks below show only
			// the slots the list reaches.
			item_by_l_2.setVisibility(View.GONE);
			item_by_1.setVisibility(View.GONE);
			item_by_2.setVisibility(View.GONE);
			item_by_3.setVisibility(View.GONE);
			item_by_4.setVisibility(View.GONE);
			item_by_5.setVisibility(View.GONE);
			item_by_1_layout.setVisibility(View.GONE);
			item_by_2_layout.setVisibility(View.GONE);
			item_by_3_layout.setVisibility(View.GONE);
			item_by_4_layout.setVisibility(View.GONE);
			item_by_5_layout.setVisibility(View.GONE);
			// Worked case: "x,101,102" splits into three entries, so only the length>=3 and
			// length>=2 blocks run, putting 102 in slot 2 and 101 in slot 1, while entry "x" at
			// index 0 is never shown.
			if(itemlistby.length>=6)
			{
				Item ti=df.getSimpleItem(itemlistby[5]);
				item_by_5.setImageResource(getResources().getIdentifier(ti.icon, "drawable", MainActivity.packagename));
				item_by_5.setTag(ti.id);
				item_by_5.setVisibility(View.VISIBLE);
				item_by_5_layout.setVisibility(View.VISIBLE);
				// A sixth entry means five components, which need the second row of component
				// icons.
				item_by_l_2.setVisibility(View.VISIBLE);
			}
			if(itemlistby.length>=5)
			{
				Item ti=df.getSimpleItem(itemlistby[4]);
				item_by_4.setImageResource(getResources().getIdentifier(ti.icon, "drawable", MainActivity.packagename));
				item_by_4.setTag(ti.id);
				item_by_4.setVisibility(View.VISIBLE);
				item_by_4_layout.setVisibility(View.VISIBLE);
			}
			if(itemlistby.length>=4)
			{
				Item ti=df.getSimpleItem(itemlistby[3]);
				item_by_3.setImageResource(getResources().getIdentifier(ti.icon, "drawable", MainActivity.packagename));
				item_by_3.setTag(ti.id);
				item_by_3.setVisibility(View.VISIBLE);
				item_by_3_layout.setVisibility(View.VISIBLE);
			}
			if(itemlistby.length>=3)
			{
				Item ti=df.getSimpleItem(itemlistby[2]);
				item_by_2.setImageResource(getResources().getIdentifier(ti.icon, "drawable", MainActivity.packagename));
				item_by_2.setTag(ti.id);
				item_by_2.setVisibility(View.VISIBLE);
				item_by_2_layout.setVisibility(View.VISIBLE);
			}
			if(itemlistby.length>=2)
			{
				Item ti=df.getSimpleItem(itemlistby[1]);
				item_by_1.setImageResource(getResources().getIdentifier(ti.icon, "drawable", MainActivity.packagename));
				item_by_1.setTag(ti.id);
				item_by_1.setVisibility(View.VISIBLE);
				item_by_1_layout.setVisibility(View.VISIBLE);
			}
		}
		s=item.item_advanced;
		// Same null-or-"," rule as the component list, applied to the items this one builds into.
		if(s==null||s.equals(","))
			item_to_layout.setVisibility(View.GONE);
		else{
			item_to_layout.setVisibility(View.VISIBLE);
			String[] itemlistto=s.split(",");
			// Reset every upgrade slot and the second row so only the slots reached by the list
			// are shown.
			item_to_layout_2.setVisibility(View.GONE);
			item_to_1.setVisibility(View.GONE);
			item_to_2.setVisibility(View.GONE);
			item_to_3.setVisibility(View.GONE);
			item_to_4.setVisibility(View.GONE);
			item_to_5.setVisibility(View.GONE);
			item_to_6.setVisibility(View.GONE);
			item_to_1_layout.setVisibility(View.GONE);
			item_to_2_layout.setVisibility(View.GONE);
			item_to_3_layout.setVisibility(View.GONE);
			item_to_4_layout.setVisibility(View.GONE);
			item_to_5_layout.setVisibility(View.GONE);
			item_to_6_layout.setVisibility(View.GONE);
			// The upgrade list holds up to six shown entries at indices 1 to 6; any entry past
			// index 6 is ignored.
			if(itemlistto.length>=7)
			{
				Item ti=df.getSimpleItem(itemlistto[6]);
				item_to_6.setImageResource(getResources().getIdentifier(ti.icon, "drawable", MainActivity.packagename));
				item_to_6.setTag(ti.id);
				item_to_6.setVisibility(View.VISIBLE);
				item_to_6_layout.setVisibility(View.VISIBLE);
			}
			if(itemlistto.length>=6)
			{
				// A fifth upgrade, found at index 5, moves into the second row, so that row
				// becomes visible here and stays so for six upgrades.
				item_to_layout_2.setVisibility(View.VISIBLE);
				Item ti=df.getSimpleItem(itemlistto[5]);
				item_to_5.setImageResource(getResources().getIdentifier(ti.icon, "drawable", MainActivity.packagename));
				item_to_5.setTag(ti.id);
				item_to_5.setVisibility(View.VISIBLE);
				item_to_5_layout.setVisibility(View.VISIBLE);
			}
			if(itemlistto.length>=5)
			{
				Item ti=df.getSimpleItem(itemlistto[4]);
				item_to_4.setImageResource(getResources().getIdentifier(ti.icon, "drawable", MainActivity.packagename));
				item_to_4.setTag(ti.id);
				item_to_4.setVisibility(View.VISIBLE);
				item_to_4_layout.setVisibility(View.VISIBLE);
			}
			if(itemlistto.length>=4)
			{
				Item ti=df.getSimpleItem(itemlistto[3]);
				item_to_3.setImageResource(getResources().getIdentifier(ti.icon, "drawable", MainActivity.packagename));
				item_to_3.setTag(ti.id);
				item_to_3.setVisibility(View.VISIBLE);
				item_to_3_layout.setVisibility(View.VISIBLE);
			}
			if(itemlistto.length>=3)
			{
				Item ti=df.getSimpleItem(itemlistto[2]);
				item_to_2.setImageResource(getResources().getIdentifier(ti.icon, "drawable", MainActivity.packagename));
				item_to_2.setTag(ti.id);
				item_to_2.setVisibility(View.VISIBLE);
				item_to_2_layout.setVisibility(View.VISIBLE);
			}
			if(itemlistto.length>=2)
			{
				Item ti=df.getSimpleItem(itemlistto[1]);
				item_to_1.setImageResource(getResources().getIdentifier(ti.icon, "drawable", MainActivity.packagename));
				item_to_1.setTag(ti.id);
				item_to_1.setVisibility(View.VISIBLE);
				item_to_1_layout.setVisibility(View.VISIBLE);
			}
		}
		
	}

	/**
	 * Shared handler for the component and upgrade icons: on ACTION_UP it opens a new ItemActivity
	 * for the item id in the touched icon's tag, stacking item screens one on another; every other
	 * action is ignored.
	 */
	void item_touch(View v,MotionEvent ev)
	{
		final int action=ev.getAction();
		switch(action)
		{
		case MotionEvent.ACTION_UP:
			Intent i=new Intent();
			// The tag was set in loadItem to the id returned by getSimpleItem for that slot.
			i.putExtra("itemid", (String)v.getTag());
			// Past MainActivity.stackMax, the screen is opened with NO_HISTORY and the counter is
			// left unchanged, the same as for hero tiles.
			if(MainActivity.stackSize>=MainActivity.stackMax)
				i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);	
			else
				MainActivity.stackSize++;
			// Inside this method, this is the activity itself, so the Intent can use it directly,
			// unlike the anonymous listeners that need ItemActivity.this.
			i.setClass(this, ItemActivity.class);
			startActivity(i);
			
			break;
		}
	}
	

	/**
	 * Keeps the screen counter in step when the system Back key closes this screen. A screen
	 * opened with NO_HISTORY was never counted and leaves the counter alone.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Checking the repeat count makes a held Back key lower the counter only once, on the
		// first key-down event.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) == 0) {
	        
	        MainActivity.stackSize--;
		}
		// Passing the key on to the superclass keeps the default Back behaviour, which closes the
		// screen after the counter is adjusted.
		return super.onKeyDown(keyCode, event);
		}
		
	}
