/*
 * Plain holder for one hero row as DataFactory reads it, all kept as text: attributes, attack
 * range, description, and the skill and item reference strings from which DataFactory strips every
 * space.
 */
package data;

public class Hero {
	public String id;
	public String name;
	public String icon;
	public String attribute;
	public String armor;
	public String attack_max;
	public String attack_min;
	public String initial_hp;
	public String initial_mp;
	public String initial_strength;
	public String e_strength;
	public String initial_agility;
	public String e_agility;
	public String initial_intelligence;
	public String e_intelligence;
	public String pace;
	public String description;
	public String skill;
	public String s_item;
	public String initial_item;
	public String core_item;
	public String later_item;
	public String rec_skill;
}
