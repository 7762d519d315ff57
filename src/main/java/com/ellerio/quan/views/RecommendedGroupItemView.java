/*
 * Shows a clickable card for a recommended group with a background image, a name, a member count,
 * payment text and a description. Values can come from XML attributes at inflation time, read by
 * index. Those values then pass through the same public setters used at runtime. Each setter
 * stores its value in a field and updates its view.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.DraftTextUtils;

/** 推荐的群组展示 */
public class RecommendedGroupItemView extends FrameLayout {
    private ResizeableSimpleDraweeView bgImage;
    private TextView groupNameView;
    private TextView memberCountView;
    private TextView paymentView;
    private TextView groupDescView;

    private String bgUrl;
    private String groupName;
    private String groupDesc;
    private String paymentDesc;
    private String memberCountText;

    public RecommendedGroupItemView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_recommended_group_item, this);
        // Makes the whole card take taps and pressed state, not just its children.
        setClickable(true);
        bgImage = (ResizeableSimpleDraweeView) findViewById(R.id.bg_image);
        groupNameView = (TextView) findViewById(R.id.group_name);
        memberCountView = (TextView) findViewById(R.id.members_count);
        paymentView = (TextView) findViewById(R.id.payment);
        groupDescView = (TextView) findViewById(R.id.group_desc);

        // Stays 0 when there are no attributes or the member count attribute is absent.
        int tempMemberCount = 0;
        if (attrs != null) {
            // 属性下标：0 背景图，1 群组描述，2 群组名称，3 成员数，4 付费说明
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RecommendedGroupItemView);
            bgUrl = ta.getString(0);
            groupName = ta.getString(2);
            tempMemberCount = ta.getInt(3, 0);
            paymentDesc = ta.getString(4);
            groupDesc = ta.getString(1);
            // The TypedArray is recycled once all five values have been read, as the platform API
            // requires.
            ta.recycle();
        }

        // An empty URL skips the image request, and the image view keeps its layout default.
        if (!TextUtils.isEmpty(bgUrl)) {
            setBgUrl(bgUrl);
        }
        setGroupName(groupName);
        setMemberCount(tempMemberCount);
        setPaymentDesc(paymentDesc);
        setGroupDesc(groupDesc);
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
        bgImage.setImageURI(this.bgUrl);
    }

    public void setGroupDesc(String groupDesc) {
        // Null becomes an empty string before trimming, so the trimmer never receives null.
        groupDesc = groupDesc == null ? "" : groupDesc;
        // 需要处理一下groupDesc
        this.groupDesc = DraftTextUtils.TextTrimmerHolder.trim(groupDesc);
        groupDescView.setText(this.groupDesc);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        groupNameView.setText(this.groupName);
    }

    public void setMemberCount(long memberCount) {
        // The raw count is turned into a rough description by MemberUtils, then formatted by the
        // String overload.
        setMemberCount(MemberUtils.getMemberCountCursoryDesc(memberCount));
    }

    public void setMemberCount(String memberCountText) {
        this.memberCountText = memberCountText;
        // The text is wrapped in the recommended_group_member_count template, so
        // setMemberCount(String) expects the bare number text.
        memberCountView.setText(getResources().getString(R.string.recommended_group_member_count, this.memberCountText));
    }

    public void setPayment(Group group) {
    }

    public void setPaymentDesc(String paymentDesc) {
        this.paymentDesc = paymentDesc;
        paymentView.setText(this.paymentDesc);
    }

    public RecommendedGroupItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RecommendedGroupItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}
