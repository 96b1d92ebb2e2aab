/*
 * Builds the home screen as a vertical stack of sections chosen from the launching intent's TYPE
 * extra, and tracks which apps the user opens. onCreate must run first, because it loads the
 * preferences and the application object that later steps read. onCreateView walks the section
 * list in order, adding ad blocks directly and passing every other name to addSection, which adds
 * a title and a grid, then fills the grid from a bundled asset, a network request, the saved
 * recent list or a search box. parseSectionResponse turns a JSON payload into the grid's adapter
 * and click listener according to the section name. Opened apps are counted per key and kept in a
 * short recent list serialized into preferences.
 */
package app.browse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.velvovia.allemail_common.app.EmailApplication;
import com.telvirex.instadarkmode.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdManager;
import app.adapters.AppsGridAdapter;
import app.adapters.ArticleGridAdapter;
import app.adapters.CardsGridAdapter;
import app.menu.AppEntry;
import app.menu.Article;
import app.menu.Card;
import app.menu.ClientHolder;
import app.views.AppGridView;
import com.google.gson.Gson;
import app.network.http.toolbox.JsonRequest;
import com.android.volley.Request;

public class HomeFragment extends Fragment {

    public static final String LOG_TAG = HomeFragment.class.getSimpleName();

    /**
     * Default shared preferences of the application context, set in onCreate; they hold launch
     * counters, card state and the offline and catalog URL settings. prefsEditor is one editor
     * made from them and reused for every write.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public View rootView;
    public LinearLayout contentContainer;

    /**
     * Section keys for the current screen in display order; each one becomes a title plus grid, an
     * ad block or a search box.
     */
    public String[] sectionNames;
    /**
     * Adapter of the recent-apps grid, kept so recordRecentApp can push a reordered list into the
     * visible grid; it stays null until that section is built.
     */
    public AppsGridAdapter recentAdapter;

    /**
     * Set true by loadAppList whenever a saved list it reads is non-empty, whatever the list name;
     * here it is only logged.
     */
    public boolean recentAppsVisible = false;

    /**
     * Placeholder shown when a native section finds none of its packages installed;
     * addSectionTitle creates it hidden, so it refers to the most recently titled native section.
     */
    public TextView noAppsText;

    public String pendingUrl = "", pendingTitle = "";

    /**
     * First-row and overflow entries of the all and recent sections, split by position in
     * parseSectionResponse. Because they are fields, several such sections would append to the
     * same lists; onCreate replaces them with new lists.
     */
    public List<AppEntry> firstRowApps = new ArrayList<>();
    public List<AppEntry> overflowApps = new ArrayList<>();
    public List<AppEntry> extraApps = new ArrayList<>();

    public EmailApplication app;

    public HomeFragment() {
    }

    /**
     * Reads the current count through getOpenCount and writes count + 1 under key + "_opened", so
     * key "inbox" at 2 becomes inbox_opened = 3; apply() saves asynchronously.
     */
    public void incrementOpenCount(String key) {
        int openCount = getOpenCount(key);
        app.appHelper.preferences.edit().putInt(key + "_opened", openCount + 1).apply();
    }

    public ArrayList<AppEntry> loadAppList(String type) {

        // Reads the string stored under type, splits it on the same separator saveAppList joins
        // with, and Gson-decodes each piece into an AppEntry in stored order, so index 0 is the
        // most recent entry.
        ArrayList<String> serializedApps = new ArrayList<>(Arrays.asList(TextUtils.split((app.appHelper.preferences.getString(type, "")), "\u201a\u2017\u201a")));
        ArrayList<AppEntry> appList = new ArrayList<>();

        Gson jsonMapper = new Gson();

        for (String serializedApp : serializedApps) {
            AppEntry newEntry = jsonMapper.fromJson(serializedApp, AppEntry.class);
            appList.add(newEntry);
        }
        if (appList.size() > 0) {
            recentAppsVisible = true;
        }
        return appList;
    }

    /**
     * Returns 0 when the application, its helper or the key is missing, or when nothing has been
     * stored under key + "_opened".
     */
    public int getOpenCount(String key) {
        return (app == null || app.appHelper == null || key == null) ? 0 : app.appHelper.preferences.getInt(key + "_opened", 0);
    }

