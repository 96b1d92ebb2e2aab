/*
 * Runs HelixDevWorker once under a WorkManager built on Robolectric's application and checks that
 * it ends in SUCCEEDED, idling the main looper between polls of the work's state.
 */
package com.velvovia.allemail_common.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelixDevWorkerTest {

    @Test
    public void runsUnderWorkManagerAndSucceeds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManager.initialize(context, new Configuration.Builder().build());
        OneTimeWorkRequest request = OneTimeWorkRequest.from(HelixDevWorker.class);
        WorkManager workManager = WorkManager.getInstance(context);
        // This only waits until the request is stored, not until the worker runs.
        workManager.enqueue(request).getResult().get();

        WorkInfo.State state = null;
        // Up to 500 polls with 10 ms sleeps (about 5 seconds), stopping once the state is
        // finished; a state that is still null or unfinished after that fails the assertion.
        for (int i = 0; i < 500 && (state == null || !state.isFinished()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            state = workManager.getWorkInfoById(request.getId()).get().getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
    }
}
