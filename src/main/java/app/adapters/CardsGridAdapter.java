/*
 * Binds a list of Card objects to grid cells that show only each card's image. convertView is
 * reused when the grid passes one, and a new cell is inflated otherwise.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telvirex.instadarkmode.R;
import com.squareup.picasso.Picasso;

import app.menu.Card;

import java.util.List;

/**
 * Adapter for the grid of cards.
 */

public class CardsGridAdapter extends BaseAdapter {
    public String tag = "CustomGridCardsAdapter";
    public Context context;
    public List<Card> items;

    public CardsGridAdapter(Context context, List<Card> items) {
        Log.d(tag, "custom grid cards adapter");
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
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View gridView;

        // A view is inflated only when there is none to recycle; either way it gets the image of
        // the card at this position.
        if (convertView == null) {
            gridView = inflater.inflate(R.layout.card_layout_1, null);
        } else {
            gridView = convertView;
        }

        ImageView card_image = gridView.findViewById(R.id.card_image);
        Card card = items.get(position);
        // The image is loaded asynchronously from imageUrl into the cell's ImageView. A new load
        // on a recycled cell replaces the previous card's request.
        Picasso.get().load(card.imageUrl).into(card_image, null);

        return gridView;
    }
}
