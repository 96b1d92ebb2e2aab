/*
 * Tests the screens that sit around the ad layer: the debug screen listing each network, the
 * splash used for an app-open ad when HUAWEI is the only network, and the application's tracking
 * of the current activity and of being in the foreground. Each test begins with
 * AdTestSupport.reset(). start() always sets an explicit order before initialize() and then drains
 * the main looper. Simulated time is moved with idle() and idleFor() wherever a result only shows
 * up after posted or delayed tasks have run.
 */
package app.ads;

import static app.ads.AdTestSupport.idle;
import static app.ads.AdTestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.ads2.CallableQueue;

import com.CommonsMultiDexApplication;
import com.ads.DebugAdActivity;
import com.ads.control.vendors.huawei.HuaweiSplashActivity;
import com.huawei.hms.ads.splash.SplashView;
import com.talmetec.DebugAnalayticsActivity;
import com.telvirex.instadarkmode.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs under the app's Application subclass, so its foreground flag and activity tracking exist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonsMultiDexApplication.class)
public class AdScreensTest {
    private Application app;

    @Before
    public void setUp() {
        AdTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private void start(String... order) {
        // Unlike the helper in AdManagerTest, this always sets a list, so initialize() never picks
        // the order itself.
        AdManager.networkOrder = new ArrayList<>(Arrays.asList(order));
        AdManager.getInstance().initialize(app, false, "test");
        idle();
    }

    @Test
    public void debugScreenShowsEachNetworkAndItsButtonsWork() {
        start("FAN", "ADMANAGER");
        // Built after initialize(), so the screen lists the configured networks.
        DebugAdActivity debug = Robolectric.setupActivity(DebugAdActivity.class);
        LinearLayout blocks = debug.findViewById(R.id.ordering_container);
        // Two networks give three children. The test reads ADMANAGER's block at index 2 and the
        // inter timings at index 1.
        assertEquals(3, blocks.getChildCount());
        TextView admanager = blocks.getChildAt(2).findViewById(R.id.network_name_info);
        assertEquals("ADMANAGER", admanager.getText().toString());
        // The unit shown must be the same value AdPlacementResolver returns for ADMANAGER's INTER
        // placement.
        assertEquals(AdPlacementResolver.getPlacement(app, "ADMANAGER", "INTER"),
                ((TextView) blocks.getChildAt(2).findViewById(R.id.inter_ad_unit).findViewById(R.id.unit_text)).getText().toString());

        debug.findViewById(R.id.load_inter).performClick();
        idle();
        debug.findViewById(R.id.show_inter).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AdTestSupport.closeShownAd();
        // After the refresh the container is looked up again before the timings are read. (?s)
        // lets .* match across line breaks, and \d matches one digit, as in "Inter Timings = 0s,".
        debug.findViewById(R.id.refresh_values).performClick();
        TextView timings = ((LinearLayout) debug.findViewById(R.id.ordering_container)).getChildAt(1).findViewById(R.id.inter_timings);
        assertTrue(timings.getText().toString().matches("(?s)Inter Timings = \\ds,.*"));
    }

    @Test
    public void huaweiShowsItsSplashForAppOpenAndGoesOnWhenItEnds() {
        start("HUAWEI");
        DebugAnalayticsActivity host = Robolectric.setupActivity(DebugAnalayticsActivity.class);
        AtomicInteger runs = new AtomicInteger();
        AdManager.getInstance().showInterstitial(() -> {
            runs.incrementAndGet();
            return null;
        }, false, AdManager.appOpenKey);
        // The app-open request is expected to start HuaweiSplashActivity from the host instead of
        // showing a dialog.
        Intent splash = shadowOf(host).getNextStartedActivity();
        assertEquals(HuaweiSplashActivity.class.getName(), splash.getComponent().getClassName());

        Robolectric.buildActivity(HuaweiSplashActivity.class, splash).setup();
        idle();
        // Creating the splash is not enough; the callback only runs once SHOW_MS of simulated time
        // has passed.
        assertEquals(0, runs.get());
        idleFor(SplashView.SHOW_MS);
        assertEquals(1, runs.get());
    }

    @Test
    public void applicationTracksTheCurrentActivityAndTheForeground() {
        CommonsMultiDexApplication application = (CommonsMultiDexApplication) app;
        // Sets up the lifecycle library's initializer, so ProcessLifecycleOwner receives the
        // activity events.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<DebugAnalayticsActivity> screen = Robolectric.buildActivity(DebugAnalayticsActivity.class).setup();
        // The resumed activity becomes AdManager's current activity.
        assertSame(screen.get(), AdManager.getCurrentActivity());
        assertTrue(application.foreground);

        screen.pause().stop();
        // The process owner reports the move to the background only after a short delay, so
        // simulated time is moved on by a second.
        idleFor(1000);
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        assertFalse(application.foreground);
        screen.start();
        assertTrue(application.foreground);
        // Back in the foreground, the test expects CallableQueue to hold no pending callables.
        assertEquals(0, CallableQueue.getInstance().callables.size());
    }
}
