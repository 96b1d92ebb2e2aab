/*
 * Binds the public apps list to grid cells by position. getView inflates app_layout_1, sets the
 * name, has Picasso load the icon into the image view, and opens the app's store page on tap.
 */
package app.promo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.utils.AppUtils;

import com.squareup.picasso.Picasso;
import com.telvirex.instadarkmode.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the cross-promotion grid: name and icon; a tap opens the app's store page.
 */
public class PromoAppsAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Starts empty, so the grid shows no cells until apps are added.
     */
    public List<PromoApp> apps = new ArrayList<>();

    public PromoAppsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PromoApp app = apps.get(position);
        // A new cell is inflated on every call; convertView is never reused.
        View cell = LayoutInflater.from(context).inflate(R.layout.app_layout_1, parent, false);
        ((TextView) cell.findViewById(R.id.grid_title)).setText(app.name);
        Picasso.get().load(app.iconUrl).into((ImageView) cell.findViewById(R.id.grid_image));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // app is final so the click listener can capture this cell's app.
                AppUtils.openStorePage(context, app.packageName);
            }
        });
        return cell;
    }
}