    /**
     * Counts every open, but only non-featured entries enter the recent list; opening an app again
     * moves its entry to the front instead of adding a copy. Any exception ends the update without
     * saving the list.
     */
    public void recordRecentApp(AppEntry newEntry) {
        try {
            incrementOpenCount(newEntry.key);
            //ignore featured apps
            if (newEntry.featured) {
                return;
            }
            boolean recentFound = false;
            ArrayList<AppEntry> recentApps = loadAppList("recent-apps");
            int index = 0;
            // Finds the first entry whose key matches ignoring case; index then points at it, or
            // equals the list size when nothing matches.
            for (AppEntry item : recentApps) {
                if (item.key.equalsIgnoreCase(newEntry.key)) {
                    recentFound = true;
                    break;
                }
                index++;
            }
            if (recentFound) {
                Log.d(LOG_TAG, "contains");
                Log.d(LOG_TAG, "remove item at index = " + index);
                recentApps.remove(index);
            } else {
                Log.d(LOG_TAG, "new app");
                // A new app is only added after the oldest entry, the last one, is removed once
                // three are stored, so the saved list never grows past three.
                if (recentApps.size() > 2) {
                    recentApps.remove(recentApps.size() - 1);
                }
            }
            // Newest first: with saved [A, B, C], opening D gives [D, A, B], and opening B gives
            // [B, A, C].
            recentApps.add(0, newEntry);

            // Updates the visible grid in place when the recent section exists, then persists the
            // same list.
            if (recentAdapter != null) {
                recentAdapter.items = recentApps;
                recentAdapter.notifyDataSetChanged();
            }
            saveAppList("recent-apps", recentApps);
        } catch (Exception e) {
        }
    }

    /**
     * Opens appUrl as a browser custom tab by hand-building the support-library extras, and falls
     * back to a plain view intent if that launch throws. It does nothing when the
     * use_advanced_webview resource is true; otherwise the sub-app counter rises after either
     * attempt, even when both fail.
     */
    public void openInCustomTab(String appUrl) {
        if (getResources().getBoolean(R.bool.use_advanced_webview))
            return;
        int appOpenCount = prefs.getInt(getResources().getString(R.string.subAppOpenCount), 0);
        try {
            BitmapFactory.decodeResource(getResources(),
                    R.drawable.img);
            Intent customTabIntent = new Intent(Intent.ACTION_VIEW);
            customTabIntent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true);

            // Forces the alpha byte to opaque, so a resource color of 0x00FFFFFF becomes
            // 0xFFFFFFFF for the toolbar.
            Integer packageColor = 0xFF000000 | getResources().getColor(R.color.white);

            customTabIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
            // A custom tab is recognised by the presence of the session extra, so a null binder is
            // stored under that key when none exists.
            if (!customTabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle session = new Bundle();
                session.putBinder("android.support.customtabs.extra.SESSION", null);
                customTabIntent.putExtras(session);
            }
            customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Bundle b = new Bundle();

            if (packageColor != null) {
                b.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", packageColor);
            }
            customTabIntent.putExtras(b);
            customTabIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 1);
            // Pins one browser package; if it is missing, the start throws and the catch retries
            // without a package so any handler can open the link.
            customTabIntent.setPackage("com.android.chrome");

