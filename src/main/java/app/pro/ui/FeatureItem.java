package app.pro.ui;

/**
 * Row data for the pro feature comparison list
 *
 */
public class FeatureItem {
    public String title; // feature name description
    public boolean inBasic; // supported in basic edition?
    public boolean inPro; // supported in pro edition?

    /**
     * Main constructor
     * @param t feature name
     * @param b enabled in basic edition?
     * @param p enabled in pro edition?
     */
    public FeatureItem(String t, boolean b, boolean p){
        // Values are stored as given; the adapter reads these public fields on every bind.
        this.title = t;
        this.inBasic = b;
        this.inPro = p;
    }
}
