/*
 * Opens the analytics debug screen and checks two things: it shows the Flurry flag as "disabled"
 * in red, and pressing back leaves the activity open.
 */
package com.talmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.widget.TextView;

import com.telvirex.instadarkmode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugAnalayticsActivityTest {

    @Test
    public void showsTheFlurryFlagAndStaysOpenOnBack() {
        DebugAnalayticsActivity activity = Robolectric.setupActivity(DebugAnalayticsActivity.class);
        TextView status = activity.findViewById(R.id.flurry_status_val);

        assertEquals("disabled", status.getText().toString());
        // While the flag reads disabled, the status text must be drawn in the red #C62828.
        assertEquals(Color.parseColor("#C62828"), status.getCurrentTextColor());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
