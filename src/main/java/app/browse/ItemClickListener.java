/*
 * The shortest app item handler. It sets the fragment's pending title and URL from the entry's
 * iconUrl and key, records the entry as a recent app, and opens entry.name, with no logging or
 * toast.
 */
package app.browse;

import android.view.View;
import android.widget.AdapterView;

import app.menu.AppEntry;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeFragment fragment;

    public ItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterViewItems, View v, int position, long id) {
        final AppEntry entry = (AppEntry) adapterViewItems.getItemAtPosition(position);
        fragment.pendingTitle = entry.iconUrl;
        fragment.pendingUrl = entry.key;
        fragment.recordRecentApp(entry);
        fragment.openUrl(entry.name);
    }
}
