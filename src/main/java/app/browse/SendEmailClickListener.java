/*
 * Opens a chooser of email apps with an empty mailto address and a body that ends with a line
 * naming the app.
 */
package app.browse;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telvirex.instadarkmode.R;

public class SendEmailClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public SendEmailClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a mailto: URI limits the choices to apps that handle email, and the
        // body travels as a query parameter.
        Uri uri = Uri.parse("mailto:").buildUpon()
                .appendQueryParameter("body", "\n\nSent using " + fragment.getResources().getString(R.string.app_name))
                .build();
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(Intent.createChooser(intent, "Send Email"));
    }
}
