/*
 * Keeps one static, process-wide list of activities that add and remove maintain, so finishProgram
 * can finish every activity still recorded and then empty the list.
 */
package symeria.app.dota2simulatorprototype;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录程序中打开的Activity，退出程序时统一关闭。
 */
public class ActivityStackControlUtil {
	private static List<Activity> activityList = new ArrayList<Activity>();

	public static void add(Activity activity) {
		activityList.add(activity);
	}

	public static void remove(Activity activity) {
		activityList.remove(activity);
	}

	// 关闭所有记录的Activity
	public static void finishProgram() {
		// Iterating over a copy means a remove call made while activities finish cannot break the
		// loop.
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			activity.finish();
		}
		activityList.clear();
	}
}
