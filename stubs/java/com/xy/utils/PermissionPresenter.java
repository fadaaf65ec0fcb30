// Stand-in for the xy library's permission helper: asks for the manifest's dangerous permissions.
package com.xy.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.List;

public class PermissionPresenter {

    public interface PermissionView {
        void onAuthSuccess();

        void onAuthFailure(String[] permissions);
    }

    private static final int REQUEST_CODE = 0x5E1;
    private static final PermissionPresenter INSTANCE = new PermissionPresenter();
    private PermissionView view;

    public static PermissionPresenter getInstance() {
        return INSTANCE;
    }

    public PermissionPresenter init(PermissionView view) {
        this.view = view;
        return this;
    }

    public void requestPermissions(Activity act) {
        PackageManager pm = act.getPackageManager();
        List<String> asked = new ArrayList<>();
        try {
            String[] declared = pm.getPackageInfo(act.getPackageName(), PackageManager.GET_PERMISSIONS)
                    .requestedPermissions;
            for (String permission : declared == null ? new String[0] : declared) {
                if (isDangerous(pm, permission)
                        && act.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    asked.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (asked.isEmpty()) {
            view.onAuthSuccess();
        } else {
            act.requestPermissions(asked.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            return pm.getPermissionInfo(permission, 0).getProtection() == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            view.onAuthSuccess();
        } else {
            view.onAuthFailure(denied.toArray(new String[0]));
        }
    }
}
