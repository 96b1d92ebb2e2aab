/*
 * Supplies one grid cell per AppEntry. Each cell shows the entry's key as its title, an open count
 * in parentheses, and an ad label when the entry is featured. The icon comes from a local drawable
 * found through the normalized key. Only when no drawable matches is iconUrl loaded with Picasso,
 * and then only if isNetworkAvailable reports a connected network. Errors while finding or loading
 * the icon are logged or ignored, so the cell is still returned.
 */
package app.adapters;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvirex.instadarkmode.R;
import com.squareup.picasso.Picasso;

import app.browse.HomeFragment;
import com.velvovia.allemail_common.app.EmailApplication;
import app.menu.AppEntry;

import java.util.List;

/**
 * Adapter for the grid of apps.
 */
public class AppsGridAdapter extends BaseAdapter {
    public String tag = "CustomGridAppsAdapter";
    public Context context;
    public List<AppEntry> items;

    /**
     * layoutType is accepted but not stored. items is kept by reference, so getCount and getView
     * see later changes made to that same list.
     */
    public AppsGridAdapter(Context context, List<AppEntry> items, String layoutType) {
        Log.d("CustomGridAppsAdapter", "custom grid adapter");
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new cell and ignores convertView, so nothing from a previously
        // shown position carries over, at the cost of one inflation per cell.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView;
        gridView = inflater.inflate(R.layout.app_layout_1, null);
        TextView text_title = gridView.findViewById(R.id.grid_title);
        ImageView iconImage = gridView.findViewById(R.id.grid_image);
        ImageView ad_label = gridView.findViewById(R.id.ad_label);
        TextView text_desc = gridView.findViewById(R.id.grid_desc);
        AppEntry entry = items.get(position);
        text_title.setText(entry.key);
        HomeFragment hf = new HomeFragment();
        // A new HomeFragment is created just to read the count for entry.key, shown as for example
        // "(3)"; it reads the application's preferences, which its own onCreate would set.
        hf.app = EmailApplication.getInstance();
        int count = hf.getOpenCount(entry.key);
        text_desc.setText("(" + count + ")");
        // Only featured entries change ad_label; others keep the layout's visibility, which holds
        // because each cell is freshly inflated.
        if(entry.featured)
            ad_label.setVisibility(View.VISIBLE);
        try {

            Context c = gridView.getContext();
            String app_file_key =  entry.key;
            // The key is lowercased and its spaces removed before lookup, so "Example Mail"
            // becomes "examplemail". trim afterwards strips only other leading or trailing
            // whitespace.
            app_file_key = app_file_key.toLowerCase().replaceAll(" ", "");
            app_file_key = app_file_key.trim();

            Log.d(tag, "app_file_key = " + app_file_key);
            int imgID = 0;
            try {
                // A few keys map to drawables whose names differ from the normalized key. Any
                // other key is looked up as a drawable of exactly that name, and getIdentifier
                // returns 0 when none exists.
                switch(app_file_key) {
                    case "naver":
                        imgID = R.drawable.naver;
                        break;
                    case "navermail":
                        imgID = R.drawable.naver;
                        break;
                    case "yahoo!mail":
                        imgID = R.drawable.yahoo;
                        break;
                    case "mail.com":
                        imgID = R.drawable.mail;
                        break;
                    case "gmx":
                        imgID = R.drawable.gmx;
                        break;
                    case "gmxmail":
                        imgID = R.drawable.gmx;
                        break;
                    default:
                        imgID = c.getResources().getIdentifier(app_file_key, "drawable", c.getPackageName());
                }

            }catch (Exception ee){
                Log.e(tag, "exception in getting reource named " + app_file_key);

            }

            // imgID stays 0 when no drawable matched or the lookup threw, and only then is the
            // remote iconUrl tried.
            if (imgID != 0) {
                Picasso.get().load(imgID).into(iconImage, null);
            }else{
                Log.d(tag, "imgID = " + imgID);
                // Without a connected network the icon keeps the layout's default image.
                if (isNetworkAvailable()) {
                    Picasso.get().load(entry.iconUrl).into(iconImage, null);
                }
            }
        }catch (Exception e){
            // icon loading failures are ignored
        }
        RelativeLayout grid_icon_text_container = gridView.findViewById(R.id.grid_icon_text_container);
        grid_icon_text_container.setBackground(null);

        return gridView;
    }
    /**
     * True only when an active network exists and reports itself connected; a null active network
     * counts as offline.
     */
    private boolean isNetworkAvailable(){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
