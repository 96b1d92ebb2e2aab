/*
 * Expands an app grid to its full list when the toggle is clicked. The first-row and overflow apps
 * are appended to the fragment's extraApps, the grid gets a new adapter over that list for the
 * category, and the toggle is hidden.
 */
package app.browse;

import android.view.View;
import android.widget.GridView;

import app.adapters.AppsGridAdapter;

public class ShowAllAppsClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final String category;
    public final View toggleView;
    public final GridView gridView;

    public ShowAllAppsClickListener(HomeFragment fragment, GridView gridView, String category, View toggleView) {
        this.fragment = fragment;
        this.gridView = gridView;
        this.category = category;
        this.toggleView = toggleView;
    }

    @Override
    public void onClick(View view) {
        // These calls append rather than replace, so the list holds whatever extraApps already
        // held, then the first-row apps, then the overflow apps.
        fragment.extraApps.addAll(fragment.firstRowApps);
        fragment.extraApps.addAll(fragment.overflowApps);
        gridView.setAdapter(new AppsGridAdapter(fragment.requireActivity(), fragment.extraApps, category));
        toggleView.setVisibility(View.GONE);
    }
}
