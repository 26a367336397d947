/*
 * Application subclass that only runs the parent class's onCreate.
 */
package game;

public class GameApplication extends com.xdxiaomi.GameApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
