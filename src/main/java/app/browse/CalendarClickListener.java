/*
 * Opens the device calendar at the current time, and opens a calendar web page instead when that
 * fails.
 */
package app.browse;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import com.telvirex.instadarkmode.R;

public class CalendarClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public CalendarClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            long startMillis = System.currentTimeMillis();
            Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
            builder.appendPath("time");
            ContentUris.appendId(builder, startMillis);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setData(builder.build());
            fragment.startActivity(intent);
        } catch (Exception ex) {
            fragment.openUrl(fragment.getResources().getString(R.string.calendar_url));
        }
    }
}
