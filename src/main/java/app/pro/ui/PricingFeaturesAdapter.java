package app.pro.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvirex.instadarkmode.R;

import java.util.ArrayList;

/**
 * Custom Adapter - Lists pro features with their availability per edition
 *
 */
public class PricingFeaturesAdapter extends RecyclerView.Adapter<PricingFeaturesAdapter.FeatureViewHolder> {

    public final Context context;
    /**
     * The caller's list is kept by reference, so later changes to it appear only after the adapter
     * is notified.
     */
    public ArrayList<FeatureItem> features;
    public boolean dark;

    /**
     * Constructor
     * @param context activity context
     * @param items list of features for each flavor with availability
     * @param isDark boolean - dark mode enabled
     */
    public PricingFeaturesAdapter(Context context, ArrayList<FeatureItem> items, boolean isDark) {
        this.context = context;
        this.features = items;
        this.dark = isDark;
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
     * only for layout params.
     */
    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // sets the row item xml for display
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pro_features_recycler_view, parent, false);
        return new FeatureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, int i) {
        // i must be within features; positions follow the list order.
        FeatureItem curRow = features.get(i);

        // set background color - alternate row colors for the current theme
        int color;
        // Even positions get the tinted colour; "#14DFDDDD" is #AARRGGBB, so on dark rows it is a
        // faint grey overlay.
        if(i % 2 == 0){
            if(dark)
                color = Color.parseColor("#14DFDDDD");
            else
                color = Color.parseColor("#F4F4F4");
        }else{
            if(dark)
                color = context.getResources().getColor(R.color.black);
            else
                color = context.getResources().getColor(R.color.white);
        }
        holder.row.setBackgroundColor(color);

        holder.title.setText(curRow.title);

        // correct tick icon if feature is enabled - use dash otherwise
        // a recycled row may still carry a dash's scale, so the tick resets it
        if(curRow.inBasic){
            holder.firstIcon.setImageResource(R.drawable.ic_tick);
            holder.firstIcon.setScaleX(1f);
            holder.firstIcon.setScaleY(1f);
        }else{
            // A missing basic feature shows a dash shrunk to 40%; the pro column below uses 50%.
            holder.firstIcon.setImageResource(R.drawable.ic_dash);
            holder.firstIcon.setScaleX(0.4f);
            holder.firstIcon.setScaleY(0.4f);

        }
        if(curRow.inPro){
            holder.secondIcon.setImageResource(R.drawable.ic_tick);
            holder.secondIcon.setScaleX(1f);
            holder.secondIcon.setScaleY(1f);
        }else{
            holder.secondIcon.setImageResource(R.drawable.ic_dash);
            holder.secondIcon.setScaleX(0.5f);
            holder.secondIcon.setScaleY(0.5f);
        }
    }

    @Override
    public int getItemCount() {
        // The row count always equals the current size of the shared list.
        return features.size();
    }

    // Row UI Elements
    public class FeatureViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView firstIcon, secondIcon;
        public LinearLayout row;

        /**
         * These ids must exist in pro_features_recycler_view, otherwise the fields are null and
         * binding throws.
         */
        public FeatureViewHolder(View v) {
            super(v);
            row = v.findViewById(R.id.layout);
            title = v.findViewById(R.id.tv);
            firstIcon = v.findViewById(R.id.img1);
            secondIcon = v.findViewById(R.id.img2);
        }
    }
}
