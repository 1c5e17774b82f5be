// The start of the app on the JVM: runs the in-memory StandInServer and boots the app under
// Robolectric as Android would (LightAPP, then the launcher SplashActivity and the screen it opens).
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.talletor.light_control.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppLauncher {

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer().start();
        System.setProperty("light.server", server.url());
        System.out.println("Stand-in server: " + server.url());
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void boot() throws Exception {
        Activity shown = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Screen showing: " + shown.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(shown).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        shown = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("Screen showing: " + shown.getClass().getSimpleName());
    }
}
