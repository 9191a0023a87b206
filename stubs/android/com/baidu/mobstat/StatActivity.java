package com.baidu.mobstat;

import android.app.Activity;

/**
 * Stand-in for the base activity of Baidu's mobile analytics SDK (mobstat), which no package
 * registry serves. The app's screens extend it; this stand-in collects and sends nothing and
 * behaves as a plain Activity.
 */
public class StatActivity extends Activity {
}
