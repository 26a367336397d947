/*
 * Splash screen on a white background; when the splash ends it starts the Lua AppActivity and
 * finishes itself, so Back does not return to the splash.
 */
package game;

import android.content.Intent;
import android.graphics.Color;

import com.xdxiaomi.GameSplashActivity;

import org.cocos2dx.lua.AppActivity;

public class MySplashActivity extends GameSplashActivity {
    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public int getBackgroundColor() {
        // 设置闪屏界面的背景色
        return Color.WHITE;
    }
}
