// Stand-in for androidshare's notice screen: an empty activity.
package androidshare;

import android.app.Activity;

public class NoticeActivity extends Activity {
}
