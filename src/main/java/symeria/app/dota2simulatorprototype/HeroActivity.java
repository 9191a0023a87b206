/*
 * Shows the details of one hero on four tabs: stats and biography, abilities, recommended items,
 * and recommended skill order. onCreate reads the hero id from the launching intent and loads the
 * Hero through DataFactory. It binds every view, wires the tab labels and title buttons, and ends
 * by calling loadHero, which fills the first tab and builds the ability list. The other three tabs
 * are filled by loadAbility, loadItem and loadBonus when their labels are tapped, so loadHero must
 * run before loadAbility. Opening an item screen and closing this screen move the shared counter
 * MainActivity.stackSize up or down to keep it in step with the back stack.
 */
package symeria.app.dota2simulatorprototype;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatActivity;

import data.Ability;
import data.Hero;
import data.Item;

import java.util.ArrayList;

/**
 * The activity keeps its views in parallel lists, so index i of ivlistN and flistN are the icon
 * and frame of the same item slot, and index i of alinlist shows entry i of alist.
 */
public class HeroActivity extends StatActivity {

	/**
	 * Built in onCreate with this activity as its argument, and used for every hero, skill and
	 * item lookup.
	 */
	DataFactory df;

	/**
	 * Read from the "heroid" intent extra and passed unchanged to df.getHero, so a missing extra
	 * reaches the lookup as null.
	 */
	String heroid;

	// UI组件
	FrameLayout title;
	TextView title_name;
	ImageView title_home;
	ImageView title_return;

	/**
	 * Tab labels; a completed tap on lN shows tabN and hides the other three.
	 */
	TextView l1, l2, l3, l4;// 选择标签

	ScrollView tab1, tab2, tab3, tab4;
	/**
	 * Checked before loading tabs 2 to 4. They are set true in onCreate and not changed anywhere
	 * else in this class, so every tap on those labels reloads the tab's contents.
	 */
	boolean l2_r, l3_r, l4_r;

	TextView hero_name, hero_atk_label, hero_speed_label,// 英雄属性
			hero_shield_label, hero_str_label, hero_agi_label, hero_int_label,
			hero_bio_label;
	ImageView hero_img, hero_str_p, hero_agi_p, hero_int_p;
	LinearLayout role_layout;
	/**
	 * The fourteen ability rows; loadAbility fills the first alist.size() of them in order through
	 * alinlist.
	 */
	LinearLayout ability1, ability2, ability3, ability4, ability5, ability6,
	ability7, ability8, ability9, ability10, ability11, ability12,
	ability13, ability14;

	/**
	 * The hero's skills, in the order their ids appear in hero.skill; loadHero fills this list and
	 * loadAbility reads it.
	 */
	ArrayList<Ability> alist = new ArrayList<Ability>();
	/**
	 * The ability rows in order 1 to 14, so a skill's position in alist picks the row that shows
	 * it.
	 */
	ArrayList<LinearLayout> alinlist=new ArrayList<LinearLayout>();
	
	/**
	 * These two fields are reassigned for every row in loadAbility, so after a load they point at
	 * the last filled row's parts.
	 */
	LinearLayout hero_ability_cooldown_part;
	LinearLayout hero_ability_manacost_part;

	
	/**
	 * The container that holds the item icons; the icons are looked up inside it.
	 */
	LinearLayout heroitemlist;
	/**
	 * Item icon slots for four groups of 6, 6, 6 and 9. loadItem fills them from s_item,
	 * initial_item, core_item and later_item, in that order.
	 */
	ArrayList<ImageView> ivlist1=new ArrayList<ImageView>();
	ArrayList<ImageView> ivlist2=new ArrayList<ImageView>();
	ArrayList<ImageView> ivlist3=new ArrayList<ImageView>();
	ArrayList<ImageView> ivlist4=new ArrayList<ImageView>();
	/**
	 * The frames around the item icons, at the same indexes as the ivlist entries; loadItem hides
	 * and shows each frame together with its icon.
	 */
	ArrayList<FrameLayout> flist1=new ArrayList<FrameLayout>();
	ArrayList<FrameLayout> flist2=new ArrayList<FrameLayout>();
	ArrayList<FrameLayout> flist3=new ArrayList<FrameLayout>();
	ArrayList<FrameLayout> flist4=new ArrayList<FrameLayout>();
	
	FrameLayout hero_item_layout_1_1,
	hero_item_layout_1_2, hero_item_layout_1_3,
	hero_item_layout_1_4, hero_item_layout_1_5,
	hero_item_layout_1_6;
	FrameLayout hero_item_layout_2_1,
	hero_item_layout_2_2, hero_item_layout_2_3,
	hero_item_layout_2_4, hero_item_layout_2_5,
	hero_item_layout_2_6;
	FrameLayout hero_item_layout_3_1,
	hero_item_layout_3_2, hero_item_layout_3_3,
	hero_item_layout_3_4, hero_item_layout_3_5,
	hero_item_layout_3_6;
	FrameLayout hero_item_layout_4_1,
	hero_item_layout_4_2, hero_item_layout_4_3,
	hero_item_layout_4_4, hero_item_layout_4_5,
	hero_item_layout_4_6, hero_item_layout_4_7,
	hero_item_layout_4_8, hero_item_layout_4_9;
	
