/*
 * Maps rows of the goods, hero and skill tables into Item, Hero and Ability objects, in full and
 * reduced forms. The constructor takes the database from the DatabaseConnection singleton, so all
 * instances share one handle, and the first construction may trigger the file copy. Each getter
 * runs one parameterized query, copies columns while walking every matching row, and closes the
 * cursor in a finally block. Icon names pass through doIconString. The full getters strip HTML
 * fragments from descriptions with chained replaceAll calls whose order matters.
 */
package symeria.app.dota2simulatorprototype;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import data.Ability;
import data.Hero;
import data.Item;

/**
 * Reads heroes, goods and skills from the shared SQLite database into the data holders. Every
 * getter returns a new object even when no row matches, and then all its fields stay null. The
 * same holds when the database could not be opened.
 */
public class DataFactory {
	DatabaseConnection dc;
	/**
	 * Null when the database could not be opened; each getter tests it and then skips the query.
	 */
	SQLiteDatabase db;
	
	public DataFactory(Context context){
		dc = DatabaseConnection.getConn();
    	db = dc.getDatabase(context);
	}
	
	public Item getItem(String id){
		Item item = new Item();
		
		// String.valueOf turns a null id into the text null, so the query then matches only a row
		// whose id is that text.
		Cursor cur = db == null ? null : db.rawQuery("select * from goods where id=?", new String[]{String.valueOf(id)});
		try {
			// The do-while overwrites every field on each row, so when several rows share an id,
			// the last one returned wins.
			if(cur != null && cur.moveToFirst())
				do{
					item.id = cur.getString(cur.getColumnIndex("id"));
					item.name = cur.getString(cur.getColumnIndex("gd_name"));
					// Example: a stored gd_image of Blink.png becomes blink.
					item.icon = doIconString(cur.getString(cur.getColumnIndex("gd_image")));
				
					item.strength = cur.getString(cur.getColumnIndex("gd_power"));
					item.agility = cur.getString(cur.getColumnIndex("gd_agile"));
					item.intelligence = cur.getString(cur.getColumnIndex("gd_intelligence"));
					item.attack = cur.getString(cur.getColumnIndex("gd_atk"));
					item.armor = cur.getString(cur.getColumnIndex("gd_defense"));
					item.hp = cur.getString(cur.getColumnIndex("gd_hp"));
					item.mp = cur.getString(cur.getColumnIndex("gd_mp"));
					item.cooldown = cur.getString(cur.getColumnIndex("gd_cd"));
					item.manacost = cur.getString(cur.getColumnIndex("gd_consume"));
					item.price = cur.getString(cur.getColumnIndex("gd_price"));
					item.description = cur.getString(cur.getColumnIndex("gd_desc"));
					// Tags are removed, not converted, so text that was split across paragraphs
					// runs together. Example: <span>+10</span><br /> becomes +10. The forms ending
					// in \r\n run before the bare </p>, so their line break goes with them.
					item.description = item.description.replaceAll("<span>", "");
					item.description = item.description.replaceAll("</span>", "");
					item.description = item.description.replaceAll("<p style=\"text-align:left;\">", "");
					item.description = item.description.replaceAll("<br />", "");
					item.description = item.description.replaceAll("<p>\r\n", "");
					item.description = item.description.replaceAll("</p>\r\n", "");
					item.description = item.description.replaceAll("</p>", "");
					// Only a non-breaking space that ends a line is dropped; any other one stays
					// as entity text.
					item.description = item.description.replaceAll("&nbsp;\r\n", "");
					item.description = item.description.replaceAll("\t", "");
					item.item_advanced = cur.getString(cur.getColumnIndex("gd_advanced"));
					item.item_material = cur.getString(cur.getColumnIndex("gd_materials"));
					item.h_for_good = cur.getString(cur.getColumnIndex("h_for_good"));
				}while(cur.moveToNext());
		} finally {
			if(cur != null)
				cur.close();
		}
		
		return item;
	}
	
