/*
 * Exposes one static array holding five fixed integer attribute ids.
 */
package app.ads;

public final class ThemeAttrs {
    public static final int[] attributeIds = new int[]{2130969297, 2130969312, 2130969427, 2130969430, 2130969443};
}
