package app.rating;

import android.widget.RatingBar;

public final class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
    /**
     * Stores the value passed as v so that ReviewClickListener reads the latest rating when
     * clicked.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        AppRatingState.rating = v;
    }
}
