package com.velberel.mhgd.bridge.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class BridgeTools {
    /**
     * True when the package manager knows the package, false when it doesn't.
     */
    public static boolean isAppInstall(Context context, String packageName) {
        try {
            // Flags 0, since only whether the package exists matters. Any name the manager doesn't
            // know throws NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
