// Stand-in for the game engine's activity; the engine itself is not part of this project.
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
