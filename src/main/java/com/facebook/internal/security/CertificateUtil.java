/*
 * Builds one string from the app's signing certificates: each certificate's bytes are SHA1-hashed,
 * Base64-encoded and joined with ':'. If the package lookup or the digest algorithm fails, the
 * result is an empty string, so callers get a string in every case and never see these two
 * exceptions.
 */
package com.facebook.internal.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.jvm.internal.Intrinsics;

public final class CertificateUtil {
    // Returns the Base64 SHA1 hashes of the app's signing certificates, joined by ':'
    public static final String getCertificateHash(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        try {
            Signature[] s = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            StringBuilder sb = new StringBuilder();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            int length = s.length;
            for (int i = 0; i < length; i++) {
                Signature signature = s[i];
                // digest() also resets the MessageDigest, so each certificate is hashed on its own
                // and not chained onto the bytes of earlier ones.
                md.update(signature.toByteArray());
                sb.append(Base64.encodeToString(md.digest(), 0));
                sb.append(":");
            }
            // Removes the trailing ':' left by the loop. For example, two certificates give
            // "h1:h2", and zero certificates give "".
            if (sb.length() > 0) {
                sb.setLength(sb.length() - 1);
            }
            String sb2 = sb.toString();
            Intrinsics.checkNotNullExpressionValue(sb2, "sb.toString()");
            return sb2;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        } catch (NoSuchAlgorithmException e2) {
            return "";
        }
    }
}
