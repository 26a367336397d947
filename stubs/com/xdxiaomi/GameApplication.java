// Stand-in for the platform SDK's application class.
package com.xdxiaomi;

import android.app.Application;

public class GameApplication extends Application {
}
