// Stand-in for the platform SDK's channel extras: one fixed channel, nothing configured or supported.
package com.xdxiaomi;

import android.app.Activity;
import android.util.Log;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public String getChannelType() {
        return "900";
    }

    public String getExtrasConfig(String key) {
        return null;
    }

    public boolean isFunctionSupported(int functionType) {
        return false;
    }

    public void callFunction(Activity activity, int functionType) {
        Log.i("xdxiaomi", "callFunction " + functionType);
    }
}
