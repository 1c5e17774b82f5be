package cn.talletor.light_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.talletor.light_control.util.PrefsUtil;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Each test gets a fresh seeded StandInServer, the app pointed at it and a logged-in site
 * (BRANCH_ID saved as LoginCallback does). Images are not fetched (their host is outside), and
 * screens of an earlier test no longer get this test's EventBus events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected StandInServer server;
    private Intent started;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
        // Set before any screen is built, so every request of this test goes to this test's
        // server.
        System.setProperty("light.server", server.url());
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "BRANCH_ID", StandInServer.SITE_ID);
        // The loader is a process-wide singleton and keeps its first configuration, so destroying
        // it first lets each test's init take effect.
        ImageLoader.getInstance().destroy();
        // Every image load fails at once with an IOException, so no image request leaves the
        // machine.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(RuntimeEnvironment.getApplication())
                .imageDownloader((uri, extra) -> { throw new IOException(uri); }).build());
    }

    @After
    public void stopServer() {
        server.stop();
        // The next EventBus.getDefault() builds a new bus. Screens still registered on the old one
        // no longer receive posts.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Runs the main looper (where the app gets its answers) until done holds; fails after ~15 s. */
    protected void idleUntil(BooleanSupplier done) {
        // This is a wall-clock limit: the server answers on its own thread in real time, while
        // idle() runs only main-looper tasks that are already due.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                // Gives the server thread time to answer between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The "request" object of the last body with this function code the server got, or null. */
    protected JsonObject lastRequest(String function) {
        return server.lastRequest(function);
    }

    protected JsonObject waitForRequest(String function) {
        // Any earlier body with this code already ends the wait, so clear server.requests first to
        // wait for a new one.
        idleUntil(() -> lastRequest(function) != null);
        return lastRequest(function);
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass changes the passed intent itself.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** The intent of the screen that from started last, checked to be cls. */
    protected Intent next(Activity from, Class<?> cls) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Taking the intent removes it from the queue, so each call sees the next start. It is
        // kept for returnResult.
        started = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Starts the screen that from started last, as Android would. */
    protected <T extends Activity> T open(Activity from, Class<T> cls) {
        return start(cls, next(from, cls));
    }

    /** Hands the finished picker's result back to the screen that started it last. */
    protected void returnResult(Activity caller, Activity picker) {
        assertTrue(picker.isFinishing());
        // The result is matched to the intent taken by the last next() call, so call next() for
        // the picker before this.
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
