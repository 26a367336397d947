/*
 * Robolectric tests that call SDK's static entry points as the game's Lua would, and check only
 * what reaches the logs. The stub Lua bridge logs "call <id> <value>" then "release <id>" under
 * "Lua", and the stub platform SDK logs under "xdxiaomi". The tests also read messages under
 * "androidshare" and "BXJ". Each test first starts AppActivity so that SDK works against a live
 * activity. Dialogs are answered through ShadowDialog, and the main looper is idled so that posted
 * work runs before the assertions.
 */
package game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.xdxiaomi.Extend;
import com.xdxiaomi.Platform;
import com.xdxiaomi.entity.UserInfo;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The SDK's jobs, called as the game's Lua calls them once AppActivity has started. */
@RunWith(RobolectricTestRunner.class)
public class SDKTest {
    /**
     * setup() drives create, start and resume, so SDK.init and JPUSH.init have run before the test
     * calls SDK.
     */
    private static Activity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Returns the messages logged under the tag during this test, oldest first; the assertions
     * compare whole ordered lists.
     */
    private static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    /**
     * The value a login callback should receive is the stub's channel type followed by the
     * account, so "alice" gives {"uid":"900alice"}.
     */
    private static String uid(String account) {
        return "{\"uid\":\"" + Extend.getInstance().getChannelType() + account + "\"}";
    }

    /** Answers the sign-in dialog: an account then OK, or Cancel when the account is null. */
    private static void signIn(String account) {
        // The sign-in stub shows an AlertDialog whose only view is the account EditText, so
        // getView() returns that field.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (account == null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        } else {
            ((EditText) shadowOf(dialog).getView()).setText(account);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // Button clicks are handled through the main looper, so idling it lets the login answer
        // reach the Lua log before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void splashOpensAppActivityWhichInitsTheSdk() throws Exception {
        // The stub splash calls onSplashStop after 1500 ms, so two seconds of looper time cover
        // it.
        Activity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        // The next activity is built from the captured intent, the way the system would start it.
        Robolectric.buildActivity(AppActivity.class, next).setup();
        assertEquals("YOUR_SDK_ID", SDK.read_yijie_sdk_id_meta());
        assertTrue(logs("BXJ").contains("初始化成功"));
    }

    @Test
    public void loginAnswersTheAccountOnceAndCancelNothing() throws Exception {
        start();
        // The first argument is the id answered with the uid and the second the id answered on
        // logoff. A Cancel answers neither, so only login(3, 2) appears in the log.
        SDK.login(1, 2);
        signIn(null);
        SDK.login(3, 2);
        signIn("alice");
        // A repeated success after the answer adds nothing to the Lua log.
        SDK.loginSuccessCallBack(uid("again"));
        assertEquals(List.of("call 3 " + uid("alice"), "release 3"), logs("Lua"));
    }

    @Test
    public void logoffAnswersOnceAndRepeatsDoNotReachTheSdk() throws Exception {
        start();
        SDK.login(1, 2);
        signIn("alice");
        SDK.logoff();
        // Only the first logoff answers callback 2 with an empty string and logs the logoff
        // success; the repeat changes no log.
        SDK.logoff();
        assertEquals(List.of("call 1 " + uid("alice"), "release 1", "call 2 ", "release 2"), logs("Lua"));
        assertEquals(1, logs("BXJ").stream().filter("注销成功"::equals).count());
    }

