/*
 * Plain holder for a live match view: both team names and scores as text, ten numbered hero slots
 * and two team logo URLs. Each slot keeps three fields side by side, a displayed name, a stats
 * string and a Hero object, and only the shared number ties them together.
 */
package data;

import java.net.URL;

public class Live_inf {

	public String live_radiant_team_name;
	public String live_dire_team_name;
	public String live_radiant_team_score;
	public String live_dire_team_score;
	
	public String live_hero_name_1;
	public String live_hero_stats_1;
	public Hero h1;
	public String live_hero_name_2;
	public String live_hero_stats_2;
	public Hero h2;
	public String live_hero_name_3;
	public String live_hero_stats_3;
	public Hero h3;
	public String live_hero_name_4;
	public String live_hero_stats_4;
	public Hero h4;
	public String live_hero_name_5;
	public String live_hero_stats_5;
	public Hero h5;
	public String live_hero_name_6;
	public String live_hero_stats_6;
	public Hero h6;
	public String live_hero_name_7;
	public String live_hero_stats_7;
	public Hero h7;
	public String live_hero_name_8;
	public String live_hero_stats_8;
	public Hero h8;
	public String live_hero_name_9;
	public String live_hero_stats_9;
	public Hero h9;
	public String live_hero_name_10;
	public String live_hero_stats_10;
	public Hero h10;
		
	public URL team1_logo;
	public URL team2_logo;

}
