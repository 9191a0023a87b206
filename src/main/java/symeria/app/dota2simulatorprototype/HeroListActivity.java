/*
 * Shows a two-column grid of up to 24 heroes and opens a hero's detail screen when a cell is
 * tapped. Two groups of tabs decide what the grid holds. rd records which of radiant_layout or
 * dire_layout is selected, and sai records which of str_layout, agi_layout or int_layout is
 * selected. Every tab handler combines the two into the list number rd*3+sai for changeHeroList.
 * That method refills the shared hero_list, and loadHeroNameIcon must then run to copy it into the
 * cell views and store each hero id as its image's tag. Cell touch handlers read that tag back and
 * hand it to HeroActivity as the heroid extra.
 */
package symeria.app.dota2simulatorprototype;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatActivity;

import data.Hero;

import java.util.ArrayList;

/**
 * Its state is the view fields bound in onCreate plus hero_list, rd and sai. A new instance starts
 * with rd and sai at 0, and onCreate displays the list and tab styling that match those defaults.
 */
public class HeroListActivity extends StatActivity {
	
	/**
	 * Supplies Hero records by id string. It is created in onCreate and queried both there and in
	 * changeHeroList, so it must exist before any list is built.
	 */
	DataFactory df;
	
	/**
	 * Header frame. Its label and two buttons are looked up inside it rather than in the whole
	 * window.
	 */
	FrameLayout title;
	TextView title_name;
	/**
	 * Home and return buttons handle raw touches themselves, swapping to a pressed image while the
	 * finger is over them.
	 */
	ImageView title_home;
	ImageView title_return;
	
	/**
	 * Markers for the selected faction tab. onCreate and both faction handlers always set one
	 * VISIBLE and the other INVISIBLE together with the tab backgrounds.
	 */
	ImageView radiant_on;
	ImageView dire_on;
	
	/**
	 * Tab containers that receive touches. The selected faction tab gets bg_whitestyle and the
	 * other bg_graystyle; the selected attribute tab gets bg_style and the other two bg_graystyle.
	 */
	LinearLayout radiant_layout;
	LinearLayout dire_layout;
	LinearLayout str_layout;
	LinearLayout agi_layout;
	LinearLayout int_layout;
	ImageView icon_radiant;
	ImageView icon_dire;
	ImageView icon_str;
	ImageView icon_agi;
	ImageView icon_int;
	
	int state=0;
	
	/**
	 * One container per grid row. loadHeroNameIcon sets rows 7 to 12 to GONE when their first cell
	 * has no hero, and never changes the visibility of rows 1 to 6.
	 */
	LinearLayout herolay_1;
	LinearLayout herolay_2;
	LinearLayout herolay_3;
	LinearLayout herolay_4;
	LinearLayout herolay_5;
	LinearLayout herolay_6;
	LinearLayout herolay_7;
	LinearLayout herolay_8;
	LinearLayout herolay_9;
	LinearLayout herolay_10;
	LinearLayout herolay_11;
	LinearLayout herolay_12;
	
	/**
	 * Cell views named by row and column. Cell (r, c) shows hero_list entry (r-1)*2+(c-1), so
	 * iv_4_2 and tv_4_2 show entry 7. The image view's tag carries the hero id that the cell's
	 * touch handler sends on.
	 */
	ImageView iv_1_1;
	TextView tv_1_1;
	ImageView iv_1_2;
	TextView tv_1_2;
	ImageView iv_2_1;
	TextView tv_2_1;
	ImageView iv_2_2;
	TextView tv_2_2;
	ImageView iv_3_1;
	TextView tv_3_1;
	ImageView iv_3_2;
	TextView tv_3_2;
	ImageView iv_4_1;
	TextView tv_4_1;
	ImageView iv_4_2;
	TextView tv_4_2;
	ImageView iv_5_1;
	TextView tv_5_1;
	ImageView iv_5_2;
	TextView tv_5_2;
	ImageView iv_6_1;
	TextView tv_6_1;
	ImageView iv_6_2;
	TextView tv_6_2;
	ImageView iv_7_1;
	TextView tv_7_1;
	ImageView iv_7_2;
	TextView tv_7_2;
	ImageView iv_8_1;
	TextView tv_8_1;
	ImageView iv_8_2;
	TextView tv_8_2;
	ImageView iv_9_1;
	TextView tv_9_1;
	ImageView iv_9_2;
	TextView tv_9_2;
	ImageView iv_10_1;
	TextView tv_10_1;
	ImageView iv_10_2;
	TextView tv_10_2;
	ImageView iv_11_1;
	TextView tv_11_1;
	ImageView iv_11_2;
	TextView tv_11_2;
	ImageView iv_12_1;
	TextView tv_12_1;
	ImageView iv_12_2;
	TextView tv_12_2;
	/**
	 * Touch targets, one per cell. Their listeners drive the press overlay and launch the detail
	 * screen, and loadHeroNameIcon keeps their visibility in step with the cell's image and name.
	 */
	FrameLayout f_1_1;
	FrameLayout f_1_2;
	FrameLayout f_2_1;
	FrameLayout f_2_2;
	FrameLayout f_3_1;
	FrameLayout f_3_2;
	FrameLayout f_4_1;
	FrameLayout f_4_2;
	FrameLayout f_5_1;
	FrameLayout f_5_2;
	FrameLayout f_6_1;
	FrameLayout f_6_2;
	FrameLayout f_7_1;
	FrameLayout f_7_2;
	FrameLayout f_8_1;
	FrameLayout f_8_2;
	FrameLayout f_9_1;
	FrameLayout f_9_2;
	FrameLayout f_10_1;
	FrameLayout f_10_2;
	FrameLayout f_11_1;
	FrameLayout f_11_2;
	FrameLayout f_12_1;
	FrameLayout f_12_2;
	
	
	
	
	/**
	 * Per-cell press indicator images, switched to hero_back_on while a finger is down on the cell
	 * and back to hero_back_off when the press ends.
	 */
	ImageView hero_img_back_1_1;
	ImageView hero_img_back_1_2;
	ImageView hero_img_back_2_1;
	ImageView hero_img_back_2_2;
	ImageView hero_img_back_3_1;
	ImageView hero_img_back_3_2;
	ImageView hero_img_back_4_1;
	ImageView hero_img_back_4_2;
	ImageView hero_img_back_5_1;
	ImageView hero_img_back_5_2;
	ImageView hero_img_back_6_1;
	ImageView hero_img_back_6_2;
	ImageView hero_img_back_7_1;
	ImageView hero_img_back_7_2;
	ImageView hero_img_back_8_1;
	ImageView hero_img_back_8_2;
	ImageView hero_img_back_9_1;
	ImageView hero_img_back_9_2;
	ImageView hero_img_back_10_1;
	ImageView hero_img_back_10_2;
	ImageView hero_img_back_11_1;
	ImageView hero_img_back_11_2;
	ImageView hero_img_back_12_1;
	ImageView hero_img_back_12_2;
	
