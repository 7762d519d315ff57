// Stand-in for RxPermissions 3 (com.github.tbruyelle:rxpermissions, not served by Maven Central):
// asks Android for runtime permissions from an activity and reports through an RxJava 3 stream
// whether all of them are granted.
package com.tbruyelle.rxpermissions3;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 0x5250;

    private final Activity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits true when every permission is already granted. Otherwise the system dialog is started
     * and false is emitted; the caller asks again once the user has answered.
     */
    public Observable<Boolean> request(String... permissions) {
        if (activity == null) {
            return Observable.error(new IllegalStateException("no activity to ask permissions from"));
        }
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (!allGranted) {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
        return Observable.just(allGranted);
    }
}
