/*
 * Shows a group's invite QR code card in one of six layouts, where the style picks both the layout
 * inflated into this FrameLayout and the color of the generated code. Construction inflates and
 * binds the views; bindData then fills the group name, the owner's avatar and label, and the QR
 * image. Views built from XML use TYPE1.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.Defaults;
import com.ellerio.quan.R;
import com.ellerio.quan.model.Group;
import com.ellerio.quan.model.helpers.AvatarUrls;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ImageUtils;
import com.ellerio.quan.utils.qrcode.QrCodeGenerator;

import java.beans.ConstructorProperties;

public class GroupQrCodeView extends FrameLayout {

    /**
     * Kept so bindData can pass the style's QR color to the generator.
     */
    private QrCodeStyle style;

    @BindView(R.id.tv_group_name)
    TextView mGroupNameTextView;

    @BindView(R.id.tv_user_name)
    TextView mUserNameTextView;

    @BindView(R.id.iv_qr_code)
    SquareDraweeView mQrCode;

    @BindView(R.id.sdv_avatar)
    SimpleDraweeView mAvatar;

    public GroupQrCodeView(Context context, QrCodeStyle style) {
        super(context);
        applyStyle(context, style);
    }

    public GroupQrCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context, QrCodeStyle.TYPE1);
    }

    public GroupQrCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle(context, QrCodeStyle.TYPE1);
    }

    private void applyStyle(Context context, QrCodeStyle style) {
        this.style = style;
        // attachToRoot true adds the inflated layout as a child of this view; ButterKnife then
        // binds the fields from it.
        View contentView = LayoutInflater.from(context).inflate(style.getLayoutRes(), this, true);
        ButterKnife.bind(this, contentView);
    }

    /**
     * Each field is null-checked, so a call after the bindings are cleared skips the views it no
     * longer holds.
     */
    public void bindData(Group group, String inviteCode) {
        if (mGroupNameTextView != null) {
            mGroupNameTextView.setText(group.getName());
        }

        if (mAvatar != null) {
            // Avatar and label both come from the group's owner, so group.getOwner() must not be
            // null.
            String userAvatarUrl = AvatarUrls.getUrl(group.getOwner());
            mAvatar.setImageURI(ImageUtils.toUri(userAvatarUrl));
        }

        if (mUserNameTextView != null) {
            mUserNameTextView.setText(StringResUtils.getFormattedString(R.string.whose_group, group.getOwner().getName()));
        }

        // A null or empty inviteCode skips generation and leaves mQrCode showing its previous
        // image.
        if (mQrCode != null && !TextUtils.isEmpty(inviteCode)) {
            mQrCode.setImageBitmap(QrCodeGenerator.create(inviteCode)
                    .withColor(style.getQrCodeColor(), Defaults.DEFAULT_SIZE)
                    .build());
        }
    }

    /**
     * Pairs each layout with the color given to the QR generator; only TYPE3 sets its own color.
     */
    public enum QrCodeStyle {
        TYPE1(R.layout.subview_qr_code_type_1, Defaults.DEFAULT_COLOR),
        TYPE2(R.layout.subview_qr_code_type_2, Defaults.DEFAULT_COLOR),
        TYPE3(R.layout.subview_qr_code_type_3, -10379143),
        TYPE4(R.layout.subview_qr_code_type_4, Defaults.DEFAULT_COLOR),
        TYPE5(R.layout.subview_qr_code_type_5, Defaults.DEFAULT_COLOR),
        TYPE6(R.layout.subview_qr_code_type_6, Defaults.DEFAULT_COLOR);

        private int layoutRes;
        private int qrCodeColor;

        @ConstructorProperties({"layoutRes", "qrCodeInColor"})
        QrCodeStyle(int layoutRes, int qrCodeInColor) {
            this.layoutRes = layoutRes;
            this.qrCodeColor = qrCodeInColor;
        }

        public int getLayoutRes() {
            return layoutRes;
        }

        public int getQrCodeColor() {
            return qrCodeColor;
        }
    }

}
