/*
 * Three static pull-parser routines turn XML streams into trees of string fields: a match-history
 * page (built fresh or appended onto an earlier result) and the details of one match. Each walks
 * the parser events and dispatches on START_TAG names: container tags create objects or list
 * entries, and child tags fill the most recently created entry through the static indices match_n,
 * player_n and player_n_2. These indices are shared by every call, so calls must not overlap. Text
 * is stored exactly as nextText returns it, with no numeric conversion, and any parser or lookup
 * exception is thrown to the caller.
 */
package symeria.app.dota2simulatorprototype;

import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

import xml.XMLDetailsPlayer;
import xml.XMLDetailsPlayers;
import xml.XMLDetailsResult;
import xml.XMLHistoryMatch;
import xml.XMLHistoryMatches;
import xml.XMLHistoryPlayer;
import xml.XMLHistoryPlayers;
import xml.XMLHistoryResult;

public class InfoService
{

	/**
	 * Index of the match currently being filled, set when a match tag opens and shared by both
	 * history parsers.
	 */
	static int match_n   = 0;
	/**
	 * Index of the player being filled inside the current match's player list.
	 */
	static int player_n  = 0;
	/**
	 * Index of the player being filled in the details parser, kept apart from player_n.
	 */
	static int player_n_2  = 0;

	/* 解析XML方法 */
	public static XMLHistoryResult parseXML(InputStream inStream) throws Exception {
		XMLHistoryResult result = null;
		XmlPullParser pullParser = Xml.newPullParser(); // 新建一个xml解析器
		pullParser.setInput(inStream, "UTF-8"); // 对xml解析器设定输入流
		// A fresh parser reports START_DOCUMENT first, so the switch below creates result on the
		// first pass.
		int eventType = pullParser.getEventType(); // 初始化事件类型值为START_DOCUMENT
		while (eventType != XmlPullParser.END_DOCUMENT) { // 如果不等于文档结束的话，就一直循环判断下去
			switch (eventType)
			{
				case XmlPullParser.START_DOCUMENT:
					result = new XMLHistoryResult();
					break;

				case XmlPullParser.START_TAG: // 开始标签
					String name = pullParser.getName(); // 获取标签
					// Tags are matched by name alone, at any depth, so a name that repeats
					// anywhere in the document overwrites the same field.
					if ("status".equals(name)) { // 状态变量
						result.status = pullParser.nextText();
					} else if ("num_results".equals(name)) { // 本次结果数量
						result.num_results = pullParser.nextText();
					} else if ("total_results".equals(name)) { // 总结果数量
						result.total_results = pullParser.nextText();
					} else if ("results_remaining".equals(name)) { // 余留结果数量
						result.results_remaining = pullParser.nextText();
					} else if ("matches".equals(name)) {
						result.matches = new XMLHistoryMatches();
					} else if ("match".equals(name))
					{
						// Example: on the second match tag the list size becomes 2, so match_n is
						// 1 and the following match_id, start_time and lobby_type go into element
						// 1.
						XMLHistoryMatch m = new XMLHistoryMatch();
						result.matches.matchlist.add(m);
						match_n = result.matches.matchlist.size() - 1;
					} else if ("match_id".equals(name)) {
						// If a child tag comes before its container (no matches or match seen
						// yet), the lookup throws and the exception leaves the method.
						result.matches.matchlist.get(match_n).match_id = pullParser.nextText();
					} else if ("start_time".equals(name)) {
						result.matches.matchlist.get(match_n).start_time = pullParser.nextText();
					} else if ("lobby_type".equals(name)) {
						result.matches.matchlist.get(match_n).lobby_type = pullParser.nextText();
					} else if ("players".equals(name)) {
						result.matches.matchlist.get(match_n).players = new XMLHistoryPlayers();
					} else if ("player".equals(name))
					{
						XMLHistoryPlayer p = new XMLHistoryPlayer();
						result.matches.matchlist.get(match_n).players.playerlist.add(p);
						// player_n counts within the current match only, so the first player of
						// each new match is index 0 again.
						player_n = result.matches.matchlist.get(match_n).players.playerlist.size() - 1;
					} else if ("account_id".equals(name)) {
						result.matches.matchlist.get(match_n).players.playerlist.get(player_n).account_id = pullParser.nextText();
					} else if ("player_slot".equals(name)) {
						result.matches.matchlist.get(match_n).players.playerlist.get(player_n).player_slot = pullParser.nextText();
					} else if ("hero_id".equals(name)) {
						result.matches.matchlist.get(match_n).players.playerlist.get(player_n).hero_id = pullParser.nextText();
					} else if ("player_name".equals(name)) {
						result.matches.matchlist.get(match_n).players.playerlist.get(player_n).player_name = pullParser.nextText();
					}
					break;

				case XmlPullParser.END_TAG: // 结束标签
					break;
			}
			// After nextText the parser sits on the element's END_TAG, so next moves past it and
			// each leaf tag is read once.
			eventType = pullParser.next(); // 获取下一个事件类型
		}
		return result;
	}

