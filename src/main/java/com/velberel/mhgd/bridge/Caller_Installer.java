/*
 * Hands a downloaded APK to the system package installer. The file path from Unity is turned into
 * a content URI, and that URI is opened with a view intent.
 */
package com.velberel.mhgd.bridge;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;

import java.io.File;

import org.json.JSONObject;

public class Caller_Installer extends BridgeComponent implements IBridgeCaller {

    private static final String Tag = "Caller_Installer";

    private static boolean is_null_or_empty(String src) {
        return src == null || src.length() == 0;
    }

    /**
     * Opens the system installer for the APK at "path"; an empty or missing path is only logged.
     */
    @Override
    public void execute(JSONObject argJson) {
        // optString yields an empty string rather than null for a missing key, so the empty check
        // covers absent paths too.
        String path = argJson.optString("path");
        if (is_null_or_empty(path)) {
            Log.e(Tag, "install path is empty");
            return;
        }
        // The authority must equal a FileProvider declared for this package as package name plus
        // ".fileprovider". getUriForFile throws IllegalArgumentException for files outside its
        // configured paths, and nothing here catches that exception.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK lets the installer
        // start as a separate task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }
}
