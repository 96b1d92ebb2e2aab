/*
 * Builds one launch run from four static-free steps that share the Robolectric main looper and the
 * application's shadow. start() creates the manifest's content providers, opens the splash, then
 * steps simulated time a second at a time, reading each newly started activity until one appears
 * or 60 seconds pass. show() prints the visible text of a screen through print() and renders its
 * window to a PNG at a fixed 1080x1920 size. find() locates a button by its label when an ad
 * dialog must be closed.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velvovia.allemail_common.activity.HomeActivity;
import com.velvovia.allemail_common.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way the launcher does, on Robolectric: the launcher intent opens the splash
 * under the app's Application class, the main looper runs through the splash's delays until the
 * home screen is on screen, and each screen's text is printed and saved as a screenshot in
 * target/screens. Run it with: mvn -B test -Dtest=AppRunner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Providers are created before the splash, matching a device, where they start with the
        // process before any activity.
        startProviders(app);
        // The launcher's own intent is used, so the splash receives the same action and category
        // it gets on a device.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through create, start, resume and making it visible.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        show("splash", splash);

        Intent next = null;
        // Stops at the first started activity or after 60 one-second steps. For example, if the
        // splash moves on after 3 seconds of delays, the loop ends after its third pass.
        for (int second = 0; second < 60 && next == null; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The latest dialog can already be dismissed, so it is handled only while it is still
            // showing.
            Dialog ad = ShadowDialog.getLatestDialog();
            if (ad != null && ad.isShowing()) {
                System.out.println("== an ad is shown full screen; closing it");
                find(ad.getWindow().getDecorView(), "Close").performClick();
            }
            // getNextStartedActivity() removes the intent from the queue, so each started screen
            // is seen once.
            next = shadowOf(app).getNextStartedActivity();
        }
        // Covers both the timeout, where next is null, and a start of some other screen than the
        // home activity.
        if (next == null || !HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the home screen did not open: " + next);
        }
        // The home activity is built from the captured intent, so any extras the splash put on it
        // reach it.
        show("home", Robolectric.buildActivity(HomeActivity.class, next).setup().get());
    }

    /** Creates each content provider that the manifest declares, as a device does at process start. */
    public static void startProviders(Application app) throws Exception {
        // GET_PROVIDERS is needed for the providers array to be filled.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            // asSubclass throws ClassCastException if a declared class is not a ContentProvider.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class),
                    provider.authority);
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        View root = activity.getWindow().getDecorView();
        print(root);
        // EXACTLY specs force a phone-sized 1080x1920 layout whatever the test display is.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Layout has to happen before draw, otherwise the views have no size and draw nothing.
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The class's NATIVE graphics mode is what makes this draw produce real pixels.
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getAbsolutePath());
    }

    /**
     * Depth-first; an INVISIBLE or GONE view is skipped together with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels are printed too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Depth-first, returning the first match in child order; the label must match exactly, case
     * included, and null comes back when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
