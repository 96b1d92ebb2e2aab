/*
 * Keeps the context and small icon set by init. On Android 8.0 and later it creates the
 * low-importance channel once. Every notification is posted under the same id, so each
 * showNotification call replaces the previous one. init must run before showNotification, which
 * reads both fields.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.belrivio.ButtonReceiver;

/**
 * Posts the app's fixed notification: a tap opens the given screen, and its cancel button sends
 * the notification's id to ButtonReceiver.
 */
public class NotificationHelper {
    /**
     * The same channel id is used for the channel made in init and for every builder.
     */
    public static final String CHANNEL_ID = "fixed";
    /**
     * This fixed id makes a new post replace the old one. It is also sent to ButtonReceiver as the
     * notificationId extra and used as the cancel broadcast's request code.
     */
    public static final int NOTIFICATION_ID = 1;
    /**
     * FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
     * FLAG_IMMUTABLE stops receivers from changing the intent.
     */
    public static final int DEFAULT_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    private static NotificationHelper instance;

    public Context context;
    public int smallIcon;

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    public void init(Context context, int smallIcon) {
        this.context = context;
        this.smallIcon = smallIcon;
        // Channels exist only from API 26; the builder's channel id is ignored on earlier
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Quick access", NotificationManager.IMPORTANCE_LOW);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public void showNotification(String title, String text, int largeIcon, Intent tapIntent, int colorRes,
            boolean autoCancel, boolean ongoing, int pendingIntentFlags) {
        // ButtonReceiver gets the id of the notification to cancel as an int extra.
        Intent cancel = new Intent(context, ButtonReceiver.class).putExtra("notificationId", NOTIFICATION_ID);
        // largeIcon is used as the cancel action's icon, not as the notification's large image.
        // The same pendingIntentFlags apply to both the tap intent and the cancel intent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setColor(ContextCompat.getColor(context, colorRes))
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing)
                .setContentIntent(PendingIntent.getActivity(context, 0, tapIntent, pendingIntentFlags))
                .addAction(largeIcon, "Cancel", PendingIntent.getBroadcast(context, NOTIFICATION_ID, cancel, pendingIntentFlags));
        context.getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, builder.build());
    }
}
