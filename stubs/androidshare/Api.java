// Stand-in for androidshare's Api: no logo view to hide, so it logs.
package androidshare;

import android.util.Log;

public class Api {
    public static void hideLogoView() {
        Log.i("androidshare", "hideLogoView");
    }
}
