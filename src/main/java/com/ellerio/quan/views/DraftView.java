/*
 * A draft list row that shows a title, a description, a time, a thumbnail and an optional video
 * cover, inflated from a layout. Initial values come from XML attributes when present. The public
 * setters let a list adapter rebind the same row later.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 草稿列表单条项目
 */

public class DraftView extends FrameLayout {
    private TextView titleView;
    private TextView descView;
    private TextView timeView;
    private ResizeableSimpleDraweeView iconView;
    private SimpleDraweeView iconImage;
    
    private View bottomDivider;

    public DraftView(@NonNull Context context) {
        // Rows created in code pass null attrs, so they start with empty text, no thumbnail and a
        // hidden divider.
        this(context, null);
    }

    public DraftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DraftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView( context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_draft, this);

        titleView = findViewById(R.id.vTitle);
        descView = findViewById(R.id.vDesc);
        timeView = findViewById(R.id.vTime);
        iconView = findViewById(R.id.vIcon);
        iconImage = findViewById(R.id.vIconImage);
        bottomDivider = findViewById(R.id.vDivider);

        String title = "";
        String desc = "";
        String time = "";
        String iconUrl = null;
        boolean showDivider = false;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DraftView);
            // getString returns null for an attribute that is not set, so the empty defaults
            // become null in that case and go straight to setText.
            title = typedArray.getString(R.styleable.DraftView_title);
            desc = typedArray.getString(R.styleable.DraftView_desc);
            time = typedArray.getString(R.styleable.DraftView_time);
            iconUrl = typedArray.getString(R.styleable.DraftView_icon);
            showDivider = typedArray.getBoolean(R.styleable.DraftView_show_bottom_divider, false);
            typedArray.recycle();
        }

        setTitle(title);
        setDesc(desc);
        setTime(time);
        setIconUrl(iconUrl);
        setShowBottomDivider(showDivider);
    }

    /**
     * 设置描述
     * @param content 文本
     */
    public void setDesc(CharSequence content) {
        descView.setText(content);
    }

    public float getDescTextSize() {
        return descView.getTextSize();
    }

    /**
     * 设置是否显示底部分隔符
     * @param show 显示/不显示
     */
    public void setShowBottomDivider(boolean show) {
        // INVISIBLE keeps the divider's space, so rows have the same height whether the divider
        // shows or not.
        ViewUtils.setVisibilityIfChanged(bottomDivider, show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置时间
     * @param time 文本
     */
    public void setTime(String time) {
        timeView.setText(time);
    }

    /**
     * 设置标题
     * @param title 文本
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 设置右边缩略图
     * @param url 图片路径
     */
    public void setIconUrl(String url) {
        // A null or empty url hides the thumbnail with GONE so it takes no space; the url is
        // passed to setImageURI in either case.
        if (TextUtils.isEmpty(url)) {
            ViewUtils.setVisibilityIfChanged(iconView, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(iconView, View.VISIBLE);
        }
        iconView.setImageURI(url);
    }

    /**
     * Shows or hides the video cover; an empty url keeps the slot visible without an image.
     * @param url 封面路径
     * @param show 是否为视频
     */
    public void setVideoCover(String url, boolean show) {
        // Visibility follows only the show flag; the url is applied whatever its value.
        ViewUtils.setVisibilityIfChanged(iconImage, show ? View.VISIBLE : View.GONE);
        iconImage.setImageURI(url);
    }
}
