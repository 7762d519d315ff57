/*
 * Frame with an optional icon, a title, a subtitle and a red dot. Values read from attributes at
 * construction go through the same setters used later, so XML and code follow the same show and
 * hide rules.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

public class LabelView extends FrameLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView subTitleView;
    private View redDotView;

    public LabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_label, this);
        iconView = findViewById(R.id.label_icon_img);
        titleView = findViewById(R.id.label_title_txt);
        subTitleView = findViewById(R.id.sub_title_txt);
        redDotView = findViewById(R.id.red_dot);

        // These defaults apply when attrs is null: no icon and a null title and subtitle, which
        // hides both the icon and the subtitle.
        int iconImg = 0;
        String title = null;
        String subTitle = null;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabelView);
            // Gives 0 when unset, which setIcon treats as no icon.
            iconImg = ta.getResourceId(0, 0);
            title = ta.getString(2);
            subTitle = ta.getString(1);
            ta.recycle();
        }

        setIcon(iconImg);
        setTitle(title);
        setSubTitle(subTitle);
    }

    public void setIcon(int iconImg) {
        // Only a positive resource id shows the icon; 0 hides it, so passing 0 later removes an
        // icon that is showing.
        if (iconImg > 0) {
            iconView.setImageResource(iconImg);
            ViewUtils.setVisibilityIfChanged(iconView, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(iconView, View.GONE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
        // The subtitle collapses for null or empty text so it takes no space.
        ViewUtils.setVisibilityIfChanged(subTitleView,
                TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
    }

    public void setRedDotVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(redDotView, visible ? VISIBLE : GONE);
    }

}
