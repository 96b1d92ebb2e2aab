/*
 * Handles a tap on an app grid item. It logs the tapped position and item, shows the entry's key
 * in a toast, and stores the entry's iconUrl and key on the fragment as pendingTitle and
 * pendingUrl. It then records the entry as a recent app and opens entry.name through the fragment.
 */
package app.browse;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.menu.AppEntry;

public class AppAccessItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeFragment fragment;

    public AppAccessItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterViewItems, View v, int position, long id) {
        Object tag = adapterViewItems.getTag();
        Log.d("a", "parent tag = " + tag + " and position = " + position);
        Object itemAtPos = adapterViewItems.getItemAtPosition(position);
        Log.d("a", itemAtPos + " clicked");
        // The cast assumes the adapter holds AppEntry objects, so any other item type throws
        // ClassCastException.
        final AppEntry entry = (AppEntry) itemAtPos;
        Toast.makeText(fragment.requireActivity().getApplicationContext(), entry.key, Toast.LENGTH_SHORT).show();
        fragment.pendingTitle = entry.iconUrl;
        fragment.pendingUrl = entry.key;
        Log.d(HomeFragment.LOG_TAG, "app accessed (2) = " + entry.key);
        fragment.recordRecentApp(entry);
        fragment.openUrl(entry.name);
    }
}