    @Test
    public void switchedAccountLogsOutThenLogsInWithoutTheDialogUntilRoleData() throws Exception {
        start();
        SDK.login(1, 2);
        signIn("alice");
        // Reports a switch to bob straight through the notifier that SDK registered.
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("bob", "bob", "token"));
        // At 1999 ms Lua still holds only the two sign-in entries; more appear only once 2000 ms
        // have passed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(2, logs("Lua").size());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        SDK.login(3, 4);
        // org.json's lenient parser accepts these single-quoted values and unquoted keys.
        SDK.submitRoleData("{zoneId:'z',serverName:'s',roleName:'r',roleId:'i',roleLevel:'1',roleCreateTime:'0'}");
        SDK.login(5, 6);
        // Callback 2 is answered for the logout, and login(3, 4) is answered with bob's uid
        // without any dialog being answered; only entries 2 to 5 are checked.
        assertEquals(List.of("call 2 ", "release 2", "call 3 " + uid("bob"), "release 3"), logs("Lua").subList(2, 6));
    }

    @Test
    public void payChargesFeeTimes600AndIsAnsweredUnpaid() throws Exception {
        start();
        // The order is left open so that each pay call can append its own subject, or none.
        String order = "{fee:6,serverId:'s1',RoleName:'r',RoleId:'i',roleLevel:'9',vip:'1',dealseq:'d1',appStoreID:'g1'";
        SDK.pay(order + ",subject:'60元宝'}");
        SDK.pay(order + ",subject:'月卡30天'}");
        try {
            // With no subject, parsing throws before anything reaches Payment, so only two orders
            // are logged.
            SDK.pay(order + "}");
            fail();
        } catch (JSONException expected) {
        }
        // A fee of 6 is charged as count 6 × 600 = 3600 with amount 6; appStoreID becomes goodsID,
        // and dealseq becomes both cpOrderID and extras.
        String charged = " count 3600 amount 6 goodsID g1 cpOrderID d1 extras d1";
        assertEquals(List.of("pay goods 元宝" + charged, "pay goods 月卡" + charged), logs("xdxiaomi"));
        // The stub Payment always reports failure with the message "unpaid", and the BXJ log
        // carries it together with the cpOrderID.
        assertTrue(logs("BXJ").contains("支付失败:pay failed,cpOrderID:d1,message:unpaid"));
    }

    @Test
    public void roleDataGoesToTheSdkTwiceAndNeedsEveryField() throws Exception {
        start();
        SDK.submitRoleData("{zoneId:'z1',serverName:'S',roleName:'r',roleId:'i',roleLevel:'9',roleCreateTime:'0'}");
        // The second part lacks roleLevel and roleCreateTime; both parts throw JSONException and
        // log nothing to the platform.
        for (String part : new String[] {"{zoneId:'z2'}", "{zoneId:'z2',serverName:'T',roleName:'q',roleId:'j'}"}) {
            try {
                SDK.submitRoleData(part);
                fail();
            } catch (JSONException expected) {
            }
        }
        String role = "setGameRoleInfo zone z1 server S role r id i level 9 ";
        // One full submit reaches setGameRoleInfo twice, first with createRole true and then with
        // false.
        assertEquals(List.of(role + "true", role + "false"), logs("xdxiaomi"));
    }

    @Test
    public void exitGameAsksFirstAndCancelOnlyClosesTheDialog() {
        start();
        SDK.exitGame(7, 8);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出", shadowOf(dialog).getTitle());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
        // Cancel only dismisses the dialog; Lua receives nothing until sureExitCallback answers 7
        // and cancelExitCallback answers 8, each with an empty string.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        SDK.sureExitCallback();
        SDK.cancelExitCallback();
        assertEquals(List.of("call 7 ", "release 7", "call 8 ", "release 8"), logs("Lua"));
    }

    @Test
    public void restartAppStartsTheSplashInANewTask() {
        Activity app = start();
        SDK.restartApp();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MySplashActivity.class.getName(), intent.getComponent().getClassName());
        // The intent must carry FLAG_ACTIVITY_NEW_TASK, and the current process is killed once it
        // has started.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void callGameHidesTheLogoAndHelpCenterNeedsServerAndRole() throws Exception {
        start();
        SDK.callGame();
        assertEquals(List.of("hideLogoView"), logs("androidshare"));
        // The help center needs both server_id and role_name; without role_name it throws
        // JSONException.
        SDK.showCustomHelpCenter("{server_id:'1',role_name:'r'}");
        try {
            SDK.showCustomHelpCenter("{server_id:'1'}");
            fail();
        } catch (JSONException expected) {
        }
    }
}
