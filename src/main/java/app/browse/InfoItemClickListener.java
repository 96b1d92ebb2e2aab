/*
 * Opens an article's URL when an information list item is tapped. Before opening it, the listener
 * sets the fragment's pending title and URL to a fixed icon link and the label Information, the
 * same pair the menu's open-url case uses.
 */
package app.browse;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.menu.Article;

public class InfoItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeFragment fragment;

    public InfoItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterViewItems, View v, int position, long id) {
        fragment.pendingTitle = "https://img.icons8.com/bubbles/2x/information.png";
        fragment.pendingUrl = "Information";
        Object tag = adapterViewItems.getTag();
        Log.d("a", "parent tag = " + tag + " and position = " + position);
        Object itemAtPos = adapterViewItems.getItemAtPosition(position);
        Log.d("a", itemAtPos + " clicked");
        // Items must be Article objects, so the cast fails for any other type.
        final Article entry = (Article) itemAtPos;
        String url = entry.url;
        fragment.openUrl(url);
    }
}
