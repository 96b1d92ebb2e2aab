package app.rating;

import android.widget.RatingBar;

public final class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
    /**
     * Stores the rating so that ReviewClickListener reads the latest rating when
     * clicked.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        AppRatingState.rating = rating;
    }
}
