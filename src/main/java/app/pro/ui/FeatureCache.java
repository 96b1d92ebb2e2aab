package app.pro.ui;

import java.util.ArrayList;

/**
 * Shared holder for the pro feature list
 */
public class FeatureCache {
    public static FeatureCache instance = null; // singleton
    /**
     * Static and shared by every caller; starts as an empty list.
     */
    public static ArrayList<FeatureItem> features = new ArrayList<>();

}
