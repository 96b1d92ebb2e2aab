/*
 * Shows a news page. The view inflates the news layout and loads a fixed world-news URL into its
 * AdvancedWebView, keeping both the root view and the web view in public fields.
 */
package app.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telvirex.instadarkmode.R;

import im.delight.android.webview.AdvancedWebView;

public class NewsFragment extends Fragment {
    public View rootView;
    public AdvancedWebView webView;

    /**
     * An empty public no-argument constructor, which the fragment framework needs in order to
     * recreate the fragment.
     */
    public NewsFragment() {

    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_news, container, false);
        String url = "https://www.cnbc.com/world/?region=world";
        webView = rootView.findViewById(R.id.webView);
        webView.loadUrl(url);
        return rootView;
    }
}
