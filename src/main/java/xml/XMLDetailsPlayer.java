/*
 * Holds one player's per-match stats as public String fields with no parsing, so numbers such as
 * `kills` or `gold_per_min` stay text until a caller converts them.
 */
package xml;

public class XMLDetailsPlayer {
	public String account_id;	
	public String player_slot;
	public String hero_id;
	public String item_0;
	public String item_1;
	public String item_2;
	public String item_3;
	public String item_4;
	public String item_5;
	public String kills;
	public String deaths;
	public String assists;
	public String leaver_status;
	public String last_hits;
	public String denies;
	public String gold_per_min;
	public String xp_per_min;
	public String level;
	public String gold;
	public String gold_spent;
	public String hero_damage;
	public String tower_damage;
	public String hero_healing;
	public String player_name;
}
