/*
 * Starts the system camera so that it saves a photo into a file the caller supplies, and the
 * result goes back to the calling Activity under the caller's request code. captureWithPermission
 * first checks the camera permission. If the permission is granted it launches at once; otherwise
 * it only requests the permission, so the caller must call capture again after the grant.
 * startCameraCapture builds the capture intent, gives the camera a writable Uri for the file, and
 * reports failure by returning false instead of throwing.
 */
package com.ellerio.quan.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import app.crashreport.CrashReporter;

import com.ellerio.quan.provider.ZsxqFileProvider;

import java.io.File;

public class CameraUtils {
    public static void captureWithPermission(Activity activity, File photoFile, int requestCode) {
        if (hasCameraPermission(activity)) {
            startCameraCapture(activity, photoFile, requestCode);
        } else {
            // Nothing is launched on this path, and the request uses the fixed code 3 rather than
            // requestCode, so the permission callback must recognise that code and start the
            // capture itself.
            PermissionCompat.requestPermission(activity, Manifest.permission.CAMERA, 3);
        }
    }

    private static boolean hasCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @param requestCode 当Activity启动相机拍摄后，返回的result会回调给Activity.onActivityResult(requestCode, resultCode, data)
     * @return 能否启动相机
     */
    public static boolean startCameraCapture(Activity activity, File photoFile, int requestCode) {
        if (photoFile == null) {
            Logger2.error("CameraUtils", "photoFile is null.");
            return false;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When HarmonyOsDetector reports HarmonyOS, the resolve check is skipped and the launch
        // goes ahead; a missing camera app there is caught below as ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) == null && !HarmonyOsDetector.INSTANCE.isHarmonyOs()) {
            CrashReporter.INSTANCE.reportError("resolveActivity() failed", "CameraUtils");
            return false;
        }

        Uri photoFileUri;
        try {
            photoFileUri = ZsxqFileProvider.Companion.getFileUri(activity, photoFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (Exception e) {
            Logger2.error("CameraUtils", Logger2.getStackTraceString(e));
            // When the provider cannot map the file, a plain file Uri is used instead, and no read
            // or write grant flags are added, because those flags follow getFileUri inside the
            // try.
            photoFileUri = Uri.fromFile(photoFile);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileUri);
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger2.error("CameraUtils", Logger2.getStackTraceString(e));
            CrashReporter.INSTANCE.reportError("" + e, "CameraUtils");
            return false;
        }
    }
}
