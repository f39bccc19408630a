package com.tianma.permissionlib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's permission library. */
public class TMPermission {
    public static TMPermission getInstance() { return new TMPermission(); }

    public void request(Fragment fragment, OnRequestPermissionListener listener, boolean force, String... permissions) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (String p : permissions) (fragment.requireContext().checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED ? granted : denied).add(p);
        if (denied.isEmpty()) listener.onGranted(granted); else listener.onDenied(denied);
    }

    public void openPermissionSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
    }
}