	/**
	 * No START_DOCUMENT case here, so the caller's result is reused and must already hold a
	 * matches object; the status and count fields are overwritten by the new page while matches
	 * are added after the old ones. Example: with 25 matches already stored, the first new match
	 * gets match_n 25.
	 */
	public static XMLHistoryResult parseXML_append(XMLHistoryResult _result, InputStream inStream) throws Exception { // 在已有数据基础上追加
		XMLHistoryResult result = _result;
		XmlPullParser pullParser = Xml.newPullParser(); // 新建一个xml解析器
		pullParser.setInput(inStream, "UTF-8"); // 对xml解析器设定输入流
		int eventType = pullParser.getEventType(); // 初始化事件类型值为START_DOCUMENT
		while (eventType != XmlPullParser.END_DOCUMENT) { // 如果不等于文档结束的话，就一直循环判断下去
			switch (eventType)
			{
				case XmlPullParser.START_TAG: // 开始标签
					String name = pullParser.getName(); // 获取标签
					if ("status".equals(name)) { // 状态变量
						result.status = pullParser.nextText();
					} else if ("num_results".equals(name)) { // 本次结果数量
						result.num_results = pullParser.nextText();
					} else if ("total_results".equals(name)) { // 总结果数量
						result.total_results = pullParser.nextText();
					} else if ("results_remaining".equals(name)) { // 余留结果数量
						result.results_remaining = pullParser.nextText();
					} else if ("matches".equals(name)) {
						// This break leaves the switch, so the existing match list is kept rather
						// than replaced.
						break; // 前面initial时已经new过了
					} else if ("match".equals(name)) {
						XMLHistoryMatch m = new XMLHistoryMatch();
						result.matches.matchlist.add(m);
						match_n = result.matches.matchlist.size() - 1;
					} else if ("match_id".equals(name)) {
						result.matches.matchlist.get(match_n).match_id = pullParser.nextText();
					} else if ("start_time".equals(name)) {
						result.matches.matchlist.get(match_n).start_time = pullParser.nextText();
					} else if ("lobby_type".equals(name)) {
						result.matches.matchlist.get(match_n).lobby_type = pullParser.nextText();
					} else if ("players".equals(name)) {
						// Each appended match gets its own new player container, exactly as in
						// parseXML.
						result.matches.matchlist.get(match_n).players = new XMLHistoryPlayers();
					} else if ("player".equals(name)) {
						XMLHistoryPlayer p = new XMLHistoryPlayer();
						result.matches.matchlist.get(match_n).players.playerlist.add(p);
						player_n = result.matches.matchlist.get(match_n).players.playerlist.size() - 1;
					} else if ("account_id".equals(name)) {
						result.matches.matchlist.get(match_n).players.playerlist.get(player_n).account_id = pullParser.nextText();
					} else if ("player_slot".equals(name)) {
						result.matches.matchlist.get(match_n).players.playerlist.get(player_n).player_slot = pullParser.nextText();
					} else if ("hero_id".equals(name)) {
						result.matches.matchlist.get(match_n).players.playerlist.get(player_n).hero_id = pullParser.nextText();
					} else if ("player_name".equals(name)) {
						result.matches.matchlist.get(match_n).players.playerlist.get(player_n).player_name = pullParser.nextText();
					}
					break;
			}
			eventType = pullParser.next(); // 获取下一个事件类型
		}
		return result;
	}

