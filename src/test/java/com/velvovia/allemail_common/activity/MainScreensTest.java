/*
 * Exercises the main screen for each TYPE extra. It covers the title, the three-page pager with
 * bottom navigation and menu, the intents handleIntent turns into started screens, and the home
 * page's app sections from bundled offline data and from a catalog server. It also covers the news
 * web page and the settings actions. main(type) builds the activity with that extra and idles the
 * main looper, so pages and fragments exist before a test reads them. Sections are GridViews found
 * by a tag naming their data set, and started intents are read through AdTestSupport.nextScreen.
 */
package com.velvovia.allemail_common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.AppRunner;
import app.adapters.CardsGridAdapter;
import app.ads.AdTestSupport;
import app.browse.HomeFragment;
import app.browse.NewsFragment;
import app.browse.SettingsFragment;
import app.menu.AppEntry;
import app.menu.Card;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;
import com.telvirex.instadarkmode.R;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Idling after setup runs posted work, so views and fragments that are created later in the
     * ViewPager2 exist before a test looks them up.
     */
    private MainActivity main(String type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("TYPE", type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Each section grid is tagged with the name of its data set, for example "all-email-apps" or
     * "recent-apps".
     */
    private static GridView grid(View page, String section) {
        return page.findViewWithTag(section);
    }

    private Intent nextScreen() {
        return AdTestSupport.nextScreen(app);
    }

    /** Waits for Picasso to put a bitmap of resource resId into image; returns the resource it shows. */
    private static int awaitImage(ImageView image, int resId) throws InterruptedException {
        // Runs up to 200 rounds. Each round sleeps 10 ms of real time so Picasso's background
        // thread can decode, then advances the looper 100 ms to deliver the result. The loop ends
        // early once the image shows a bitmap made from resId, and gives up after about 2 s of
        // real time.
        for (int i = 0; i < 200 && !(image.getDrawable() instanceof BitmapDrawable
                && shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId() == resId); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Returns 0 when no bitmap is shown; otherwise returns the resource the bitmap was made
        // from, which can differ from resId if the wait ran out.
        return image.getDrawable() instanceof BitmapDrawable
                ? shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId() : 0;
    }

    @Test
    public void mainShowsItsTitleThreePagesAndMenu() {
        MainActivity main = main("EMAILING_APPS");
        assertEquals(app.getString(R.string.title_emailing_apps), main.getSupportActionBar().getTitle().toString());
        ViewPager2 pages = main.findViewById(R.id.view_pager);
        assertEquals(3, pages.getAdapter().getItemCount());
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        // Selecting the second navigation item moves the pager to page 1.
        nav.setSelectedItemId(nav.getMenu().getItem(1).getItemId());
        assertEquals(1, pages.getCurrentItem());

        // TYPE "SETTINGS" opens on the third page, index 2, and a null TYPE falls back to the
        // messaging apps title.
        assertEquals(2, ((ViewPager2) main("SETTINGS").findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(app.getString(R.string.title_messaging_apps), main(null).getSupportActionBar().getTitle().toString());

        shadowOf(main).clickMenuItem(R.id.menu_remove_ads);
        // Remove ads opens the store page of a separate ad-free package.
        assertEquals("market://details?id=com.example.adfree", shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.menu_share);
        assertEquals(Intent.ACTION_CHOOSER, nextScreen().getAction());
    }

    @Test
    public void upArrowGoesHome() {
        MainActivity main = main("EMAILING_APPS");
        ArrayList<View> up = new ArrayList<>();
        // The up arrow is found by matching the toolbar's navigation content description.
        main.toolbar.findViewsWithText(up, main.toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        up.get(0).performClick();
        assertTrue(main.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void mainServesTheIntentsItIsGiven() {
        MainActivity main = main("EMAILING_APPS");
        // Each of the four intent forms ends in a started screen whose data is the URL it carries.
        // "update-app" carries none and goes to this app's own store page. The second argument is
        // a no-argument lambda returning null.
        main.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/inbox")), () -> null);
        assertEquals("https://example.com/inbox", nextScreen().getDataString());
        main.handleIntent(new Intent("open-url").putExtra("url", "https://example.com/help"), () -> null);
        assertEquals("https://example.com/help", nextScreen().getDataString());
        main.handleIntent(new Intent("update-app"), () -> null);
        assertEquals("market://details?id=" + app.getPackageName(), nextScreen().getDataString());
        main.handleIntent(new Intent("intent").putExtra("intent", "https://example.com/deal"), () -> null);
        assertEquals("https://example.com/deal", nextScreen().getDataString());
    }

    @Test
    public void homeSectionsFromTheOfflineData() throws Exception {
        AppRunner.startProviders(app);
        // Installs a fake Gmail package with a launcher activity, so the installed-apps section
        // finds exactly one app and clicking it launches that package.
        PackageInfo gmail = new PackageInfo();
        gmail.packageName = "com.google.android.gm";
        shadowOf(app.getPackageManager()).installPackage(gmail);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.google.android.gm");
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.google.android.gm";
        launcher.activityInfo.name = "com.google.android.gm.ConversationListActivityGmail";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, launcher);
        MainActivity main = main("EMAILING_APPS");
        View page = main.findViewById(R.id.content_container_inner);

        GridView all = grid(page, "all-email-apps");
        // The bundled offline list holds 10 email apps.
        assertEquals(10, all.getAdapter().getCount());
        GridView installed = grid(page, "native-apps");
        assertEquals(1, installed.getAdapter().getCount());
        installed.performItemClick(null, 0, 0);
        assertEquals("com.google.android.gm", nextScreen().getComponent().getPackageName());

        // Opening an app from the full list starts a view intent and adds the app to the recent
        // section.
        all.performItemClick(null, 0, 0);
        Intent opened = nextScreen();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        GridView recent = grid(page, "recent-apps");
        assertEquals(1, recent.getAdapter().getCount());
        View cell = all.getAdapter().getView(0, null, all);
        // After that single open, the first cell's description reads "(1)".
        assertEquals("(1)", ((TextView) cell.findViewById(R.id.grid_desc)).getText().toString());
        assertEquals(R.drawable.gmail, awaitImage(cell.findViewById(R.id.grid_image), R.drawable.gmail));
        // Opening items 1 to 3 leaves three recent entries, with item 3 first and item 1 last, so
        // the newest open leads the list.
        for (int i = 1; i <= 3; i++) {
            all.performItemClick(null, i, 0);
        }
        assertEquals(3, recent.getAdapter().getCount());
        assertEquals(((AppEntry) all.getAdapter().getItem(3)).key, ((AppEntry) recent.getAdapter().getItem(0)).key);
        assertEquals(((AppEntry) all.getAdapter().getItem(1)).key, ((AppEntry) recent.getAdapter().getItem(2)).key);

        EditText search = page.getRootView().findViewById(R.id.search_text);
        search.setText("imap settings");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The search box sends its text to a Google search and encodes the space as %20.
        assertEquals("https://www.google.com/search?q=imap%20settings", nextScreen().getDataString());

        page.getRootView().findViewById(R.id.new_email).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextScreen().getAction());
        page.getRootView().findViewById(R.id.check_email).performClick();
        // Check email opens Gmail's web page, and calendar opens a calendar content URI under its
        // time path.
        assertEquals("https://www.gmail.com/", nextScreen().getDataString());
        page.getRootView().findViewById(R.id.calendar).performClick();
        assertTrue(nextScreen().getDataString().startsWith("content://com.android.calendar/time/"));

        ViewGroup sections = (ViewGroup) page;
        // The "view more" control is the view placed right after the full grid. Tapping it hides
        // the control, and the grid still shows all 10 apps.
        View viewMore = sections.getChildAt(sections.indexOfChild(all) + 1);
        viewMore.performClick();
        assertEquals(View.GONE, viewMore.getVisibility());
        assertEquals(10, all.getAdapter().getCount());
    }

    @Test
    public void offlineSectionsBindRecycledCellsAndSkipAMissingAsset() throws Exception {
        // Registers Picasso's content provider, which sets Picasso up with the app context before
        // the cards below load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity main = main("EMAILING_APPS");
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so "f0"
        // is the home page.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        home.addSection("all-articles");
        // addSection must return normally for a name with no bundled data, and the test goes on
        // with the other sections.
        home.addSection("no-such-apps");
        GridView articles = grid(main.findViewById(R.id.content_container_inner), "all-articles");
        View cell = articles.getAdapter().getView(0, null, articles);
        // Passing the cell back as convertView rebinds it to item 1, so its title must follow.
        articles.getAdapter().getView(1, cell, articles);
        assertEquals("Spotting phishing e-mails", ((TextView) cell.findViewById(R.id.article_title)).getText().toString());

        String resources = "android.resource://" + app.getPackageName() + "/";
        CardsGridAdapter cards = new CardsGridAdapter(main, Arrays.asList(new Card("a", resources + R.drawable.gmail, "open-url"),
                new Card("b", resources + R.drawable.gmx, "open-url")));
        // Card 1 is bound into the recycled view of card 0, so the image must switch to gmx.
        View card = cards.getView(1, cards.getView(0, null, articles), articles);
        assertEquals(R.drawable.gmx, awaitImage(card.findViewById(R.id.card_image), R.drawable.gmx));
    }

    @Test
    public void homeSectionsFromTheCatalogServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the catalog
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = ("{\"apps\":[{\"vendor\":\"v\",\"url\":\"https://mail.example.com\",\"title\":\"Example Mail\","
                + "\"icon\":\"https://example.com/i.png\"}]}").getBytes(StandardCharsets.UTF_8);
        // Every path gets the same one-app JSON catalog.
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Turns off offline data and points the catalog base URL at the local server. commit()
            // writes both before the activity reads them.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("use_offline_data", false)
                    .putString("catalog_base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
            MainActivity main = main("EMAILING_APPS");
            GridView all = grid(main.findViewById(R.id.content_container_inner), "all-email-apps");
            // The catalog arrives on another thread, so the loop polls up to 200 times, with a 10
            // ms sleep and a looper idle each time, until the grid has an adapter.
            for (int i = 0; i < 200 && all.getAdapter() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, all.getAdapter().getCount());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void newsPageLoadsTheNews() {
        MainActivity main = main("EMAILING_APPS");
        ((ViewPager2) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // Page 1 was selected without animation above; idling lets the news fragment be created
        // and load its page.
        shadowOf(Looper.getMainLooper()).idle();
        NewsFragment news = (NewsFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        // The shadow of the fragment's web view reports the last URL it was asked to load.
        assertEquals("https://www.cnbc.com/world/?region=world", shadowOf((WebView) news.webView).getLastLoadedUrl());
    }

    @Test
    public void settingsActions() {
        MainActivity main = main("SETTINGS");
        SettingsFragment settings = (SettingsFragment) main.getSupportFragmentManager().findFragmentByTag("f2");

        settings.findPreference(app.getString(R.string.privacy_policy)).performClick();
        assertEquals("https://example.com/privacy-policy", nextScreen().getDataString());
        settings.findPreference(app.getString(R.string.pro_version)).performClick();
        assertEquals("market://details?id=com.example.promail", nextScreen().getDataString());

        SwitchPreferenceCompat password = settings.findPreference(app.getString(R.string.password_enabled));
        // The Robolectric biometric shadow decides whether the password switch uses biometrics or
        // a PIN.
        ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(false);
        password.performClick();
        // Without biometrics, turning the switch on opens the PIN lock screen, and the next click
        // turns protection off again.
        assertEquals(PinLockActivity.class.getName(), nextScreen().getComponent().getClassName());
        password.performClick();
        assertEquals("Password protection Disabled", ShadowToast.getTextOfLatestToast());
        biometrics.setCanAuthenticate(true);
        password.performClick();
        // With biometrics available, the switch turns protection on directly and shows a toast.
        assertEquals("Protection enabled!", ShadowToast.getTextOfLatestToast());

        settings.findPreference(app.getString(R.string.location_enabled)).performClick();
        // The location switch asks for coarse location permission.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        SwitchPreferenceCompat fixed = settings.findPreference(app.getString(R.string.fixed_notification_enabled));
        // The fixed-notification switch is on by default, and turning it off removes every
        // notification.
        assertTrue(fixed.isChecked());
        fixed.performClick();
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }
}
