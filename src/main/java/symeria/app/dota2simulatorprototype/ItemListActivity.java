/*
 * Shows a browsable item catalogue with three top-level tabs (basic, advanced, secret shop). Under
 * the first two tabs, image sub-tabs each select a fixed list of item ids. Every tab or sub-tab
 * press goes through switch_item_list, which scrolls back to the top, highlights the chosen
 * sub-tab, picks a name colour through item_name_change_color, refills item_list from the
 * DataFactory and then calls loadItemNameIcon to copy the entries into the fixed rows i1 to i12.
 * Each row keeps its item id as a view tag, and item_touch reads that tag on release to open
 * ItemActivity. The field state records the selected top-level tab so that pressing it again does
 * nothing, and the home button, the return button and the back key all lead to MainActivity.
 */
package symeria.app.dota2simulatorprototype;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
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

import data.Item;

import java.util.ArrayList;

public class ItemListActivity extends StatActivity{
	
	//UI
	FrameLayout title;
	/**
	 * Title text inside the included title bar; its text colours, read before anything changes
	 * them, become defaultColor.
	 */
	TextView title_name;
	ImageView title_home,title_return;
	//数据
	DataFactory df;
	
	/**
	 * Scroll container around the row list; every page switch scrolls it back to the top so a new
	 * list does not open part-way down.
	 */
	ScrollView itemscroll;
	/**
	 * l1 holds the basic sub-tab images and l2 the advanced ones. At most one of them is visible,
	 * and both are GONE while the secret-shop tab is selected.
	 */
	LinearLayout l1,l2;
	/**
	 * The three top-level tab labels; the selected one gets the white background drawable and the
	 * others the gray one.
	 */
	TextView label_item_basic,label_item_advance,label_item_secret;
	/**
	 * Basic sub-tab images; a release on the n-th one calls switch_item_list with code 10+n, for
	 * example img_item_basic_3 gives 13.
	 */
	ImageView img_item_basic_1,img_item_basic_2,img_item_basic_3,img_item_basic_4;
	/**
	 * Advanced sub-tab images; the n-th one maps to code 20+n, for example img_item_advance_5
	 * gives 25.
	 */
	ImageView img_item_advance_1,img_item_advance_2,img_item_advance_3,img_item_advance_4,img_item_advance_5,img_item_advance_6;
	/**
	 * i1 to i12 are the fixed row layouts. Each row uses the same child ids for icon, name and
	 * price, so both the binding below and item_touch can find the children of whichever row they
	 * are given. Only i11 and i12 are ever hidden.
	 */
	LinearLayout i1;
	ImageView i1_img;
	TextView i1_name,i1_money;
	LinearLayout i2;
	ImageView i2_img;
	TextView i2_name,i2_money;
	LinearLayout i3;
	ImageView i3_img;
	TextView i3_name,i3_money;
	LinearLayout i4;
	ImageView i4_img;
	TextView i4_name,i4_money;
	LinearLayout i5;
	ImageView i5_img;
	TextView i5_name,i5_money;
	LinearLayout i6;
	ImageView i6_img;
	TextView i6_name,i6_money;
	LinearLayout i7;
	ImageView i7_img;
	TextView i7_name,i7_money;
	LinearLayout i8;
	ImageView i8_img;
	TextView i8_name,i8_money;
	LinearLayout i9;
	ImageView i9_img;
	TextView i9_name,i9_money;
	LinearLayout i10;
	ImageView i10_img;
	TextView i10_name,i10_money;
	LinearLayout i11;
	ImageView i11_img;
	TextView i11_name,i11_money;
	LinearLayout i12;
	ImageView i12_img;
	TextView i12_name,i12_money;
	
	/**
	 * Indicator images under the three labels. Exactly one is VISIBLE at a time; the others are
	 * INVISIBLE, which keeps their layout space so the tab bar does not shift.
	 */
	ImageView img_tab_on_1,img_tab_on_2,img_tab_on_3;
	
	ColorStateList currentTextColor;//当前文本颜色，用于后期触摸变色恢复
	/**
	 * Taken from the title label in onCreate, not from a row, and applied to every row name by
	 * colour code 1, which is what the basic pages use.
	 */
	ColorStateList defaultColor;//默认文本颜色
	//颜色库
	String c1,c2,c3,c4,c5;
	//当前标签
	int state=0;
	//获取得到的所有装备
	ArrayList<Item> item_list=new ArrayList<Item>();
	