	ImageView hero_item_1_1, hero_item_1_2,
			hero_item_1_3, hero_item_1_4, hero_item_1_5,
			hero_item_1_6;
	ImageView hero_item_2_1, hero_item_2_2,
	hero_item_2_3, hero_item_2_4, hero_item_2_5,
	hero_item_2_6;
	ImageView hero_item_3_1, hero_item_3_2,
	hero_item_3_3, hero_item_3_4, hero_item_3_5,
	hero_item_3_6;
	ImageView hero_item_4_1, hero_item_4_2,
	hero_item_4_3, hero_item_4_4, hero_item_4_5,
	hero_item_4_6, hero_item_4_7,
	hero_item_4_8, hero_item_4_9;
	// Bonus-tab4
	ImageView hero_bonus_1, hero_bonus_2, hero_bonus_3, hero_bonus_6,
			hero_bonus_7, hero_bonus_8, hero_bonus_11, hero_bonus_12,
			hero_bonus_13, hero_bonus_16, hero_bonus_17, hero_bonus_18,
			hero_bonus_21, hero_bonus_22, hero_bonus_23, hero_bonus_4,
			hero_bonus_9, hero_bonus_14, hero_bonus_19, hero_bonus_24,
			hero_bonus_5, hero_bonus_10, hero_bonus_15, hero_bonus_20,
			hero_bonus_25;
	/**
	 * Loaded once in onCreate; loadHero, loadItem, loadAbility and loadBonus all read this field.
	 */
	Hero hero;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The superclass call comes first, and setContentView must run before any findViewById
		// below, or those lookups find nothing.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hero);

		Intent intent = getIntent();
		heroid = intent.getStringExtra("heroid");

		df = new DataFactory(this);
		// The hero is fetched before any view is bound, but it is only displayed by the loadHero
		// call at the end of onCreate.
		hero = df.getHero(heroid);

		// Starting true means the first tap on each of the labels l2 to l4 loads that tab.
		l2_r = true;
		l3_r = true;
		l4_r = true;

		// 标题栏
		title = (FrameLayout) findViewById(R.id.hero_title);
		// The title text and buttons are looked up inside the title frame rather than the whole
		// layout.
		title_name = (TextView) title.findViewById(R.id.title_label);
		title_name.setText("英雄信息");

		title_home = (ImageView) title.findViewById(R.id.title_home);
		title_return = (ImageView) title.findViewById(R.id.title_return);

		// 选择标签
		l1 = (TextView) findViewById(R.id.hero_bio_label);
		l2 = (TextView) findViewById(R.id.hero_ability_label);
		l3 = (TextView) findViewById(R.id.hero_item_label);
		l4 = (TextView) findViewById(R.id.hero_bonus_label);

		tab1 = (ScrollView) findViewById(R.id.hero_tab1);
		tab2 = (ScrollView) findViewById(R.id.hero_tab2);
		tab3 = (ScrollView) findViewById(R.id.hero_tab3);
		tab4 = (ScrollView) findViewById(R.id.hero_tab4);

		// Only tab1 starts visible, which matches the selected background given to l1 further
		// down.
		tab2.setVisibility(View.GONE);
		tab3.setVisibility(View.GONE);
		tab4.setVisibility(View.GONE);

		// tab1
		hero_name = (TextView) findViewById(R.id.hero_name);
		hero_atk_label = (TextView) findViewById(R.id.hero_atk_label);
		hero_speed_label = (TextView) findViewById(R.id.hero_speed_label);
		hero_shield_label = (TextView) findViewById(R.id.hero_shield_label);
		hero_str_label = (TextView) findViewById(R.id.hero_str_label);
		hero_agi_label = (TextView) findViewById(R.id.hero_agi_label);
		hero_int_label = (TextView) findViewById(R.id.hero_int_label);
		hero_bio_label = (TextView) findViewById(R.id.hero_bio);
		hero_img = (ImageView) findViewById(R.id.hero_img);
		hero_str_p = (ImageView) findViewById(R.id.hero_str_p);
		hero_agi_p = (ImageView) findViewById(R.id.hero_agi_p);
		hero_int_p = (ImageView) findViewById(R.id.hero_int_p);
		role_layout = (LinearLayout) findViewById(R.id.hero_role_layout);
		// Hidden here, and nothing else in this class makes it visible.
		role_layout.setVisibility(View.GONE);

		// tab2 ability 1-14
		ability1 = (LinearLayout) findViewById(R.id.ability1);
		ability2 = (LinearLayout) findViewById(R.id.ability2);
		ability3 = (LinearLayout) findViewById(R.id.ability3);
		ability4 = (LinearLayout) findViewById(R.id.ability4);
		ability5 = (LinearLayout) findViewById(R.id.ability5);
		ability6 = (LinearLayout) findViewById(R.id.ability6);
		ability7 = (LinearLayout) findViewById(R.id.ability7);
		ability8 = (LinearLayout) findViewById(R.id.ability8);
		ability9 = (LinearLayout) findViewById(R.id.ability9);
		ability10 = (LinearLayout) findViewById(R.id.ability10);
		ability11 = (LinearLayout) findViewById(R.id.ability11);
		ability12 = (LinearLayout) findViewById(R.id.ability12);
		ability13 = (LinearLayout) findViewById(R.id.ability13);
		ability14 = (LinearLayout) findViewById(R.id.ability14);

