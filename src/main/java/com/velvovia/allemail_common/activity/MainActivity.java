/*
 * Hosts a tabbed pager screen. onCreate wires a ViewPager2 to a TabPagerAdapter, links it to a
 * TabLayout and to a bottom navigation bar, and titles the toolbar from the "TYPE" extra. Incoming
 * intents go through handleIntent, which onResume calls with the launch intent and onNewIntent
 * calls with each later intent. Recognised actions open a URL in the adapter's browse fragment,
 * open a store page or start a view intent, and any other action runs the supplied callback. A
 * "consumed" extra on the launch intent keeps its action from running again on each resume.
 */
package com.velvovia.allemail_common.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velvovia.allemail_common.app.EmailApplication;
import com.telvirex.instadarkmode.R;

import app.utils.AppUtils;

import app.browse.TabPagerAdapter;

import java.util.concurrent.Callable;

public class MainActivity extends AppCompatActivity {

    public static String TAG = MainActivity.class.getSimpleName();

    public SharedPreferences prefs;
    public TabPagerAdapter adapter;
    public Toolbar toolbar;
    public BottomNavigationView bottomNav;

    @Override
    public void onBackPressed() {

        Log.d(TAG, "onBackPressed");

        // Back handling is passed to the dispatcher, so any registered back callbacks run before
        // the default behavior.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        Log.d(TAG, "onCreate");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_new);

        adapter = new TabPagerAdapter(this);

        ViewPager2 viewPager = findViewById(R.id.view_pager);

        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabs);

        // The mediator creates one tab per pager page and keeps tab selection and page in step;
        // each tab gets empty text, so the tabs carry no label.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

                tab.setText("");
            }
        });

        // Tabs are only created once attach runs, after the pager already has its adapter.
        mediator.attach();

        bottomNav = findViewById(R.id.bottom_nav);

        // Selecting a bottom-bar item moves the pager to the page at that item's menu position, so
        // menu order must match page order; e.g. with three items, choosing the second calls
        // setCurrentItem(1).
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                int itemCount = bottomNav.getMenu().size();

                // fall back to the last page when the item is not found
                int page = itemCount - 1;

                for (int index = 0; index < itemCount; ++index) {

                    int id = bottomNav.getMenu().getItem(index).getItemId();

                    if (id == item.getItemId()) {
                        page = index;
                        break;
                    }
                }

                viewPager.setCurrentItem(page);

                // Returning true lets the bar show the item as selected.
                return true;
            }
        });

        EmailApplication.getInstance();

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        prefs.edit();

        toolbar = findViewById(R.id.toolbar);

        // The toolbar must become the support action bar before the switch below, since
        // getSupportActionBar is read there to set the title.
        setSupportActionBar(toolbar);

        String type = getIntent().getStringExtra("TYPE");

        // A missing extra becomes "", so the switch does not throw on null and falls to the
        // default messaging title; "SETTINGS" instead jumps to page 2 and keeps whatever title the
        // toolbar already has.
        switch (type == null ? "" : type) {
            case "DATING_APPS":
                getSupportActionBar().setTitle(R.string.title_dating_apps);
                break;
            case "EMAILING_APPS":
                getSupportActionBar().setTitle(R.string.title_emailing_apps);
                break;
            case "MSG_APPS":
                getSupportActionBar().setTitle(R.string.title_messaging_apps);
                break;
            case "SETTINGS":
                viewPager.setCurrentItem(2);
                break;
            default:
                getSupportActionBar().setTitle(R.string.title_messaging_apps);
                break;
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int itemId = item.getItemId();

        // Share and remove-ads run their action and then still fall through to the superclass
        // result; only home returns true directly.
        if (itemId == R.id.menu_share) {

            AppUtils.shareApp(getApplicationContext());
        } else if (itemId == R.id.menu_remove_ads) {

            AppUtils.openStorePage(this, "com.example.adfree");
        } else if (itemId == android.R.id.home) {
            // Home starts the parent activity with CLEAR_TOP, which removes activities stacked
            // above an existing instance of it, then finishes this one.
            startActivity(getParentActivityIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void handleIntent(Intent intent, Callable<Void> callback) {

        Log.i(TAG, "handle intent");

        try {

            String action = intent.getAction();

            // Only the presence of the extra is checked, not its value.
            boolean isConsumed = intent.hasExtra("consumed");

            Log.i(TAG, "action = " + action);

            if (action != null && !isConsumed) {

                Log.w(TAG, "intent - " + action);

                switch (action) {
                    case Intent.ACTION_VIEW:
                        Uri data = intent.getData();
                        if (data != null) {
                            String path = data.toString();
                            Log.w(TAG, "path = " + path);
                            // The URI's full string form is opened in the adapter's browse
                            // fragment.
                            adapter.browseFragment.openUrl(path);
                        }
                        break;
                    case "open-url":
                        String url = intent.getExtras().getString("url");
                        adapter.browseFragment.openUrl(url);
                        break;
                    case "rate-us":
                        break;
                    case "update-app":
                        AppUtils.openStorePage(getApplicationContext(), getPackageName());
                        break;
                    case "intent":
                        // The "intent" extra is parsed as a URI and launched as a separate view
                        // intent in a new task.
                        Intent nextIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getExtras().getString("intent")));
                        nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(nextIntent);
                        break;
                    default:
                        // Unknown actions defer to the caller's callback, and the action is still
                        // marked consumed afterwards.
                        callback.call();
                        break;
                }

                // mark the launch intent so the action is not handled again on resume
                getIntent().putExtra("consumed", true);

            } else {
                // Intents without an action, or already marked, also go to the callback.
                callback.call();
            }
        } catch (Exception e) {

            // Any exception, including one thrown by the callback or caused by a missing extra, is
            // logged here and not rethrown, so the lifecycle method that called handleIntent
            // carries on.
            Log.e(TAG, "handle intent failed", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        Log.d(TAG, "onCreateOptionsMenu");

        getMenuInflater().inflate(R.menu.homescreen, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {

        Log.d(TAG, "onNewIntent");

        // The new intent is handled before super.onNewIntent, with a callback that does nothing;
        // getIntent still returns the launch intent here, so the consumed flag set inside lands on
        // that intent rather than on this one.
        handleIntent(intent, new Callable() {
            @Override
            public Object call() throws Exception {
                return null;
            }
        });

        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        Log.d(TAG, "onResume");

        // Runs on every resume: the first pass handles the launch intent's action and sets its
        // consumed flag, so later resumes take the else branch and only run the no-op callback.
        handleIntent(getIntent(), new Callable() {
            @Override
            public Object call() throws Exception {
                return null;
            }
        });

        super.onResume();
    }

    @Override
    public void onStop() {

        super.onStop();
    }
}
