package app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents that leave the app: mail.
 */
public class AppUtils {

    /** Opens the user's mail app on a new message to the address, with the subject and body. */
    public static void sendEmail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, "Send e-mail").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
