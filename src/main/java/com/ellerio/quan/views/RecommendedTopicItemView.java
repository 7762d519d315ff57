/*
 * One row of a recommended topic: content text, user name, group name, an optional icon, an
 * optional video badge and a bottom divider. init reads initial values from XML attributes when
 * they are present, then pushes every field through its setter, so values from the layout and
 * values set in code take the same path. Each setter stores its value and updates its view, and
 * the image setters hide their view when the URL is empty.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.DraftTextUtils;
import com.ellerio.quan.utils.ViewUtils;

public class RecommendedTopicItemView extends FrameLayout {
    private CharSequence content;
    private String userName;
    private String groupName;
    private String iconUrl;
    private String videoIconUrl;

    private boolean showBottomDivider;

    private TextView titleView;
    private TextView userNameView;
    private TextView groupNameView;
    private ResizeableSimpleDraweeView iconView;
    private SimpleDraweeView videoIconView;
    private View dividerView;

    public RecommendedTopicItemView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public RecommendedTopicItemView(@NonNull Context context,
                                    @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecommendedTopicItemView(@NonNull Context context,
                                    @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.recommended_topic_item_view, this);
        setClickable(true);

        titleView = findViewById(R.id.topic_content);
        userNameView = findViewById(R.id.user_name);
        groupNameView = findViewById(R.id.group_name);
        iconView = findViewById(R.id.icon);
        videoIconView = findViewById(R.id.video_icon);
        dividerView = findViewById(R.id.divider_line);

        if (attrs != null) {
            TypedArray array = context
                .obtainStyledAttributes(attrs, R.styleable.RecommendedTopicItemView);
            // Attributes are read by fixed index into R.styleable.RecommendedTopicItemView, so
            // each number must match the position of the intended attribute in that array.
            content = array.getString(0);
            userName = array.getString(4);
            groupName = array.getString(1);
            iconUrl = array.getString(2);
            // The current field value, false by default, is the fallback when the attribute is
            // absent.
            showBottomDivider = array.getBoolean(3,
                showBottomDivider);
            array.recycle();
        }

        // videoIconUrl has no XML attribute, so it is still null here and setVideoIconUrl hides
        // the video badge.
        setContent(content);
        setUserName(userName);
        setGroupName(groupName);
        setIconUrl(iconUrl);
        setVideoIconUrl(videoIconUrl);
        setShowBottomDivider(showBottomDivider);
    }

    public float getContentTextSize() {
        return titleView.getTextSize();
    }

    public void setContent(CharSequence content) {
        // Only String content is trimmed through DraftTextUtils; any other CharSequence, such as
        // styled text, is kept as given.
        if (content instanceof String) {
            content = DraftTextUtils.TextTrimmerHolder.trim((String) content);
        }

        this.content = content;
        // Null or empty content shows the default topic string, while the field keeps the empty
        // value that was passed.
        if (TextUtils.isEmpty(content)) {
            titleView.setText(R.string.common_default_topic);
        } else {
            titleView.setText((this.content));
        }
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        groupNameView.setText(groupName);
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        // A null or empty URL hides the icon with GONE, which removes its space; the URL is still
        // handed to the view.
        ViewUtils.setVisibilityIfChanged(iconView, TextUtils.isEmpty(iconUrl) ? GONE : VISIBLE);
        iconView.setImageURI(this.iconUrl);
    }

    public void setShowBottomDivider(boolean showDivider) {
        this.showBottomDivider = showDivider;
        // The divider is hidden with INVISIBLE, so it keeps its space with or without the line.
        ViewUtils.setVisibilityIfChanged(dividerView, showBottomDivider ? VISIBLE : INVISIBLE);
    }

    public void setUserName(String userName) {
        this.userName = userName;
        userNameView.setText(userName);
    }

    public void setVideoIconUrl(String videoIconUrl) {
        this.videoIconUrl = videoIconUrl;
        ViewUtils.setVisibilityIfChanged(this.videoIconView,
            TextUtils.isEmpty(videoIconUrl) ? GONE : VISIBLE);
        this.videoIconView.setImageURI(this.videoIconUrl);
    }
}