	public static XMLDetailsResult parseXML2(InputStream inStream) throws Exception {
		XMLDetailsResult result = null;
		// Set from the opening to the closing ability_upgrades tag; while it is true, level tags
		// fall through every branch and are ignored.
		boolean upgrades = false; // 在ability_upgrades内时，level属于技能升级而非玩家
		XmlPullParser pullParser = Xml.newPullParser(); // 新建一个xml解析器
		pullParser.setInput(inStream, "UTF-8"); // 对xml解析器设定输入流
		int eventType = pullParser.getEventType(); // 初始化事件类型值为START_DOCUMENT
		while (eventType != XmlPullParser.END_DOCUMENT) { // 如果不等于文档结束的话，就一直循环判断下去
			switch (eventType)
			{
				case XmlPullParser.START_DOCUMENT:
					// Created on the first event, so the tag handlers below always have a result
					// to fill.
					result = new XMLDetailsResult();
					break;
				case XmlPullParser.START_TAG: // 开始标签
					String name = pullParser.getName(); // 获取标签
					if ("season".equals(name)) { // season
						result.season = pullParser.nextText();
					} else if ("radiant_win".equals(name)) {
						result.radiant_win = pullParser.nextText();
					} else if ("duration".equals(name)) {
						result.duration = pullParser.nextText();
					} else if ("starttime".equals(name)) {
						result.starttime = pullParser.nextText();
					} else if ("match_id".equals(name)) {
						result.match_id = pullParser.nextText();
					} else if ("tower_status_radiant".equals(name)) {
						result.tower_status_radiant = pullParser.nextText();
					} else if ("tower_status_dire".equals(name)) {
						result.tower_status_dire = pullParser.nextText();
					} else if ("barracks_status_radiant".equals(name)) {
						result.barracks_status_radiant = pullParser.nextText();
					} else if ("barracks_status_dire".equals(name)) {
						result.barracks_status_dire = pullParser.nextText();
					} else if ("cluster".equals(name)) {
						result.cluster = pullParser.nextText();
					} else if ("first_blood_time".equals(name)) {
						result.first_blood_time = pullParser.nextText();
					} else if ("replay_salt".equals(name)) {
						result.replay_salt = pullParser.nextText();
					} else if ("lobby_type".equals(name)) {
						result.lobby_type = pullParser.nextText();
					} else if ("human_players".equals(name)) {
						result.human_players = pullParser.nextText();
					} else if ("leagueid".equals(name)) {
						result.leagueid = pullParser.nextText();
					} else if ("players".equals(name)) {
						result.players = new XMLDetailsPlayers();
					} else if ("player".equals(name))
					{
						XMLDetailsPlayer p = new XMLDetailsPlayer();
						result.players.playerlist.add(p);
						// Example: the third player tag makes the size 3, so player_n_2 is 2 for
						// that player's stats.
						player_n_2 = result.players.playerlist.size() - 1;
					} else if ("account_id".equals(name)) {
						result.players.playerlist.get(player_n_2).account_id = pullParser.nextText();
					} else if ("player_slot".equals(name)) {
						result.players.playerlist.get(player_n_2).player_slot = pullParser.nextText();
					} else if ("hero_id".equals(name)) {
						result.players.playerlist.get(player_n_2).hero_id = pullParser.nextText();
					} else if ("item_0".equals(name)) {
						result.players.playerlist.get(player_n_2).item_0 = pullParser.nextText();
					} else if ("item_1".equals(name)) {
						result.players.playerlist.get(player_n_2).item_1 = pullParser.nextText();
					} else if ("item_2".equals(name)) {
						result.players.playerlist.get(player_n_2).item_2 = pullParser.nextText();
					} else if ("item_3".equals(name)) {
						result.players.playerlist.get(player_n_2).item_3 = pullParser.nextText();
					} else if ("item_4".equals(name)) {
						result.players.playerlist.get(player_n_2).item_4 = pullParser.nextText();
					} else if ("item_5".equals(name)) {
						result.players.playerlist.get(player_n_2).item_5 = pullParser.nextText();
					} else if ("kills".equals(name)) {
						result.players.playerlist.get(player_n_2).kills = pullParser.nextText();
					} else if ("deaths".equals(name)) {
						result.players.playerlist.get(player_n_2).deaths = pullParser.nextText();
					} else if ("assists".equals(name)) {
						result.players.playerlist.get(player_n_2).assists = pullParser.nextText();
					} else if ("leaver_status".equals(name)) {
						result.players.playerlist.get(player_n_2).leaver_status = pullParser.nextText();
					} else if ("gold".equals(name)) {
						result.players.playerlist.get(player_n_2).gold = pullParser.nextText();
					} else if ("last_hits".equals(name)) {
						result.players.playerlist.get(player_n_2).last_hits = pullParser.nextText();
					} else if ("denies".equals(name)) {
						result.players.playerlist.get(player_n_2).denies = pullParser.nextText();
					} else if ("gold_per_min".equals(name)) {
						result.players.playerlist.get(player_n_2).gold_per_min = pullParser.nextText();
					} else if ("xp_per_min".equals(name)) {
						result.players.playerlist.get(player_n_2).xp_per_min = pullParser.nextText();
					} else if ("gold_spent".equals(name)) {
						result.players.playerlist.get(player_n_2).gold_spent = pullParser.nextText();
					} else if ("hero_damage".equals(name)) {
						result.players.playerlist.get(player_n_2).hero_damage = pullParser.nextText();
					} else if ("tower_damage".equals(name)) {
						result.players.playerlist.get(player_n_2).tower_damage = pullParser.nextText();
					} else if ("hero_healing".equals(name)) {
						result.players.playerlist.get(player_n_2).hero_healing = pullParser.nextText();
					} else if ("ability_upgrades".equals(name)) {
						upgrades = true;
					} else if ("level".equals(name) && !upgrades) {
						result.players.playerlist.get(player_n_2).level = pullParser.nextText();
					} else if ("player_name".equals(name)) {
						result.players.playerlist.get(player_n_2).player_name = pullParser.nextText();
					}
					break;

				case XmlPullParser.END_TAG: // 结束标签
					// Clearing the flag at the closing tag is what lets the next player's level be
					// read; without it every later level would be skipped.
					if ("ability_upgrades".equals(pullParser.getName()))
						upgrades = false;
					break;
			}
			eventType = pullParser.next(); // 获取下一个事件类型
		}
		return result;
	}
}
