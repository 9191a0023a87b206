/*
 * Holds one match's summary as unparsed Strings plus a players container. That container has no
 * initializer, so it is null until assigned.
 */
package xml;

public class XMLDetailsResult {
	public String match_id;
	public String radiant_win;
	public String duration;
	public String starttime;
	public String first_blood_time;
	public String human_players;
	public String leagueid;
	public XMLDetailsPlayers players;
	public String cluster;
	public String tower_status_radiant;
	public String tower_status_dire;
	public String barracks_status_radiant;
	public String barracks_status_dire;
	public String replay_salt;
	public String lobby_type;
	public String season;
}