		// tab3 item
		heroitemlist=(LinearLayout) findViewById(R.id.heroitemlist);
		// The icons are found under heroitemlist, while their frames further down are found
		// through the activity-wide findViewById.
		hero_item_1_1 = (ImageView) heroitemlist.findViewById(R.id.hero_item_1_1);
		hero_item_1_2 = (ImageView) heroitemlist.findViewById(R.id.hero_item_1_2);
		hero_item_1_3 = (ImageView) heroitemlist.findViewById(R.id.hero_item_1_3);
		hero_item_1_4 = (ImageView) heroitemlist.findViewById(R.id.hero_item_1_4);
		hero_item_1_5 = (ImageView) heroitemlist.findViewById(R.id.hero_item_1_5);
		hero_item_1_6 = (ImageView) heroitemlist.findViewById(R.id.hero_item_1_6);
		hero_item_2_1 = (ImageView) heroitemlist.findViewById(R.id.hero_item_2_1);
		hero_item_2_2 = (ImageView) heroitemlist.findViewById(R.id.hero_item_2_2);
		hero_item_2_3 = (ImageView) heroitemlist.findViewById(R.id.hero_item_2_3);
		hero_item_2_4 = (ImageView) heroitemlist.findViewById(R.id.hero_item_2_4);
		hero_item_2_5 = (ImageView) heroitemlist.findViewById(R.id.hero_item_2_5);
		hero_item_2_6 = (ImageView) heroitemlist.findViewById(R.id.hero_item_2_6);
		hero_item_3_1 = (ImageView) heroitemlist.findViewById(R.id.hero_item_3_1);
		hero_item_3_2 = (ImageView) heroitemlist.findViewById(R.id.hero_item_3_2);
		hero_item_3_3 = (ImageView) heroitemlist.findViewById(R.id.hero_item_3_3);
		hero_item_3_4 = (ImageView) heroitemlist.findViewById(R.id.hero_item_3_4);
		hero_item_3_5 = (ImageView) heroitemlist.findViewById(R.id.hero_item_3_5);
		hero_item_3_6 = (ImageView) heroitemlist.findViewById(R.id.hero_item_3_6);
		hero_item_4_1 = (ImageView) heroitemlist.findViewById(R.id.hero_item_4_1);
		hero_item_4_2 = (ImageView) heroitemlist.findViewById(R.id.hero_item_4_2);
		hero_item_4_3 = (ImageView) heroitemlist.findViewById(R.id.hero_item_4_3);
		hero_item_4_4 = (ImageView) heroitemlist.findViewById(R.id.hero_item_4_4);
		hero_item_4_5 = (ImageView) heroitemlist.findViewById(R.id.hero_item_4_5);
		hero_item_4_6 = (ImageView) heroitemlist.findViewById(R.id.hero_item_4_6);
		hero_item_4_7 = (ImageView) heroitemlist.findViewById(R.id.hero_item_4_7);
		hero_item_4_8 = (ImageView) heroitemlist.findViewById(R.id.hero_item_4_8);
		hero_item_4_9 = (ImageView) heroitemlist.findViewById(R.id.hero_item_4_9);
		
		// The order of these adds sets the slot order: the first non-empty item id of a group goes
		// into the first slot.
		ivlist1.add(hero_item_1_1);
		ivlist1.add(hero_item_1_2);
		ivlist1.add(hero_item_1_3);
		ivlist1.add(hero_item_1_4);
		ivlist1.add(hero_item_1_5);
		ivlist1.add(hero_item_1_6);
		ivlist2.add(hero_item_2_1);
		ivlist2.add(hero_item_2_2);
		ivlist2.add(hero_item_2_3);
		ivlist2.add(hero_item_2_4);
		ivlist2.add(hero_item_2_5);
		ivlist2.add(hero_item_2_6);
		ivlist3.add(hero_item_3_1);
		ivlist3.add(hero_item_3_2);
		ivlist3.add(hero_item_3_3);
		ivlist3.add(hero_item_3_4);
		ivlist3.add(hero_item_3_5);
		ivlist3.add(hero_item_3_6);
		ivlist4.add(hero_item_4_1);
		ivlist4.add(hero_item_4_2);
		ivlist4.add(hero_item_4_3);
		ivlist4.add(hero_item_4_4);
		ivlist4.add(hero_item_4_5);
		ivlist4.add(hero_item_4_6);
		ivlist4.add(hero_item_4_7);
		ivlist4.add(hero_item_4_8);
		ivlist4.add(hero_item_4_9);
		
		
		hero_item_layout_1_1=(FrameLayout)findViewById(R.id.hero_item_1_1_layout);
		hero_item_layout_1_2=(FrameLayout)findViewById(R.id.hero_item_1_2_layout);
		hero_item_layout_1_3=(FrameLayout)findViewById(R.id.hero_item_1_3_layout);
		hero_item_layout_1_4=(FrameLayout)findViewById(R.id.hero_item_1_4_layout);
		hero_item_layout_1_5=(FrameLayout)findViewById(R.id.hero_item_1_5_layout);
		hero_item_layout_1_6=(FrameLayout)findViewById(R.id.hero_item_1_6_layout);
		hero_item_layout_2_1=(FrameLayout)findViewById(R.id.hero_item_2_1_layout);
		hero_item_layout_2_2=(FrameLayout)findViewById(R.id.hero_item_2_2_layout);
		hero_item_layout_2_3=(FrameLayout)findViewById(R.id.hero_item_2_3_layout);
		hero_item_layout_2_4=(FrameLayout)findViewById(R.id.hero_item_2_4_layout);
		hero_item_layout_2_5=(FrameLayout)findViewById(R.id.hero_item_2_5_layout);
		hero_item_layout_2_6=(FrameLayout)findViewById(R.id.hero_item_2_6_layout);
		hero_item_layout_3_1=(FrameLayout)findViewById(R.id.hero_item_3_1_layout);
		hero_item_layout_3_2=(FrameLayout)findViewById(R.id.hero_item_3_2_layout);
		hero_item_layout_3_3=(FrameLayout)findViewById(R.id.hero_item_3_3_layout);
		hero_item_layout_3_4=(FrameLayout)findViewById(R.id.hero_item_3_4_layout);
		hero_item_layout_3_5=(FrameLayout)findViewById(R.id.hero_item_3_5_layout);
		hero_item_layout_3_6=(FrameLayout)findViewById(R.id.hero_item_3_6_layout);
		hero_item_layout_4_1=(FrameLayout)findViewById(R.id.hero_item_4_1_layout);
		hero_item_layout_4_2=(FrameLayout)findViewById(R.id.hero_item_4_2_layout);
		hero_item_layout_4_3=(FrameLayout)findViewById(R.id.hero_item_4_3_layout);
		hero_item_layout_4_4=(FrameLayout)findViewById(R.id.hero_item_4_4_layout);
		hero_item_layout_4_5=(FrameLayout)findViewById(R.id.hero_item_4_5_layout);
		hero_item_layout_4_6=(FrameLayout)findViewById(R.id.hero_item_4_6_layout);
		hero_item_layout_4_7=(FrameLayout)findViewById(R.id.hero_item_4_7_layout);
		hero_item_layout_4_8=(FrameLayout)findViewById(R.id.hero_item_4_8_layout);
		hero_item_layout_4_9=(FrameLayout)findViewById(R.id.hero_item_4_9_layout);
		 