	/**
	 * Fills only id, name, icon and price, with no description cleanup; the other fields stay
	 * null.
	 */
	public Item getSimpleItem(String id){
		Item item = new Item();
		
		Cursor cur = db == null ? null : db.rawQuery("select * from goods where id=?", new String[]{String.valueOf(id)});
		try {
			if(cur != null && cur.moveToFirst())
				do{
					item.id = cur.getString(cur.getColumnIndex("id"));
					item.name = cur.getString(cur.getColumnIndex("gd_name"));
					item.icon = doIconString(cur.getString(cur.getColumnIndex("gd_image")));
					item.price = cur.getString(cur.getColumnIndex("gd_price"));
				}while(cur.moveToNext());
		} finally {
			if(cur != null)
				cur.close();
		}
		
		return item;
	}
	
	/**
	 * Like getSimpleItem but without the price.
	 */
	public Item getSimpleItem2(String id){
		Item item = new Item();
		
		Cursor cur = db == null ? null : db.rawQuery("select * from goods where id=?", new String[]{String.valueOf(id)});
		try {
			if(cur != null && cur.moveToFirst())
				do{
					item.id = cur.getString(cur.getColumnIndex("id"));
					item.name = cur.getString(cur.getColumnIndex("gd_name"));
					item.icon = doIconString(cur.getString(cur.getColumnIndex("gd_image")));
				}while(cur.moveToNext());
		} finally {
			if(cur != null)
				cur.close();
		}
		
		return item;
	}
	
	/**
	 * Reads the full hero row. Armor and pace come from the initial defense and initial pace
	 * columns, and min and max attack go to separate fields.
	 */
	public Hero getHero(String id){
		Hero hero = new Hero();
		
		Cursor cur = db == null ? null : db.rawQuery("select * from hero where id=?", new String[]{String.valueOf(id)});
		try {
			if(cur != null && cur.moveToFirst())
				do{
					hero.id = cur.getString(cur.getColumnIndex("id"));
					hero.name = cur.getString(cur.getColumnIndex("h_name"));
					hero.icon = doIconString(cur.getString(cur.getColumnIndex("h_static_images")));
					hero.attribute = cur.getString(cur.getColumnIndex("h_attribute"));
					hero.initial_hp = cur.getString(cur.getColumnIndex("h_initial_hp"));
					hero.initial_mp = cur.getString(cur.getColumnIndex("h_initial_mp"));
					hero.initial_strength = cur.getString(cur.getColumnIndex("h_initial_power"));
					hero.e_strength = cur.getString(cur.getColumnIndex("h_e_power"));
					hero.initial_agility = cur.getString(cur.getColumnIndex("h_initial_agile"));
					hero.e_agility = cur.getString(cur.getColumnIndex("h_e_agile"));
					hero.initial_intelligence = cur.getString(cur.getColumnIndex("h_initial_intelligence"));
					hero.e_intelligence = cur.getString(cur.getColumnIndex("h_e_intelligence"));
					hero.attack_min = cur.getString(cur.getColumnIndex("h_min_atk"));
					hero.attack_max = cur.getString(cur.getColumnIndex("h_max_atk"));
					hero.armor = cur.getString(cur.getColumnIndex("h_initial_defense"));
					hero.pace = cur.getString(cur.getColumnIndex("h_initial_pace"));
					hero.description = cur.getString(cur.getColumnIndex("h_desc"));
					// Only the description is guarded against null. Its cleanup ends with every
					// \r\n pair removed.
					if(hero.description!=null){
						// Must run before the bare &nbsp; removal. Otherwise the spaces between the
						// two entities would survive.
						hero.description = hero.description.replaceAll("&nbsp; &nbsp; "+"\r\n", "");
						// The tab-led form of a line-ending &nbsp; likewise has to go before the
						// bare entity is removed.
						hero.description = hero.description.replaceAll("\t&nbsp;"+"\r\n", "");
						hero.description = hero.description.replaceAll("&nbsp;", "");
						hero.description = hero.description.replaceAll("<span style=\"font-size:12px;\">", "");
						// Forms that end in \r\n are listed before their bare forms, so each tag
						// takes its own line break; the final step drops any \r\n left.
						hero.description = hero.description.replaceAll("<div style=\"white-space:nowrap;\">"+"\r\n", "");
						hero.description = hero.description.replaceAll("<s>", "");
						hero.description = hero.description.replaceAll("<div>"+"\r\n", "");
						hero.description = hero.description.replaceAll("</div>"+"\r\n", "");
						hero.description = hero.description.replaceAll("<br />"+"\r\n", "");
						hero.description = hero.description.replaceAll("<br />", "");
						hero.description = hero.description.replaceAll("<div>", "");
						hero.description = hero.description.replaceAll("</div>", "");
						hero.description = hero.description.replaceAll("</span>", "");
						hero.description = hero.description.replaceAll("\t", "");
						// Example: <div>\r\nStrong hero.</div>\r\n comes out as Strong hero., one
						// line with no markup.
						hero.description = hero.description.replaceAll("\r\n", "");
					}
					hero.skill = cur.getString(cur.getColumnIndex("h_skill"));
					// Every space is removed, not only leading and trailing ones, so the reference
					// strings carry no blanks.
					hero.skill = hero.skill.replaceAll(" ", "");
					hero.s_item = cur.getString(cur.getColumnIndex("h_s_goods"));
					hero.s_item = hero.s_item.replaceAll(" ", "");
					hero.initial_item = cur.getString(cur.getColumnIndex("h_initial_goods"));
					hero.initial_item = hero.initial_item.replaceAll(" ", "");
					hero.core_item = cur.getString(cur.getColumnIndex("h_core_goods"));
					hero.core_item = hero.core_item.replaceAll(" ", "");
					hero.later_item = cur.getString(cur.getColumnIndex("h_later_goods"));
					hero.later_item = hero.later_item.replaceAll(" ", "");
					hero.rec_skill = cur.getString(cur.getColumnIndex("rec_skill"));
					hero.rec_skill = hero.rec_skill.replaceAll(" ", "");
				}while(cur.moveToNext());
		} finally {
			if(cur != null)
				cur.close();
		}
		
		return hero;
	}
	
