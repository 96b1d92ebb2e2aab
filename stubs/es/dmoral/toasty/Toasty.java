// Small replacement for the Toasty library (not served here): a short Toast with the message,
// one method a style.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

/**
 * Unlike Toasty, which colours each toast and adds an icon, these return plain Toasts and ignore
 * the style arguments.
 */
public class Toasty {

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor, int textColor,
            int duration, boolean withIcon, boolean shouldTint) {
        return Toast.makeText(context, message, duration);
    }
}
