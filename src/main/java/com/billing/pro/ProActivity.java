/*
 * Runs the subscription upgrade screen. onCreate picks a light or dark theme from the launching
 * intent, wires two selectable plan cards, a collapsible benefits table and an overflow popup, and
 * fills the feature list. It also seeds Firebase Remote Config with defaults parsed from an XML
 * resource, then fetches and activates config through PlanConfigListener. Last, it shows a
 * cancelable progress dialog and asks BillingManager to update SKU details. When details arrive,
 * onSkuDetailsAvailable runs a PricingUpdater on the UI thread, and the card whose radio button is
 * checked decides which subscription the bottom button buys.
 */
package com.billing.pro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingActivity;
import app.billing.BillingManager;
import app.pro.ui.DismissPopupListener;
import app.pro.ui.EmailFeedbackListener;
import app.pro.ui.FeatureCache;
import app.pro.ui.FeatureItem;
import app.pro.ui.PricingFeaturesAdapter;
import app.pro.ui.PricingUpdater;
import app.pro.ui.PlanConfigListener;
import app.pro.ui.PurchaseHistoryListener;
import app.pro.ui.RestorePurchasesListener;
import app.pro.ui.SubscriptionDetailsListener;
import com.telvirex.instadarkmode.R;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class ProActivity extends BillingActivity implements PopupMenu.OnMenuItemClickListener {
    /**
     * Log tag used by every Log call in this activity except the Remote Config defaults parsing,
     * which logs under its own tag.
     */
    public static String TAG = ProActivity.class.getSimpleName();

    public boolean pricesLoaded = false;
    /**
     * Static, so all instances share the value last read in onCreate; if reading the extra throws,
     * the field keeps whatever it held before, which is false if never set.
     */
    public static  boolean darkMode;
    public TextView benefitText;
    public ConstraintLayout card1Layout, card2Layout, benefitsTableLayout;
    /**
     * These are the card backgrounds cast to GradientDrawable; selectCard1 and selectCard2
     * recolour their strokes to show which plan is selected.
     */
    public GradientDrawable card1Stroke, card2Stroke;
    public RadioButton card1RadioButton, card2RadioButton;
    public ImageView backIcon, moreIcon, benefitDropdownIcon;
    public Button bottomCardButton;
    public RecyclerView proRecyclerView;
    public Toolbar proToolbar;

    public ScrollView proScroll ;
    public LinearLayout benefitsTableHead ;


    @Override
    public void onSkuDetailsAvailable() {

        Log.d(TAG, "onSKUDetailsAvailable");
        super.onSkuDetailsAvailable();

        Log.d(TAG, "populatePricingInfo");

        PricingUpdater pricingUpdater = new PricingUpdater(ProActivity.this);
        Log.d(TAG, "calling runnable");

        ProActivity.this.runOnUiThread(pricingUpdater);
    }

    @Override
    public void onCreate ( Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // getExtras() returns null when the intent carries no extras, so getBoolean would throw;
        // the catch then falls back to the light theme. A missing "isDark" key simply yields
        // false.
        try {
            darkMode = getIntent().getExtras().getBoolean("isDark");
            Log.d(TAG, "isDark = " + darkMode);
            if (darkMode) {
                // setTheme has to run before setContentView so the inflated views take their
                // attributes from the chosen theme.
                setTheme(R.style.DarkTheme);
            } else {
                setTheme(R.style.LightTheme);
            }
        } catch (Exception e) {
            setTheme(R.style.LightTheme);
            e.printStackTrace();
        }

        setContentView(R.layout.activity_pro_plan);


        card1Layout = findViewById(R.id.card1_layout);
        card2Layout = findViewById(R.id.card2_layout);
        card1Stroke = (GradientDrawable) card1Layout.getBackground();
        card2Stroke = (GradientDrawable) card2Layout.getBackground();
        card1RadioButton = findViewById(R.id.card1_radio_btn);
        card2RadioButton = findViewById(R.id.card2_radio_btn);
        benefitText = findViewById(R.id.benefit_text);
        benefitsTableLayout = findViewById(R.id.benefits_table_layout);
        ConstraintLayout featuresLayout = findViewById(R.id.features_layout);
        benefitDropdownIcon = findViewById(R.id.benefit_dropdown_icon);
        backIcon = findViewById(R.id.back_icon);
        moreIcon = findViewById(R.id.more_icon);
        proToolbar = findViewById(R.id.pro_toolbar);
        proRecyclerView = findViewById(R.id.pro_recyclerview);
        proScroll =  findViewById(R.id.pro_scroll);
        benefitsTableHead =  findViewById(R.id.benefits_table_head);
        bottomCardButton = findViewById(R.id.bottom_card_btn);

        // Toolbar and table-head colours follow darkMode by hand; the dark head colour carries an
        // alpha byte, so it is translucent over the dark window.
        if (darkMode) {
            proToolbar.setBackgroundColor(getResources().getColor(R.color.window_background_dark));
            proToolbar.setTitleTextColor(getResources().getColor(R.color.white));
            benefitsTableHead.setBackgroundColor(Color.parseColor("#24DFDDDD")) ;

        }else {
            proToolbar.setBackgroundColor(getResources().getColor(R.color.window_background));
            proToolbar.setTitleTextColor(getResources().getColor(R.color.black));
            benefitsTableHead.setBackgroundColor(Color.parseColor("#e6e6e6")) ;

        }

        benefitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the benefits table and its arrow icon. On expand, the 200 ms delay lets
                // a layout pass include the newly visible table before fullScroll, which would
                // otherwise stop at the old bottom.
                if (benefitsTableLayout.getVisibility() == LinearLayout.GONE) {
                    benefitsTableLayout.setVisibility(LinearLayout.VISIBLE);
                    benefitDropdownIcon.setImageResource(R.drawable.ic_down_arrow);
                    // Scroll to the bottom after a short delay
                    proScroll.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            proScroll.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 200);

                } else {
                    benefitsTableLayout.setVisibility(LinearLayout.GONE);
                    benefitDropdownIcon.setImageResource(R.drawable.ic_right_arrow);
                }
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Tapping the card and checking its radio button both route to selectCard1, so either
        // control selects the plan.
        card1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCard1();
            }
        });

        card1RadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only reacts to becoming checked, because selectCard2 unchecks this button and
                // fires this listener with false; without the guard that would bounce straight
                // back into selectCard1.
                if (isChecked)
                    selectCard1();
            }
        });

        card2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCard2();
            }
        });

        card2RadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    selectCard2();
            }
        });

        // Initialize Firebase Remote Config
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Define Firebase Remote Config Settings.
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // With a 3600 s minimum interval, a fetchAndActivate within an hour of the last successful
        // fetch serves cached values instead of contacting the server.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = settingsBuilder.build();

        // Apply config settings.
        mFirebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);

        // Define default config values. Defaults are used when fetched config values are not
        // available. Eg: if an error occurred fetching values from the server.
        Context context = mFirebaseRemoteConfig.context;
        // Builds the defaults map by hand from remote_config_defaults. Each entry element must
        // contain key and value children, whose text becomes one map pair; a later duplicate key
        // overwrites the earlier one.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // Trace for <entry><key>k</key><value>v</value></entry>: START_TAG key sets
                // tagName, TEXT stores k, END_TAG key clears tagName, and the same happens for v.
                // END_TAG entry then puts k→v and resets both fields.
                for (; eventType != XmlResourceParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlResourceParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlResourceParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry missing either child is logged and dropped, not stored with
                            // a null.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing tagName on every end tag means text between elements is never
                        // taken as a key or value.
                        tagName = null;
                    } else if (eventType == XmlResourceParser.TEXT && tagName != null) {
                        switch (tagName) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // On a parse error, defaults keeps only the pairs collected before the failure, and
            // those still get applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        // Apply default values.
        try {
            Date initialFetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
            new JSONObject();
            Date fetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            // Wraps the parsed map in a ConfigContainer stamped with the library's defaults fetch
            // time and empty arrays, then writes it to the defaults cache; the returned task is
            // not awaited.
            JSONObject configs = new JSONObject(defaults);
            ConfigContainer defaultsContainer = new ConfigContainer(configs, fetchTime, array, object);
            mFirebaseRemoteConfig.defaultConfigsCache.put(defaultsContainer).onSuccessTask(unusedContainer -> Tasks.forResult(null));
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }

        // Fetch remote config.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(  this, new PlanConfigListener(this, mFirebaseRemoteConfig));



        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View anchorView) {
                // Builds a fresh popup on each tap with four entries, each handled by its own
                // listener that receives this activity.
                PopupWindow popupWindow;
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.layout_pro_menu, null);
                TextView contactTV = popupView.findViewById(R.id.contact_tv1);
                TextView restoreTV = popupView.findViewById(R.id.restore_tv2);
                TextView manageTV = popupView.findViewById(R.id.manage_tv3);
                TextView purchaseTV = popupView.findViewById(R.id.puchase_tv4);

                contactTV.setOnClickListener(new EmailFeedbackListener(ProActivity.this));

                restoreTV.setOnClickListener(new RestorePurchasesListener(ProActivity.this));

                manageTV.setOnClickListener(new SubscriptionDetailsListener(ProActivity.this));

                purchaseTV.setOnClickListener(new PurchaseHistoryListener(ProActivity.this));


                float density = getResources().getDisplayMetrics().density;
                // Offsets are in dp scaled to pixels. At density 2.0 they become x = -320 px and y
                // = 20 px, so the popup opens left of and slightly below the more icon.
                int popupY = (int) (10 * density);
                int popupX = (int) (-160 * density);

                // The last argument makes the popup focusable, so it takes key input such as back
                // while shown.
                popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

                popupWindow.showAsDropDown(anchorView, popupX, popupY);

                // A tap on the popup content itself is handed to DismissPopupListener together
                // with the window.
                popupWindow.getContentView().setOnClickListener(new DismissPopupListener(ProActivity.this, popupWindow));
            }
        });

        bottomCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state of card1's radio button alone decides the product: card1 buys
                // "annual_subscription", and any other state, including neither card checked, buys
                // "monthly_subscription".
                if (card1RadioButton.isChecked())
                    BillingManager.getInstance().launchPurchaseFlow(ProActivity.this, "annual_subscription");
                else
                    BillingManager.getInstance().launchPurchaseFlow(ProActivity.this, "monthly_subscription");
            }
        });

        // The cache instance is created only once, but the features list is replaced with a new
        // four-item list on every onCreate; the two booleans are passed unchanged to each
        // FeatureItem.
        if (FeatureCache.instance == null) {
            FeatureCache.instance = new FeatureCache();
        }
        FeatureCache.features = new ArrayList<>();
        FeatureCache.features.add(new FeatureItem("Basic Document Operations",true,true));
        FeatureCache.features.add(new FeatureItem("Pdf to Doc",false,true));
        FeatureCache.features.add(new FeatureItem("Doc to Pdf",false,true));
        FeatureCache.features.add(new FeatureItem("Ads free",false,true));

        ArrayList<FeatureItem> features = FeatureCache.features;

        // The adapter takes darkMode, so it must be created after the theme extra has been read
        // above.
        PricingFeaturesAdapter adapter = new PricingFeaturesAdapter(this , features , darkMode);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL,
                false);
        proRecyclerView.setLayoutManager(layoutManager);
        proRecyclerView.setAdapter(adapter);
        try {
            // An indeterminate dialog covers the screen while prices load. It can be cancelled,
            // and cancelling finishes the activity, so backing out of the price load leaves the
            // screen.
            progressDialog = ProgressDialog.show(this, "Fetching the prices -", "Loading. Please wait...", true);

            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            progressDialog.setCancelable(true);

        }catch (Exception e){
            e.printStackTrace();
        }

        // Requested after the dialog is created, so progressDialog is already assigned before any
        // SKU callback can run.
        BillingManager.getInstance().updateSkuDetails(ProActivity.this);

    }



    /**
     * Null until onCreate shows the dialog, and stays null if ProgressDialog.show throws.
     */
    public ProgressDialog progressDialog = null ;
    /**
     * Checks card1 and unchecks card2. Re-checking an already checked button fires no listener, so
     * the radio callbacks cannot loop. It also draws card1's 3 px stroke in blue and resets
     * card2's stroke to white.
     */
    public void selectCard1() {
        card1RadioButton.setChecked(true);
        card2RadioButton.setChecked(false);
        card1Stroke.setStroke(3 , Color.parseColor("#0984e3"));
        card2Stroke.setStroke(3 , getResources().getColor(R.color.white));
    }

    /**
     * Mirror of selectCard1: checks card2, unchecks card1, and swaps the blue and white strokes.
     */
    public void selectCard2() {
        card1RadioButton.setChecked(false);
        card2RadioButton.setChecked(true);
        card2Stroke.setStroke(3 , Color.parseColor("#0984e3"));
        card1Stroke.setStroke(3 , getResources().getColor(R.color.white));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu from actions_billing be displayed.
        getMenuInflater().inflate(R.menu.actions_billing, menu);

        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Returning false means no popup-menu click is consumed here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }


}
