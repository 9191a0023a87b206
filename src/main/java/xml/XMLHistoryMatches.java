/*
 * List of history entries, starting empty; StatsActivity reads its last element to page onward.
 */
package xml;

import java.util.ArrayList;

public class XMLHistoryMatches {
	public ArrayList<XMLHistoryMatch> matchlist = new ArrayList<XMLHistoryMatch>();
}
