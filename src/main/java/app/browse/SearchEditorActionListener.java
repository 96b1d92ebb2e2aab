/*
 * Turns the search field's text into a web search when the keyboard's done action fires. The
 * result page is opened through AppUtils.openUrl, with false as the last argument.
 */
package app.browse;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.utils.AppUtils;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final HomeFragment fragment;
    public final EditText searchField;

    public SearchEditorActionListener(HomeFragment fragment, EditText searchField) {
        this.fragment = fragment;
        this.searchField = searchField;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // do google search with query
            String url = "https://www.google.com/search?q=" + Uri.encode(searchField.getText().toString());
            AppUtils.openUrl(fragment.requireContext(), url, false);
            handled = true;
        }
        // Returning false for any other action lets the system handle it.
        return handled;
    }
}
