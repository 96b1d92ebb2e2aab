/*
 * Plain holder for one promoted app: its name and icon URL for the grid cell, its package name for
 * the store link, and a featured flag.
 */
package app.promo;

/**
 * One app of the cross-promotion grid.
 */
public class PromoApp {
    public boolean featured;
    public String name;
    public String iconUrl;
    public String packageName;

    public PromoApp(boolean featured, String name, String iconUrl, String packageName) {
        this.featured = featured;
        this.name = name;
        this.iconUrl = iconUrl;
        this.packageName = packageName;
    }
}
