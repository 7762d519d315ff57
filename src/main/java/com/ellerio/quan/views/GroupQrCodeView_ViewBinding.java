/*
 * Looks up the name, avatar, owner-label and QR views of a GroupQrCodeView in the given root view
 * and stores them in its fields, and unbind nulls them again. A missing id or a view of the wrong
 * type fails during construction.
 */
package com.ellerio.quan.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public class GroupQrCodeView_ViewBinding implements Unbinder {

    private GroupQrCodeView target;

    public GroupQrCodeView_ViewBinding(GroupQrCodeView owner, View view) {
        target = owner;

        owner.mGroupNameTextView = Utils.findRequiredViewAsType(view, R.id.tv_group_name, "field 'mGroupNameTextView'", TextView.class);
        owner.mAvatar = Utils.findRequiredViewAsType(view, R.id.sdv_avatar, "field 'mAvatar'", SimpleDraweeView.class);
        owner.mUserNameTextView = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'mUserNameTextView'", TextView.class);
        owner.mQrCode = Utils.findRequiredViewAsType(view, R.id.iv_qr_code, "field 'mQrCode'", SquareDraweeView.class);
    }

    @Override
    public void unbind() {
        GroupQrCodeView owner = target;
        if (owner == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind finds null and throws above.
        target = null;

        owner.mGroupNameTextView = null;
        owner.mAvatar = null;
        owner.mUserNameTextView = null;
        owner.mQrCode = null;
    }

}
