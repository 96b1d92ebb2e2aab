package app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents that leave the app: a web page, a store page, sharing the app, mail.
 */
public class AppUtils {

    /** Opens the page in the browser; newTask starts it in a task of its own. */
    public static void openUrl(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens a featured link: a package name goes to its store page, anything else to the browser. */
    public static void openLink(Context context, String link) {
        if (link.startsWith("http://") || link.startsWith("https://") || link.startsWith("market://")) {
            openUrl(context, link, false);
        } else {
            openStorePage(context, link);
        }
    }

    /** The app's page in the Play Store app, or on the web when there is no store. */
    public static void openStorePage(Context context, String packageName) {
        try {
            openUrl(context, "market://details?id=" + packageName, false);
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName, false);
        }
    }

    /** Shares a link to this app's store page. */
    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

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
