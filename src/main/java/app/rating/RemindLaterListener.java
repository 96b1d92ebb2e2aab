/*
 * Clicking logs a remind-later analytics event, then resets the stored launch count to zero and
 * hides the view so that counting starts over.
 */
package app.rating;

import android.content.SharedPreferences;
import android.view.View;

import app.analytics.AnalyticsHelper;

import java.util.HashMap;

public final class RemindLaterListener implements View.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final View view;

    public RemindLaterListener(final SharedPreferences.Editor editor, final View view) {
        this.editor = editor;
        this.view = view;
    }

    public void onClick(View v) {

        final HashMap<String, String> message = new HashMap<>();
        message.put("star_rating", "remind later");
        AnalyticsHelper.getInstance().logEvent("remind me later clicked!", message);

        // The event is logged even when the editor is null; only the reset and the hiding are
        // skipped.
        if (null != editor) {
            editor.putLong("launch_count", 0); // set  launch count (it will resume counting from this)
            editor.commit();
            view.setVisibility(View.GONE);
        }
    }
}