            Context context = getActivity();
            customTabIntent.setData(Uri.parse(appUrl));
            ContextCompat.startActivity(context, customTabIntent, null);
        } catch (Exception e) {
            try {
                Intent browserIntent
                        = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(appUrl));
                startActivity(browserIntent);
            } catch (Exception e2) {
            }

        }
        prefsEditor.putInt(getResources().getString(R.string.subAppOpenCount), ++appOpenCount);
        prefsEditor.apply();
    }

    /**
     * Each section adds its views to contentContainer in array order, so on-screen order follows
     * sectionNames even though network-filled grids receive their contents later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.d(LOG_TAG, "oncreateView");
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        contentContainer = rootView.findViewById(R.id.content_container_inner);

        // A missing TYPE extra selects the default list, which has the same entries as
        // EMAILING_APPS.
        String section = null;
        if (getActivity().getIntent().hasExtra("TYPE")) {
            section = getActivity().getIntent().getStringExtra("TYPE");
        }
        switch (section == null ? "" : section) {
            case "DATING_APPS":
                sectionNames = new String[] {"all-dating-apps",
                        "native_banner_ad_block", "native-dating-apps"};
                break;
            case "MSG_APPS":
                sectionNames = new String[] {"search-block", "recent-apps", "native_banner_ad_block",
                        "all-social-apps",
                        "native-social-apps",
                        "shopping-apps"};
                break;
            case "EMAILING_APPS":
                sectionNames = new String[] {"search-block", "recent-apps", "all-email-apps",
                        "native_banner_ad_block", "native-apps"};
                break;
            default:
                sectionNames = new String[] {"search-block",
                        "recent-apps",
                        "all-email-apps",
                        "native_banner_ad_block",
                        "native-apps"};
                break;
        }

        for (String sectionName : sectionNames) {
            Log.d("processing section", sectionName);
            // Names containing "_ad_" are ad slots, filled by AdManager render calls at index 0.
            // native_banner_ad_block does not contain "native_ad", so it reaches the banner
            // branch.
            if (sectionName.contains("_ad_")) {
                Log.d(LOG_TAG, " section name =" + sectionName);

                if (sectionName.contains("native_ad")) {
                    View adsControl = getLayoutInflater().inflate(R.layout.layout_ads_control

                            , null);
                    contentContainer.addView(adsControl);
                    AdManager.getInstance().renderPreloadedNative(0, getActivity(), adsControl);
                } else if (sectionName.contains("native_banner")) {
                    // addSectionTitle shows no title for native_banner_ad_block, so this call adds
                    // no view here.
                    addSectionTitle(sectionName);
                    View adsControl = getLayoutInflater().inflate(R.layout.layout_banner_control

                            , null);
                    LinearLayout.LayoutParams bannerParams =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                    bannerParams.setMargins(0, 20, 0, 20);
                    contentContainer.addView(adsControl, bannerParams);
                    AdManager.getInstance().renderPreloadedNativeBanner(0, getActivity(), adsControl);
                } else {
                    Log.w("a", "kindly handle this " + sectionName);
                }
            } else {
                if (sectionName.contains("all")) {
                    Log.d(LOG_TAG, "recentAppsVisible = " + recentAppsVisible);
                }
                addSection(sectionName);
            }
        }

        // The three fixed shortcut views in the layout get listeners that hold this fragment.
        rootView.findViewById(R.id.new_email).setOnClickListener(new SendEmailClickListener(this));

        rootView.findViewById(R.id.check_email).setOnClickListener(new GmailClickListener(this));
        rootView.findViewById(R.id.calendar).setOnClickListener(new CalendarClickListener(this));

        return rootView;
    }

    /**
     * Checks run in order: top-cards and all-articles use their own parsers, names containing
     * native keep only installed packages, names containing all or recent show a first batch, and
     * any other name shows every app. A name containing both native and all takes the native
     * branch. A missing key throws JSONException to the caller.
     */
    public void parseSectionResponse(String section, GridView gridView, JSONObject jsonResponse) throws
            JSONException {
        Log.d("a", "parsing response for " + section);
        Log.d("a", "response = " + jsonResponse.toString());
        ArrayList<AppEntry> itemList;
        switch (section) {
            case "top-cards":
                parseCards(gridView, jsonResponse);
                break;
            case "all-articles":
                parseArticles(gridView, jsonResponse);
                break;
            default:
                itemList = new ArrayList<>();
                JSONArray apps = jsonResponse.getJSONArray("apps");
                if (section.contains("native")) {
                    int installedCount = 0;
                    Log.d("a", "-------------------installed apps--------------");
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject appEntry = apps.getJSONObject(i);

                        String name = appEntry.getString("title");
                        String icon = appEntry.getString("icon");
                        String pkg = appEntry.getString("package");
                        // Any isAd key marks the entry, whatever its value.
                        boolean isAd = appEntry.has("isAd");
                        AppEntry item = new AppEntry(pkg, icon, name, isAd);
                        boolean installed = false;

                        // getPackageInfo throws when the package is not installed, which leaves
                        // installed false and drops the entry.
                        try {
                            app.getApplicationContext()
                                    .getPackageManager()
                                    .getPackageInfo(pkg,
                                            0);
                            installed = true;
                        } catch (Exception e) {
                        }

                        if (installed) {
                            installedCount++;
                            itemList.add(item);
                        }
                    }
                    // With nothing installed, the grid gets no adapter and the placeholder from
                    // addSectionTitle becomes visible instead.
                    if (installedCount > 0) {
                        gridView.setAdapter(new AppsGridAdapter(getActivity(), itemList, section));
                        gridView.setOnItemClickListener(new AppLaunchClickListener(this));
                    } else {
                        noAppsText.setVisibility(View.VISIBLE);
                    }
                } else if (section.contains("all") || section.contains("recent")) {
                    // The first batch is three rows: with apps_columns = 4 it is 12 entries, and
                    // large screens use 12 whatever the column resource says.
                    int batchSize =
                            getResources().getInteger(R.integer.apps_columns) * 3;
                    if (isLargeScreen()) {
                        batchSize = 12;
                    }

                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject appEntry = apps.getJSONObject(i);

                        String type = appEntry.getString("vendor");
                        String url = appEntry.getString("url");
                        String name = appEntry.getString("title");
                        String icon = appEntry.getString("icon");
                        AppEntry item = new AppEntry(url, icon, name, appEntry.has("isAd"));

                        //skip ads
                        if (appEntry.has("isAd")) {
                            if (getContext().getPackageName().equalsIgnoreCase(url)) {
                                continue;
                            }
                        }
                        itemList.add(item);
                        //check if first row items reached
                        if (i < batchSize) {
                            firstRowApps.add(item);
                        } else {
                            overflowApps.add(item);
                        }
                    }
                    // Only firstRowApps is bound here; overflowApps is kept in the field.
                    gridView.setAdapter(
                            new AppsGridAdapter(getActivity(), firstRowApps, section));
                    gridView.setOnItemClickListener(new AppOpenItemClickListener(this));
                } else {
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject appEntry = apps.getJSONObject(i);

                        String type = appEntry.getString("vendor");
                        String url = appEntry.getString("url");
                        String name = appEntry.getString("title");
                        String icon = appEntry.getString("icon");
                        AppEntry item = new AppEntry(url, icon, name, appEntry.has("isAd"));

                        itemList.add(item);
                    }
                    gridView.setAdapter(new AppsGridAdapter(getActivity(), itemList, section));
                    gridView.setOnItemClickListener(new AppAccessItemClickListener(this));
                }
                break;
        }
    }

    /**
     * Inverse of loadAppList: each entry becomes a Gson JSON string, and all of them are joined
     * with the same separator and stored under type, so the two methods must keep the same
     * separator.
     */
    public void saveAppList(String type, ArrayList<AppEntry> appList) {
        Gson jsonMapper = new Gson();

        ArrayList<String> serializedApps = new ArrayList<>();
        for (AppEntry newEntry : appList) {
            String serializedApp = jsonMapper.toJson(newEntry);
            serializedApps.add(serializedApp);
        }
        app.appHelper.preferences.edit().putString(type, TextUtils.join("\u201a\u2017\u201a",
                serializedApps.toArray(new String[serializedApps.size()]))).apply();
    }

    /**
     * Adds a title, then a grid, then content for one section. The grid is placed in the container
     * before its data arrives, which keeps its slot in the section order.
     */
    public void addSection(String section) {
        addSectionTitle(section);

        Log.d("a", "sending request for " + section);
        LinearLayout.LayoutParams gridLP =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridLP.setMargins(0, 10, 0, 0);

        GridView gridView = new AppGridView(getActivity());

        gridView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT,
                GridView.LayoutParams.WRAP_CONTENT));
        // The shadow set here is a first background; the all/non-all branch below then sets the
        // final one.
        if (section.contains("apps")) {
            gridView.setBackground(getResources().getDrawable(R.drawable.layout_bg_shadow));
            gridView.setPadding(10, 0, 10, 0);
        }

        // all-articles is a single-column list and top-cards is three across; every other section
        // gets four columns on any screen size.
        int columns;
        if (section.equals("all-articles")) {
            columns = 1;
        } else if (section.equalsIgnoreCase("top-cards")) {
            columns = 3;
        } else {
            if (isLargeScreen()) {
                columns = 4;
            } else {
                columns = 4;
            }
        }

        gridView.setNumColumns(columns);
        gridView.setHorizontalSpacing(30);
        gridView.setVerticalSpacing(30);

        gridView.setTag(section);
        gridView.setLayoutParams(gridLP);
        contentContainer.addView(gridView);

        // Sections named with all get a white grid followed by a view-more row whose listener
        // receives the grid, the section and the row itself.
        if (section.contains("all")) {
            gridView.setBackgroundColor(getResources().getColor(R.color.white));
            View vmView = LayoutInflater.from(getActivity()).inflate(R.layout.view_more, null);

            vmView.setOnClickListener(new ShowAllAppsClickListener(this, gridView, section,
                    vmView));
            contentContainer.addView(vmView);
        } else {
            gridView.setBackground(getResources().getDrawable(R.drawable.layout_bg_shadow_nonround));
        }
        // recent-apps is filled from the saved list instead of a request, and its adapter is kept
        // in recentAdapter for later updates.
        if (section.equalsIgnoreCase("recent-apps")) {
            recentAdapter = new AppsGridAdapter(getActivity(), loadAppList("recent-apps"),
                    "recent-apps");
            gridView.setAdapter(recentAdapter);
            gridView.setOnItemClickListener(new ItemClickListener(this));
        } else if (section.equalsIgnoreCase("search-block")) {
            View view = getLayoutInflater().inflate(R.layout.layout_search_view,
                    null);
            RelativeLayout.LayoutParams searchLP =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            searchLP.setMargins(10, 10, 10, 10);
            final EditText searchInput = view.findViewById(R.id.search_text);
            searchInput.setOnEditorActionListener(new SearchEditorActionListener(this,
                    searchInput));

            view.findViewById(R.id.clear_text).setOnClickListener(new ClearTextClickListener(this,
                    searchInput));
            contentContainer.addView(view, searchLP);
        } else {
            //check offline mode (a setting of the same name overrides the resource)
            if (prefs.getBoolean("use_offline_data", getResources().getBoolean(R.bool.use_offline_data))) {
                // Offline mode reads assets/<section>.json, for example all-email-apps.json, and
                // parses it synchronously during view creation.
                String jsonLoc = section + ".json";
                Log.d(LOG_TAG, "opening " + jsonLoc);
                String json = null;
                try {
                    try {
                        InputStream is = getActivity().getAssets().open(jsonLoc);
                        int size = is.available();
                        byte[] buffer = new byte[size];
                        is.read(buffer);
                        is.close();
                        json = new String(buffer, "UTF-8");
                    } catch (IOException ex) {
                        // a section without a readable asset stays empty
                        ex.printStackTrace();
                        return;
                    }
                    // Parse errors from here or from parseSectionResponse are caught below and
                    // leave the grid as it is.
                    JSONObject jsonResponse = new JSONObject(json);
                    parseSectionResponse(section, gridView, jsonResponse);
                } catch (JSONException j) {
                }
            } else {
                // Online mode builds a GET URL from the catalog_base_url setting, the
                // short_app_name resource and the section as the filter, then queues a Volley
                // request. The response listener is given the section and the grid, so results
                // reach the right grid whenever they arrive.
                String jsonUrl = prefs.getString("catalog_base_url", "https://www.catalog-server.example/") + getResources().getString(R.string.short_app_name)
                        + "/apis/get_apps.php?filter=" + section + "&build_type=" + "release";

                JsonRequest sectionRequest = new JsonRequest(Request.Method.GET, jsonUrl, null, new JsonResponseListener(this, section, gridView)
                        , new EmptyErrorListener(this));

                ClientHolder.getInstance(getActivity

                        ()).getClient().add(sectionRequest);
            }
        }
    }

    /**
     * Adds a styled title for the section, or nothing for top-cards, ad blocks and an empty recent
     * list. For native sections it also adds the hidden no-apps text right after the title.
     */
    @SuppressLint("NewApi")
    public void addSectionTitle(String section) {
        boolean showTitle = true;
        if ("top-cards".equals(section) ||
                section.contains("native_ad_block") || section.contains("native_banner_ad_block")) {
            showTitle = false;
        }

        // Reading the saved list here also sets recentAppsVisible as a side effect.
        if ("recent-apps".equalsIgnoreCase(section)
                && loadAppList("recent-apps").size() == 0) {
            showTitle = false;
        }

        if (showTitle) {
            TextView tv = new TextView(getActivity());
            // Unlisted names fall back to the all-apps title, for example all-email-apps,
            // all-social-apps and all-dating-apps.
            switch (section) {
                case "all-apps":
                    tv.setText(R.string.title_all_apps);
                    break;
                case "top-apps":
                    tv.setText(R.string.title_top_apps);
                    break;
                case "native_banner_ad_block":
                    tv.setText(R.string.title_ads);
                    break;
                case "native_ad_block":
                    tv.setText(R.string.title_ads);
                    break;
                case "native-apps":
                    tv.setText(R.string.title_installed_apps);
                    break;
                case "native-social-apps":
                    tv.setText(R.string.title_installed_apps);
                    break;
                case "native-email-apps":
                    tv.setText(R.string.title_installed_apps);
                    break;
                case "native-dating-apps":
                    tv.setText(R.string.title_installed_apps);
                    break;
                case "search-block":
                    tv.setText("Looking for something?");
                    break;
                case "recent-apps":
                    tv.setText(R.string.title_recent_apps);
                    break;
                case "all-articles":
                    tv.setText(R.string.title_all_articles);
                    break;
                case "shopping-apps":
                    tv.setText(R.string.title_shopping_apps);
                    break;
                case "helix-apps":
                    tv.setText(R.string.title_helix_apps);
                    break;
                case "b-apps":
                    tv.setText(R.string.title_b_apps);
                    break;
                default:
                    tv.setText(R.string.title_all_apps);
                    break;
            }
            tv.setPadding(5, 5, 5, 5);
            tv.setTextSize(16.f);

            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams

                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                    .LayoutParams.WRAP_CONTENT);
            llp.setMargins(20, 30, 0, 20);

            tv.setLayoutParams(llp);
            tv.setTextColor(getResources().getColor(R.color.black));
            tv.setTypeface(ResourcesCompat.getFont(getContext(), R.font.manjari_bold), Typeface.NORMAL);
            tv.setGravity(Gravity.CENTER_VERTICAL);

            contentContainer.addView(tv);

            //include no app text if necessary
            if (section.contains("native")) {
                noAppsText = new TextView(getActivity());
                noAppsText.setText("No Apps Installed");
                LinearLayout.LayoutParams apLp =
                        new LinearLayout.LayoutParams(LinearLayout
                        .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                apLp.setMargins(0, 20, 0, 20);
                noAppsText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                noAppsText.setLayoutParams(apLp);
                noAppsText.setVisibility(View.GONE);
                contentContainer.addView(noAppsText);
            }
        }
    }

    /**
     * Estimates the diagonal in inches from pixel size over dpi on each axis and treats 6.5 or
     * more as large. For example, 1080 by 2340 px at 400 dpi gives sqrt(2.7 squared + 5.85
     * squared), about 6.44, which is not large.
     */
    public boolean isLargeScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);

        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);

        double screenInches = Math.sqrt(x + y);
        return screenInches >= 6.5;
    }

    /**
     * Runs before onCreateView, so app and prefs are ready for the section builders; it also
     * counts fragment creations under the appOpenCount key.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Log.d(LOG_TAG, "oncreate");
        super.onCreate(bundle);
        // Replaces the lists made at construction, so each creation starts with empty first-row
        // and overflow lists.
        firstRowApps = new ArrayList<>();
        overflowApps = new ArrayList<>();
        extraApps = new ArrayList<>();

        app = EmailApplication.getInstance();
        //open count
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        prefsEditor = prefs.edit();
        int appOpenCount = prefs.getInt(getResources().getString(R.string.appOpenCount), 0);
        prefsEditor.putInt(getResources().getString(R.string.appOpenCount), ++appOpenCount);

        prefsEditor.apply();

        //notification toggle
        if (!prefs.contains(getResources().getString(R.string.fixedNotificationToggle))) {
            prefsEditor.putBoolean(getResources().getString(R.string.fixedNotificationToggle),
                    true);
            prefsEditor.apply();
        }
    }

    /**
     * Opens url through a UrlLoadTask. On large screens the task is called at once and any
     * exception is only printed; otherwise the task is handed to AdManager.showInterstitial with
     * the tag openURLWithAd.
     */
    public void openUrl(final String url) {
        //get some stats
        Log.i(LOG_TAG, "Open App , url = " + url);
        int appOpenCount = prefs.getInt(getResources().getString(R.string.appOpenCount), 0);
        //sub app opened
        int subOpenCount = prefs.getInt(getResources().getString(R.string.subAppOpenCount), 0);

        //ads loading
        UrlLoadTask urlLoader = new UrlLoadTask(this, url);

        if (isLargeScreen()) {
            try {
                urlLoader.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AdManager.getInstance().showInterstitial(urlLoader, true, "openURLWithAd");
        }
    }

    /**
     * Each article needs id, src, des, url, title and img; a missing key throws before any adapter
     * is set.
     */
    public void parseArticles(GridView gridView, JSONObject jsonResponse) throws
            JSONException {
        ArrayList<Article> responseList = new ArrayList<>();
        JSONArray articles = jsonResponse.getJSONArray("articles");

        for (int i = 0; i < articles.length(); i++) {
            JSONObject articleEntry = articles.getJSONObject(i);

            String id = articleEntry.getString("id");
            String source = articleEntry.getString("src");
            String desc = articleEntry.getString("des");
            String url = articleEntry.getString("url");
            String title = articleEntry.getString("title");
            String coverImage = articleEntry.getString("img");
            responseList.add(new Article(id, title, coverImage, desc, url, source));
        }
        gridView.setAdapter(new ArticleGridAdapter(getActivity(), responseList));
        gridView.setOnItemClickListener(new InfoItemClickListener(this));
    }

    /**
     * Keeps at most three cards in response order. It skips a rate-us card when the hasNotRated
     * setting is stored as false, and an open-url card whose url is already in the opened set.
     */
    public void parseCards(GridView gridView, JSONObject jsonResponse) throws JSONException {
        ArrayList<Card> responseList = new ArrayList<>();
        JSONArray cards = jsonResponse.getJSONArray("cards");

        int eligibleCount = 0;
        for (int i = 0; i < cards.length() && eligibleCount < 3; i++) {
            JSONObject cardEntry = cards.getJSONObject(i);
            String deepLink = cardEntry.getString("url");
            String coverImage = cardEntry.getString("img");
            String action = cardEntry.getString("action");
            // The default of true means a rate-us card is shown while the setting is unset.
            boolean rateUsNotCompleted =
                    !prefs.getBoolean(getResources().getString(R.string.hasNotRated), true);
            boolean isRateUsCard = action.equalsIgnoreCase("rate-us");

            Set<String> cardOpened = prefs.getStringSet(getResources().getString(
                    R.string.cardsOpenedSet), null);
            boolean isOpenUrlCard = action.equalsIgnoreCase("open-url");
            boolean notAllowed = false;
            if (cardOpened != null) {
                if (isOpenUrlCard && cardOpened.contains(deepLink)) {
                    notAllowed = true;
                }
            }
            if ((isRateUsCard && rateUsNotCompleted) || notAllowed) {
                continue;
            }
            responseList.add(new Card(deepLink, coverImage, action));
            eligibleCount++;
        }

        // With no eligible card, the grid gets no adapter.
        if (eligibleCount > 0) {
            gridView.setAdapter(new CardsGridAdapter(getActivity(), responseList));
            gridView.setOnItemClickListener(new MenuItemClickListener(this));
        }
    }
}
