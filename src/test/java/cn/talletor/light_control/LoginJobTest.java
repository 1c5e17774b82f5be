package cn.talletor.light_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import cn.talletor.light_control.activity.LoginActivity;
import cn.talletor.light_control.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class LoginJobTest extends JobTestBase {

    private LoginActivity login(String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_user)).setText(StandInServer.SITE_ID);
        ((EditText) activity.findViewById(R.id.et_check)).setText(password);
        activity.findViewById(R.id.btn_sure).performClick();
        return activity;
    }

    @Test
    public void loginOpensMain() {
        LoginActivity activity = login(StandInServer.PASSWORD);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(StandInServer.SITE_ID, lastRequest("1024").get("branch_id").getAsString());
    }

    @Test
    public void wrongPasswordShowsServerError() {
        LoginActivity activity = login("000000");
        idleUntil(() -> StandInServer.BAD_LOGIN.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