		flist1.add(hero_item_layout_1_1);
		flist1.add(hero_item_layout_1_2);
		flist1.add(hero_item_layout_1_3);
		flist1.add(hero_item_layout_1_4);
		flist1.add(hero_item_layout_1_5);
		flist1.add(hero_item_layout_1_6);
		flist2.add(hero_item_layout_2_1);
		flist2.add(hero_item_layout_2_2);
		flist2.add(hero_item_layout_2_3);
		flist2.add(hero_item_layout_2_4);
		flist2.add(hero_item_layout_2_5);
		flist2.add(hero_item_layout_2_6);
		flist3.add(hero_item_layout_3_1);
		flist3.add(hero_item_layout_3_2);
		flist3.add(hero_item_layout_3_3);
		flist3.add(hero_item_layout_3_4);
		flist3.add(hero_item_layout_3_5);
		flist3.add(hero_item_layout_3_6);
		flist4.add(hero_item_layout_4_1);
		flist4.add(hero_item_layout_4_2);
		flist4.add(hero_item_layout_4_3);
		flist4.add(hero_item_layout_4_4);
		flist4.add(hero_item_layout_4_5);
		flist4.add(hero_item_layout_4_6);
		flist4.add(hero_item_layout_4_7);
		flist4.add(hero_item_layout_4_8);
		flist4.add(hero_item_layout_4_9);
		
		// Row order 1 to 14; loadAbility relies on it to put skill i into row i+1.
		alinlist.add(ability1);
		alinlist.add(ability2);
		alinlist.add(ability3);
		alinlist.add(ability4);
		alinlist.add(ability5);
		alinlist.add(ability6);
		alinlist.add(ability7);
		alinlist.add(ability8);
		alinlist.add(ability9);
		alinlist.add(ability10);
		alinlist.add(ability11);
		alinlist.add(ability12);
		alinlist.add(ability13);
		alinlist.add(ability14);
		
		// tab4 bonus ability 1-25
		hero_bonus_1 = (ImageView) findViewById(R.id.hero_bonus_1);
		hero_bonus_2 = (ImageView) findViewById(R.id.hero_bonus_2);
		hero_bonus_3 = (ImageView) findViewById(R.id.hero_bonus_3);
		hero_bonus_4 = (ImageView) findViewById(R.id.hero_bonus_4);
		hero_bonus_5 = (ImageView) findViewById(R.id.hero_bonus_5);
		hero_bonus_6 = (ImageView) findViewById(R.id.hero_bonus_6);
		hero_bonus_7 = (ImageView) findViewById(R.id.hero_bonus_7);
		hero_bonus_8 = (ImageView) findViewById(R.id.hero_bonus_8);
		hero_bonus_9 = (ImageView) findViewById(R.id.hero_bonus_9);
		hero_bonus_10 = (ImageView) findViewById(R.id.hero_bonus_10);
		hero_bonus_11 = (ImageView) findViewById(R.id.hero_bonus_11);
		hero_bonus_12 = (ImageView) findViewById(R.id.hero_bonus_12);
		hero_bonus_13 = (ImageView) findViewById(R.id.hero_bonus_13);
		hero_bonus_14 = (ImageView) findViewById(R.id.hero_bonus_14);
		hero_bonus_15 = (ImageView) findViewById(R.id.hero_bonus_15);
		hero_bonus_16 = (ImageView) findViewById(R.id.hero_bonus_16);
		hero_bonus_17 = (ImageView) findViewById(R.id.hero_bonus_17);
		hero_bonus_18 = (ImageView) findViewById(R.id.hero_bonus_18);
		hero_bonus_19 = (ImageView) findViewById(R.id.hero_bonus_19);
		hero_bonus_20 = (ImageView) findViewById(R.id.hero_bonus_20);
		hero_bonus_21 = (ImageView) findViewById(R.id.hero_bonus_21);
		hero_bonus_22 = (ImageView) findViewById(R.id.hero_bonus_22);
		hero_bonus_23 = (ImageView) findViewById(R.id.hero_bonus_23);
		hero_bonus_24 = (ImageView) findViewById(R.id.hero_bonus_24);
		hero_bonus_25 = (ImageView) findViewById(R.id.hero_bonus_25);

