package app.menu;

/**
 * Model for an app entry shown in the apps grid.
 */
public class AppEntry {
    public String key;
    public String name;
    public String iconUrl;
    public boolean featured;


    /**
     * Argument order is name, iconUrl, key, featured, unlike the field order.
     */
    public AppEntry(String name, String iconUrl, String key, boolean featured){
        this.name = name;
        this.iconUrl = iconUrl;
        this.key = key;
        this.featured = featured;
    }
}
