/*
 * Checks two pieces of the bundled SDK code under Robolectric. The first is that the
 * signing-certificate hash joins one digest per signature. The second is that the
 * progress-counting output stream passes bytes to its target while feeding a per-request tally and
 * a batch progress callback. Each test builds its inputs by hand and compares the result against
 * values it computes or counts itself.
 */
package com.facebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import com.facebook.internal.security.CertificateUtil;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FacebookCoreTest {

    @Test
    public void signingCertificateHashesAreJoined() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // Signature parses its string as hex, so these two signatures carry the bytes {10, 11} and
        // {12, 13} that the expected value hashes below.
        info.signatures = new Signature[] {new Signature("0a0b"), new Signature("0c0d")};

        // The expected form is each SHA-1 digest Base64-encoded with flag 0, joined with ":" in
        // the same order as the signatures.
        String expected = Base64.encodeToString(MessageDigest.getInstance("SHA1").digest(new byte[] {10, 11}), 0)
                + ":" + Base64.encodeToString(MessageDigest.getInstance("SHA1").digest(new byte[] {12, 13}), 0);
        assertEquals(expected, CertificateUtil.getCertificateHash(context));
    }

    @Test
    public void countsWrittenBytesAndReportsProgress() throws Exception {
        GraphRequestBatch batch = new GraphRequestBatch();
        List<long[]> reports = new ArrayList<>();
        batch.callbacks.add((GraphRequestBatch.OnProgressCallback) (requests, current, max) -> reports.add(new long[] {current, max}));
        GraphRequest request = new GraphRequest();
        // The tally for the single request is created with the same 5000 total that the stream is
        // given.
        RequestProgress progress = new RequestProgress(5000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ProgressOutputStream stream = new ProgressOutputStream(out, batch, Collections.singletonMap(request, progress), 5000);

        stream.setCurrentRequest(request);
        // After 3000 of the 5000 bytes, no progress callback has fired yet.
        stream.write(new byte[3000]);
        assertEquals(0, reports.size());
        // Only the first 2000 bytes of the 4000-byte array are written, which brings the total to
        // exactly 5000.
        stream.write(new byte[4000], 0, 2000);
        stream.close();

        assertEquals(5000, out.size());
        assertEquals(5000, progress.progress);
        assertEquals(1, reports.size());
        assertEquals(5000, reports.get(0)[0]);
    }
}
