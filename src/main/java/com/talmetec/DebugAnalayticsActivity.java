/*
 * Debug screen that shows whether the flurry_enabled boolean resource is set, printing "enabled"
 * in green or "disabled" in red; the Back key is handed to BackPressHandler.
 */
package com.talmetec;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.telvirex.instadarkmode.R;

import androidx.appcompat.app.AppCompatActivity;

public class DebugAnalayticsActivity extends AppCompatActivity {

    public static String logTag = DebugAnalayticsActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_debug_analytics);

        TextView flurryStatusView = findViewById(R.id.flurry_status_val);
        boolean isFlurry = getResources().getBoolean(R.bool.flurry_enabled);
        flurryStatusView.setText(isFlurry ? "enabled" : "disabled");
        flurryStatusView.setTextColor(isFlurry ? getResources().getColor(R.color.green) : getResources().getColor(R.color.red));

    }

    @Override
    public void onBackPressed() {
        // The default back action is not run here; back handling is left to
        // BackPressHandler.handle.
        BackPressHandler.handle();
    }

    @Override
    public void onDestroy() {
        Log.d(logTag, "on destory");
        super.onDestroy();
    }
}
