/*
 * Shares the chosen star rating and Play review manager statically between the rating listeners.
 */
package app.rating;

import com.google.android.play.core.review.ReviewManager;

public class AppRatingState {
    public static float rating;
    public static String appName ="";
    public static String packageName ="";
    public static ReviewManager reviewManager;
}
