/*
 * Builds the home screen as a vertical stack of sections whose order comes from settingKeys.
 * onCreate walks the keys and, for each one, appends a sponsored native banner, an app-rating
 * card, a cross-promotion grid, a generic navigation card or a block of control buttons to one
 * container. Navigation cards pass AdManager.showInterstitial a callback that starts MainActivity
 * with a TYPE extra or opens a web page. The rating card keeps launch counters in the "apprating"
 * preferences and fills static AppRatingState fields before creating its button listeners. Control
 * buttons share this activity's onClick, which logs an analytics event and opens a page or the
 * messaging app.
 */
package com.velvovia.allemail_common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ads.AdManager;
import app.analytics.AnalyticsHelper;
import app.billing.BillingManager;
import app.crosspromo.CrossPromoManager;
import app.promo.PromoApp;
import app.promo.PromoAppsAdapter;
import app.rating.AppRatingState;
import app.rating.DontShowListener;
import app.rating.RatingBarListener;
import app.rating.RemindLaterListener;
import app.rating.ReviewClickListener;

import com.telvirex.instadarkmode.R;
import app.utils.AppUtils;
import app.views.AppGridView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Callable;

/**
 * Acts as its own click listener, so every control button wired in onCreate goes through the
 * single onClick dispatch, which works by view id.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag used by onClick.
     */
    public static String TAG = HomeActivity.class.getSimpleName();
    /**
     * Section keys in display order. onCreate handles them one by one, so reordering or removing a
     * key moves or drops that section. A key with no dedicated branch that is not "show_controls"
     * becomes a generic card.
     */
    public List<String> settingKeys = new ArrayList<>(Arrays.asList("open_email_apps", "open_news_app", "show_rating_block", "native_banner_ad", "open_settings"));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_activity);
        RelativeLayout debugLayout = findViewById(R.id.is_debug);
        // Every section is appended to this container in key order.
        LinearLayout llSettingsContainer = findViewById(R.id.settings_container);
        for (final String setting : this.settingKeys) {
            // These branch checks ignore case. The card switch further down does not.
            if (setting.equalsIgnoreCase("native_banner_ad")) {
                TextView titleTextView = new TextView(this);
                titleTextView.setText(getResources().getString(R.string.sponsored));
                titleTextView.setTextSize(18.0f);
                titleTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/manjari_bold.ttf"));
                titleTextView.setTextColor(getResources().getColor(R.color.black));
                LinearLayout bannerContainer = new LinearLayout(this);
                bannerContainer.setOrientation(LinearLayout.VERTICAL);
                bannerContainer.addView(titleTextView);
                // Inflated with a null parent, so layout_ attributes on the XML root are not
                // applied. The enclosing container and params decide the size.
                LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_banner_control, null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels: 10 above and 30 below the banner block.
                params.setMargins(0, 10, 0, 30);
                bannerContainer.addView(view);
                // The container is attached before AdManager renders the preloaded banner into it.
                llSettingsContainer.addView(bannerContainer, params);
                AdManager.getInstance().renderPreloadedNativeBanner(0, this, bannerContainer);
            } else if (setting.equalsIgnoreCase("show_rating_block")) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 10, 0, 30);
                CardView cardView = new CardView(this, null);
                cardView.setCardElevation(5.0f);
                cardView.setRadius(20.0f);
                String appName = getResources().getString(R.string.app_name);
                String packageName = getPackageName();
                Context ctx = getApplicationContext();
                // Falls back to the activity itself when no application context is returned, so
                // the review manager below always gets a context.
                if (ctx == null) {
                    ctx = this;
                }
                // Stored statically so the rating listeners can reach the review manager without a
                // reference to this activity.
                AppRatingState.reviewManager = ReviewManagerFactory.create(ctx);
                SharedPreferences prefs = getSharedPreferences("apprating", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Both values default to 0 when absent. A first-launch time of 0 means it was
                // never recorded, and the current time is stored in its place.
                long launch_count = prefs.getLong("launch_count", 0L);
                long date_firstLaunch = prefs.getLong("date_firstlaunch", 0L);
                if (date_firstLaunch == 0) {
                    date_firstLaunch = System.currentTimeMillis();
                    editor.putLong("date_firstlaunch", date_firstLaunch);
                }
                // Incremented on every onCreate that reaches this section. That includes
                // recreation after a configuration change such as rotation.
                long newLaunchCount = launch_count + 1;
                editor.putLong("launch_count", newLaunchCount);
                // Once dontshowagain is true, neither the new count nor the first-launch time is
                // committed, and the card stays empty.
                if (!prefs.getBoolean("dontshowagain", false)) {
                    // Example: a stored count of 2 gives newLaunchCount 3, so the rating views are
                    // built on this launch. Stored counts of 0 and 1 give 1 and 2, and the block
                    // is skipped.
                    if (newLaunchCount >= 3 && System.currentTimeMillis() >= date_firstLaunch + 0) {
                        // The static fields are set before the listeners are created, so the
                        // listeners can read the current name and package.
                        AppRatingState.appName = appName;
                        AppRatingState.packageName = packageName;
                        View v = getLayoutInflater().inflate(R.layout.layout_app_rating, null);
                        cardView.addView(v);
                        TextView title = v.findViewById(R.id.tv_rating_header);
                        RatingBar rating_bar = v.findViewById(R.id.rating_bar);
                        TextView message = v.findViewById(R.id.tv_rating_msg);
                        TextView tvReviewNow = v.findViewById(R.id.tv_rating_now);
                        TextView tvLaterReview = v.findViewById(R.id.tv_rating_later);
                        TextView tvExit = v.findViewById(R.id.tv_rating_no);
                        title.setText("Rate " + AppRatingState.appName);
                        message.setText("If you enjoy using " + AppRatingState.appName + ", please take a moment to rate it. Thanks for your support!");
                        rating_bar.setOnRatingBarChangeListener(new RatingBarListener());
                        // Each button listener receives the same uncommitted editor and the
                        // inflated rating view.
                        tvReviewNow.setOnClickListener(new ReviewClickListener(this, editor, v));
                        tvLaterReview.setOnClickListener(new RemindLaterListener(editor, v));
                        tvExit.setOnClickListener(new DontShowListener(editor, v));
                    }
                    // commit() writes synchronously, so the new count and first-launch time are on
                    // disk before the card is shown.
                    editor.commit();
                }
                // The card is added whether or not rating content was placed in it. When nothing
                // was added it is an empty card with elevation and corners.
                llSettingsContainer.addView(cardView, params);
            } else if (setting.equalsIgnoreCase("xpromo_section")) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The container is added to the list at once, so the section keeps its position
                // whether the grid is filled or hidden.
                ViewGroup promoContainer = new LinearLayout(this);
                llSettingsContainer.addView(promoContainer, params);
                // A single shared instance is kept in a static field and created lazily. Later
                // activity instances reuse it, and each build replaces its adapter and grid
                // references.
                if (CrossPromoManager.instance == null) {
                    CrossPromoManager.instance = new CrossPromoManager();
                }
                CrossPromoManager xPromoManager = CrossPromoManager.instance;
                Objects.requireNonNull(xPromoManager);
                // The grid is shown unless this build's resources offer premium and the billing
                // manager reports the user as premium. For example, premium_available set to false
                // shows the grid without asking the billing manager.
                if (!getApplicationContext().getResources().getBoolean(R.bool.premium_available) || !BillingManager.getInstance().isPremium()) {
                    String packageName = getPackageName();
                    View xPromoView = getLayoutInflater().inflate(R.layout.layout_xpromo_1, null);
                    PromoAppsAdapter adapter = new PromoAppsAdapter(this);
                    // The manager holds the new adapter and grid so code outside this method can
                    // reach the current ones.
                    xPromoManager.adapter = adapter;
                    AppGridView customGridView = xPromoView.findViewById(R.id.appsGridView);
                    xPromoManager.gridView = customGridView;
                    customGridView.setAdapter(adapter);
                    ArrayList<PromoApp> defaultApps = new ArrayList<>();
                    defaultApps.add(new PromoApp(true, "PDF Reader", "https://play-lh.googleusercontent.com/vBl3-Mv7Ls1hCX1OaZ9_coakbIBvRCmTVAaF_CEgctyw4lN2ClnArnW95JWbi8OWmSGa=s180-rw", "com.xsdev.pdfreader.pdfeditor.pdf.document"));
                    defaultApps.add(new PromoApp(true, "DOCX Reader", "https://play-lh.googleusercontent.com/bQib80YGQKTwpzKgwacJWK0T3eJ2aajNQY4DXNUwAiVOWwSIiTi4I6Jmt491g09KilU=s180-rw", "com.xsdev.docxreader.docx.docxviewer.document.doc.office.viewer.reader.word"));
                    defaultApps.add(new PromoApp(true, "PPT Reader", "https://play-lh.googleusercontent.com/f25GyI8H1hrMooKQihvBJgKJeIyIsQbj4oSTvlX8Fbl4IjXiwn2i0qJkH0WkvmfcpL8=s180-rw", "com.xsdev.ppt.viewer.reader.powerpointpresentation"));
                    defaultApps.add(new PromoApp(true, "XLS Reader", "https://play-lh.googleusercontent.com/Vph0EgZh6NDX7FV0v_Q9--eaESfRE6bGPlYSK0T-tSFiF17tjWifkpzmor2YjCnIgQ=s180-rw", "com.xsdev.xls.xlsx.excelviwer.excelreader.spread.sheets"));
                    // The same adapter just stored on the manager. Assigning its list below
                    // changes what the grid shows.
                    PromoAppsAdapter promoAdapter = xPromoManager.adapter;
                    ArrayList<PromoApp> allApps = new ArrayList<>();
                    ArrayList<PromoApp> selectedApps = new ArrayList<>();
                    // Nine candidates. Every draw picks uniformly among all nine, by index into
                    // this list.
                    allApps.add(new PromoApp(true, "Messenger", "https://play-lh.googleusercontent.com/f8qLyLPlLxkXoXDM84co0gLLANLQ5XLlNZOgvetH02ZrEphymvY4U4MZw6NOGfw4TY8=s360-rw", "com.abdev.messenger.messages.call.chat.messenger"));
                    allApps.add(new PromoApp(true, "LiteMail", "https://play-lh.googleusercontent.com/hrPoBedCoRVPUoAfjz3y3zYF6R8oHEmP1FJ4fCH71WODaWojw-DF_r0mEKVV5_Cea8-X=s360-rw", "com.spiraldev.hotmail"));
                    allApps.add(new PromoApp(true, "DOCX", "https://play-lh.googleusercontent.com/u4C9lEptufDzrpymKPYGjwmiCY12ws3RUdIkTiecdlUWgksLVh_9wnB1Yjjdp4plTeJt=s360-rw", "com.xdev.docxreader.docx.docxviewer.document.doc.office.viewer.reader.word"));
                    allApps.add(new PromoApp(true, "Hotmail", "https://play-lh.googleusercontent.com/lZHHcsOBqLlCvQD1EG4E44IYlWuOmhIw-CAdePYcfY0G2i9zOMZJ5vG3P-BJQzUWQ1g=s180-rw", "hotmail.hotmail.hotmail"));
                    allApps.add(new PromoApp(true, "PDF Reader", "https://play-lh.googleusercontent.com/vBl3-Mv7Ls1hCX1OaZ9_coakbIBvRCmTVAaF_CEgctyw4lN2ClnArnW95JWbi8OWmSGa=s180-rw", "com.xsdev.pdfreader.pdfeditor.pdf.document"));
                    allApps.add(new PromoApp(true, "DOCX Reader", "https://play-lh.googleusercontent.com/bQib80YGQKTwpzKgwacJWK0T3eJ2aajNQY4DXNUwAiVOWwSIiTi4I6Jmt491g09KilU=s180-rw", "com.xsdev.docxreader.docx.docxviewer.document.doc.office.viewer.reader.word"));
                    allApps.add(new PromoApp(true, "PPT Reader", "https://play-lh.googleusercontent.com/f25GyI8H1hrMooKQihvBJgKJeIyIsQbj4oSTvlX8Fbl4IjXiwn2i0qJkH0WkvmfcpL8=s180-rw", "com.xsdev.ppt.viewer.reader.powerpointpresentation"));
                    allApps.add(new PromoApp(true, "XLS Reader", "https://play-lh.googleusercontent.com/Vph0EgZh6NDX7FV0v_Q9--eaESfRE6bGPlYSK0T-tSFiF17tjWifkpzmor2YjCnIgQ=s180-rw", "com.xsdev.xls.xlsx.excelviwer.excelreader.spread.sheets"));
                    allApps.add(new PromoApp(true, "PDF Scanner", "https://play-lh.googleusercontent.com/yOTdulQgbL36OvRmbFQep8elxyLXzZ4KV6q2TG4DWLzSfARJlMTedNoYNlPNK_vYWzPK=s180-rw", "com.cam.scanner.camerascanner.document.scanner"));
                    // Pick three random apps; an app that is this one or already picked is re-drawn once
                    for (int i = 0; i < 3; i++) {
                        // A new Random is created for each draw.
                        PromoApp item = allApps.get(new Random().nextInt(allApps.size()));
                        // Only the app whose package matches this one triggers the redraw in this
                        // branch. The redrawn item is added without a further test.
                        if (item.packageName.equals(packageName)) {
                            item = allApps.get(new Random().nextInt(allApps.size()));
                        } else {
                            Iterator<PromoApp> it = selectedApps.iterator();
                            boolean alreadySelected = false;
                            while (true) {
                                if (it.hasNext()) {
                                    PromoApp selected = it.next();
                                    // A candidate counts as already picked when its package name
                                    // matches or when equals() on the two objects is true.
                                    if (selected.packageName.equals(item.packageName) || selected.equals(item)) {
                                        alreadySelected = true;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (alreadySelected) {
                                item = allApps.get(new Random().nextInt(allApps.size()));
                            }
                        }
                        // Exactly three items are appended on each build, whatever the draws
                        // return.
                        selectedApps.add(item);
                    }
                    // Replaces the adapter's list, then notifies it so the grid re-reads the three
                    // entries.
                    promoAdapter.apps = selectedApps;
                    xPromoManager.adapter.notifyDataSetChanged();
                    promoContainer.addView(xPromoView);
                } else {
                    // The empty container takes no space.
                    promoContainer.setVisibility(View.GONE);
                }
            } else if (!setting.equalsIgnoreCase("show_controls")) {
                // Generic navigation card. Its text, icon and tap action come from the two
                // switches below.
                View settingCard = getLayoutInflater().inflate(R.layout.layout_card_home, null);
                TextView settingName = settingCard.findViewById(R.id.setting_name);
                TextView settingDescription = settingCard.findViewById(R.id.setting_desc);
                ImageView settingIcon = settingCard.findViewById(R.id.setting_icon);
                // Stays null when the key maps to cardType -1.
                View.OnClickListener onClickListener = null;
                int cardType;
                // The string switch is case-sensitive, unlike the equalsIgnoreCase checks above. A
                // key that differs only in case, or any unknown key, gets cardType -1 and keeps
                // the layout's own text and icon.
                switch (setting) {
                    case "open_dating_apps":
                        cardType = 0;
                        break;
                    case "open_email_apps":
                        cardType = 1;
                        break;
                    case "open_news_app":
                        cardType = 2;
                        break;
                    case "open_settings":
                        cardType = 3;
                        break;
                    case "open_videos":
                        cardType = 4;
                        break;
                    case "open_anon_chat":
                        cardType = 5;
                        break;
                    default:
                        cardType = -1;
                        break;
                }
                // Each case sets text and icon and builds a listener. Every listener hands
                // AdManager.showInterstitial a callback plus a true flag and a label string, and
                // the callback performs the navigation.
                switch (cardType) {
                    case 0:
                        settingName.setText("View All Dating Apps");
                        settingDescription.setText("Find the love of your life using our specially curated top apps");
                        onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AdManager.getInstance().showInterstitial(new Callable() {
                                    @Override
                                    public Object call() throws Exception {
                                        // MainActivity receives the TYPE extra that names the list
                                        // to show, here "DATING_APPS". This case sets no icon, so
                                        // the layout's default stays.
                                        Intent i = new Intent(HomeActivity.this, MainActivity.class);
                                        i.putExtra("TYPE", "DATING_APPS");
                                        HomeActivity.this.startActivity(i);
                                        return null;
                                    }
                                }, true, "view dating apps");
                            }
                        };
                        break;
                    case 1:
                        settingName.setText("View Email Apps");
                        settingDescription.setText("Your top E-mail apps");
                        settingIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_email_96));
                        onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AdManager.getInstance().showInterstitial(new Callable() {
                                    @Override
                                    public Object call() throws Exception {
                                        // The same route as dating apps, with TYPE
                                        // "EMAILING_APPS".
                                        Intent i = new Intent(HomeActivity.this, MainActivity.class);
                                        i.putExtra("TYPE", "EMAILING_APPS");
                                        HomeActivity.this.startActivity(i);
                                        return null;
                                    }
                                }, true, "view email apps");
                            }
                        };
                        break;
                    case 2:
                        settingName.setText("View Top News");
                        settingDescription.setText("News from around the world - Business, Sports, etc.");
                        settingIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_news_128));
                        onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AdManager.getInstance().showInterstitial(new Callable() {
                                    @Override
                                    public Object call() throws Exception {
                                        // Unlike the other cases, this callback opens a web page
                                        // through AppUtils.openUrl instead of starting
                                        // MainActivity.
                                        AppUtils.openUrl(HomeActivity.this, "https://www.cnbc.com/world/?region=world", false);
                                        return null;
                                    }
                                }, true, "view lastest news");
                            }
                        };
                        break;
                    case 3:
                        settingName.setText("Open Settings");
                        settingDescription.setText("Manage notifications. etc.");
                        settingIcon.setImageDrawable(getResources().getDrawable(R.drawable.settings_64));
                        // Tints the settings icon a partly transparent blue: alpha 100 of 255,
                        // with red and green at 100 and blue at 255.
                        settingIcon.setColorFilter(Color.argb(100, 100, 100, 255));
                        onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AdManager.getInstance().showInterstitial(new Callable() {
                                    @Override
                                    public Object call() throws Exception {
                                        Intent i = new Intent(HomeActivity.this, MainActivity.class);
                                        i.putExtra("TYPE", "SETTINGS");
                                        HomeActivity.this.startActivity(i);
                                        return null;
                                    }
                                }, true, "view settings");
                            }
                        };
                        break;
                    case 4:
                        // The only card with a coloured background. The name and description are
                        // switched to white so they read against it.
                        settingCard.findViewById(R.id.inner_container).setBackgroundColor(getResources().getColor(R.color.colorBluePrimary));
                        settingName.setText(getResources().getString(R.string.header_message_app));
                        settingName.setTextColor(getResources().getColor(R.color.white));
                        settingDescription.setText("Your top social apps including - messaging apps, email apps");
                        settingDescription.setTextColor(getResources().getColor(R.color.white));
                        settingIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_msgs_96));
                        onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AdManager.getInstance().showInterstitial(new Callable() {
                                    @Override
                                    public Object call() throws Exception {
                                        Intent i = new Intent(HomeActivity.this, MainActivity.class);
                                        // MainActivity receives TYPE "MSG_APPS".
                                        i.putExtra("TYPE", "MSG_APPS");
                                        HomeActivity.this.startActivity(i);
                                        return null;
                                    }
                                }, true, "view msg apps");
                            }
                        };
                        break;
                    case 5:
                        settingName.setText("Anonymous Chat");
                        settingDescription.setText("Talk to strangers online");
                        settingIcon.setImageDrawable(getResources().getDrawable(R.drawable.anon_chat_96));
                        onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AdManager.getInstance().showInterstitial(new Callable() {
                                    @Override
                                    public Object call() throws Exception {
                                        // Opens the anonymous chat page through AppUtils.openUrl
                                        // after the interstitial, matching the anon_chat control
                                        // in onClick.
                                        AppUtils.openUrl(HomeActivity.this, "https://meetyou.me/app/login", false);
                                        return null;
                                    }
                                }, true, "view anon chat apps");
                            }
                        };
                        break;
                }
                // setOnClickListener marks the card clickable even with a null listener, so for
                // unknown keys a tap does nothing.
                settingCard.setOnClickListener(onClickListener);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Generic cards get a 5-pixel margin on every side.
                params.setMargins(5, 5, 5, 5);
                llSettingsContainer.addView(settingCard, params);
            } else {
                TextView controlsTitle = new TextView(this);
                controlsTitle.setText("Controls");
                controlsTitle.setTextSize(18.0f);
                controlsTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/manjari_bold.ttf"));
                controlsTitle.setTextColor(getResources().getColor(R.color.black));
                // The controls layout supplies the six buttons that are wired below.
                View control = getLayoutInflater().inflate(R.layout.layout_home_controls, null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 10, 0, 0);
                llSettingsContainer.addView(controlsTitle, params);
                params.setMargins(0, 5, 0, 5);
                llSettingsContainer.addView(control, params);
                // These lookups search the activity's view tree. They work only because the
                // controls layout was added above; before that, findViewById returns null and
                // setOnClickListener throws.
                findViewById(R.id.send_message).setOnClickListener(this);
                findViewById(R.id.anon_chat).setOnClickListener(this);
                findViewById(R.id.view_feed).setOnClickListener(this);
                findViewById(R.id.instant_games).setOnClickListener(this);
                findViewById(R.id.funny_content).setOnClickListener(this);
                findViewById(R.id.entertainment).setOnClickListener(this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back does not finish the activity here. AdManager's exit dialog
        // decides what happens next.
        AdManager.getInstance().showExitDialog(this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id. Ids not listed below are ignored.
        int id = view.getId();
        Log.d(TAG, "onclick, id = " + view.getId());
        String url;
        if (id == R.id.send_message) {
            try {
                // An implicit intent for the SMS/MMS MIME type lets the system pick the default
                // messaging app.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setType("vnd.android-dir/mms-sms");
                startActivity(intent);
            } catch (Exception e) {
                // startActivity throws when no activity matches the intent. The user sees an error
                // toast instead of a crash.
                es.dmoral.toasty.Toasty.error(this, "Default Messaging App not found.").show();
            }
        } else if (id == R.id.anon_chat) {
            // Every web branch logs its own analytics event first and then opens its page with the
            // same false flag.
            AnalyticsHelper.getInstance().logEvent("Anonchat_Opened", null);
            url = "https://meetyou.me/app/login";
            AppUtils.openUrl(this, url, false);
        } else if (id == R.id.view_feed) {
            AnalyticsHelper.getInstance().logEvent("Feed_Opened", null);
            url = "https://www.twitter.com/";
            AppUtils.openUrl(this, url, false);
        } else if (id == R.id.instant_games) {
            AnalyticsHelper.getInstance().logEvent("Games_Opened", null);
            url = "https://www.studio.example/inappgames";
            AppUtils.openUrl(this, url, false);
        } else if (id == R.id.funny_content) {
            AnalyticsHelper.getInstance().logEvent("Funny_Content_Opened", null);
            url = "https://www.memes.com/";
            AppUtils.openUrl(this, url, false);
        } else if (id == R.id.entertainment) {
            AnalyticsHelper.getInstance().logEvent("Entertainment_Opened", null);
            url = "https://www.themoviedb.org/";
            AppUtils.openUrl(this, url, false);
        }
    }
}