		// 界面响应
		// 切换tab
		l1.setBackgroundResource(R.drawable.bg_style);
		// Each tab listener reacts only to an ACTION_UP whose point MainActivity.inView places
		// inside the label, so a drag that ends outside does nothing. Returning true for every
		// event, including ACTION_DOWN, keeps the later ACTION_UP coming to this listener.
		l1.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent ev) {
				final int action = ev.getAction();
				final float x = ev.getX();
				final float y = ev.getY();
				switch (action) {

				case MotionEvent.ACTION_UP:
					if (MainActivity.inView(l1, x, y)) {
						l1.setBackgroundResource(R.drawable.bg_style);
						l2.setBackgroundResource(R.drawable.bg_graystyle);
						l3.setBackgroundResource(R.drawable.bg_graystyle);
						l4.setBackgroundResource(R.drawable.bg_graystyle);
						// All four labels get the same text color, so only the background marks
						// the selected tab.
						l1.setTextColor(Color.parseColor("#cacaca"));
						l2.setTextColor(Color.parseColor("#cacaca"));
						l3.setTextColor(Color.parseColor("#cacaca"));
						l4.setTextColor(Color.parseColor("#cacaca"));
						tab1.setVisibility(View.VISIBLE);
						tab2.setVisibility(View.GONE);
						tab3.setVisibility(View.GONE);
						tab4.setVisibility(View.GONE);
					}
					break;
				}
				return true;
			}

		});
		// l2响应
		l2.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent ev) {
				final int action = ev.getAction();
				final float x = ev.getX();
				final float y = ev.getY();
				switch (action) {

				case MotionEvent.ACTION_UP:
					if (MainActivity.inView(l2, x, y)) {

						// The content is loaded before the tab is made visible, so the tab never
						// appears with old rows.
						if (l2_r) {
							loadAbility();
						}

						l2.setBackgroundResource(R.drawable.bg_style);
						l1.setBackgroundResource(R.drawable.bg_graystyle);
						l3.setBackgroundResource(R.drawable.bg_graystyle);
						l4.setBackgroundResource(R.drawable.bg_graystyle);
						l2.setTextColor(Color.parseColor("#cacaca"));
						l1.setTextColor(Color.parseColor("#cacaca"));
						l3.setTextColor(Color.parseColor("#cacaca"));
						l4.setTextColor(Color.parseColor("#cacaca"));
						tab2.setVisibility(View.VISIBLE);
						tab1.setVisibility(View.GONE);
						tab3.setVisibility(View.GONE);
						tab4.setVisibility(View.GONE);
					}
					break;
				}
				return true;
			}

		});
		// l3响应
		l3.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent ev) {
				final int action = ev.getAction();
				final float x = ev.getX();
				final float y = ev.getY();
				switch (action) {

				case MotionEvent.ACTION_UP:
					if (MainActivity.inView(l3, x, y)) {

						// Same pattern as the ability tab: the items are reloaded before tab3 is
						// shown.
						if (l3_r) {
							loadItem();
						}

						l3.setBackgroundResource(R.drawable.bg_style);
						l2.setBackgroundResource(R.drawable.bg_graystyle);
						l1.setBackgroundResource(R.drawable.bg_graystyle);
						l4.setBackgroundResource(R.drawable.bg_graystyle);
						l3.setTextColor(Color.parseColor("#cacaca"));
						l2.setTextColor(Color.parseColor("#cacaca"));
						l1.setTextColor(Color.parseColor("#cacaca"));
						l4.setTextColor(Color.parseColor("#cacaca"));
						tab3.setVisibility(View.VISIBLE);
						tab1.setVisibility(View.GONE);
						tab2.setVisibility(View.GONE);
						tab4.setVisibility(View.GONE);
					}
					break;
				}
				return true;
			}

		});
		// l4响应
		l4.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent ev) {
				final int action = ev.getAction();
				final float x = ev.getX();
				final float y = ev.getY();
				switch (action) {

				case MotionEvent.ACTION_UP:
					if (MainActivity.inView(l4, x, y)) {

						// The bonus icons are refilled before tab4 is shown.
						if (l4_r) {
							loadBonus();
						}

						l4.setBackgroundResource(R.drawable.bg_style);
						l2.setBackgroundResource(R.drawable.bg_graystyle);
						l3.setBackgroundResource(R.drawable.bg_graystyle);
						l1.setBackgroundResource(R.drawable.bg_graystyle);
						l4.setTextColor(Color.parseColor("#cacaca"));
						l2.setTextColor(Color.parseColor("#cacaca"));
						l3.setTextColor(Color.parseColor("#cacaca"));
						l1.setTextColor(Color.parseColor("#cacaca"));
						tab4.setVisibility(View.VISIBLE);
						tab1.setVisibility(View.GONE);
						tab2.setVisibility(View.GONE);
						tab3.setVisibility(View.GONE);

					}
					break;
				}
				return true;
			}

		});

		// The home button shows its pressed image on ACTION_DOWN and swaps between pressed and
		// normal images during ACTION_MOVE, depending on whether the finger is still inside. It
		// only navigates when ACTION_UP lands inside the button.
		title_home.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent ev) {
				final int action = ev.getAction();
				final float x = ev.getX();
				final float y = ev.getY();
				switch (action) {

				case MotionEvent.ACTION_DOWN:
					title_home.setImageResource(R.drawable.ui_title_home_on);
					break;
				case MotionEvent.ACTION_UP:
					if (MainActivity.inView(title_home, x, y)) {

						title_home.setImageResource(R.drawable.ui_title_home);
						Intent intent = new Intent();
						intent.setClass(HeroActivity.this, MainActivity.class);
						// With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity is brought to the
						// front and the activities above it are finished. That is why stackSize is
						// reset to 0 rather than decremented.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						HeroActivity.this.finish();
						MainActivity.stackSize = 0;
						startActivity(intent);

					}
					break;
				case MotionEvent.ACTION_MOVE:

					if (MainActivity.inView(title_home, x, y)) {
						title_home.setImageResource(R.drawable.ui_title_home_on);

					} else {
						title_home.setImageResource(R.drawable.ui_title_home);
					}
					break;
				}
				return true;
			}

		});

		// The return button follows the same pressed-image pattern as the home button, but it only
		// closes this screen.
		title_return.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent ev) {
				final int action = ev.getAction();
				final float x = ev.getX();
				final float y = ev.getY();
				switch (action) {

				case MotionEvent.ACTION_DOWN:
					title_return.setImageResource(R.drawable.ui_title_return_on);
					break;
				case MotionEvent.ACTION_UP:
					if (MainActivity.inView(title_return, x, y)) {

						title_return.setImageResource(R.drawable.ui_title_return);
						// Keeps MainActivity.stackSize in step with the back stack. Every path
						// that closes this screen (this button, the back key) decrements it once,
						// unless it was opened with NO_HISTORY and so never counted.
						if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) == 0)
							MainActivity.stackSize--;
						HeroActivity.this.finish();

					}
					break;
				case MotionEvent.ACTION_MOVE:

					if (MainActivity.inView(title_return, x, y)) {
						title_return
						.setImageResource(R.drawable.ui_title_return_on);

					} else {
						title_return.setImageResource(R.drawable.ui_title_return);
					}
					break;
				}
				return true;
			}

		});

		// Called last, so every view that loadHero writes to is already bound.
		loadHero(hero);
	}

	/**
	 * Fills the first tab from h and rebuilds alist, which loadAbility later reads; the skill ids
	 * come from the field hero, the same object that onCreate passes in as h.
	 */
	void loadHero(Hero h) {

		hero_name.setText(h.name);
		// Attack is shown as a range; for example, attack_min 45 and attack_max 51 give "45-51".
		hero_atk_label.setText(h.attack_min + "-" + h.attack_max);

		hero_speed_label.setText(h.pace);
		hero_shield_label.setText(h.armor);
		// Each attribute is shown as the base value, a space, then the per-level gain with a
		// trailing plus; for example, 22 and 2.5 give "22 2.5+".
		hero_str_label.setText(h.initial_strength + " " + h.e_strength + "+");
		hero_agi_label.setText(h.initial_agility + " " + h.e_agility + "+");
		hero_int_label.setText(h.initial_intelligence + " "
				+ h.e_intelligence + "+");
		hero_bio_label.setText(h.description);
		// The text just set is read back, passed through MainActivity.ToDBC, and shown again.
		hero_bio_label.setText(MainActivity.ToDBC((String) hero_bio_label.getText()));

		// The attribute string picks the name color and which one of the three markers is shown.
		// Any value that matches neither of the first two strings falls to the last branch.
		// INVISIBLE rather than GONE keeps the space of the hidden markers.
		if (h.attribute.equals("力量")) {
			hero_name.setTextColor(Color.parseColor("#9E2225"));
			hero_str_p.setVisibility(View.VISIBLE);
			hero_agi_p.setVisibility(View.INVISIBLE);
			hero_int_p.setVisibility(View.INVISIBLE);
		} else if (h.attribute.equals("敏捷")) {
			hero_name.setTextColor(Color.parseColor("#9ACD2F"));
			hero_str_p.setVisibility(View.INVISIBLE);
			hero_agi_p.setVisibility(View.VISIBLE);
			hero_int_p.setVisibility(View.INVISIBLE);
		} else {
			hero_name.setTextColor(Color.parseColor("#6495ED"));
			hero_str_p.setVisibility(View.INVISIBLE);
			hero_agi_p.setVisibility(View.INVISIBLE);
			hero_int_p.setVisibility(View.VISIBLE);
		}

		// getIdentifier finds a drawable by its name in the MainActivity.packagename package, and
		// returns 0 when no resource of that name exists.
		hero_img.setImageResource(this.getResources().getIdentifier(h.icon,
				"drawable", MainActivity.packagename));

		// 技能
		alist.clear();
		// Each comma-separated piece is looked up in order; "a,b,c" gives three getSkill calls,
		// and alist ends up with three entries in that order.
		String[] a = hero.skill.split(",");
		for (int i = 0; i < a.length; i++) {
			alist.add(df.getSkill(a[i]));
		}

	}

	
	/**
	 * Hides all 27 slots, then fills each group from its comma-separated list, skipping empty
	 * pieces. The counter a packs the shown icons to the front: "x,,y" puts x in slot 1 and y in
	 * slot 2, and the rest stay hidden. A group must have at most 6 non-empty ids (9 for the
	 * last), since get(a) past the end of a list throws IndexOutOfBoundsException.
	 */
	void loadItem() {
		String[] item = hero.s_item.split(",");
		String[] item2 = hero.initial_item.split(",");
		String[] item3 = hero.core_item.split(",");
		String[] item4 = hero.later_item.split(",");
		
		// Hiding everything first means a reload leaves no icons from an earlier fill.
		for(int i=0;i<ivlist1.size();i++){
			ivlist1.get(i).setVisibility(View.GONE);
			flist1.get(i).setVisibility(View.GONE);
		}
		for(int i=0;i<ivlist2.size();i++){
			ivlist2.get(i).setVisibility(View.GONE);
			flist2.get(i).setVisibility(View.GONE);
		}
		for(int i=0;i<ivlist3.size();i++){
			ivlist3.get(i).setVisibility(View.GONE);
			flist3.get(i).setVisibility(View.GONE);
		}
		for(int i=0;i<ivlist4.size();i++){
			ivlist4.get(i).setVisibility(View.GONE);
			flist4.get(i).setVisibility(View.GONE);
		}
		
		int a=0;
		for (int i = 0; i < item.length; i++) {
			if (!"".equals(item[i])) {
				Item ti=df.getSimpleItem2(item[i]);
				ivlist1.get(a).setImageResource(this.getResources().getIdentifier(ti.icon, "drawable", MainActivity.packagename));
				// The item id is stored as the view's tag; item_touch reads it back to tell
				// ItemActivity which item to open.
				ivlist1.get(a).setTag(ti.id);
				ivlist1.get(a).setVisibility(View.VISIBLE);
				flist1.get(a).setVisibility(View.VISIBLE);
				
				// Each filled icon gets a listener that forwards to item_touch and returns true,
				// so the ACTION_UP that opens the item still reaches it.
				ivlist1.get(a).setOnTouchListener(new OnTouchListener() {

					public boolean onTouch(View v, MotionEvent ev) {
						item_touch(v, ev);
						return true;
					}

				});
				a++;
			}
		}
		// The counter restarts at 0 so each group fills its own slots from the first.
		a=0;
		for (int i = 0; i < item2.length; i++) {
			if (!"".equals(item2[i])) {
				Item ti=df.getSimpleItem2(item2[i]);
				ivlist2.get(a).setImageResource(this.getResources().getIdentifier(ti.icon, "drawable", MainActivity.packagename));
				ivlist2.get(a).setTag(ti.id);
				ivlist2.get(a).setVisibility(View.VISIBLE);
				flist2.get(a).setVisibility(View.VISIBLE);
				
				ivlist2.get(a).setOnTouchListener(new OnTouchListener() {

					public boolean onTouch(View v, MotionEvent ev) {
						item_touch(v, ev);
						return true;
					}

				});
				a++;
			}
		}
		a=0;
		for (int i = 0; i < item3.length; i++) {
			if (!"".equals(item3[i])) {
				Item ti=df.getSimpleItem2(item3[i]);
				ivlist3.get(a).setImageResource(this.getResources().getIdentifier(ti.icon, "drawable", MainActivity.packagename));
				ivlist3.get(a).setTag(ti.id);
				ivlist3.get(a).setVisibility(View.VISIBLE);
				flist3.get(a).setVisibility(View.VISIBLE);
				
				ivlist3.get(a).setOnTouchListener(new OnTouchListener() {

					public boolean onTouch(View v, MotionEvent ev) {
						item_touch(v, ev);
						return true;
					}

				});
				a++;
			}
		}
		a=0;
		for (int i = 0; i < item4.length; i++) {
			if (!"".equals(item4[i])) {
				Item ti=df.getSimpleItem2(item4[i]);
				ivlist4.get(a).setImageResource(this.getResources().getIdentifier(ti.icon, "drawable", MainActivity.packagename));
				ivlist4.get(a).setTag(ti.id);
				ivlist4.get(a).setVisibility(View.VISIBLE);
				flist4.get(a).setVisibility(View.VISIBLE);
				
				ivlist4.get(a).setOnTouchListener(new OnTouchListener() {

					public boolean onTouch(View v, MotionEvent ev) {
						item_touch(v, ev);
						return true;
					}

				});
				a++;
			}
		}
		
	}
	
	/**
	 * Opens ItemActivity on ACTION_UP with the touched icon's tag as the "itemid" extra. Unlike
	 * the tab labels, there is no inView check, so a release anywhere after touching the icon
	 * opens the item.
	 */
	void item_touch(View v, MotionEvent ev){
		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();
		
		switch (action) {

		case MotionEvent.ACTION_UP:// 抬起时打开物品详情
			Intent intent = new Intent();
			intent.putExtra("itemid", (String) v.getTag());
			// Once the counter reaches stackMax, the new screen is opened with NO_HISTORY and is
			// not counted; otherwise the counter goes up by one. For example, if stackMax were 5,
			// a counter of 5 gives a NO_HISTORY screen and stays 5, while a counter of 4 becomes
			// 5.
			if (MainActivity.stackSize >= MainActivity.stackMax) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			} else {
				MainActivity.stackSize++;
			}
			intent.setClass(HeroActivity.this, ItemActivity.class);
			startActivity(intent);

			break;
		}
	}
	
	/**
	 * Hides rows 5 to 14, then shows and fills row i+1 for each skill i in alist. Rows 1 to 4 are
	 * never hidden here, so they stay visible even when alist has fewer than four skills. More
	 * than 14 skills would run past alinlist.
	 */
	void loadAbility() {
		ability5.setVisibility(View.GONE);
		ability6.setVisibility(View.GONE);
		ability7.setVisibility(View.GONE);
		ability8.setVisibility(View.GONE);
		ability9.setVisibility(View.GONE);
		ability10.setVisibility(View.GONE);
		ability11.setVisibility(View.GONE);
		ability12.setVisibility(View.GONE);
		ability13.setVisibility(View.GONE);
		ability14.setVisibility(View.GONE);

		for (int i = 0; i < alist.size(); i++) {

			alinlist.get(i).setVisibility(View.VISIBLE);
			// The children are looked up within each row, because every row uses the same child
			// ids; a search from the activity would find the first row's views.
			TextView hero_ability_name = (TextView) alinlist.get(i).findViewById(R.id.hero_ability_name);
			TextView hero_ability_desc = (TextView) alinlist.get(i).findViewById(R.id.hero_ability_desc);
			TextView hero_ability_cooldown = (TextView) alinlist.get(i).findViewById(R.id.hero_ability_cooldown);
			TextView hero_ability_manacost = (TextView) alinlist.get(i).findViewById(R.id.hero_ability_manacost);
			ImageView hero_ability_img = (ImageView) alinlist.get(i).findViewById(R.id.hero_ability_img);

			hero_ability_name.setText(alist.get(i).name);
			hero_ability_desc.setText(alist.get(i).description);

			hero_ability_cooldown_part=(LinearLayout)alinlist.get(i).findViewById(R.id.hero_ability_cooldown_part);
			hero_ability_manacost_part=(LinearLayout)alinlist.get(i).findViewById(R.id.hero_ability_manacost_part);
			
			// The cooldown part is hidden when cd is null or exactly "0"; "12" shows it with that
			// text, and "0" hides it.
			if(alist.get(i).cd != null && !alist.get(i).cd.equals("0")){
				hero_ability_cooldown_part.setVisibility(View.VISIBLE);
				hero_ability_cooldown.setText(alist.get(i).cd);
			}else{
				hero_ability_cooldown_part.setVisibility(View.GONE);
			}
				
			// Manacost follows the same rule: hidden when null or exactly "0", shown with its text
			// otherwise.
			if(alist.get(i).manacost != null && !alist.get(i).manacost.equals("0")){
				hero_ability_manacost_part.setVisibility(View.VISIBLE);
				hero_ability_manacost.setText(alist.get(i).manacost);
			}else{
				hero_ability_manacost_part.setVisibility(View.GONE);
			}
			
			// The ability icon is resolved by drawable name, the same way as the hero image.
			hero_ability_img.setImageResource(this.getResources().getIdentifier(
					alist.get(i).icon, "drawable", MainActivity.packagename));

		}
	}

	

	/**
	 * Expects at least 25 comma-separated pieces in rec_skill and puts entry n-1 into
	 * hero_bonus_n; fewer pieces make a[n-1] throw ArrayIndexOutOfBoundsException. Each piece is
	 * looked up together with the hero's name through getSimpleSkill2, and only its icon is used.
	 */
	void loadBonus() {
		String[] a = hero.rec_skill.split(",");
		
		hero_bonus_1.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[0], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_2.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[1], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_3.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[2], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_4.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[3], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_5.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[4], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_6.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[5], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_7.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[6], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_8.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[7], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_9.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[8], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_10.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[9], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_11.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[10], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_12.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[11], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_13.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[12], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_14.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[13], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_15.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[14], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_16.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[15], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_17.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[16], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_18.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[17], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_19.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[18], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_20.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[19], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_21.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[20], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_22.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[21], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_23.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[22], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_24.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[23], hero.name).icon, "drawable", MainActivity.packagename));
		hero_bonus_25.setImageResource(this.getResources().getIdentifier(
				df.getSimpleSkill2(a[24], hero.name).icon, "drawable", MainActivity.packagename));

	}

	/**
	 * Only the first back press counts. Auto-repeat events from a held key have a repeat count
	 * above 0, so one press decrements the counter once. A screen opened with NO_HISTORY was never
	 * counted and leaves the counter alone. Other keys and the default back behaviour still go to
	 * the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0
				&& (getIntent().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) == 0) {
			MainActivity.stackSize--;
		}

		// The superclass still handles the key, and for back that closes this screen.
		return super.onKeyDown(keyCode, event);
	}



}
