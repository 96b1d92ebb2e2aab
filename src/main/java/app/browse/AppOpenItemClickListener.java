/*
 * Handles a tap on an app entry much like the access listener: it toasts the key, sets the pending
 * title and URL from iconUrl and key, and records the entry as recent. The featured flag then
 * decides how entry.name is opened.
 */
package app.browse;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.menu.AppEntry;
import app.utils.AppUtils;

public class AppOpenItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeFragment fragment;

    public AppOpenItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterViewItems, View v, int position, long id) {
        Object tag = adapterViewItems.getTag();
        Log.d("a", "parent tag = " + tag + " and position = " + position);
        Object itemAtPos = adapterViewItems.getItemAtPosition(position);
        Log.d("a", itemAtPos + " clicked");
        final AppEntry entry = (AppEntry) itemAtPos;
        Toast.makeText(fragment.requireActivity().getApplicationContext(), entry.key, Toast.LENGTH_SHORT).show();
        fragment.pendingTitle = entry.iconUrl;
        fragment.pendingUrl = entry.key;
        Log.d(HomeFragment.LOG_TAG, "app accessed = " + entry.key);
        fragment.recordRecentApp(entry);
        // Featured entries go to AppUtils.openLink with the fragment's context, and all others are
        // opened by the fragment's own openUrl.
        if (entry.featured) {
            AppUtils.openLink(fragment.requireContext(), entry.name);
        } else {
            fragment.openUrl(entry.name);
        }
    }
}
