/*
 * Plain holder for one goods row as DataFactory reads it; every field is text, and the reduced
 * getters fill only a few of them.
 */
package data;

public class Item {
	public String id;
	public String name;
	public String icon;
	public String strength;
	public String agility;
	public String intelligence;
	public String attack;
	public String armor;
	public String hp;
	public String mp;
	public String cooldown;
	public String manacost;
	public String price;
	public String description;
	public String item_advanced;
	public String item_material;
	public String h_for_good;
}