	/**
	 * The setup order matters: views are bound first, then the initial page is loaded, then
	 * listeners are attached. switch_item_list writes into every row view, so it cannot run before
	 * they are found.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById below, or those lookups return null.
		setContentView(R.layout.itemlist);

		//数据工厂初始化
		df=new DataFactory(this);
		
		//字体颜色库
		c1="#A2A3A2";
		// c2 to c5 are read by item_name_change_color for colour codes 2 to 5; colour code 1 uses
		// defaultColor instead.
		c2="#9ACD2E";
		c3="#6495ED";
		c4="#9932CC";
		c5="#F6C34C";
		
		/**
		 * 控件初始化
		 */
		//标题栏init
		title=(FrameLayout)findViewById(R.id.itemlist_title);
		// Looked up inside the title frame rather than the whole window, so the title bar's own
		// ids are resolved within that include.
		title_name=(TextView) title.findViewById(R.id.title_label);
		// Captured before any setTextColor call in this class, so it holds the colours the layout
		// gave the label.
		defaultColor=title_name.getTextColors();//创建文本默认颜色
		title_name.setText("物品列表");
		title_home=(ImageView) title.findViewById(R.id.title_home);
		title_return=(ImageView) title.findViewById(R.id.title_return);
		//初始化底部滚动页面总体
		itemscroll=(ScrollView) findViewById(R.id.item_tabpage1);
		//基础、进阶和秘密商店标签
		label_item_basic=(TextView) findViewById(R.id.item_basic_label);
		label_item_advance=(TextView) findViewById(R.id.item_advance_label);
		label_item_secret=(TextView) findViewById(R.id.item_secret_label);
		//基础标签下的子标签TAB，用于作为切换装备列表的按钮
		img_item_basic_1=(ImageView) findViewById(R.id.item_tab_1_1);
		img_item_basic_2=(ImageView) findViewById(R.id.item_tab_1_2);
		img_item_basic_3=(ImageView) findViewById(R.id.item_tab_1_3);
		img_item_basic_4=(ImageView) findViewById(R.id.item_tab_1_4);
		//进阶标签下的子标签TAB，按钮
		img_item_advance_1=(ImageView) findViewById(R.id.item_tab_2_1);
		img_item_advance_2=(ImageView) findViewById(R.id.item_tab_2_2);
		img_item_advance_3=(ImageView) findViewById(R.id.item_tab_2_3);
		img_item_advance_4=(ImageView) findViewById(R.id.item_tab_2_4);
		img_item_advance_5=(ImageView) findViewById(R.id.item_tab_2_5);
		img_item_advance_6=(ImageView) findViewById(R.id.item_tab_2_6);
		//装备列表i1-i12，为12个
		//i1
		i1=(LinearLayout)findViewById(R.id.itemlist_1);
		i1_img=(ImageView) i1.findViewById(R.id.itemlist_item_icon);
		i1_name=(TextView) i1.findViewById(R.id.itemlist_item_name);
		i1_money=(TextView) i1.findViewById(R.id.itemlist_item_money_value);
		//i2
		i2=(LinearLayout)findViewById(R.id.itemlist_2);
		i2_img=(ImageView) i2.findViewById(R.id.itemlist_item_icon);
		i2_name=(TextView) i2.findViewById(R.id.itemlist_item_name);
		i2_money=(TextView) i2.findViewById(R.id.itemlist_item_money_value);
		//i3
		i3=(LinearLayout)findViewById(R.id.itemlist_3);
		i3_img=(ImageView) i3.findViewById(R.id.itemlist_item_icon);
		i3_name=(TextView) i3.findViewById(R.id.itemlist_item_name);
		i3_money=(TextView) i3.findViewById(R.id.itemlist_item_money_value);
		//i4
		i4=(LinearLayout)findViewById(R.id.itemlist_4);
		i4_img=(ImageView) i4.findViewById(R.id.itemlist_item_icon);
		i4_name=(TextView) i4.findViewById(R.id.itemlist_item_name);
		i4_money=(TextView) i4.findViewById(R.id.itemlist_item_money_value);
		//i5
		i5=(LinearLayout)findViewById(R.id.itemlist_5);
		i5_img=(ImageView) i5.findViewById(R.id.itemlist_item_icon);
		i5_name=(TextView) i5.findViewById(R.id.itemlist_item_name);
		i5_money=(TextView) i5.findViewById(R.id.itemlist_item_money_value);
		//i6
		i6=(LinearLayout)findViewById(R.id.itemlist_6);
		i6_img=(ImageView) i6.findViewById(R.id.itemlist_item_icon);
		i6_name=(TextView) i6.findViewById(R.id.itemlist_item_name);
		i6_money=(TextView) i6.findViewById(R.id.itemlist_item_money_value);
		//i7
		i7=(LinearLayout)findViewById(R.id.itemlist_7);
		i7_img=(ImageView) i7.findViewById(R.id.itemlist_item_icon);
		i7_name=(TextView) i7.findViewById(R.id.itemlist_item_name);
		i7_money=(TextView) i7.findViewById(R.id.itemlist_item_money_value);
		//i8
		i8=(LinearLayout)findViewById(R.id.itemlist_8);
		i8_img=(ImageView) i8.findViewById(R.id.itemlist_item_icon);
		i8_name=(TextView) i8.findViewById(R.id.itemlist_item_name);
		i8_money=(TextView) i8.findViewById(R.id.itemlist_item_money_value);
		//i9
		i9=(LinearLayout)findViewById(R.id.itemlist_9);
		i9_img=(ImageView) i9.findViewById(R.id.itemlist_item_icon);
		i9_name=(TextView) i9.findViewById(R.id.itemlist_item_name);
		i9_money=(TextView) i9.findViewById(R.id.itemlist_item_money_value);
		//i10
		i10=(LinearLayout)findViewById(R.id.itemlist_10);
		i10_img=(ImageView) i10.findViewById(R.id.itemlist_item_icon);
		i10_name=(TextView) i10.findViewById(R.id.itemlist_item_name);
		i10_money=(TextView) i10.findViewById(R.id.itemlist_item_money_value);
		//i11
		i11=(LinearLayout)findViewById(R.id.itemlist_11);
		i11_img=(ImageView) i11.findViewById(R.id.itemlist_item_icon);
		i11_name=(TextView) i11.findViewById(R.id.itemlist_item_name);
		i11_money=(TextView) i11.findViewById(R.id.itemlist_item_money_value);
		//i12
		i12=(LinearLayout)findViewById(R.id.itemlist_12);
		i12_img=(ImageView) i12.findViewById(R.id.itemlist_item_icon);
		i12_name=(TextView) i12.findViewById(R.id.itemlist_item_name);
		i12_money=(TextView) i12.findViewById(R.id.itemlist_item_money_value);
		//三个标签底部图片，用于其转换背景展现，其中只有一个显示至最顶层
		img_tab_on_1=(ImageView) findViewById(R.id.item_basic_label_on);
		img_tab_on_2=(ImageView) findViewById(R.id.item_advance_label_on);
		img_tab_on_3=(ImageView) findViewById(R.id.item_secret_label_on);
		// The starting look matches state 0: only the basic indicator is shown.
		img_tab_on_2.setVisibility(View.INVISIBLE);
		img_tab_on_3.setVisibility(View.INVISIBLE);
		//标签所对应的区域，用于控制其一级子标签的显示
		l1=(LinearLayout)findViewById(R.id.item_tab_1);
		l2=(LinearLayout)findViewById(R.id.item_tab_2);
		// GONE rather than INVISIBLE, so the hidden sub-tab bar takes no space and the list sits
		// directly under the visible one.
		l2.setVisibility(View.GONE);

		/**
		 * 初始只控制一级标签的显示，因此首先设置一级标签，即基础物品选中的样式
		 */
		label_item_basic.setBackgroundResource(R.drawable.bg_whitestyle);
		// The selected-label style. The listeners below swap between this and the gray style.
		// Right after this, the first basic page (code 11) is loaded so the rows are filled before
		// the user touches anything.
		label_item_basic.setTextColor(Color.parseColor("#797979"));

		/**
		 * 初始列表，默认为基础物品的第一个子标签
		 */
		switch_item_list(11);

