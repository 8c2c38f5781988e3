// Stand-in for the game engine's activity: only what zalvaVia extends and overrides, not the engine.
package org.cocos2dx.lib;

import android.app.Activity;

public abstract class Cocos2dxActivity extends Activity {
	/**
	 * Abstract in this stub, so zalvaVia must supply the dialog; the cocos2d-x activity implements
	 * showDialog itself by posting to its handler.
	 */
	public abstract void showDialog(String title, String message);
}
