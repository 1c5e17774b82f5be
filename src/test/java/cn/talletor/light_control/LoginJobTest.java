/*
 * Drives LoginActivity under Robolectric against the shared server from JobTestBase and checks
 * what a login produces: the next screen, saved credentials, server refusals, local input checks
 * and the verification-code countdown. The login helper builds a fresh activity, fills the site ID
 * and password and clicks sure, then returns at once. Each test then advances the main looper or
 * polls through idleUntil until the expected activity, toast, dialog or request appears. Requests
 * the server recorded are read back by function code through lastRequest and waitForRequest.
 */
package cn.talletor.light_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.talletor.light_control.activity.LoginActivity;
import cn.talletor.light_control.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

public class LoginJobTest extends JobTestBase {

    /**
     * Returns right after the click, so any request it triggers is still pending; callers must
     * idle or poll before asserting on the outcome.
     */
    private LoginActivity login(String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_user)).setText(StandInServer.SITE_ID);
        ((EditText) activity.findViewById(R.id.et_check)).setText(password);
        activity.findViewById(R.id.btn_sure).performClick();
        return activity;
    }

    private static String text(LoginActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** J1: login opens MainActivity, closes the login screen and prefills the saved ID and password next time. */
    @Test
    public void loginOpensMain() {
        LoginActivity activity = login(StandInServer.PASSWORD);
        // MainActivity is started from the asynchronous reply, so the check is polled rather than
        // asserted straight after the click.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peekNextStartedActivity only looked at the intent; getNextStartedActivity consumes it
        // here.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(StandInServer.SITE_ID, lastRequest("1024").get("branch_id").getAsString());
        // Moving the main looper clock forward 1 s lets any delayed finish posted by the activity
        // run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(activity.isFinishing());
        // A brand-new activity is built, so the filled fields must come from what the first login
        // stored, not from the first instance's views.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(StandInServer.SITE_ID, text(again, R.id.et_user));
        assertEquals(StandInServer.PASSWORD, text(again, R.id.et_check));
    }

    /** J1: a server refusal (result_code false) shows its message and stays on the login screen; two overlapping tries each close their own progress dialog. */
    @Test
    public void wrongPasswordShowsServerError() {
        LoginActivity activity;
        Dialog first;
        // Both clicks are made inside a block synchronized on server, which is how this test makes
        // the two tries overlap, with the second progress dialog appearing while the first still
        // shows.
        synchronized (server) {
            activity = login("000000");
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            first = ShadowDialog.getLatestDialog();
            activity.findViewById(R.id.btn_sure).performClick();
            // The second dialog must be a different object from first, so each try owns its own
            // dialog.
            idleUntil(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        }
        idleUntil(() -> StandInServer.BAD_LOGIN.equals(ShadowToast.getTextOfLatestToast()));
        // Each poll advances the clock 700 ms so delayed dismissals can run; the loop ends only
        // when the first dialog and the latest one are both closed.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            return !first.isShowing() && !ShadowDialog.getLatestDialog().isShowing();
        });
        // A null here means neither refused try started any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** J1: empty site ID, empty password and no network each show their toast and send no 1024. */
    @Test
    public void emptyFieldsOrOfflineSendNothing() {
        // All checks click the same activity and compare only the latest toast, so the order
        // matters: empty site ID first, then empty password, then offline, each with the other
        // fields valid.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = activity.findViewById(R.id.et_user), pwd = activity.findViewById(R.id.et_check);
        View sure = activity.findViewById(R.id.btn_sure);
        pwd.setText(StandInServer.PASSWORD);
        sure.performClick();
        assertEquals("请输入正确的场所ID~", ShadowToast.getTextOfLatestToast());
        user.setText(StandInServer.SITE_ID);
        pwd.setText("");
        sure.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        pwd.setText(StandInServer.PASSWORD);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Clearing the active network makes the activity see no connection; the saved NetworkInfo
        // is put back afterwards so the last click can reach the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        sure.performClick();
        assertEquals("请检查网络连接~", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        sure.performClick();
        waitForRequest("1024");
        // A total of one request across the whole method shows the three refused clicks sent
        // nothing.
        assertEquals(1, server.requests.size());
    }

    /** J2: the code button counts down only for an 11-digit phone number, drops a repeat tap within 1 s, resets after 60 s. */
    @Test
    public void codeButtonCountsDown() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = activity.findViewById(R.id.et_user);
        TextView code = activity.findViewById(R.id.tv_check_code);
        // Ten digits, one short of 11, so the click must leave the button enabled with its label
        // unchanged.
        user.setText("1380000000");
        code.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(code.isEnabled());
        assertEquals("Get code", code.getText().toString());
        user.setText("13800000000");
        // The second tap comes immediately, inside the 1 s window, and must not restart or speed
        // up the countdown; the 59 then 58 labels check this.
        code.performClick();
        code.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(code.isEnabled());
        assertEquals("59秒后重发", code.getText().toString());
        // Each second of looper time lowers the label by one; 59 more seconds carry it from 58
        // past zero to the reset label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("58秒后重发", code.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());
    }
}
