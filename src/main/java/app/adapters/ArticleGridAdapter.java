/*
 * Binds a list of Article objects to grid cells, reusing convertView when the grid passes one and
 * otherwise inflating a new cell. Each cell shows the article image, loaded by Picasso from
 * imageUrl, together with its title, description and source. The article's url is not displayed.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvirex.instadarkmode.R;
import com.squareup.picasso.Picasso;

import app.menu.Article;

import java.util.List;

/**
 * Adapter for the grid of articles.
 */

public class ArticleGridAdapter extends BaseAdapter {
    public String tag = "CustomGridArticleAdapter";
    public Context context;
    public List<Article> items;

    public ArticleGridAdapter(Context context, List<Article> items) {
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

        // A view is inflated only when there is none to recycle; either way it is bound to the
        // article at this position.
        if (convertView == null) {
            gridView = inflater.inflate(R.layout.article_layout_1, null);
        } else {
            gridView = convertView;
        }

        ImageView article_img = gridView.findViewById(R.id.article_img);
        Article article = items.get(position);
        // Picasso replaces any earlier request on the same ImageView, so a recycled cell does not
        // end up showing the previous article's image.
        Picasso.get().load(article.imageUrl).into(article_img, null);
        TextView article_title = gridView.findViewById(R.id.article_title);
        TextView article_desc = gridView.findViewById(R.id.article_desc);
        TextView article_src = gridView.findViewById(R.id.article_src);
        // All three text fields are set on every call, so a recycled cell never keeps text from
        // the article it showed before.
        article_title.setText(article.title);
        article_desc.setText(article.description);
        article_src.setText(article.source);

        return gridView;
    }
}
