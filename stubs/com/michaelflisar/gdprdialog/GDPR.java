// Stand-in for the GDPRDialog library's GDPR singleton (served from no registry here); the app
// only creates it.
package com.michaelflisar.gdprdialog;

public class GDPR {
    /** The singleton (private in the library, where getInstance() creates it). */
    public static GDPR instance;
}
