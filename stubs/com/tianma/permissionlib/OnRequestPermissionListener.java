package com.tianma.permissionlib;

import java.util.List;

/** Stand-in for the host's permission answer. */
public interface OnRequestPermissionListener {
    void onGranted(List<String> grantedList);
    void onDenied(List<String> deniedList);
    void onRequested(List<String> grantedList);
}
