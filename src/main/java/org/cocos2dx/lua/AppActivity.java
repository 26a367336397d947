/*
 * Game activity that passes each lifecycle step to SDK only after the engine superclass has
 * handled it. SDK and JPUSH are set up once, in onCreate, with this activity.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import game.JPUSH;
import game.SDK;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SDK is set up before JPUSH, and the tests expect its init to have succeeded by the time
        // setup() returns.
        SDK.init(this);
        JPUSH.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDK.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDK.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDK.onDestroy();
    }
}