	/**
	 * Looks the hero up by id and fills only id, name and icon.
	 */
	public Hero getSimpleHero(String id){
		Hero hero = new Hero();
		
		Cursor cur = db == null ? null : db.rawQuery("select * from hero where id=?", new String[]{String.valueOf(id)});
		try {
			if(cur != null && cur.moveToFirst())
				do{
					hero.id = cur.getString(cur.getColumnIndex("id"));
					hero.name = cur.getString(cur.getColumnIndex("h_name"));
					hero.icon = doIconString(cur.getString(cur.getColumnIndex("h_static_images")));
				}while(cur.moveToNext());
		} finally {
			if(cur != null)
				cur.close();
		}
		
		return hero;
	}
	
	/**
	 * Same as getSimpleHero but matches on h_name; if two rows share the name, the last row's
	 * values are kept.
	 */
	public Hero getSimpleHero2(String name){
		Hero hero = new Hero();
		
		Cursor cur = db == null ? null : db.rawQuery("select * from hero where h_name=?", new String[]{String.valueOf(name)});
		try {
			if(cur != null && cur.moveToFirst())
				do{
					hero.id = cur.getString(cur.getColumnIndex("id"));
					hero.name = cur.getString(cur.getColumnIndex("h_name"));
					hero.icon = doIconString(cur.getString(cur.getColumnIndex("h_static_images")));
				}while(cur.moveToNext());
		} finally {
			if(cur != null)
				cur.close();
		}
		
		return hero;
	}
	
