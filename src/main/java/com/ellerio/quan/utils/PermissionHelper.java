/*
 * Collects permissions with user-facing labels, asks for all of them in one Dexter request, and
 * reports their names split into denied and granted lists. When Dexter asks for a rationale, a
 * dialog lists the labels of the permissions concerned; OK continues the request, while cancel or
 * dismissal cancels it. addPermission calls must come before requestPermissions, since the names
 * and labels are read from the entry list at that point.
 */
package com.ellerio.quan.utils;

import android.content.Context;
import android.util.Log;

import com.ellerio.quan.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ellerio.quan.activities.BaseActivity;
import com.ellerio.quan.views.AlertDialogPlus;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限帮助类
 */
public class PermissionHelper {

    /**
     * Entries in insertion order; duplicates are kept.
     */
    private List<PermissionEntry> permissionEntries = new ArrayList<>();

    public interface PermissionResultCallback {
        void onResult(List<String> denied, List<String> granted);
    }

    private PermissionHelper() {
    }

    /**
     * The constructor is private, so this is the way to get an instance.
     */
    public static PermissionHelper create() {
        return new PermissionHelper();
    }

    public void addPermission(String permission, String label) {
        permissionEntries.add(new PermissionEntry(permission, label));
    }

    /**
     * Builds a fresh list on each call, in insertion order.
     */
    public List<String> getPermissionNames() {
        List<String> permissions = new ArrayList<>();
        for (PermissionEntry entry : permissionEntries) {
            permissions.add(PermissionEntry.getPermission(entry));
        }
        return permissions;
    }

    /**
     * Always returns true; the outcome arrives later through the callback.
     */
    public boolean requestPermissions(final BaseActivity activity, final PermissionResultCallback callback) {
        List<String> permissions = getPermissionNames();
        Dexter.withActivity(activity)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Reached once Dexter has finished checking the whole set.
                        reportPermissions(report, callback);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // The activity is passed on so the dialog can be built against it.
                        showRationaleDialog(activity, permissions, token);
                    }
                }).check();
        return true;
    }

    private void reportPermissions(MultiplePermissionsReport report, PermissionResultCallback callback) {
        // This only logs; the callback still receives both lists.
        if (!report.areAllPermissionsGranted()) {
            Log.w("onPermissionsChecked", "areAllPermissionsGranted failed!");
        }

        // With a null callback the result is only logged.
        if (callback != null) {
            List<PermissionDeniedResponse> deniedList = report.getDeniedPermissionResponses();
            List<PermissionGrantedResponse> grantedList = report.getGrantedPermissionResponses();

            List<String> deniedPerms = new ArrayList<>();
            if (deniedList != null) {
                for (PermissionDeniedResponse response : deniedList) {
                    deniedPerms.add(response.getPermissionName());
                }
            }

            List<String> grantedPerms = new ArrayList<>();
            if (grantedList != null) {
                for (PermissionGrantedResponse response : grantedList) {
                    grantedPerms.add(response.getPermissionName());
                }
            }

            callback.onResult(deniedPerms, grantedPerms);
        }
    }

    /**
     * The first matching entry wins; an unknown permission gives an empty string, which shows as a
     * blank line in the message.
     */
    private String findLabel(List<PermissionEntry> entries, String permission) {
        for (PermissionEntry entry : entries) {
            if (PermissionEntry.getPermission(entry).equals(permission)) {
                return PermissionEntry.getLabel(entry);
            }
        }
        return "";
    }

    private void showRationaleDialog(Context activity, List<PermissionRequest> permissions, final PermissionToken token) {
        String msg = activity.getString(R.string.permission_rationale);
        List<String> permiList = new ArrayList<>();
        for (PermissionRequest request : permissions) {
            permiList.add(request.getName());
        }
        // The message is the rationale text, then ":\n", then one label per line, for example
        // "Camera\nPhone".
        msg = msg + ":\n" + buildMessage(permiList);
        AlertDialogPlus dialog = new AlertDialogPlus(activity);
        dialog.setMessage(msg);
        dialog.setNegativeButton(android.R.string.cancel, (d) -> {
            onCancelClicked(token, d);
        });
        dialog.setPositiveButton(android.R.string.ok, (d) -> {
            onContinueClicked(token, d);
        });
        // Closing the dialog without a button also cancels the request.
        dialog.setDismissListener((d) -> {
            onDismissed(token, d);
        });
        dialog.show();
    }

    /**
     * Labels come from this helper's entries and are joined by newlines with no trailing one; an
     * empty list gives an empty string.
     */
    public String buildMessage(List<String> permissions) {
        StringBuilder builder = new StringBuilder();
        String message;
        for (String permission : permissions) {
            message = findLabel(permissionEntries, permission);
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(message);
        }
        return builder.toString();
    }

    private static void onDismissed(PermissionToken token, AlertDialogPlus d) {
        token.cancelPermissionRequest();
    }

    private static void onContinueClicked(PermissionToken token, AlertDialogPlus d) {
        token.continuePermissionRequest();
    }

    private static void onCancelClicked(PermissionToken token, AlertDialogPlus d) {
        token.cancelPermissionRequest();
    }

    /**
     * Pairs a permission name with its user-facing label; read through the static accessors.
     */
    private static class PermissionEntry {
        private String permission;
        private String label;

        /**
         * 每个Entry表明了一个系统权限以及用户看到的名称
         *
         * @param permission 权限的code，比如android.permission.CALL_PHONE
         * @param label      用户看到的名称，如"电话"
         */
        private PermissionEntry(String permission, String label) {
            this.permission = permission;
            this.label = label;
        }

        static String getPermission(PermissionEntry entry) {
            return entry.permission;
        }

        static String getLabel(PermissionEntry entry) {
            return entry.label;
        }

    }

}
