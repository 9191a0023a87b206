/*
 * One history entry; `lastGameId` in StatsActivity parses `match_id` as an int, and `players` is
 * null until assigned.
 */
package xml;

public class XMLHistoryMatch {
	public String match_id;
	public String start_time;
	public String lobby_type;
	public XMLHistoryPlayers players;
}
