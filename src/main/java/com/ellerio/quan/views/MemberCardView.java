/*
 * Renders a group member card with a group background and name, a member alias with an optional
 * modify button, an avatar, a member number, three numeric stats and a QR code. initView looks up
 * the views and clears the text fields, so a new card shows blanks until data is set. setQrCode
 * builds the QR bitmap at the image view's current pixel size. If the view has not been laid out
 * yet, it waits for a global layout pass with a non-zero size, then draws once and unregisters.
 * getContentView exposes the inner card layout to callers.
 */
package com.ellerio.quan.views;

import qrcode.QrCodeBuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

public class MemberCardView extends FrameLayout {

    private SimpleDraweeView groupBgView;
    private TextView groupNameView;
    private TextView memberAliasView;
    private View modifyButton;
    private SimpleDraweeView avatarView;
    private TextView numberView;
    private TextView pointsView;
    private TextView balanceView;
    private TextView levelView;
    private ImageView qrCodeView;
    private View contentView;

    public MemberCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MemberCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 获取卡片内容View
     */
    public View getContentView() {
        return contentView;
    }

    public String getMemberAlias() {
        // Returns the text currently displayed, which is empty after initView until setMemberAlias
        // is called.
        return memberAliasView.getText().toString();
    }

    /**
     * 创建二维码
     *
     * @param info 需要编码的文本
     */
    private void drawQrCode(String info) {
        // Width and height are the view's laid-out pixel size, and both must be positive.
        // setQrCode checks this before calling.
        int width = qrCodeView.getWidth();
        int height = qrCodeView.getHeight();
        QrCodeBuilder barCodeBuilder = QrCodeBuilder.create(info)
                .setSize(width, height);
        // Sets the dark and light module colours, with white as the light side.
        barCodeBuilder.setColors(0xFF4D4D4D, Color.WHITE);
        Bitmap barCode = barCodeBuilder.generate();
        qrCodeView.setImageBitmap(barCode);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_me_group_member_card, this);
        contentView = findViewById(R.id.view_me_group_member_content_layout_id);
        groupBgView = findViewById(R.id.view_me_group_member_group_bg_id);
        groupNameView = findViewById(R.id.view_me_group_member_group_name_id);
        memberAliasView = findViewById(R.id.view_me_group_member_member_alias_id);
        modifyButton = findViewById(R.id.view_me_group_member_modify_alias_id);
        avatarView = findViewById(R.id.sdv_avatar);
        numberView = findViewById(R.id.view_me_group_member_number_id);

        pointsView = findViewById(R.id.view_me_group_member_points_id);
        balanceView = findViewById(R.id.view_me_group_member_balance_id);
        levelView = findViewById(R.id.view_me_group_member_level_id);

        qrCodeView = findViewById(R.id.view_me_group_member_qr_code_id);

        // Null inputs clear these fields. setNumber still shows the number1 template with an empty
        // argument.
        setGroupName(null);
        setMemberAlias(null);
        setNumber(null);

        setStats(null, null, null);
    }

    /**
     * 设置积分和等级
     */
    public void setStats(Long points, Long balance, Long level) {
        // Each null value becomes an empty string, and any other value is printed in decimal. For
        // example, 1500 shows as 1500.
        pointsView.setText(points == null ? "" : points + "");
        balanceView.setText(balance == null ? "" : balance + "");
        levelView.setText(level == null ? "" : level + "");
    }

    /**
     * 绘制二维码
     */
    public void setQrCode(final String info) {
        // When the view is already measured, the code draws at once with the current size.
        if (qrCodeView.getWidth() > 0 && qrCodeView.getHeight() > 0) {
            drawQrCode(info);
            return;
        }

        qrCodeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes with a zero size are skipped, and the listener stays registered
                // until a pass yields a usable size.
                if (qrCodeView.getWidth() > 0 && qrCodeView.getHeight() > 0) {
                    drawQrCode(info);
                    // Removing the listener after the first draw keeps later layout passes from
                    // rebuilding the bitmap.
                    qrCodeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public void setAvatarUrl(String avatarUrl) {
        avatarView.setImageURI(avatarUrl);
    }

    public void setGroupBgUrl(String groupBgUrl) {
        groupBgView.setImageURI(groupBgUrl);
    }

    public void setGroupName(String groupName) {
        groupNameView.setText(groupName);
    }

    public void setMemberAlias(String memberAlias) {
        memberAliasView.setText(memberAlias);
    }

    public void setNumber(Long number) {
        // The number is inserted into the number1 resource format. A null number gives an empty
        // argument rather than the text null.
        numberView.setText(getResources().getString(R.string.number1, number == null ? "" : (number + "")));
    }

    public void setOnModifyClickListener(OnClickListener listener) {
        // The listener goes straight onto the modify button and replaces any earlier one.
        modifyButton.setOnClickListener(listener);
    }

    public void setShowModifyButton(boolean show) {
        // GONE frees the button's space when it is hidden.
        ViewUtils.setVisibilityIfChanged(modifyButton, show ? VISIBLE : GONE);
    }

    /**
     * 是否需要显示编号
     */
    public void setShowNumber(boolean showNumber) {
        ViewUtils.setVisibilityIfChanged(numberView, showNumber ? VISIBLE : GONE);
    }
}
