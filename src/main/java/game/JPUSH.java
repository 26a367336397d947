/*
 * Stores the Cocos2dx activity passed to init in a static field, alongside entry points for adding
 * and cancelling notifications.
 */
package game;

import org.cocos2dx.lib.Cocos2dxActivity;

public class JPUSH {
	  private static Cocos2dxActivity context;

	  public static void init(Cocos2dxActivity activity) {
		  context = activity;
	    }

	    public static void addNotification(String json) {

	    }

	    public static void cancelNotification(String tagName) {

	    }
}
