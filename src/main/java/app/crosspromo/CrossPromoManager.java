package app.crosspromo;

import app.promo.PromoAppsAdapter;
import app.views.AppGridView;

/**
 * Holds the cross-promotion grid and its adapter for the home screen.
 */
public class CrossPromoManager {
    public static CrossPromoManager instance;

    public PromoAppsAdapter adapter;
    public AppGridView gridView;
}
