/*
 * Creates one shared instance lazily on the first getScreenManager call and lets callers push
 * activities onto its stack in the order they arrive.
 */
package symeria.app.dota2simulatorprototype;

import android.app.Activity;

import java.util.Stack;

/**
 * 全局唯一的界面管理器，记录打开过的Activity。
 */
public class ScreenManager {
	private static ScreenManager instance;
	private Stack<Activity> activityStack = new Stack<Activity>();

	private ScreenManager() {
	}

	public static ScreenManager getScreenManager() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	// 把Activity压入栈
	public void pushActivity(Activity activity) {
		activityStack.push(activity);
	}
}
