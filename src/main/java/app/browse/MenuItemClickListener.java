/*
 * Runs the action of a tapped menu card, chosen by the card's action string. In open-url, the
 * card's URL is recorded in a stored set of opened cards and then opened. In rate-us, a rating
 * dialog is shown when the device is online; share-us shares the app; and intent starts a view
 * intent for the URL. The fragment supplies the preferences, their editor and openUrl.
 */
package app.browse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import app.menu.Card;
import app.rate.RateDialog;
import app.rate.StartRate;
import app.utils.AppUtils;

import com.telvirex.instadarkmode.R;

import java.util.HashSet;
import java.util.Set;

public class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeFragment fragment;

    public MenuItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterViewItems, View v, int position, long id) {
        // card.action selects the action and card.url is its argument. Unknown action values do
        // nothing, and a null action throws NullPointerException in the switch.
        Card card = (Card) adapterViewItems.getItemAtPosition(position);
        String type = card.action;
        String val = card.url;
        switch (type) {
            case "open-url": {
                // Reads the set of already opened card URLs from the fragment's shared preferences
                // under the cardsOpenedSet key; null means nothing has been stored yet.
                Set<String> openedCards = fragment.prefs.getStringSet(fragment.getResources().getString(R.string.cardsOpenedSet), null);
                if (openedCards == null) {
                    openedCards = new HashSet<>();
                } else {
                    // the set returned by the preferences must not be modified in place
                    openedCards = new HashSet<>(openedCards);
                }
                // Because this is a set, opening the same card twice still leaves a single entry
                // for it.
                openedCards.add(val);
                // putStringSet only stages the value on the editor; SharedPreferences saves it
                // once that editor is applied or committed.
                fragment.prefsEditor.putStringSet(fragment.getResources().getString(R.string.cardsOpenedSet), openedCards);
                // Sets the fixed info icon and the Information label as the pending title and URL
                // before the card link is opened.
                fragment.pendingTitle = "https://img.icons8.com/bubbles/2x/information.png";
                fragment.pendingUrl = "Information";
                fragment.openUrl(val);
                break;
            }
            case "rate-us": {
                Context context = fragment.requireContext();
                try {
                    ConnectivityManager connectivityManager =
                            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork;
                    // The device counts as online only when a manager exists and the active
                    // network is present, connected, connected-or-connecting and available. A
                    // missing manager or network makes the expression false before any call is
                    // made on null.
                    boolean connected = connectivityManager != null
                            && (activeNetwork = connectivityManager.getActiveNetworkInfo()) != null
                            && activeNetwork.isConnected() && activeNetwork.isConnectedOrConnecting()
                            && activeNetwork.isAvailable();
                    if (connected) {
                        // only ask for a rating while it has not been given yet
                        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("Show_rate", false)) {
                            Dialog dialog = new RateDialog(context, context.getString(R.string.email_feedback),
                                    context.getString(R.string.Title_email));
                            // Applies the DialogTheme animation style to the dialog window before
                            // the dialog is shown.
                            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            dialog.show();
                        }
                    } else {
                        Log.d(StartRate.TAG, "connection not available");
                        // When offline, a custom toast with the warning color and the error icon
                        // tells the user that the connection is missing.
                        es.dmoral.toasty.Toasty.custom(context, "Connection not available",
                                AppCompatResources.getDrawable(context, R.drawable.ic_error_outline_white_24dp),
                                ContextCompat.getColor(context, R.color.warningColor), ContextCompat.getColor(context, R.color.defaultTextColor),
                                0, true, true).show();
                    }
                } catch (Exception e) {
                    // Any exception in the rate-us case is logged under the rate tag and printed,
                    // so a rating failure does not escape the tap handler.
                    Log.d(StartRate.TAG, "exception, msg = " + e.getMessage());
                    e.printStackTrace();
                }
                break;
            }
            case "share-us":
                AppUtils.shareApp(fragment.requireContext());
                break;
            case "intent":
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // val is parsed as a URI, so an intent card can hold any scheme that a view
                // activity handles, such as a tel: link.
                intent.setData(Uri.parse(val));
                fragment.startActivity(intent);
                break;
        }
    }
}
