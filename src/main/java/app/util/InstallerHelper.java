package app.util;

import android.content.Context;

/**
 * Names the store that installed the app: "google play store", "huawei app store", or null for
 * any other source (a side-load, an emulator).
 */
public class InstallerHelper {

    public static String getInstallerId(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if ("com.android.vending".equals(installer)) {
            return "google play store";
        } else if ("com.huawei.appmarket".equals(installer)) {
            return "huawei app store";
        }
        return null;
    }
}
