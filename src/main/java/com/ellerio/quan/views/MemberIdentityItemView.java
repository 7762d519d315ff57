package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.UrlUtils;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

/**
 * List row showing an avatar, a name and an identity label. Every constructor inflates the same
 * layout.
 */
public class MemberIdentityItemView extends ForegroundLinearLayout {
    private TextView nameView;
    private TextView identityView;
    private SimpleDraweeView avatarView;

    public MemberIdentityItemView(Context context) {
        super(context);
        initView(context);
    }

    public MemberIdentityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MemberIdentityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    void initView(Context context) {
        inflate(context, R.layout.subview_member_identity, this);
        avatarView = (SimpleDraweeView) findViewById(R.id.sdv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        identityView = (TextView) findViewById(R.id.tv_identity);

        // Keeps avatar and texts vertically centred within the row.
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setName(CharSequence text) {
        nameView.setText(text);
    }

    public void setIdentity(String text) {
        identityView.setText(text);
    }

    public void setAvatar(String url) {
        // The url goes through UrlUtils.parseUri before it is loaded.
        avatarView.setImageURI(UrlUtils.INSTANCE.parseUri(url));
    }
}