	/**
	 * Heroes currently shown, in grid order, shared by onCreate, changeHeroList and
	 * loadHeroNameIcon. It must hold at least 11 entries, because loadHeroNameIcon reads entries 0
	 * to 10 without a size check. Every list built here has between 12 and 19 entries.
	 */
	ArrayList<Hero> hero_list=new ArrayList<Hero>();
	/**
	 * Selected faction: 0 after a tap on radiant_layout, 1 after a tap on dire_layout. The
	 * attribute handlers pick list sai when it is 0 and list sai+3 otherwise.
	 */
	int rd=0;
	/**
	 * Selected attribute tab: 0 for str_layout, 1 for agi_layout, 2 for int_layout. The faction
	 * handlers add it to 0 or 3; dire with sai 2, for example, loads list 5.
	 */
	int sai=0;
	
	/**
	 * Scroll container around the grid. loadHeroNameIcon scrolls it back to the top so that each
	 * newly loaded list starts from its first row.
	 */
	ScrollView herolist_scroll;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView has to come before every findViewById below, because until the layout is
		// set those lookups return null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.herolist);
		
		// Built before the initial list below, whose getSimpleHero calls go through it.
		df=new DataFactory(this);
		
		// The label and the buttons are searched within the title frame only, so their ids resolve
		// inside that header.
		title=(FrameLayout) this.findViewById(R.id.herolist_title);
		title_name=(TextView) title.findViewById(R.id.title_label);
		title_name.setText("英雄列表");
		title_home=(ImageView) title.findViewById(R.id.title_home);
		title_return=(ImageView) title.findViewById(R.id.title_return);
		
		radiant_on=(ImageView) findViewById(R.id.radiant_on);
		dire_on=(ImageView) findViewById(R.id.dire_on);
		
		radiant_layout=(LinearLayout) findViewById(R.id.radiant_layout);
		dire_layout=(LinearLayout) findViewById(R.id.dire_layout);
		str_layout=(LinearLayout) findViewById(R.id.str_layout);
		agi_layout=(LinearLayout) findViewById(R.id.agi_layout);
		int_layout=(LinearLayout) findViewById(R.id.int_layout);
		icon_radiant=(ImageView) findViewById(R.id.icon_radiant);
		icon_dire=(ImageView) findViewById(R.id.icon_dire);
		icon_str=(ImageView) findViewById(R.id.icon_str);
		icon_agi=(ImageView) findViewById(R.id.icon_agi);
		icon_int=(ImageView) findViewById(R.id.icon_int);
		
		// Binds each row container and its two cells; the ids follow the same row and column
		// numbering as the fields.
		herolay_1=(LinearLayout) findViewById(R.id.herolayout_1);
		iv_1_1=(ImageView) findViewById(R.id.hero_img_1_1);
		tv_1_1=(TextView) findViewById(R.id.hero_name_1_1);
		iv_1_2=(ImageView) findViewById(R.id.hero_img_1_2);
		tv_1_2=(TextView) findViewById(R.id.hero_name_1_2);
		herolay_2=(LinearLayout) findViewById(R.id.herolayout_2);
		iv_2_1=(ImageView) findViewById(R.id.hero_img_2_1);
		tv_2_1=(TextView) findViewById(R.id.hero_name_2_1);
		iv_2_2=(ImageView) findViewById(R.id.hero_img_2_2);
		tv_2_2=(TextView) findViewById(R.id.hero_name_2_2);
		herolay_3=(LinearLayout) findViewById(R.id.herolayout_3);
		iv_3_1=(ImageView) findViewById(R.id.hero_img_3_1);
		tv_3_1=(TextView) findViewById(R.id.hero_name_3_1);
		iv_3_2=(ImageView) findViewById(R.id.hero_img_3_2);
		tv_3_2=(TextView) findViewById(R.id.hero_name_3_2);
		herolay_4=(LinearLayout) findViewById(R.id.herolayout_4);
		iv_4_1=(ImageView) findViewById(R.id.hero_img_4_1);
		tv_4_1=(TextView) findViewById(R.id.hero_name_4_1);
		iv_4_2=(ImageView) findViewById(R.id.hero_img_4_2);
		tv_4_2=(TextView) findViewById(R.id.hero_name_4_2);
		herolay_5=(LinearLayout) findViewById(R.id.herolayout_5);
		iv_5_1=(ImageView) findViewById(R.id.hero_img_5_1);
		tv_5_1=(TextView) findViewById(R.id.hero_name_5_1);
		iv_5_2=(ImageView) findViewById(R.id.hero_img_5_2);
		tv_5_2=(TextView) findViewById(R.id.hero_name_5_2);
		herolay_6=(LinearLayout) findViewById(R.id.herolayout_6);
		iv_6_1=(ImageView) findViewById(R.id.hero_img_6_1);
		tv_6_1=(TextView) findViewById(R.id.hero_name_6_1);
		iv_6_2=(ImageView) findViewById(R.id.hero_img_6_2);
		tv_6_2=(TextView) findViewById(R.id.hero_name_6_2);
		herolay_7=(LinearLayout) findViewById(R.id.herolayout_7);
		iv_7_1=(ImageView) findViewById(R.id.hero_img_7_1);
		tv_7_1=(TextView) findViewById(R.id.hero_name_7_1);
		iv_7_2=(ImageView) findViewById(R.id.hero_img_7_2);
		tv_7_2=(TextView) findViewById(R.id.hero_name_7_2);
		herolay_8=(LinearLayout) findViewById(R.id.herolayout_8);
		iv_8_1=(ImageView) findViewById(R.id.hero_img_8_1);
		tv_8_1=(TextView) findViewById(R.id.hero_name_8_1);
		iv_8_2=(ImageView) findViewById(R.id.hero_img_8_2);
		tv_8_2=(TextView) findViewById(R.id.hero_name_8_2);
		herolay_9=(LinearLayout) findViewById(R.id.herolayout_9);
		iv_9_1=(ImageView) findViewById(R.id.hero_img_9_1);
		tv_9_1=(TextView) findViewById(R.id.hero_name_9_1);
		iv_9_2=(ImageView) findViewById(R.id.hero_img_9_2);
		tv_9_2=(TextView) findViewById(R.id.hero_name_9_2);
		herolay_10=(LinearLayout) findViewById(R.id.herolayout_10);
		iv_10_1=(ImageView) findViewById(R.id.hero_img_10_1);
		tv_10_1=(TextView) findViewById(R.id.hero_name_10_1);
		iv_10_2=(ImageView) findViewById(R.id.hero_img_10_2);
		tv_10_2=(TextView) findViewById(R.id.hero_name_10_2);
		herolay_11=(LinearLayout) findViewById(R.id.herolayout_11);
		iv_11_1=(ImageView) findViewById(R.id.hero_img_11_1);
		tv_11_1=(TextView) findViewById(R.id.hero_name_11_1);
		iv_11_2=(ImageView) findViewById(R.id.hero_img_11_2);
		tv_11_2=(TextView) findViewById(R.id.hero_name_11_2);
		herolay_12=(LinearLayout) findViewById(R.id.herolayout_12);
		iv_12_1=(ImageView) findViewById(R.id.hero_img_12_1);
		tv_12_1=(TextView) findViewById(R.id.hero_name_12_1);
		iv_12_2=(ImageView) findViewById(R.id.hero_img_12_2);
		tv_12_2=(TextView) findViewById(R.id.hero_name_12_2);
		