	/**
	 * Reads the full skill row, including the hero column and pace, and cleans the description.
	 */
	public Ability getSkill(String id){
		Ability ability = new Ability();
		
		Cursor cur = db == null ? null : db.rawQuery("select * from skill where id=?", new String[]{String.valueOf(id)});
		try {
			if(cur != null && cur.moveToFirst())
				do{
					ability.id = cur.getString(cur.getColumnIndex("id"));
					ability.name = cur.getString(cur.getColumnIndex("sk_name"));
					ability.hero = cur.getString(cur.getColumnIndex("sk_hero"));
					ability.icon = doIconString(cur.getString(cur.getColumnIndex("sk_images")));
					ability.strength = cur.getString(cur.getColumnIndex("sk_power"));
					ability.agility = cur.getString(cur.getColumnIndex("sk_agile"));
					ability.intelligence = cur.getString(cur.getColumnIndex("sk_intelligence"));
					ability.attack = cur.getString(cur.getColumnIndex("sk_atk"));
					ability.armor = cur.getString(cur.getColumnIndex("sk_defense"));
					ability.hp = cur.getString(cur.getColumnIndex("sk_hp"));
					ability.mp = cur.getString(cur.getColumnIndex("sk_mp"));
					ability.cd = cur.getString(cur.getColumnIndex("sk_cd"));
					ability.manacost = cur.getString(cur.getColumnIndex("sk_consume"));
					ability.description = cur.getString(cur.getColumnIndex("sk_desc"));
					// Each full-width colon gets a space after it, so Cooldown：10 reads Cooldown：
					// 10.
					ability.description = ability.description.replaceAll("：","： ");
					ability.description = ability.description.replaceAll("<br />", "");
					// The paragraph tags joined to \r\n go before the bare <p> and </p>, so their
					// line breaks are dropped with them.
					ability.description = ability.description.replaceAll("<p>\r\n",  "");
					ability.description = ability.description.replaceAll("\r\n</p>",  "");
					ability.description = ability.description.replaceAll("<p>",  "");
					ability.description = ability.description.replaceAll("</p>",  "");
					ability.description = ability.description.replaceAll("\t", "");
					// replaceAll matches without overlap, so one pass turns two breaks into one
					// but three into two.
					ability.description = ability.description.replaceAll("\r\n\r\n", "\r\n");
					ability.description = ability.description.replaceAll("<span style=\"white-space:normal;\">", "");
					ability.description = ability.description.replaceAll("<span style=\"white-space:nowrap;\">", "");
					// The form followed by \r\n is removed first so that its line break goes too.
					ability.description = ability.description.replaceAll("</span>"+"\r\n", "");
					ability.description = ability.description.replaceAll("</span>", "");
					// A doubled percent sign is removed whole; a single one stays.
					ability.description = ability.description.replaceAll("%%", "");
					ability.pace = cur.getString(cur.getColumnIndex("sk_pace"));
				}while(cur.moveToNext());
		} finally {
			if(cur != null)
				cur.close();
		}
		
		return ability;
	}
	
	/**
	 * Looks the skill up by sk_name and fills only id, name, hero and icon.
	 */
	public Ability getSimpleSkill(String name){
		Ability ability = new Ability();
		
		Cursor cur = db == null ? null : db.rawQuery("select * from skill where sk_name=?", new String[]{String.valueOf(name)});
		try {
			if(cur != null && cur.moveToFirst())
				do{
					ability.id = cur.getString(cur.getColumnIndex("id"));
					ability.name = cur.getString(cur.getColumnIndex("sk_name"));
					ability.hero = cur.getString(cur.getColumnIndex("sk_hero"));
					ability.icon = doIconString(cur.getString(cur.getColumnIndex("sk_images")));
				}while(cur.moveToNext());
		} finally {
			if(cur != null)
				cur.close();
		}
		
		return ability;
	}
	
	/**
	 * id must not be null, since it is compared directly. hero goes through String.valueOf, so a
	 * null hero becomes the text null.
	 */
	public Ability getSimpleSkill2(String id, String hero){
		Ability ability = new Ability();
		Cursor cur; 
		// this skill id is shared by several heroes, so the hero narrows the match
		if(id.equals("沉默魔法"))
			cur = db == null ? null : db.rawQuery("select * from skill where id=? and sk_hero=?", new String[]{id, String.valueOf(hero)});
		else
			cur = db == null ? null : db.rawQuery("select * from skill where id=?", new String[]{id});
		try {
			if(cur != null && cur.moveToFirst())
				do{
					ability.id = cur.getString(cur.getColumnIndex("id"));
					ability.name = cur.getString(cur.getColumnIndex("sk_name"));
					ability.hero = cur.getString(cur.getColumnIndex("sk_hero"));
					ability.icon = doIconString(cur.getString(cur.getColumnIndex("sk_images")));
				}while(cur.moveToNext());
		} finally {
			if(cur != null)
				cur.close();
		}
		
		return ability;
	}
	
	/**
	 * Derives an icon key from a stored image file name. Extensions go, two Chinese words are
	 * replaced by English tokens, and the result is lowercased last. icon must not be null.
	 * Example: 卷轴_Town.jpg becomes scroll_town.
	 */
	public String doIconString(String icon){
		String value = icon;
		value = value.replaceAll(".png", "");
		value = value.replaceAll(".jpg", "");
		value = value.replaceAll("卷轴","scroll");
		value = value.replaceAll("属性增加","attrbonus");
		value = value.toLowerCase();
		return value;
	}
}
