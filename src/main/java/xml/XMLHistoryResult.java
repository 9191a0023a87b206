/*
 * Top of a parsed history page; StatsActivity parses `num_results` and `results_remaining` as ints
 * for paging and progress.
 */
package xml;

public class XMLHistoryResult {
	public String status;
	public String num_results;
	public String total_results;
	public String results_remaining;
	public XMLHistoryMatches matches;
}
