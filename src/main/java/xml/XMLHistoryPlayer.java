/*
 * One player in a history entry, with every field kept as an unparsed String.
 */
package xml;

public class XMLHistoryPlayer {
	public String account_id;	
	public String player_slot;
	public String hero_id;
	public String player_name;
}
