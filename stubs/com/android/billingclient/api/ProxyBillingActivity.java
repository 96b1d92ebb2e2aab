// Stand-in for Play Billing's ProxyBillingActivity: opens the Play Store's purchase screen from
// "BUY_INTENT" and sends its result back as the "PURCHASES_UPDATED" broadcast.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    private static final int REQUEST_CODE_LAUNCH_ACTIVITY = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // Only the "BUY_INTENT" extra is read here. The library's activity also launches other
        // pending intents passed to it, such as the subscription-management one.
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE_LAUNCH_ACTIVITY, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException | NullPointerException e) {
            sendResult(6, null);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LAUNCH_ACTIVITY) {
            sendResult(resultCode == RESULT_CANCELED ? 1 : 6, data == null ? null : data.getExtras());
        }
        finish();
    }

    private void sendResult(int codeWithoutData, Bundle extras) {
        Intent result = new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(getPackageName());
        if (extras != null) {
            result.putExtras(extras);
        } else {
            result.putExtra("RESPONSE_CODE", codeWithoutData);
        }
        sendBroadcast(result);
    }
}
