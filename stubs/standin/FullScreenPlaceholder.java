// Stand-in support code (no SDK counterpart): the placeholder full-screen ad that the ad networks' stand-ins show.
package standin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FullScreenPlaceholder {

    private FullScreenPlaceholder() {
    }

    /**
     * Shows a full-screen dialog with "Test interstitial ad" and a "Close" button on the network's
     * colour; onDismissed runs when it closes (Close button or back).
     */
    public static void show(Context context, int color, Runnable onDismissed) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setText("Test interstitial ad");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        root.addView(text);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> onDismissed.run());
        dialog.show();
    }
}