		// Binds the 24 touch frames; the listeners attached further down go on these views.
		f_1_1=(FrameLayout) findViewById(R.id.herolayout_1_1);
		f_1_2=(FrameLayout) findViewById(R.id.herolayout_1_2);
		f_2_1=(FrameLayout) findViewById(R.id.herolayout_2_1);
		f_2_2=(FrameLayout) findViewById(R.id.herolayout_2_2);
		f_3_1=(FrameLayout) findViewById(R.id.herolayout_3_1);
		f_3_2=(FrameLayout) findViewById(R.id.herolayout_3_2);
		f_4_1=(FrameLayout) findViewById(R.id.herolayout_4_1);
		f_4_2=(FrameLayout) findViewById(R.id.herolayout_4_2);
		f_5_1=(FrameLayout) findViewById(R.id.herolayout_5_1);
		f_5_2=(FrameLayout) findViewById(R.id.herolayout_5_2);
		f_6_1=(FrameLayout) findViewById(R.id.herolayout_6_1);
		f_6_2=(FrameLayout) findViewById(R.id.herolayout_6_2);
		f_7_1=(FrameLayout) findViewById(R.id.herolayout_7_1);
		f_7_2=(FrameLayout) findViewById(R.id.herolayout_7_2);
		f_8_1=(FrameLayout) findViewById(R.id.herolayout_8_1);
		f_8_2=(FrameLayout) findViewById(R.id.herolayout_8_2);
		f_9_1=(FrameLayout) findViewById(R.id.herolayout_9_1);
		f_9_2=(FrameLayout) findViewById(R.id.herolayout_9_2);
		f_10_1=(FrameLayout) findViewById(R.id.herolayout_10_1);
		f_10_2=(FrameLayout) findViewById(R.id.herolayout_10_2);
		f_11_1=(FrameLayout) findViewById(R.id.herolayout_11_1);
		f_11_2=(FrameLayout) findViewById(R.id.herolayout_11_2);
		f_12_1=(FrameLayout) findViewById(R.id.herolayout_12_1);
		f_12_2=(FrameLayout) findViewById(R.id.herolayout_12_2);
		
		// Binds the 24 press overlays that the frame listeners switch.
		hero_img_back_1_1=(ImageView) findViewById(R.id.hero_img_back_1_1);
		hero_img_back_1_2=(ImageView) findViewById(R.id.hero_img_back_1_2);
		hero_img_back_2_1=(ImageView) findViewById(R.id.hero_img_back_2_1);
		hero_img_back_2_2=(ImageView) findViewById(R.id.hero_img_back_2_2);
		hero_img_back_3_1=(ImageView) findViewById(R.id.hero_img_back_3_1);
		hero_img_back_3_2=(ImageView) findViewById(R.id.hero_img_back_3_2);
		hero_img_back_4_1=(ImageView) findViewById(R.id.hero_img_back_4_1);
		hero_img_back_4_2=(ImageView) findViewById(R.id.hero_img_back_4_2);
		hero_img_back_5_1=(ImageView) findViewById(R.id.hero_img_back_5_1);
		hero_img_back_5_2=(ImageView) findViewById(R.id.hero_img_back_5_2);
		hero_img_back_6_1=(ImageView) findViewById(R.id.hero_img_back_6_1);
		hero_img_back_6_2=(ImageView) findViewById(R.id.hero_img_back_6_2);
		hero_img_back_7_1=(ImageView) findViewById(R.id.hero_img_back_7_1);
		hero_img_back_7_2=(ImageView) findViewById(R.id.hero_img_back_7_2);
		hero_img_back_8_1=(ImageView) findViewById(R.id.hero_img_back_8_1);
		hero_img_back_8_2=(ImageView) findViewById(R.id.hero_img_back_8_2);
		hero_img_back_9_1=(ImageView) findViewById(R.id.hero_img_back_9_1);
		hero_img_back_9_2=(ImageView) findViewById(R.id.hero_img_back_9_2);
		hero_img_back_10_1=(ImageView) findViewById(R.id.hero_img_back_10_1);
		hero_img_back_10_2=(ImageView) findViewById(R.id.hero_img_back_10_2);
		hero_img_back_11_1=(ImageView) findViewById(R.id.hero_img_back_11_1);
		hero_img_back_11_2=(ImageView) findViewById(R.id.hero_img_back_11_2);
		hero_img_back_12_1=(ImageView) findViewById(R.id.hero_img_back_12_1);
		hero_img_back_12_2=(ImageView) findViewById(R.id.hero_img_back_12_2);
		
		// Needed before the first loadHeroNameIcon call, which scrolls this view.
		herolist_scroll=(ScrollView) findViewById(R.id.herolist_scroll);
		
		// The starting faction look matches rd's initial value of 0: radiant_layout is highlighted
		// and its marker shown.
		radiant_layout.setBackgroundResource(R.drawable.bg_whitestyle);
		dire_layout.setBackgroundResource(R.drawable.bg_graystyle);
		radiant_on.setVisibility(View.VISIBLE);
		dire_on.setVisibility(View.INVISIBLE);
		
		// Uses the same ids in the same order as changeHeroList(0), which matches the defaults rd
		// 0 and sai 0. The 13 entries fill rows 1 to 6 and the left cell of row 7.
		hero_list.clear();
		hero_list.add(df.getSimpleHero("4"));
		hero_list.add(df.getSimpleHero("7"));
		hero_list.add(df.getSimpleHero("8"));
		hero_list.add(df.getSimpleHero("1"));
		hero_list.add(df.getSimpleHero("2"));
		hero_list.add(df.getSimpleHero("14"));
		hero_list.add(df.getSimpleHero("13"));
		hero_list.add(df.getSimpleHero("5"));
		hero_list.add(df.getSimpleHero("15"));
		hero_list.add(df.getSimpleHero("12"));
		hero_list.add(df.getSimpleHero("6"));
		hero_list.add(df.getSimpleHero("10"));
		hero_list.add(df.getSimpleHero("11"));
		// Has to follow the list build, since it reads hero_list directly.
		loadHeroNameIcon();
		
