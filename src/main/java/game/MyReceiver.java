/*
 * Broadcast receiver with a push log tag; as written, onReceive leaves every intent untouched and
 * printBundle returns an empty string for any bundle.
 */
package game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    private static String printBundle(Bundle bundle) {
        return "";
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
