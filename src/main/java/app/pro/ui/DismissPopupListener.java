package app.pro.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.billing.pro.ProActivity;

/**
 * ClickListener: Dismiss history popup window
 *
 */
public class DismissPopupListener implements View.OnClickListener {
    public final PopupWindow window;

    /**
     * Constructor
     * @param activity parent activity
     * @param window PopupWindow to be managed on click
     */
    public DismissPopupListener(ProActivity activity, PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // Always dismisses the window given at construction; the clicked view is not consulted.
        window.dismiss();
    }
}