		// The starting attribute look matches sai's initial value of 0.
		str_layout.setBackgroundResource(R.drawable.bg_style);
		agi_layout.setBackgroundResource(R.drawable.bg_graystyle);
		int_layout.setBackgroundResource(R.drawable.bg_graystyle);
		
		// A faction tab acts only on ACTION_UP, and only when MainActivity.inView accepts the lift
		// point, so sliding off the tab before lifting does nothing. Returning true for every
		// event, ACTION_DOWN included, keeps the rest of the gesture coming to this listener.
		radiant_layout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action=event.getAction();
				// getX and getY are relative to this view's own top-left corner.
				float xx = event.getX();
				float yy = event.getY();
				
				switch(action){
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
						// On a completed tap, restyles both tabs, records rd 0 and rebuilds the
						// list for the current sai: str gives list 0, agi list 1, int list 2.
						if(MainActivity.inView(radiant_layout, xx, yy)){
							radiant_layout.setBackgroundResource(R.drawable.bg_whitestyle);
							dire_layout.setBackgroundResource(R.drawable.bg_graystyle);
							radiant_on.setVisibility(View.VISIBLE);
							dire_on.setVisibility(View.INVISIBLE);
							rd=0;
							if(sai==0)
								changeHeroList(0);
							else if(sai==1)
								changeHeroList(1);
							else
								changeHeroList(2);
							// Repaints the grid from the rebuilt hero_list. Tapping the tab that
							// is already selected still rebuilds the list and scrolls back to the
							// top.
							loadHeroNameIcon();
						}
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				}

