/*
 * Player list of a history entry, starting empty rather than null.
 */
package xml;

import java.util.ArrayList;

public class XMLHistoryPlayers {
	public ArrayList<XMLHistoryPlayer> playerlist = new ArrayList<XMLHistoryPlayer>();
}
