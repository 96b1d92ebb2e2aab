/*
 * Clicking sets the "dontshowagain" preference, commits it synchronously and hides the given view;
 * with a null editor the click does nothing.
 */
package app.rating;

import android.content.SharedPreferences;
import android.view.View;

public final class DontShowListener implements View.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final View view;

    public DontShowListener(final SharedPreferences.Editor editor,final View view) {
        this.editor = editor;
        this.view = view;
    }

    public void onClick(View v) {
        if (null != editor) {
            editor.putBoolean("dontshowagain", true); // Save preferences in editor
            editor.commit(); // Apply changes
            view.setVisibility(View.GONE);
        }
    }
}
