/*
 * Opens the Gmail web address through the fragment's openUrl when clicked, and discards any
 * exception that call throws.
 */
package app.browse;

import android.view.View;

public class GmailClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public GmailClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            fragment.openUrl("https://www.gmail.com/");
        } catch (Exception ex) {
            // ignored
        }
    }
}
