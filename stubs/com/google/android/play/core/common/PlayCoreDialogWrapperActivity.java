// Stand-in for Play Core's PlayCoreDialogWrapperActivity: there is no Play Store dialog to show, so it reports the flow done to "result_receiver" and finishes at once.
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

@SuppressWarnings("deprecation")
public class PlayCoreDialogWrapperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
            if (receiver != null) {
                receiver.send(RESULT_OK, new Bundle());
            }
        }
        finish();
    }
}
