/*
 * Drives the home screen under Robolectric. It covers the setting cards and the intents they
 * start, the ad flow driven by a remote ad config, the native ad slot, and the app-rating card
 * kept in the "apprating" preferences. Helpers find a card by its title, read the visible
 * snackbar, and fake a third launch by seeding launch_count before the activity starts. Ad state
 * lives in shared singletons, so tearDown clears it after every test. The rating tests reuse one
 * preferences file across several activity starts within a test.
 */
package com.velvovia.allemail_common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ads.AdManager;
import app.ads.AdTestSupport;
import app.ads.network.mopub.MopubManager;
import app.rating.AppRatingState;

import com.ads.FakeInterActivity;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.telvirex.instadarkmode.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The remote config a test sets would outlive it. */
    @After
    public void tearDown() {
        AdTestSupport.reset();
    }

    private Intent nextScreen() {
        return AdTestSupport.nextScreen(app);
    }

    /**
     * Scans the direct children of the settings container for one whose setting_name text equals
     * title exactly. Returns null when no card matches, so a caller's performClick would then
     * throw.
     */
    private static View card(HomeActivity home, String title) {
        ViewGroup cards = home.findViewById(R.id.settings_container);
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView name = cards.getChildAt(i).findViewById(R.id.setting_name);
            if (name != null && title.contentEquals(name.getText())) {
                return cards.getChildAt(i);
            }
        }
        return null;
    }

    private static String snackbar(HomeActivity home) {
        // Snackbars are posted to the main looper, so idling first lets a pending one appear
        // before its text view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = home.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private HomeActivity thirdLaunch() {
        // With two launches already stored, this start is the third, the first launch on which the
        // rating card appears (ratingCardShowsFromTheThirdLaunch checks this). commit() writes the
        // value before setup runs.
        app.getSharedPreferences("apprating", Context.MODE_PRIVATE).edit().putLong("launch_count", 2).commit();
        return Robolectric.setupActivity(HomeActivity.class);
    }

    @Test
    public void cardsOpenTheirPagesAndBackAsksToExit() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

        card(home, "View Email Apps").performClick();
        Intent apps = nextScreen();
        assertEquals(MainActivity.class.getName(), apps.getComponent().getClassName());
        assertEquals("EMAILING_APPS", apps.getStringExtra("TYPE"));

        card(home, "View Top News").performClick();
        Intent news = nextScreen();
        assertEquals(Intent.ACTION_VIEW, news.getAction());

        card(home, "Open Settings").performClick();
        assertEquals("SETTINGS", nextScreen().getStringExtra("TYPE"));

        // Back from home does not leave at once; it shows the ad manager's exit dialog.
        home.onBackPressed();
        assertTrue(AdManager.getInstance().exitDialog.isShowing());
    }

    @Test
    public void aMopubLevelShowsItsInterstitialOnACardTapAndItsNativeOnExit() throws Exception {
        AdTestSupport.reset();
        // The config defines two ad levels: MOPUB with its interstitial and native units first,
        // then ADMANAGER. loadInter and preloadNative below ask for level 0, the MOPUB one.
        AdTestSupport.remoteConfig("[{\"network_name\":\"MOPUB\",\"unit_inter\":\"test-mopub-inter\",\"unit_native\":\"test-mopub-native\"},"
                + "{\"network_name\":\"ADMANAGER\"}]");
        AdManager.getInstance().initialize(app, false, "test");
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        AdManager.getInstance().loadInter(0, "test");
        AdManager.getInstance().preloadNative(0, home);
        shadowOf(Looper.getMainLooper()).idle();
        // The shimmer placeholder is hidden once the native ad has loaded into home.
        assertEquals(View.GONE, home.findViewById(R.id.shimmer_container).getVisibility());

        card(home, "Open Settings").performClick();
        // The first tap opens settings straight away.
        assertNotNull(shadowOf(home).getNextStartedActivity());
        card(home, "Open Settings").performClick();
        // The second tap starts nothing yet. The interstitial is shown instead, one shown timing
        // is recorded for MOPUB, and the settings start waits until the ad is closed.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(1, MopubManager.getInstance().getInterTimings("MOPUB").size());
        AdTestSupport.closeShownAd();
        assertEquals("SETTINGS", shadowOf(home).getNextStartedActivity().getStringExtra("TYPE"));
        // Six seconds after the close nothing else has been started, so closing the ad starts
        // settings only once.
        AdTestSupport.idleFor(6000);
        assertNull(shadowOf(home).getNextStartedActivity());

        home.onBackPressed();
        // The exit dialog now holds the MOPUB native ad's views.
        assertNotNull(AdManager.getInstance().exitDialog.findViewById(R.id.native_title));
    }

    @Test
    public void nativeBannerSlotIsFilled() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup slot = home.findViewById(R.id.fl_adplaceholder);
        ViewGroup banner = home.findViewById(R.id.banner_container);
        // The test passes if either the native placeholder or the banner container holds a view.
        assertTrue(slot.getChildCount() + banner.getChildCount() > 0);
    }

    @Test
    public void ratingCardShowsFromTheThirdLaunch() {
        HomeActivity first = Robolectric.setupActivity(HomeActivity.class);
        assertNull(first.findViewById(R.id.rating_bar));
        HomeActivity third = thirdLaunch();
        assertNotNull(third.findViewById(R.id.rating_bar));
    }

    @Test
    public void ratingRules() {
        HomeActivity home = thirdLaunch();
        RatingBar stars = home.findViewById(R.id.rating_bar);
        View panel = home.findViewById(R.id.tv_rating_header);
        // Walks up from the rating header to the view directly inside the CardView, which is what
        // gets hidden after a rating.
        while (!(panel.getParent() instanceof CardView)) {
            panel = (View) panel.getParent();
        }
        SharedPreferences rating = app.getSharedPreferences("apprating", Context.MODE_PRIVATE);

        // Moving to 1 and back to 0 leaves a changed but zero rating, which Rate Now rejects.
        stars.setRating(1);
        stars.setRating(0);
        home.findViewById(R.id.tv_rating_now).performClick();
        assertEquals("Please select valid rate value.", snackbar(home));

        stars.setRating(2);
        home.findViewById(R.id.tv_rating_now).performClick();
        assertEquals("Thank you for the review. Your rating has been submitted.", snackbar(home));
        // A rating of 2 is accepted in-app: the snackbar thanks the user, dontshowagain is set and
        // the panel is hidden.
        assertTrue(rating.getBoolean("dontshowagain", false));
        assertEquals(View.GONE, panel.getVisibility());

        // Clears the preferences so the next thirdLaunch starts from a fresh rating state.
        rating.edit().clear().commit();
        home = thirdLaunch();
        home.findViewById(R.id.tv_rating_later).performClick();
        // Later resets the launch count to 0 without opting out.
        assertEquals(0, rating.getLong("launch_count", -1));
        assertFalse(rating.getBoolean("dontshowagain", false));

        home = thirdLaunch();
        home.findViewById(R.id.tv_rating_no).performClick();
        // No opts out for good, so even a third launch then shows no rating card.
        assertTrue(rating.getBoolean("dontshowagain", false));
        HomeActivity after = thirdLaunch();
        assertNull(after.findViewById(R.id.rating_bar));
    }

    /** No Play Store here: the review request fails, and the panel stays for a later try. */
    @Test
    public void highRatingWithoutThePlayStoreKeepsThePanel() {
        HomeActivity home = thirdLaunch();
        ((RatingBar) home.findViewById(R.id.rating_bar)).setRating(5);
        home.findViewById(R.id.tv_rating_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(app.getSharedPreferences("apprating", Context.MODE_PRIVATE).getBoolean("dontshowagain", false));
        assertTrue(home.findViewById(R.id.rating_bar).isShown());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.startsWith("review_dialog_task_failed")));
    }

    @Test
    public void highRatingRunsTheInAppReviewFlow() {
        HomeActivity home = thirdLaunch();
        // Swaps in the Play Core FakeReviewManager so the review request succeeds. Unlike the
        // previous test, the panel is then hidden and dontshowagain is set.
        AppRatingState.reviewManager = new FakeReviewManager(app);
        ((RatingBar) home.findViewById(R.id.rating_bar)).setRating(5);
        home.findViewById(R.id.tv_rating_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(app.getSharedPreferences("apprating", Context.MODE_PRIVATE).getBoolean("dontshowagain", false));
        assertFalse(home.findViewById(R.id.rating_bar).isShown());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.startsWith("opened_rating_dialog")));
    }
}
