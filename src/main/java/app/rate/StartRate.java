package app.rate;

/**
 * Log tag of the rate-us flow.
 */
public class StartRate {
    public static String TAG = "StartRate";
}