				return true;
			}
		});
		
		// Mirror of the radiant_layout handler, with the styles swapped and rd set to 1.
		dire_layout.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						int action=event.getAction();
						float xx = event.getX();
						float yy = event.getY();
						
						switch(action){
						case MotionEvent.ACTION_DOWN:
							break;
						case MotionEvent.ACTION_UP:
								if(MainActivity.inView(dire_layout, xx, yy)){
									radiant_layout.setBackgroundResource(R.drawable.bg_graystyle);
									dire_layout.setBackgroundResource(R.drawable.bg_whitestyle);
									dire_on.setVisibility(View.VISIBLE);
									radiant_on.setVisibility(View.INVISIBLE);
									// rd 1 moves the choice to lists 3 to 5. With sai 1, for
									// example, list 4 is loaded; its 12 heroes fill rows 1 to 6
									// exactly, so rows 7 to 12 collapse.
									rd=1;
									if(sai==0)
										changeHeroList(3);
									else if(sai==1)
										changeHeroList(4);
									else
										changeHeroList(5);
									// Must come after changeHeroList so the grid shows the new
									// dire list rather than the old one.
									loadHeroNameIcon();
								}
							break;
						case MotionEvent.ACTION_MOVE:
							break;
						}

						return true;
					}
		});
		
		// The attribute tab handlers set sai, choose list sai when rd is 0 or sai+3 when rd is 1,
		// restyle the three tabs and reload. Like the faction tabs, they act only on a lift inside
		// the tab.
		str_layout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action=event.getAction();
				float xx = event.getX();
				float yy = event.getY();
				
				switch(action){
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
						if(MainActivity.inView(str_layout, xx, yy)){
							sai=0;
							hero_list.clear();
							// With rd 0 this loads list 0 (13 heroes); with rd 1 it loads list 3
							// (also 13).
							if(rd==0)
								changeHeroList(0);
							else
								changeHeroList(3);
							// Only the background shows the selected attribute; no marker view is
							// used for this group.
							str_layout.setBackgroundResource(R.drawable.bg_style);
							agi_layout.setBackgroundResource(R.drawable.bg_graystyle);
							int_layout.setBackgroundResource(R.drawable.bg_graystyle);
							// Reload last, once hero_list has been rebuilt.
							loadHeroNameIcon();
						}
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				}

				return true;
			}
		});
		
		// Agility-tab counterpart: list 1 (16 heroes, rows 1 to 8 full) for rd 0, list 4 (12
		// heroes) for rd 1.
		agi_layout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action=event.getAction();
				float xx = event.getX();
				float yy = event.getY();
				
				switch(action){
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
						if(MainActivity.inView(agi_layout, xx, yy)){
							// sai has to be set here so that later faction taps keep this tab's
							// lists.
							sai=1;
							hero_list.clear();
							if(rd==0)
								changeHeroList(1);
							else
								changeHeroList(4);
							agi_layout.setBackgroundResource(R.drawable.bg_style);
							str_layout.setBackgroundResource(R.drawable.bg_graystyle);
							int_layout.setBackgroundResource(R.drawable.bg_graystyle);
							loadHeroNameIcon();
						}
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				}

				return true;
			}
		});
		
		// Third attribute tab: list 2 (17 heroes, ending on the left cell of row 9) for rd 0, list
		// 5 (19 heroes, ending on the left cell of row 10) for rd 1.
		int_layout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action=event.getAction();
				float xx = event.getX();
				float yy = event.getY();
				
				switch(action){
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
						if(MainActivity.inView(int_layout, xx, yy)){
							// sai 2 sends later faction taps to list 2 or list 5.
							sai=2;
							hero_list.clear();
							if(rd==0)
								changeHeroList(2);
							else
								changeHeroList(5);
							int_layout.setBackgroundResource(R.drawable.bg_style);
							agi_layout.setBackgroundResource(R.drawable.bg_graystyle);
							str_layout.setBackgroundResource(R.drawable.bg_graystyle);
							loadHeroNameIcon();
						}
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				}

				return true;
			}
		});
		
		// All 24 cells share this handler pattern. ACTION_DOWN lights the overlay, ACTION_CANCEL
		// and ACTION_OUTSIDE turn it off, and ACTION_UP turns it off and opens HeroActivity. There
		// is no inView check on ACTION_UP, so lifting anywhere after an uncancelled press opens
		// the hero. This cell shows hero_list entry 0.
		f_1_1.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_1_1.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_1_1.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					// loadHeroNameIcon stored the hero's id as this tag, and it is read back as a
					// String. HeroActivity receives it under the heroid key.
					String id = (String) iv_1_1.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				// Arrives when a parent such as the ScrollView takes over the gesture, for example
				// once the finger starts scrolling. The overlay resets, but no hero opens.
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_1_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_1_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 1, the right half of row 1; the handler behaves the same way.
		f_1_2.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_1_2.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_1_2.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					// Reads the id that loadHeroNameIcon tagged on iv_1_2, so a tap opens whatever
					// hero the latest reload placed in this cell.
					String id = (String) iv_1_2.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_1_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_1_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 2, the left half of row 2.
		f_2_1.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_2_1.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_2_1.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_2_1.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_2_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_2_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 3, the right half of row 2.
		f_2_2.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_2_2.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_2_2.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_2_2.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_2_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_2_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 4, the left half of row 3.
		f_3_1.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_3_1.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_3_1.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_3_1.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_3_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_3_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 5, the right half of row 3.
		f_3_2.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_3_2.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_3_2.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_3_2.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_3_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_3_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 6, the left half of row 4.
		f_4_1.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_4_1.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_4_1.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_4_1.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_4_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_4_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 7, the right half of row 4.
		f_4_2.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_4_2.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_4_2.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_4_2.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_4_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_4_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 8, the left half of row 5.
		f_5_1.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_5_1.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_5_1.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_5_1.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_5_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_5_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 9, the right half of row 5.
		f_5_2.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_5_2.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_5_2.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_5_2.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_5_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_5_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 10, the last one written without a size check.
		f_6_1.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_6_1.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_6_1.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_6_1.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_6_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_6_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 11. Every list changeHeroList builds has at least 12 entries, so this
		// cell is shown for all of them.
		f_6_2.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_6_2.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_6_2.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_6_2.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_6_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_6_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 12, shown for lists 0, 1, 2, 3 and 5 and collapsed with its row for list
		// 4.
		f_7_1.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_7_1.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_7_1.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_7_1.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_7_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_7_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 13, shown only when hero_list holds 14 or more heroes: lists 1, 2 and 5.
		f_7_2.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_7_2.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_7_2.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_7_2.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_7_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_7_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 14, present in lists 1, 2 and 5.
		f_8_1.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_8_1.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_8_1.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_8_1.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_8_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_8_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 15. List 1 has exactly 16 entries, so this is its last cell.
		f_8_2.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_8_2.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_8_2.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_8_2.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_8_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_8_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 16, present only in lists 2 and 5.
		f_9_1.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_9_1.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_9_1.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_9_1.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_9_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_9_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 17, which needs at least 18 heroes; of the lists built here only list 5
		// has that many.
		f_9_2.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_9_2.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_9_2.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_9_2.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_9_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_9_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 18, the last entry of list 5's 19 heroes.
		f_10_1.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_10_1.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_10_1.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_10_1.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_10_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_10_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 19, shown only when hero_list holds 20 or more heroes.
		f_10_2.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_10_2.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_10_2.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_10_2.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_10_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_10_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 20, requiring 21 or more heroes.
		f_11_1.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_11_1.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_11_1.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_11_1.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_11_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_11_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 21, requiring 22 or more heroes.
		f_11_2.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_11_2.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_11_2.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_11_2.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_11_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_11_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 22, requiring 23 or more heroes.
		f_12_1.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_12_1.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_12_1.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_12_1.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_12_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_12_1.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Cell for entry 23, the last slot in the grid; entries beyond it are never displayed.
		f_12_2.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				final float xx = event.getX();
				final float yy = event.getY();

				switch(action){
				
				case MotionEvent.ACTION_DOWN:
					
					hero_img_back_12_2.setImageResource(
							R.drawable.hero_back_on);
					
					break;
					
				case MotionEvent.ACTION_UP:

					hero_img_back_12_2.setImageResource(
							R.drawable.hero_back_off);
					
					Intent intent = new Intent();
					String id = (String) iv_12_2.getTag();
					intent.putExtra("heroid", id);
					intent.setClass(HeroListActivity.this, HeroActivity.class);
					startActivity(intent);
					
					break;
					
				case MotionEvent.ACTION_CANCEL:
					
					hero_img_back_12_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
				case MotionEvent.ACTION_OUTSIDE:
					
					hero_img_back_12_2.setImageResource(
							R.drawable.hero_back_off);
					
					break;
					
				}
				
				return true;
			}
		});
		
		// Home button. The pressed image follows the finger through ACTION_MOVE and inView, and
		// only a lift inside the button navigates.
		title_home.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action=event.getAction();
				float xx = event.getX();
				float yy = event.getY();
				
				switch(action){
				case MotionEvent.ACTION_DOWN:
					title_home.setImageResource(R.drawable.ui_title_home_on);
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(title_home, xx, yy)){
						title_home.setImageResource(R.drawable.ui_title_home);
						Intent intent=new Intent();
						intent.setClass(HeroListActivity.this, MainActivity.class);
						// FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in this task
						// forward and closes the activities above it, instead of stacking another
						// copy.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// Finishes this screen and resets the shared counter
						// MainActivity.stackSize to 0 before starting MainActivity.
						HeroListActivity.this.finish();
						MainActivity.stackSize=0;
						startActivity(intent);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// Switches between the pressed and normal images as the finger moves on and
					// off the button, so a drag away shows the press as released.
					if(MainActivity.inView(title_home, xx, yy)){
						title_home.setImageResource(R.drawable.ui_title_home_on);
					}
					else{
						title_home.setImageResource(R.drawable.ui_title_home);
					}
					break;
				}

				return true;
			}
		});
		
		// Return button, with the same press-image handling as the home button.
		title_return.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action=event.getAction();
				float xx = event.getX();
				float yy = event.getY();
				
				switch(action){
				case MotionEvent.ACTION_DOWN:
					title_return.setImageResource(R.drawable.ui_title_return_on);
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(title_return, xx, yy)){
						title_return.setImageResource(R.drawable.ui_title_return);
						// Resets MainActivity.stackSize before leaving, as the home button also
						// does.
						MainActivity.stackSize=0;
						// Reuses the back-key path in onKeyDown. The null event is not read there,
						// because the KEYCODE_BACK branch never touches it.
						onKeyDown(KeyEvent.KEYCODE_BACK, null);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if(MainActivity.inView(title_return, xx, yy)){
						title_return.setImageResource(R.drawable.ui_title_return_on);
					}
					else{
						title_return.setImageResource(R.drawable.ui_title_return);
					}
					break;
				}

				return true;
			}
		});
		
	}
	
	/**
	 * Copies hero_list into the grid. Entry k goes to row k/2+1, column k%2+1; entry 9, for
	 * example, goes to iv_5_2 and tv_5_2. Entries 0 to 10 are written without a size check, so a
	 * list shorter than 11 throws IndexOutOfBoundsException. Entries 11 to 23 appear only if
	 * present, and anything past entry 23 is not shown.
	 */
	void loadHeroNameIcon(){
		
		// Returns to the top so that each newly loaded list starts at row 1.
		herolist_scroll.scrollTo(0,0);
		
		// Each hero's icon field is a drawable resource name, resolved at runtime with
		// getIdentifier against package MainActivity.packagename. getIdentifier returns 0 when no
		// drawable has that name.
		iv_1_1.setImageResource(
				getResources().getIdentifier(hero_list.get(0).icon, "drawable", MainActivity.packagename));
		// The id tag is what the cell's touch handler later sends to HeroActivity, so it must be
		// refreshed together with the picture and the name.
		iv_1_1.setTag(hero_list.get(0).id);
		tv_1_1.setText(hero_list.get(0).name);
		
		iv_1_2.setImageResource(
				getResources().getIdentifier(hero_list.get(1).icon, "drawable", MainActivity.packagename));
		iv_1_2.setTag(hero_list.get(1).id);
		tv_1_2.setText(hero_list.get(1).name);
		
		iv_2_1.setImageResource(
				getResources().getIdentifier(hero_list.get(2).icon, "drawable", MainActivity.packagename));
		iv_2_1.setTag(hero_list.get(2).id);
		tv_2_1.setText(hero_list.get(2).name);
		
		iv_2_2.setImageResource(
				getResources().getIdentifier(hero_list.get(3).icon, "drawable", MainActivity.packagename));
		iv_2_2.setTag(hero_list.get(3).id);
		tv_2_2.setText(hero_list.get(3).name);
		
		iv_3_1.setImageResource(
				getResources().getIdentifier(hero_list.get(4).icon, "drawable", MainActivity.packagename));
		iv_3_1.setTag(hero_list.get(4).id);
		tv_3_1.setText(hero_list.get(4).name);
		
		iv_3_2.setImageResource(
				getResources().getIdentifier(hero_list.get(5).icon, "drawable", MainActivity.packagename));
		iv_3_2.setTag(hero_list.get(5).id);
		tv_3_2.setText(hero_list.get(5).name);
		
		iv_4_1.setImageResource(
				getResources().getIdentifier(hero_list.get(6).icon, "drawable", MainActivity.packagename));
		iv_4_1.setTag(hero_list.get(6).id);
		tv_4_1.setText(hero_list.get(6).name);
		
		iv_4_2.setImageResource(
				getResources().getIdentifier(hero_list.get(7).icon, "drawable", MainActivity.packagename));
		iv_4_2.setTag(hero_list.get(7).id);
		tv_4_2.setText(hero_list.get(7).name);
		
		iv_5_1.setImageResource(
				getResources().getIdentifier(hero_list.get(8).icon, "drawable", MainActivity.packagename));
		iv_5_1.setTag(hero_list.get(8).id);
		tv_5_1.setText(hero_list.get(8).name);
		
		iv_5_2.setImageResource(
				getResources().getIdentifier(hero_list.get(9).icon, "drawable", MainActivity.packagename));
		iv_5_2.setTag(hero_list.get(9).id);
		tv_5_2.setText(hero_list.get(9).name);
		
		iv_6_1.setImageResource(
				getResources().getIdentifier(hero_list.get(10).icon, "drawable", MainActivity.packagename));
		iv_6_1.setTag(hero_list.get(10).id);
		tv_6_1.setText(hero_list.get(10).name);
		
		// The second cell of a row is hidden with INVISIBLE rather than GONE, so it keeps its
		// space in the row. Because rows 1 to 6 always stay visible, this is the only optional
		// cell among them.
		if(hero_list.size()>11){
			iv_6_2.setVisibility(View.VISIBLE);
			tv_6_2.setVisibility(View.VISIBLE);
			iv_6_2.setImageResource(
					getResources().getIdentifier(hero_list.get(11).icon, "drawable", MainActivity.packagename));
			iv_6_2.setTag(hero_list.get(11).id);
			tv_6_2.setText(hero_list.get(11).name);
			// The frame follows the cell, so its touch handler is shown and hidden together with
			// the picture.
			f_6_2.setVisibility(View.VISIBLE);
		}
		else{
			iv_6_2.setVisibility(View.INVISIBLE);
			tv_6_2.setVisibility(View.INVISIBLE);
			f_6_2.setVisibility(View.INVISIBLE);
		}
		
		// The first cell of rows 7 to 12 is hidden with GONE, together with its row container, so
		// a row with no heroes takes no height in the scroll area. For list 4 (12 heroes) the grid
		// ends after row 6.
		if(hero_list.size()>12){
			herolay_7.setVisibility(View.VISIBLE);
			iv_7_1.setVisibility(View.VISIBLE);
			tv_7_1.setVisibility(View.VISIBLE);
			iv_7_1.setImageResource(
					getResources().getIdentifier(hero_list.get(12).icon, "drawable", MainActivity.packagename));
			iv_7_1.setTag(hero_list.get(12).id);
			tv_7_1.setText(hero_list.get(12).name);
			f_7_1.setVisibility(View.VISIBLE);
		}
		else{
			// Visibility is set explicitly here because an earlier, longer list may have made this
			// row visible.
			herolay_7.setVisibility(View.GONE);
			iv_7_1.setVisibility(View.GONE);
			tv_7_1.setVisibility(View.GONE);
			f_7_1.setVisibility(View.GONE);
		}
		
		// Needs 14 or more heroes. For the 13-entry lists 0 and 3, row 7 stays visible with only
		// its left cell.
		if(hero_list.size()>13){
			iv_7_2.setVisibility(View.VISIBLE);
			tv_7_2.setVisibility(View.VISIBLE);
			iv_7_2.setImageResource(
					getResources().getIdentifier(hero_list.get(13).icon, "drawable", MainActivity.packagename));
			iv_7_2.setTag(hero_list.get(13).id);
			tv_7_2.setText(hero_list.get(13).name);
			f_7_2.setVisibility(View.VISIBLE);
		}
		else{
			iv_7_2.setVisibility(View.INVISIBLE);
			tv_7_2.setVisibility(View.INVISIBLE);
			f_7_2.setVisibility(View.INVISIBLE);
		}
		
		// Needs 15 or more heroes; lists 0, 3 and 4 collapse row 8.
		if(hero_list.size()>14){
			herolay_8.setVisibility(View.VISIBLE);
			iv_8_1.setVisibility(View.VISIBLE);
			tv_8_1.setVisibility(View.VISIBLE);
			iv_8_1.setImageResource(
					getResources().getIdentifier(hero_list.get(14).icon, "drawable", MainActivity.packagename));
			iv_8_1.setTag(hero_list.get(14).id);
			tv_8_1.setText(hero_list.get(14).name);
			f_8_1.setVisibility(View.VISIBLE);
		}
		else{
			herolay_8.setVisibility(View.GONE);
			iv_8_1.setVisibility(View.GONE);
			tv_8_1.setVisibility(View.GONE);
			f_8_1.setVisibility(View.GONE);
		}
		
		// Needs 16 or more heroes; list 1, with exactly 16, fills row 8 completely.
		if(hero_list.size()>15){
			iv_8_2.setVisibility(View.VISIBLE);
			tv_8_2.setVisibility(View.VISIBLE);
			iv_8_2.setImageResource(
					getResources().getIdentifier(hero_list.get(15).icon, "drawable", MainActivity.packagename));
			iv_8_2.setTag(hero_list.get(15).id);
			tv_8_2.setText(hero_list.get(15).name);
			f_8_2.setVisibility(View.VISIBLE);
		}
		else{
			iv_8_2.setVisibility(View.INVISIBLE);
			tv_8_2.setVisibility(View.INVISIBLE);
			f_8_2.setVisibility(View.INVISIBLE);
		}
		
		// Needs 17 or more heroes, so row 9 appears for lists 2 and 5.
		if(hero_list.size()>16){
			herolay_9.setVisibility(View.VISIBLE);
			iv_9_1.setVisibility(View.VISIBLE);
			tv_9_1.setVisibility(View.VISIBLE);
			iv_9_1.setImageResource(
					getResources().getIdentifier(hero_list.get(16).icon, "drawable", MainActivity.packagename));
			iv_9_1.setTag(hero_list.get(16).id);
			tv_9_1.setText(hero_list.get(16).name);
			f_9_1.setVisibility(View.VISIBLE);
		}
		else{
			herolay_9.setVisibility(View.GONE);
			iv_9_1.setVisibility(View.GONE);
			tv_9_1.setVisibility(View.GONE);
			f_9_1.setVisibility(View.GONE);
		}
		
		// Needs 18 or more heroes; list 2, with 17, leaves this cell invisible beside its entry
		// 16.
		if(hero_list.size()>17){
			iv_9_2.setVisibility(View.VISIBLE);
			tv_9_2.setVisibility(View.VISIBLE);
			iv_9_2.setImageResource(
					getResources().getIdentifier(hero_list.get(17).icon, "drawable", MainActivity.packagename));
			iv_9_2.setTag(hero_list.get(17).id);
			tv_9_2.setText(hero_list.get(17).name);
			f_9_2.setVisibility(View.VISIBLE);
		}
		else{
			iv_9_2.setVisibility(View.INVISIBLE);
			tv_9_2.setVisibility(View.INVISIBLE);
			f_9_2.setVisibility(View.INVISIBLE);
		}
		
		// Needs 19 or more heroes, so row 10 appears only for list 5.
		if(hero_list.size()>18){
			herolay_10.setVisibility(View.VISIBLE);
			iv_10_1.setVisibility(View.VISIBLE);
			tv_10_1.setVisibility(View.VISIBLE);
			iv_10_1.setImageResource(
					getResources().getIdentifier(hero_list.get(18).icon, "drawable", MainActivity.packagename));
			iv_10_1.setTag(hero_list.get(18).id);
			tv_10_1.setText(hero_list.get(18).name);
			f_10_1.setVisibility(View.VISIBLE);
		}
		else{
			herolay_10.setVisibility(View.GONE);
			iv_10_1.setVisibility(View.GONE);
			tv_10_1.setVisibility(View.GONE);
			f_10_1.setVisibility(View.GONE);
		}
		
		// Needs 20 or more heroes; with list 5's 19 entries this cell stays invisible beside entry
		// 18.
		if(hero_list.size()>19){
			iv_10_2.setVisibility(View.VISIBLE);
			tv_10_2.setVisibility(View.VISIBLE);
			iv_10_2.setImageResource(
					getResources().getIdentifier(hero_list.get(19).icon, "drawable", MainActivity.packagename));
			iv_10_2.setTag(hero_list.get(19).id);
			tv_10_2.setText(hero_list.get(19).name);
			f_10_2.setVisibility(View.VISIBLE);
		}
		else{
			iv_10_2.setVisibility(View.INVISIBLE);
			tv_10_2.setVisibility(View.INVISIBLE);
			f_10_2.setVisibility(View.INVISIBLE);
		}
		
		// Needs 21 or more heroes before row 11 appears.
		if(hero_list.size()>20){
			herolay_11.setVisibility(View.VISIBLE);
			iv_11_1.setVisibility(View.VISIBLE);
			tv_11_1.setVisibility(View.VISIBLE);
			iv_11_1.setImageResource(
					getResources().getIdentifier(hero_list.get(20).icon, "drawable", MainActivity.packagename));
			iv_11_1.setTag(hero_list.get(20).id);
			tv_11_1.setText(hero_list.get(20).name);
			f_11_1.setVisibility(View.VISIBLE);
		}
		else{
			herolay_11.setVisibility(View.GONE);
			iv_11_1.setVisibility(View.GONE);
			tv_11_1.setVisibility(View.GONE);
			f_11_1.setVisibility(View.GONE);
		}
		
		// Needs 22 or more heroes.
		if(hero_list.size()>21){
			iv_11_2.setVisibility(View.VISIBLE);
			tv_11_2.setVisibility(View.VISIBLE);
			iv_11_2.setImageResource(
					getResources().getIdentifier(hero_list.get(21).icon, "drawable", MainActivity.packagename));
			iv_11_2.setTag(hero_list.get(21).id);
			tv_11_2.setText(hero_list.get(21).name);
			f_11_2.setVisibility(View.VISIBLE);
		}
		else{
			iv_11_2.setVisibility(View.INVISIBLE);
			tv_11_2.setVisibility(View.INVISIBLE);
			f_11_2.setVisibility(View.INVISIBLE);
		}
		
		// Needs 23 or more heroes before row 12 appears.
		if(hero_list.size()>22){
			herolay_12.setVisibility(View.VISIBLE);
			iv_12_1.setVisibility(View.VISIBLE);
			tv_12_1.setVisibility(View.VISIBLE);
			iv_12_1.setImageResource(
					getResources().getIdentifier(hero_list.get(22).icon, "drawable", MainActivity.packagename));
			iv_12_1.setTag(hero_list.get(22).id);
			tv_12_1.setText(hero_list.get(22).name);
			f_12_1.setVisibility(View.VISIBLE);
		}
		else{
			herolay_12.setVisibility(View.GONE);
			iv_12_1.setVisibility(View.GONE);
			tv_12_1.setVisibility(View.GONE);
			f_12_1.setVisibility(View.GONE);
		}
		
		// Needs 24 or more heroes; this is the final grid slot.
		if(hero_list.size()>23){
			iv_12_2.setVisibility(View.VISIBLE);
			tv_12_2.setVisibility(View.VISIBLE);
			iv_12_2.setImageResource(
					getResources().getIdentifier(hero_list.get(23).icon, "drawable", MainActivity.packagename));
			iv_12_2.setTag(hero_list.get(23).id);
			tv_12_2.setText(hero_list.get(23).name);
			f_12_2.setVisibility(View.VISIBLE);
		}
		else{
			iv_12_2.setVisibility(View.INVISIBLE);
			tv_12_2.setVisibility(View.INVISIBLE);
			f_12_2.setVisibility(View.INVISIBLE);
		}
		
	}
	
	/**
	 * Replaces hero_list with one of six fixed id lists, chosen by index = rd*3 + sai. Ids are
	 * passed to getSimpleHero in grid order. An index outside 0 to 5 leaves hero_list empty, which
	 * would make the next loadHeroNameIcon fail on entry 0. It does not repaint; callers run
	 * loadHeroNameIcon afterwards.
	 */
	void changeHeroList(int index){
		// Clearing first makes every call replace the list instead of appending to it.
		hero_list.clear();
		// List 0, used for rd 0 with sai 0. Its 13 ids are the same as the startup list built in
		// onCreate, so any edit here should be made there too.
		if(index==0){
			hero_list.add(df.getSimpleHero("4"));
			hero_list.add(df.getSimpleHero("7"));
			hero_list.add(df.getSimpleHero("8"));
			hero_list.add(df.getSimpleHero("1"));
			hero_list.add(df.getSimpleHero("2"));
			hero_list.add(df.getSimpleHero("14"));
			hero_list.add(df.getSimpleHero("13"));
			hero_list.add(df.getSimpleHero("5"));
			hero_list.add(df.getSimpleHero("15"));
			hero_list.add(df.getSimpleHero("12"));
			hero_list.add(df.getSimpleHero("6"));
			hero_list.add(df.getSimpleHero("10"));
			hero_list.add(df.getSimpleHero("11"));
		}
		else if(index==1){
			hero_list.add(df.getSimpleHero("38"));
			hero_list.add(df.getSimpleHero("50"));
			hero_list.add(df.getSimpleHero("40"));
			hero_list.add(df.getSimpleHero("46"));
			hero_list.add(df.getSimpleHero("43"));
			hero_list.add(df.getSimpleHero("45"));
			hero_list.add(df.getSimpleHero("53"));
			hero_list.add(df.getSimpleHero("47"));
			hero_list.add(df.getSimpleHero("39"));
			hero_list.add(df.getSimpleHero("51"));
			hero_list.add(df.getSimpleHero("42"));
			hero_list.add(df.getSimpleHero("54"));
			hero_list.add(df.getSimpleHero("52"));
			hero_list.add(df.getSimpleHero("49"));
			hero_list.add(df.getSimpleHero("41"));
			hero_list.add(df.getSimpleHero("44"));
		}
		else if(index==2){
			hero_list.add(df.getSimpleHero("73"));
			hero_list.add(df.getSimpleHero("75"));
			hero_list.add(df.getSimpleHero("82"));
			hero_list.add(df.getSimpleHero("83"));
			hero_list.add(df.getSimpleHero("78"));
			hero_list.add(df.getSimpleHero("81"));
			hero_list.add(df.getSimpleHero("89"));
			hero_list.add(df.getSimpleHero("88"));
			hero_list.add(df.getSimpleHero("79"));
			hero_list.add(df.getSimpleHero("74"));
			hero_list.add(df.getSimpleHero("87"));
			hero_list.add(df.getSimpleHero("76"));
			hero_list.add(df.getSimpleHero("80"));
			hero_list.add(df.getSimpleHero("85"));
			hero_list.add(df.getSimpleHero("90"));
			hero_list.add(df.getSimpleHero("84"));
			hero_list.add(df.getSimpleHero("77"));
		}
		else if(index==3){
			hero_list.add(df.getSimpleHero("21"));
			hero_list.add(df.getSimpleHero("29"));
			hero_list.add(df.getSimpleHero("36"));
			hero_list.add(df.getSimpleHero("31"));
			hero_list.add(df.getSimpleHero("33"));
			hero_list.add(df.getSimpleHero("30"));
			hero_list.add(df.getSimpleHero("24"));
			hero_list.add(df.getSimpleHero("27"));
			hero_list.add(df.getSimpleHero("23"));
			hero_list.add(df.getSimpleHero("35"));
			hero_list.add(df.getSimpleHero("26"));
			hero_list.add(df.getSimpleHero("22"));
			hero_list.add(df.getSimpleHero("32"));
		}
		else if(index==4){
			hero_list.add(df.getSimpleHero("56"));
			hero_list.add(df.getSimpleHero("62"));
			hero_list.add(df.getSimpleHero("68"));
			hero_list.add(df.getSimpleHero("65"));
			hero_list.add(df.getSimpleHero("70"));
			hero_list.add(df.getSimpleHero("61"));
			hero_list.add(df.getSimpleHero("66"));
			hero_list.add(df.getSimpleHero("57"));
			hero_list.add(df.getSimpleHero("58"));
			hero_list.add(df.getSimpleHero("60"));
			hero_list.add(df.getSimpleHero("64"));
			hero_list.add(df.getSimpleHero("59"));
		}
		else if(index==5){
			hero_list.add(df.getSimpleHero("92"));
			hero_list.add(df.getSimpleHero("97"));
			hero_list.add(df.getSimpleHero("95"));
			hero_list.add(df.getSimpleHero("109"));
			hero_list.add(df.getSimpleHero("96"));
			hero_list.add(df.getSimpleHero("98"));
			hero_list.add(df.getSimpleHero("102"));
			hero_list.add(df.getSimpleHero("101"));
			hero_list.add(df.getSimpleHero("94"));
			hero_list.add(df.getSimpleHero("99"));
			hero_list.add(df.getSimpleHero("105"));
			hero_list.add(df.getSimpleHero("108"));
			hero_list.add(df.getSimpleHero("93"));
			hero_list.add(df.getSimpleHero("104"));
			hero_list.add(df.getSimpleHero("110"));
			hero_list.add(df.getSimpleHero("106"));
			hero_list.add(df.getSimpleHero("100"));
			hero_list.add(df.getSimpleHero("103"));
			hero_list.add(df.getSimpleHero("107"));
		}
	}
	
	/**
	 * The back key starts MainActivity without flags and finishes this screen. Returning true
	 * consumes the key so the default back handling does not also run. The title_return handler
	 * also calls this method directly.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(HeroListActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		// Other keys get the superclass handling.
		return super.onKeyDown(keyCode, event);
	}
	
}
