/*
 * Holds a match's players in a list that starts empty rather than null.
 */
package xml;

import java.util.ArrayList;

public class XMLDetailsPlayers {
	public ArrayList<XMLDetailsPlayer> playerlist = new ArrayList<XMLDetailsPlayer>();
}
