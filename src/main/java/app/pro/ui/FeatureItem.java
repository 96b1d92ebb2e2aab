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
     * @param title feature name
     * @param inBasic enabled in basic edition?
     * @param inPro enabled in pro edition?
     */
    public FeatureItem(String title, boolean inBasic, boolean inPro){
        // Values are stored as given; the adapter reads these public fields on every bind.
        this.title = title;
        this.inBasic = inBasic;
        this.inPro = inPro;
    }
}
