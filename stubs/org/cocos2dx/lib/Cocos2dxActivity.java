// Stand-in for the cocos2d-x engine's Cocos2dxActivity, which is not rebuilt here:
// a plain Activity, as the game's activity calls only Activity's own members.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
