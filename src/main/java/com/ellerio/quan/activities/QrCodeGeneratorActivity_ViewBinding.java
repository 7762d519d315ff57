/*
 * Binds the QR code container and the toolbar of QrCodeGeneratorActivity by id, failing in
 * findRequiredViewAsType when a view is missing or of the wrong type. unbind clears both fields
 * and the target, and any later call returns without effect.
 */
package com.ellerio.quan.activities;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public class QrCodeGeneratorActivity_ViewBinding implements Unbinder {
    private QrCodeGeneratorActivity target;

    @UiThread
    public QrCodeGeneratorActivity_ViewBinding(QrCodeGeneratorActivity target, View source) {
        this.target = target;

        // The quoted field name only appears in the error message when the lookup fails.
        target.mRootQrCodeContainer = Utils.findRequiredViewAsType(source, R.id.root_qr_code_container, "field 'mRootQrCodeContainer'", FrameLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mToolbar'", XmqToolbar.class);
    }

    @Override
    public void unbind() {
        QrCodeGeneratorActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.mRootQrCodeContainer = null;
        target.mToolbar = null;
    }

}
