/*
 * Launches an installed app when its grid item is tapped, taking the package name from entry.name.
 * On large screens the launch runs at once; otherwise it is handed to the ad manager as a task to
 * run around an interstitial ad.
 */
package app.browse;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.ads.AdManager;
import app.menu.AppEntry;

import java.util.concurrent.Callable;

public class AppLaunchClickListener implements AdapterView.OnItemClickListener {
    public final HomeFragment fragment;

    public AppLaunchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterViewItems, View v, int position, long id) {
        final AppEntry entry = (AppEntry) adapterViewItems.getItemAtPosition(position);
        fragment.pendingUrl = entry.key;
        fragment.pendingTitle = entry.iconUrl;
        // The launch is wrapped in a Callable so the same code can either run directly or be
        // passed to showInterstitial, which decides when to call it.
        Callable<Void> launchTask = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Intent intent = fragment.requireActivity().getPackageManager().getLaunchIntentForPackage(entry.name);
                fragment.startActivity(intent);
                return null;
            }
        };
        if (fragment.isLargeScreen()) {
            try {
                launchTask.call();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            AdManager.getInstance().showInterstitial(launchTask, true, "open installed app");
        }
    }
}
