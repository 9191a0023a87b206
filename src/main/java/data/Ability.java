/*
 * Plain holder for one skill row as DataFactory reads it; every value, numbers included, is kept
 * as text.
 */
package data;

public class Ability {
	public String id;
	public String hero;
	public String icon;
	public String name;
	public String strength;
	public String agility;
	public String intelligence;
	public String attack;
	public String armor;
	public String hp;
	public String mp;
	public String cd;
	public String manacost;
	public String description;
	public String pace;
}