		/***********************一级标签监听器-开始***************************/
		//基础标签监听
		label_item_basic.setOnTouchListener(new View.OnTouchListener() {
            // Only ACTION_UP does anything. Returning true for every action, ACTION_DOWN included,
            // is what keeps the following MOVE and UP events coming to this listener; returning
            // false on DOWN would mean UP never arrives.
            @Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				float ev_x = event.getX();
				float ev_y = event.getY();
				
				switch(action){
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					// As the title-bar code states, inView tests whether the release point is
					// still on the label, so dragging off the label before lifting cancels the
					// press.
					if(MainActivity.inView(label_item_basic, ev_x, ev_y)){
						//判断状态，如果不是选中状态则执行选中处理
						if(state!=0){
							//转换各个不同标签的显示状态-当前标签设置为白色背景，并且开启L1，关闭L2，切换不同TAB底部图片样式
							label_item_basic.setBackgroundResource(R.drawable.bg_whitestyle);
							label_item_basic.setTextColor(Color.parseColor("#797979"));
							label_item_advance.setBackgroundResource(R.drawable.bg_graystyle);
							label_item_advance.setTextColor(Color.parseColor("#777777"));
							label_item_secret.setBackgroundResource(R.drawable.bg_graystyle);
							label_item_secret.setTextColor(Color.parseColor("#777777"));
							// One indicator is made visible and the other two invisible, keeping
							// the rule that exactly one indicator shows.
							img_tab_on_1.setVisibility(View.VISIBLE);
							img_tab_on_2.setVisibility(View.INVISIBLE);
							img_tab_on_3.setVisibility(View.INVISIBLE);
							//L1,L2显示控制
							l1.setVisibility(View.VISIBLE);
							// Restoring l1 matters after the secret tab, where
							// switch_item_list(31) hid both bars. Re-selecting this tab always
							// reloads sub-tab 1, not the sub-tab last used, and case 11 resets the
							// sub-tab highlights to match.
							l2.setVisibility(View.GONE);
							//默认加载第一个子标签
							switch_item_list(11);
							//状态改变控制
							state=0;
						}
					}
					break;
				}
				return true;
			}
		});
		
		//进阶标签监听
		label_item_advance.setOnTouchListener(new View.OnTouchListener() {
            // Same pattern as the basic label, for state 1. It shows l2, hides l1 and loads code
            // 21, the first advanced sub-tab.
            @Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				float ev_x = event.getX();
				float ev_y = event.getY();
				
				switch(action){
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(label_item_advance, ev_x, ev_y)){
						//判断状态，如果不是选中状态则执行选中处理
						if(state!=1){
							//转换各个不同标签的显示状态
							label_item_advance.setBackgroundResource(R.drawable.bg_whitestyle);
							label_item_advance.setTextColor(Color.parseColor("#797979"));
							label_item_basic.setBackgroundResource(R.drawable.bg_graystyle);
							label_item_basic.setTextColor(Color.parseColor("#777777"));
							label_item_secret.setBackgroundResource(R.drawable.bg_graystyle);
							label_item_secret.setTextColor(Color.parseColor("#777777"));
							img_tab_on_2.setVisibility(View.VISIBLE);
							img_tab_on_1.setVisibility(View.INVISIBLE);
							img_tab_on_3.setVisibility(View.INVISIBLE);
							//L1,L2显示控制
							l2.setVisibility(View.VISIBLE);
							// Hiding l1 is needed because the basic bar is visible whenever state
							// was 0.
							l1.setVisibility(View.GONE);
							//默认加载第一个子标签
							switch_item_list(21);
							//状态改变控制
							state=1;
						}
					}
					break;
				}
				return true;
			}
		});
		
		//秘密商店标签处理
		label_item_secret.setOnTouchListener(new View.OnTouchListener() {
            // The secret-shop label follows the same release rule. It does not change l1 or l2
            // itself; case 31 of switch_item_list hides both.
            @Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				float ev_x = event.getX();
				float ev_y = event.getY();
				
				switch(action){
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(label_item_secret, ev_x, ev_y)){
						//判断状态，如果不是选中状态则执行选中处理
						if(state!=2){
							//转换各个不同标签的显示状态
							label_item_secret.setBackgroundResource(R.drawable.bg_whitestyle);
							label_item_secret.setTextColor(Color.parseColor("#797979"));
							label_item_basic.setBackgroundResource(R.drawable.bg_graystyle);
							label_item_basic.setTextColor(Color.parseColor("#777777"));
							label_item_advance.setBackgroundResource(R.drawable.bg_graystyle);
							label_item_advance.setTextColor(Color.parseColor("#777777"));
							img_tab_on_3.setVisibility(View.VISIBLE);
							img_tab_on_1.setVisibility(View.INVISIBLE);
							// This tab has no sub-tab bar, so its single list of twelve rows is
							// browsed only by scrolling.
							img_tab_on_2.setVisibility(View.INVISIBLE);
							//L1,L2显示控制-由于秘密商店只有一个返回，所以一步到位，不用执行其余标签变化
							//本标签不需要二级标签，所以全部关闭，利用scrollview提供的滑动效果展现
							switch_item_list(31);
							//状态改变控制
							state=2;
						}
					}
					break;
				}
				return true;
			}
		});
		/***********************一级标签监听器-结束***************************/
		
		
		
		/***********************二级标签监听器-开始***********************/
		//基础物品，子标签1
		img_item_basic_1.setOnTouchListener(new View.OnTouchListener() {
   			 // Sub-tab presses reload the list even when that sub-tab is already selected, and
   			 // they leave state alone, because a sub-tab is only visible inside the top-level tab
   			 // it belongs to.
   			 @Override
   			public boolean onTouch(View v, MotionEvent event) {
   				int action = event.getAction();
   				float ev_x = event.getX();
   				float ev_y = event.getY();
   				switch(action){
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(img_item_basic_1, ev_x, ev_y)){
						// Code 11 is the first basic page, the same page loaded at start-up and
						// when the basic label is re-selected.
						switch_item_list(11);
					}
					break;
   				}
   				return true;
   			}
   		});
		//基础物品，子标签2
		img_item_basic_2.setOnTouchListener(new View.OnTouchListener() {
   			 @Override
   			public boolean onTouch(View v, MotionEvent event) {
   				int action = event.getAction();
   				float ev_x = event.getX();
   				float ev_y = event.getY();
   				switch(action){
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(img_item_basic_2, ev_x, ev_y)){
						switch_item_list(12);
					}
					break;
   				}
   				return true;
   			}
   		});
		//基础物品，子标签3
		img_item_basic_3.setOnTouchListener(new View.OnTouchListener() {
   			 @Override
   			public boolean onTouch(View v, MotionEvent event) {
   				int action = event.getAction();
   				float ev_x = event.getX();
   				float ev_y = event.getY();
   				switch(action){
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(img_item_basic_3, ev_x, ev_y)){
						switch_item_list(13);
					}
					break;
   				}
   				return true;
   			}
   		});
		//基础物品，子标签4
		img_item_basic_4.setOnTouchListener(new View.OnTouchListener() {
   			 @Override
   			public boolean onTouch(View v, MotionEvent event) {
   				int action = event.getAction();
   				float ev_x = event.getX();
   				float ev_y = event.getY();
   				switch(action){
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(img_item_basic_4, ev_x, ev_y)){
						switch_item_list(14);
					}
					break;
   				}
   				return true;
   			}
   		});
		
		
		//进阶物品，子标签1
		img_item_advance_1.setOnTouchListener(new View.OnTouchListener() {
  			 // Advanced sub-tabs map to codes 21 to 26 in order and are reachable only while l2 is
  			 // visible, that is, while state is 1.
  			 @Override
  			public boolean onTouch(View v, MotionEvent event) {
  				int action = event.getAction();
  				float ev_x = event.getX();
  				float ev_y = event.getY();
  				switch(action){
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(img_item_advance_1, ev_x, ev_y)){
						// Same page that selecting the advanced label loads.
						switch_item_list(21);
					}
					break;
  				}
  				return true;
  			}
  		});
		//进阶物品，子标签2
		img_item_advance_2.setOnTouchListener(new View.OnTouchListener() {
  			 @Override
  			public boolean onTouch(View v, MotionEvent event) {
  				int action = event.getAction();
  				float ev_x = event.getX();
  				float ev_y = event.getY();
  				switch(action){
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(img_item_advance_2, ev_x, ev_y)){
						switch_item_list(22);
					}
					break;
  				}
  				return true;
  			}
  		});
		//进阶物品，子标签3
		img_item_advance_3.setOnTouchListener(new View.OnTouchListener() {
   			 @Override
   			public boolean onTouch(View v, MotionEvent event) {
   				int action = event.getAction();
   				float ev_x = event.getX();
   				float ev_y = event.getY();
   				switch(action){
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(img_item_advance_3, ev_x, ev_y)){
						switch_item_list(23);
					}
					break;
   				}
   				return true;
   			}
   		});
		//进阶物品，子标签4
		img_item_advance_4.setOnTouchListener(new View.OnTouchListener() {
  			 @Override
  			public boolean onTouch(View v, MotionEvent event) {
  				int action = event.getAction();
  				float ev_x = event.getX();
  				float ev_y = event.getY();
  				switch(action){
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(img_item_advance_4, ev_x, ev_y)){
						switch_item_list(24);
					}
					break;
  				}
  				return true;
  			}
  		});
		//进阶物品，子标签5
		img_item_advance_5.setOnTouchListener(new View.OnTouchListener() {
 			 @Override
 			public boolean onTouch(View v, MotionEvent event) {
 				int action = event.getAction();
 				float ev_x = event.getX();
 				float ev_y = event.getY();
 				switch(action){
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(img_item_advance_5, ev_x, ev_y)){
						switch_item_list(25);
					}
					break;
 				}
 				return true;
 			}
 		});
		//进阶物品，子标签6
		img_item_advance_6.setOnTouchListener(new View.OnTouchListener() {
  			 @Override
  			public boolean onTouch(View v, MotionEvent event) {
  				int action = event.getAction();
  				float ev_x = event.getX();
  				float ev_y = event.getY();
  				switch(action){
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(img_item_advance_6, ev_x, ev_y)){
						switch_item_list(26);
					}
					break;
  				}
  				return true;
  			}
  		});
		/***********************二级标签监听器-结束***********************/
		
		
		/*************************i1-i12监听器-开始***********************/
		i1.setOnTouchListener(new View.OnTouchListener() {
 			 // Every row delegates to item_touch with itself as v. Returning true keeps the row as
 			 // the target of the gesture, so it receives the UP, CANCEL or OUTSIDE that ends its
 			 // pressed look.
 			 @Override
 			public boolean onTouch(View v, MotionEvent event) {
 				item_touch(v, event);
 				return true;
 			}
 		});
		i2.setOnTouchListener(new View.OnTouchListener() {
			 @Override
 			public boolean onTouch(View v, MotionEvent event) {
 				item_touch(v, event);
 				return true;
 			}
 		});
		i3.setOnTouchListener(new View.OnTouchListener() {
			 @Override
 			public boolean onTouch(View v, MotionEvent event) {
 				item_touch(v, event);
 				return true;
 			}
 		});
		i4.setOnTouchListener(new View.OnTouchListener() {
			 @Override
  			public boolean onTouch(View v, MotionEvent event) {
  				item_touch(v, event);
  				return true;
  			}
 		});
		i5.setOnTouchListener(new View.OnTouchListener() {
 			 @Override
  			public boolean onTouch(View v, MotionEvent event) {
  				item_touch(v, event);
  				return true;
  			}
 		});
		i6.setOnTouchListener(new View.OnTouchListener() {
 			 @Override
  			public boolean onTouch(View v, MotionEvent event) {
  				item_touch(v, event);
  				return true;
  			}
 		});
		i7.setOnTouchListener(new View.OnTouchListener() {
 			 @Override
  			public boolean onTouch(View v, MotionEvent event) {
  				item_touch(v, event);
  				return true;
  			}
 		});
		i8.setOnTouchListener(new View.OnTouchListener() {
			 @Override
  			public boolean onTouch(View v, MotionEvent event) {
  				item_touch(v, event);
  				return true;
  			}
 		});
		i9.setOnTouchListener(new View.OnTouchListener() {
 			 @Override
  			public boolean onTouch(View v, MotionEvent event) {
  				item_touch(v, event);
  				return true;
  			}
 		});
		i10.setOnTouchListener(new View.OnTouchListener() {
 			 @Override
  			public boolean onTouch(View v, MotionEvent event) {
  				item_touch(v, event);
  				return true;
  			}
 		});
		i11.setOnTouchListener(new View.OnTouchListener() {
  			 @Override
  			public boolean onTouch(View v, MotionEvent event) {
  				item_touch(v, event);
  				return true;
  			}
 		});
		i12.setOnTouchListener(new View.OnTouchListener() {
  			 @Override
  			public boolean onTouch(View v, MotionEvent event) {
  				item_touch(v, event);
  				return true;
  			}
 		});
		/*************************i1-i12监听器-结束***********************/
		
		
		
		
		/****************HOME键与返回键对应的触摸响应监听器****************/
		title_home.setOnTouchListener(new View.OnTouchListener() {
			// Press feedback for the home button: DOWN shows the pressed image, MOVE switches
			// between pressed and normal images as the finger enters or leaves the button, and UP
			// restores the normal image and navigates only if the finger is still on the button.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();//触摸动作
				float ev_x = event.getX();//X轴坐标
				float ev_y = event.getY();//Y轴坐标
				switch(action){
				case MotionEvent.ACTION_DOWN://按下
					title_home.setImageResource(R.drawable.ui_title_home_on);
					break;
				case MotionEvent.ACTION_UP://松开
					//判断当前触摸点位是否在发生触摸事件的元素范围内，如果在则执行操作，否则取消
					if(MainActivity.inView(title_home, ev_x, ev_y)){
						title_home.setImageResource(R.drawable.ui_title_home);
						//Intent跳转页面至MainActivity
						Intent intent1=new Intent();
						intent1.setClass(ItemListActivity.this, MainActivity.class);
						intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//实现无反复重定向，简单可以理解为跳过中间的activity堆栈
						// This activity is finished and MainActivity.stackSize is zeroed before
						// the start request. With FLAG_ACTIVITY_CLEAR_TOP, if a MainActivity
						// already exists in the task, the activities above it are closed instead
						// of stacking a new one on top.
						ItemListActivity.this.finish();
						MainActivity.stackSize=0;//堆栈清空
						ItemListActivity.this.startActivity(intent1);
					}
					break;
				case MotionEvent.ACTION_MOVE://移动
					if(MainActivity.inView(title_home, ev_x, ev_y)){
						title_home.setImageResource(R.drawable.ui_title_home_on);
					}else{
						title_home.setImageResource(R.drawable.ui_title_home);
					}
					break;
				}
				return true;
			}
		});
		// Same press feedback as the home button, using the return images.
		title_return.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				float ev_x = event.getX();
				float ev_y = event.getY();
				switch(action){
				case MotionEvent.ACTION_DOWN:
					title_return.setImageResource(R.drawable.ui_title_return_on);
					break;
				case MotionEvent.ACTION_UP:
					if(MainActivity.inView(title_return, ev_x, ev_y)){
						title_return.setImageResource(R.drawable.ui_title_return);
						//上一页
						MainActivity.stackSize=0;//清空堆栈，以便于后续返回操作处理
						// Reuses the back-key handling. The null event is never read, because the
						// KEYCODE_BACK branch of onKeyDown returns before super.onKeyDown is
						// reached.
						ItemListActivity.this.onKeyDown(KeyEvent.KEYCODE_BACK,null);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if(MainActivity.inView(title_return, ev_x, ev_y)){
						title_return.setImageResource(R.drawable.ui_title_return_on);
					}else{
						title_return.setImageResource(R.drawable.ui_title_return);
					}
					break;
				}
				return true;
			}
		});
		
	}
	
	/**
	 * 装备TAB，响应触摸监听器，改变背景色Target和效果
	 * @param v 视图
	 * @param event 触摸事件
	 */
	void item_touch(View v,MotionEvent event){
		// Shared touch handler for rows i1 to i12. v is the touched row, and its name, price icon
		// and price text are found by the ids the rows share.
		int action = event.getAction();
		TextView itemname=(TextView) v.findViewById(R.id.itemlist_item_name);
		ImageView itempriceicon=(ImageView) v.findViewById(R.id.itemlist_item_money_icon);
		TextView itemprice=(TextView) v.findViewById(R.id.itemlist_item_money_value);
		switch(action){
		case MotionEvent.ACTION_DOWN://控件按下（包含该控件下的所有子控件）
			//改变背景
			currentTextColor=itemname.getTextColors();
			itemname.setTextColor(Color.parseColor("#909090"));
			itemprice.setTextColor(Color.parseColor("#909090"));
			itempriceicon.setImageResource(R.drawable.ui_item_money_on);
			v.setBackgroundResource(R.drawable.bg_whitestyle);
			break;
		case MotionEvent.ACTION_UP://控件松开
			// Background, name colour, price colour and price icon are restored before leaving, so
			// the row looks normal when the user comes back to this page.
			v.setBackgroundResource(R.drawable.bg_graystyle);
			itemname.setTextColor(currentTextColor);
			itemprice.setTextColor(Color.parseColor("#F6C34C"));
			itempriceicon.setImageResource(R.drawable.ui_item_money);
			//=====================跳转到ITEM详细页面，传入itemid=====================
			Intent putintent=new Intent();
			// The tag was set to the item's id by loadItemNameIcon. The cast requires Item.id to
			// be a String, or a ClassCastException is thrown here.
			putintent.putExtra("itemid", (String)v.getTag());//跳转传参-传入ItemId
			putintent.setClass(this, ItemActivity.class);
			// This activity is not finished, so it stays under ItemActivity and is recorded in
			// MainActivity.sm before the detail page starts.
			MainActivity.sm.pushActivity(this);
			startActivity(putintent);
		        //=============================END======================
			break;
		// Moving does nothing, so the pressed look stays while the finger slides within the row.
		case MotionEvent.ACTION_MOVE://移动中
			break;
		// When the user starts scrolling, the surrounding ScrollView takes over the gesture and
		// sends ACTION_CANCEL here. Restoring the look without navigating means a swipe that
		// starts on a row does not open it.
		case MotionEvent.ACTION_CANCEL://触摸取消
			v.setBackgroundResource(R.drawable.bg_graystyle);
			itemname.setTextColor(currentTextColor);
			itemprice.setTextColor(Color.parseColor("#F6C34C"));
			itempriceicon.setImageResource(R.drawable.ui_item_money);
			break;
		// Same restoration as cancel, with no navigation.
		case MotionEvent.ACTION_OUTSIDE://触摸移出
			v.setBackgroundResource(R.drawable.bg_graystyle);
			itemname.setTextColor(currentTextColor);
			itemprice.setTextColor(Color.parseColor("#F6C34C"));
			itempriceicon.setImageResource(R.drawable.ui_item_money);
			break;
		}
	}
	
	/**
	 * 装备分页转换响应函数
	 * @param page 用于响应转换的对应标号
	 */
	void switch_item_list(int page){
		// Page codes use the tens digit for the group (1 basic, 2 advanced, 3 secret) and the
		// units digit for the sub-tab position. A code with no case leaves item_list as it was,
		// and loadItemNameIcon below redraws the same list.
		switch(page){
		case 11:
			// Each page change scrolls the list back to the top.
			itemscroll.scrollTo(0, 0);
			// Only the basic group's images are updated, since the advanced bar is hidden while a
			// basic page shows; the highlighted image marks the chosen sub-tab.
			img_item_basic_1.setImageResource(R.drawable.ui_item_bitem1_on);
			img_item_basic_2.setImageResource(R.drawable.ui_item_bitem2_off);
			img_item_basic_3.setImageResource(R.drawable.ui_item_bitem2_off);
			img_item_basic_4.setImageResource(R.drawable.ui_item_bitem2_off);
			// Colour code 1 gives every row name defaultColor, clearing any colour left by an
			// advanced or secret page.
			item_name_change_color(1);
			//=========LOAD ITEM DATA-START==========
			item_list.clear();
			// item_list was cleared just before, so it holds exactly this page's entries. The
			// order of the ids is the display order, so the first one fills i1. This page adds
			// eleven, so loadItemNameIcon shows i11 and hides i12.
			item_list.add(df.getSimpleItem("362"));
			item_list.add(df.getSimpleItem("364"));
			item_list.add(df.getSimpleItem("363"));
			item_list.add(df.getSimpleItem("372"));
			item_list.add(df.getSimpleItem("371"));
			item_list.add(df.getSimpleItem("368"));
			item_list.add(df.getSimpleItem("369"));
			item_list.add(df.getSimpleItem("370"));
			item_list.add(df.getSimpleItem("367"));
			item_list.add(df.getSimpleItem("366"));
			item_list.add(df.getSimpleItem("365"));
			//=========LOAD ITEM DATA-END==========
			break;
		case 12:
			itemscroll.scrollTo(0, 0);
			img_item_basic_1.setImageResource(R.drawable.ui_item_bitem1_off);
			img_item_basic_2.setImageResource(R.drawable.ui_item_bitem2_on);
			img_item_basic_3.setImageResource(R.drawable.ui_item_bitem2_off);
			img_item_basic_4.setImageResource(R.drawable.ui_item_bitem2_off);
			item_name_change_color(1);
			//=========LOAD ITEM DATA-START==========
			item_list.clear();
			// Twelve ids, so all twelve rows are shown.
			item_list.add(df.getSimpleItem("376"));
			item_list.add(df.getSimpleItem("373"));
			item_list.add(df.getSimpleItem("374"));
			item_list.add(df.getSimpleItem("375"));
			item_list.add(df.getSimpleItem("380"));
			item_list.add(df.getSimpleItem("377"));
			item_list.add(df.getSimpleItem("378"));
			item_list.add(df.getSimpleItem("379"));
			item_list.add(df.getSimpleItem("381"));
			item_list.add(df.getSimpleItem("382"));
			item_list.add(df.getSimpleItem("383"));
			item_list.add(df.getSimpleItem("384"));
			//=========LOAD ITEM DATA-END==========
			break;
		case 13:
			itemscroll.scrollTo(0, 0);
			img_item_basic_1.setImageResource(R.drawable.ui_item_bitem1_off);
			img_item_basic_2.setImageResource(R.drawable.ui_item_bitem2_off);
			img_item_basic_3.setImageResource(R.drawable.ui_item_bitem2_on);
			img_item_basic_4.setImageResource(R.drawable.ui_item_bitem2_off);
			item_name_change_color(1);
			//=========LOAD ITEM DATA-START==========
			item_list.clear();
			// Twelve ids; every row is shown.
			item_list.add(df.getSimpleItem("389"));
			item_list.add(df.getSimpleItem("396"));
			item_list.add(df.getSimpleItem("390"));
			item_list.add(df.getSimpleItem("385"));
			item_list.add(df.getSimpleItem("393"));
			item_list.add(df.getSimpleItem("395"));
			item_list.add(df.getSimpleItem("386"));
			item_list.add(df.getSimpleItem("387"));
			item_list.add(df.getSimpleItem("388"));
			item_list.add(df.getSimpleItem("391"));
			item_list.add(df.getSimpleItem("394"));
			item_list.add(df.getSimpleItem("392"));
			//=========LOAD ITEM DATA-END==========
			break;
		case 14:
			itemscroll.scrollTo(0, 0);
			img_item_basic_1.setImageResource(R.drawable.ui_item_bitem1_off);
			img_item_basic_2.setImageResource(R.drawable.ui_item_bitem2_off);
			img_item_basic_3.setImageResource(R.drawable.ui_item_bitem2_off);
			img_item_basic_4.setImageResource(R.drawable.ui_item_bitem2_on);
			item_name_change_color(1);
			//=========LOAD ITEM DATA-START==========
			item_list.clear();
			// Eleven ids, so i12 is hidden.
			item_list.add(df.getSimpleItem("319"));
			item_list.add(df.getSimpleItem("357"));
			item_list.add(df.getSimpleItem("355"));
			item_list.add(df.getSimpleItem("458"));
			item_list.add(df.getSimpleItem("353"));
			item_list.add(df.getSimpleItem("359"));
			item_list.add(df.getSimpleItem("358"));
			item_list.add(df.getSimpleItem("354"));
			item_list.add(df.getSimpleItem("361"));
			item_list.add(df.getSimpleItem("360"));
			item_list.add(df.getSimpleItem("356"));
			//=========LOAD ITEM DATA-END==========
			break;
		case 21:
			itemscroll.scrollTo(0, 0);
			img_item_advance_1.setImageResource(R.drawable.ui_item_uitem1_on);
			img_item_advance_2.setImageResource(R.drawable.ui_item_uitem2_off);
			img_item_advance_3.setImageResource(R.drawable.ui_item_uitem2_off);
			img_item_advance_4.setImageResource(R.drawable.ui_item_uitem4_off);
			img_item_advance_5.setImageResource(R.drawable.ui_item_uitem4_off);
			img_item_advance_6.setImageResource(R.drawable.ui_item_uitem6_off);
			// The first advanced page is the only page that uses colour code 2.
			item_name_change_color(2);
			//=========LOAD ITEM DATA-START==========
			item_list.clear();
			// Twelve ids fill every row.
			item_list.add(df.getSimpleItem("317"));
			item_list.add(df.getSimpleItem("318"));
			item_list.add(df.getSimpleItem("452"));
			item_list.add(df.getSimpleItem("316"));
			item_list.add(df.getSimpleItem("464"));
			item_list.add(df.getSimpleItem("465"));
			item_list.add(df.getSimpleItem("460"));
			item_list.add(df.getSimpleItem("459"));
			item_list.add(df.getSimpleItem("315"));
			item_list.add(df.getSimpleItem("311"));
			item_list.add(df.getSimpleItem("462"));
			item_list.add(df.getSimpleItem("457"));
			//=========LOAD ITEM DATA-END==========
			break;
		case 22:
			itemscroll.scrollTo(0, 0);
			img_item_advance_1.setImageResource(R.drawable.ui_item_uitem1_off);
			img_item_advance_2.setImageResource(R.drawable.ui_item_uitem2_on);
			img_item_advance_3.setImageResource(R.drawable.ui_item_uitem2_off);
			img_item_advance_4.setImageResource(R.drawable.ui_item_uitem4_off);
			img_item_advance_5.setImageResource(R.drawable.ui_item_uitem4_off);
			img_item_advance_6.setImageResource(R.drawable.ui_item_uitem6_off);
			// Colour code 3 is shared by pages 22, 23 and 31.
			item_name_change_color(3);
			//=========LOAD ITEM DATA-START==========
			item_list.clear();
			item_list.add(df.getSimpleItem("314"));
			item_list.add(df.getSimpleItem("485"));
			item_list.add(df.getSimpleItem("313"));
			item_list.add(df.getSimpleItem("341"));
			item_list.add(df.getSimpleItem("339"));
			item_list.add(df.getSimpleItem("409"));
			item_list.add(df.getSimpleItem("342"));
			item_list.add(df.getSimpleItem("461"));
			item_list.add(df.getSimpleItem("343"));
			item_list.add(df.getSimpleItem("338"));
			item_list.add(df.getSimpleItem("337"));
			item_list.add(df.getSimpleItem("340"));
			//=========LOAD ITEM DATA-END==========
			break;
		case 23:
			itemscroll.scrollTo(0, 0);
			img_item_advance_1.setImageResource(R.drawable.ui_item_uitem1_off);
			img_item_advance_2.setImageResource(R.drawable.ui_item_uitem2_off);
			img_item_advance_3.setImageResource(R.drawable.ui_item_uitem2_on);
			img_item_advance_4.setImageResource(R.drawable.ui_item_uitem4_off);
			img_item_advance_5.setImageResource(R.drawable.ui_item_uitem4_off);
			img_item_advance_6.setImageResource(R.drawable.ui_item_uitem6_off);
			item_name_change_color(3);
			//=========LOAD ITEM DATA-START==========
			item_list.clear();
			// Only ten ids, the fewest any page loads, so both i11 and i12 are hidden.
			// loadItemNameIcon reads indices 0 to 9 without checking the size, so no page may load
			// fewer than ten.
			item_list.add(df.getSimpleItem("330"));
			item_list.add(df.getSimpleItem("332"));
			item_list.add(df.getSimpleItem("329"));
			item_list.add(df.getSimpleItem("331"));
			item_list.add(df.getSimpleItem("335"));
			item_list.add(df.getSimpleItem("336"));
			item_list.add(df.getSimpleItem("328"));
			item_list.add(df.getSimpleItem("333"));
			item_list.add(df.getSimpleItem("334"));
			item_list.add(df.getSimpleItem("478"));
			//=========LOAD ITEM DATA-END==========
			break;
		case 24:
			itemscroll.scrollTo(0, 0);
			img_item_advance_1.setImageResource(R.drawable.ui_item_uitem1_off);
			img_item_advance_2.setImageResource(R.drawable.ui_item_uitem2_off);
			img_item_advance_3.setImageResource(R.drawable.ui_item_uitem2_off);
			img_item_advance_4.setImageResource(R.drawable.ui_item_uitem4_on);
			img_item_advance_5.setImageResource(R.drawable.ui_item_uitem4_off);
			img_item_advance_6.setImageResource(R.drawable.ui_item_uitem6_off);
			// Colour code 4 is shared by pages 24 and 25.
			item_name_change_color(4);
			//=========LOAD ITEM DATA-START==========
			item_list.clear();
			// Twelve ids; every row is shown.
			item_list.add(df.getSimpleItem("347"));
			item_list.add(df.getSimpleItem("475"));
			item_list.add(df.getSimpleItem("469"));
			item_list.add(df.getSimpleItem("484"));
			item_list.add(df.getSimpleItem("483"));
			item_list.add(df.getSimpleItem("348"));
			item_list.add(df.getSimpleItem("471"));
			item_list.add(df.getSimpleItem("345"));
			item_list.add(df.getSimpleItem("473"));
			item_list.add(df.getSimpleItem("472"));
			item_list.add(df.getSimpleItem("344"));
			item_list.add(df.getSimpleItem("346"));
			//=========LOAD ITEM DATA-END==========
			break;
		case 25:
			itemscroll.scrollTo(0, 0);
			img_item_advance_1.setImageResource(R.drawable.ui_item_uitem1_off);
			img_item_advance_2.setImageResource(R.drawable.ui_item_uitem2_off);
			img_item_advance_3.setImageResource(R.drawable.ui_item_uitem2_off);
			img_item_advance_4.setImageResource(R.drawable.ui_item_uitem4_off);
			img_item_advance_5.setImageResource(R.drawable.ui_item_uitem4_on);
			img_item_advance_6.setImageResource(R.drawable.ui_item_uitem6_off);
			item_name_change_color(4);
			//=========LOAD ITEM DATA-START==========
			item_list.clear();
			// Eleven ids, so i12 is hidden.
			item_list.add(df.getSimpleItem("327"));
			item_list.add(df.getSimpleItem("325"));
			item_list.add(df.getSimpleItem("324"));
			item_list.add(df.getSimpleItem("326"));
			item_list.add(df.getSimpleItem("320"));
			item_list.add(df.getSimpleItem("321"));
			item_list.add(df.getSimpleItem("477"));
			item_list.add(df.getSimpleItem("322"));
			item_list.add(df.getSimpleItem("323"));
			item_list.add(df.getSimpleItem("310"));
			item_list.add(df.getSimpleItem("470"));
			//=========LOAD ITEM DATA-END==========
			break;
		case 26:
			itemscroll.scrollTo(0, 0);
			img_item_advance_1.setImageResource(R.drawable.ui_item_uitem1_off);
			img_item_advance_2.setImageResource(R.drawable.ui_item_uitem2_off);
			img_item_advance_3.setImageResource(R.drawable.ui_item_uitem2_off);
			img_item_advance_4.setImageResource(R.drawable.ui_item_uitem4_off);
			img_item_advance_5.setImageResource(R.drawable.ui_item_uitem4_off);
			img_item_advance_6.setImageResource(R.drawable.ui_item_uitem6_on);
			// Page 26 is the only page that uses colour code 5.
			item_name_change_color(5);
			//=========LOAD ITEM DATA-START==========
			item_list.clear();
			// Twelve ids fill every row.
			item_list.add(df.getSimpleItem("476"));
			item_list.add(df.getSimpleItem("481"));
			item_list.add(df.getSimpleItem("467"));
			item_list.add(df.getSimpleItem("466"));
			item_list.add(df.getSimpleItem("351"));
			item_list.add(df.getSimpleItem("474"));
			item_list.add(df.getSimpleItem("480"));
			item_list.add(df.getSimpleItem("352"));
			item_list.add(df.getSimpleItem("468"));
			item_list.add(df.getSimpleItem("350"));
			item_list.add(df.getSimpleItem("503"));
			item_list.add(df.getSimpleItem("349"));
			//=========LOAD ITEM DATA-END==========
			break;
		case 31:
			itemscroll.scrollTo(0, 0);
			// Both sub-tab bars are hidden on the secret page. The basic and advanced label
			// listeners show the matching bar again when their tab is selected.
			l1.setVisibility(View.GONE);
			l2.setVisibility(View.GONE);
			item_name_change_color(3);
			//=========LOAD ITEM DATA-START==========
			item_list.clear();
			// Twelve ids fill every row.
			item_list.add(df.getSimpleItem("408"));
			item_list.add(df.getSimpleItem("402"));
			item_list.add(df.getSimpleItem("403"));
			item_list.add(df.getSimpleItem("405"));
			item_list.add(df.getSimpleItem("407"));
			item_list.add(df.getSimpleItem("406"));
			item_list.add(df.getSimpleItem("401"));
			item_list.add(df.getSimpleItem("397"));
			item_list.add(df.getSimpleItem("404"));
			item_list.add(df.getSimpleItem("399"));
			item_list.add(df.getSimpleItem("398"));
			item_list.add(df.getSimpleItem("400"));
			//=========LOAD ITEM DATA-END==========
			break;
		}
		// Runs after every case, including codes with no case, so the rows always reflect
		// item_list as it now stands.
		loadItemNameIcon();
	}
	
	/**
	 * 根据分类列表获取相关装备名称和图标
	 */
	void loadItemNameIcon(){
		// Rows i1 to i10 are filled unconditionally, so item_list must hold at least ten entries
		// or get throws IndexOutOfBoundsException. The icon string is looked up by name as a
		// drawable in package MainActivity.packagename; getIdentifier returns 0 when no such
		// resource exists.
		i1_img.setImageResource(getResources().getIdentifier(item_list.get(0).icon,"drawable",MainActivity.packagename));
		// replaceAll takes a regular expression, but "lv1" contains no special characters, so it
		// matches literally and every occurrence is removed, for example "abclv1" becomes "abc".
		i1_name.setText(item_list.get(0).name.replaceAll("lv1", ""));//transform name
		i1_money.setText(item_list.get(0).price);//price
		// The id stored as the row's tag is what item_touch passes to ItemActivity as "itemid".
		i1.setTag(item_list.get(0).id);
		
		i2_img.setImageResource(getResources().getIdentifier(item_list.get(1).icon,"drawable",MainActivity.packagename));
		i2_name.setText(item_list.get(1).name.replaceAll("lv1", ""));//transform name
		i2_money.setText(item_list.get(1).price);//price
		i2.setTag(item_list.get(1).id);
		
		i3_img.setImageResource(getResources().getIdentifier(item_list.get(2).icon,"drawable",MainActivity.packagename));
		i3_name.setText(item_list.get(2).name.replaceAll("lv1", ""));//transform name
		i3_money.setText(item_list.get(2).price);//price
		i3.setTag(item_list.get(2).id);
		
		i4_img.setImageResource(getResources().getIdentifier(item_list.get(3).icon,"drawable",MainActivity.packagename));
		i4_name.setText(item_list.get(3).name.replaceAll("lv1", ""));//transform name
		i4_money.setText(item_list.get(3).price);//price
		i4.setTag(item_list.get(3).id);
		
		i5_img.setImageResource(getResources().getIdentifier(item_list.get(4).icon,"drawable",MainActivity.packagename));
		i5_name.setText(item_list.get(4).name.replaceAll("lv1", ""));//transform name
		i5_money.setText(item_list.get(4).price);//price
		i5.setTag(item_list.get(4).id);
		
		i6_img.setImageResource(getResources().getIdentifier(item_list.get(5).icon,"drawable",MainActivity.packagename));
		i6_name.setText(item_list.get(5).name.replaceAll("lv1", ""));//transform name
		i6_money.setText(item_list.get(5).price);//price
		i6.setTag(item_list.get(5).id);
		
		i7_img.setImageResource(getResources().getIdentifier(item_list.get(6).icon,"drawable",MainActivity.packagename));
		i7_name.setText(item_list.get(6).name.replaceAll("lv1", ""));//transform name
		i7_money.setText(item_list.get(6).price);//price
		i7.setTag(item_list.get(6).id);
		
		i8_img.setImageResource(getResources().getIdentifier(item_list.get(7).icon,"drawable",MainActivity.packagename));
		i8_name.setText(item_list.get(7).name.replaceAll("lv1", ""));//transform name
		i8_money.setText(item_list.get(7).price);//price
		i8.setTag(item_list.get(7).id);
		
		i9_img.setImageResource(getResources().getIdentifier(item_list.get(8).icon,"drawable",MainActivity.packagename));
		i9_name.setText(item_list.get(8).name.replaceAll("lv1", ""));//transform name
		i9_money.setText(item_list.get(8).price);//price
		i9.setTag(item_list.get(8).id);
		
		i10_img.setImageResource(getResources().getIdentifier(item_list.get(9).icon,"drawable",MainActivity.packagename));
		i10_name.setText(item_list.get(9).name.replaceAll("lv1", ""));//transform name
		i10_money.setText(item_list.get(9).price);//price
		i10.setTag(item_list.get(9).id);
		//列表不足12项时隐藏多余的i11/i12
		if(item_list.size()>10){
			i11.setVisibility(View.VISIBLE);
			i11_img.setImageResource(getResources().getIdentifier(item_list.get(10).icon,"drawable",MainActivity.packagename));
			i11_name.setText(item_list.get(10).name.replaceAll("lv1", ""));//transform name
			i11_money.setText(item_list.get(10).price);//price
			i11.setTag(item_list.get(10).id);
		}else{
			i11.setVisibility(View.GONE);
		}
		if(item_list.size()>11){
			i12.setVisibility(View.VISIBLE);
			i12_img.setImageResource(getResources().getIdentifier(item_list.get(11).icon,"drawable",MainActivity.packagename));
			i12_name.setText(item_list.get(11).name.replaceAll("lv1", ""));//transform name
			i12_money.setText(item_list.get(11).price);//price
			i12.setTag(item_list.get(11).id);
		}else{
			i12.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * 商品名称变色，根据属性划分，主要用于进阶物品列表的变色
	 * @param prop 属性
	 */
	void item_name_change_color(int prop){
			// All twelve names are recoloured, hidden ones included, so a row that becomes visible
			// on a later page already has that page's colour. A code outside 1 to 5 changes
			// nothing. Color.parseColor runs on every call and throws IllegalArgumentException if
			// a colour string cannot be parsed.
			switch(prop){
			case 1://复原
				// defaultColor is a ColorStateList, so this uses the setTextColor overload that
				// keeps all of the label's state colours, not a single colour.
				i1_name.setTextColor(defaultColor);
				i2_name.setTextColor(defaultColor);
				i3_name.setTextColor(defaultColor);
				i4_name.setTextColor(defaultColor);
				i5_name.setTextColor(defaultColor);
				i6_name.setTextColor(defaultColor);
				i7_name.setTextColor(defaultColor);
				i8_name.setTextColor(defaultColor);
				i9_name.setTextColor(defaultColor);
				i10_name.setTextColor(defaultColor);
				i11_name.setTextColor(defaultColor);
				i12_name.setTextColor(defaultColor);
				break;
			case 2:
				// Same colour for every row; codes 3 to 5 below differ only in which colour string
				// they parse.
				i1_name.setTextColor(Color.parseColor(c2));
				i2_name.setTextColor(Color.parseColor(c2));
				i3_name.setTextColor(Color.parseColor(c2));
				i4_name.setTextColor(Color.parseColor(c2));
				i5_name.setTextColor(Color.parseColor(c2));
				i6_name.setTextColor(Color.parseColor(c2));
				i7_name.setTextColor(Color.parseColor(c2));
				i8_name.setTextColor(Color.parseColor(c2));
				i9_name.setTextColor(Color.parseColor(c2));
				i10_name.setTextColor(Color.parseColor(c2));
				i11_name.setTextColor(Color.parseColor(c2));
				i12_name.setTextColor(Color.parseColor(c2));
				break;
			case 3:
				i1_name.setTextColor(Color.parseColor(c3));
				i2_name.setTextColor(Color.parseColor(c3));
				i3_name.setTextColor(Color.parseColor(c3));
				i4_name.setTextColor(Color.parseColor(c3));
				i5_name.setTextColor(Color.parseColor(c3));
				i6_name.setTextColor(Color.parseColor(c3));
				i7_name.setTextColor(Color.parseColor(c3));
				i8_name.setTextColor(Color.parseColor(c3));
				i9_name.setTextColor(Color.parseColor(c3));
				i10_name.setTextColor(Color.parseColor(c3));
				i11_name.setTextColor(Color.parseColor(c3));
				i12_name.setTextColor(Color.parseColor(c3));
				break;
			case 4:
				i1_name.setTextColor(Color.parseColor(c4));
				i2_name.setTextColor(Color.parseColor(c4));
				i3_name.setTextColor(Color.parseColor(c4));
				i4_name.setTextColor(Color.parseColor(c4));
				i5_name.setTextColor(Color.parseColor(c4));
				i6_name.setTextColor(Color.parseColor(c4));
				i7_name.setTextColor(Color.parseColor(c4));
				i8_name.setTextColor(Color.parseColor(c4));
				i9_name.setTextColor(Color.parseColor(c4));
				i10_name.setTextColor(Color.parseColor(c4));
				i11_name.setTextColor(Color.parseColor(c4));
				i12_name.setTextColor(Color.parseColor(c4));
				break;
			case 5:
				i1_name.setTextColor(Color.parseColor(c5));
				i2_name.setTextColor(Color.parseColor(c5));
				i3_name.setTextColor(Color.parseColor(c5));
				i4_name.setTextColor(Color.parseColor(c5));
				i5_name.setTextColor(Color.parseColor(c5));
				i6_name.setTextColor(Color.parseColor(c5));
				i7_name.setTextColor(Color.parseColor(c5));
				i8_name.setTextColor(Color.parseColor(c5));
				i9_name.setTextColor(Color.parseColor(c5));
				i10_name.setTextColor(Color.parseColor(c5));
				i11_name.setTextColor(Color.parseColor(c5));
				i12_name.setTextColor(Color.parseColor(c5));
				break;
			}
	}
	
	/**
	 * 重写按钮控制，返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts a new MainActivity instead of just closing this screen, then finishes this
		// activity. Returning true marks the key as handled, so the default back behaviour does
		// not also run. The title-bar return button reaches this branch too, with a null event.
		if(keyCode==KeyEvent.KEYCODE_BACK){//返回键被点击
			//Intent跳转页面至MainActivity
			Intent intent=new Intent();
			intent.setClass(this, MainActivity.class);
			this.startActivity(intent);
			this.finish();//销毁ActivityStack中的该Activity，否则当前Activity始终停留在任务栈最顶层
			return true;
		}
		// Every other key gets the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
}
