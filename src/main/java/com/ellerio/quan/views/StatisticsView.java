/*
 * Shows a horizontal row with an avatar, a name, a description, a statistic value and a statistic
 * description, inflated onto a linear layout that supports a foreground. The four text fields can
 * be filled from XML attributes at construction. Each public setter looks its child view up by id
 * on every call.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public class StatisticsView extends ForegroundLinearLayout {
    public StatisticsView(Context context) {
        super(context);
        init(context, null);
    }

    public StatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StatisticsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Orientation and gravity are fixed before inflating, so the children sit in one
        // vertically centred row.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.subview_statistics, this);

        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.StatisticsView,
                0, 0
        );

        // R.styleable.StatisticsView indices: 1 name, 0 description, 2 statistics, 3 statistics
        // description.
        setTextFromAttr(styledAttrs, R.id.tv_name, 1);
        setTextFromAttr(styledAttrs, R.id.tv_description, 0);
        setTextFromAttr(styledAttrs, R.id.tv_statistics, 2);
        setTextFromAttr(styledAttrs, R.id.tv_statistics_description, 3);

        // Recycled only after all four reads, because the TypedArray cannot be used afterwards.
        styledAttrs.recycle();
    }

    /**
     * The layout's own text stays when the attribute is absent, so only supplied values override
     * it.
     */
    private void setTextFromAttr(TypedArray attrs, int viewId, int attrIndex) {
        if (attrs.hasValue(attrIndex)) {
            TextView tv = (TextView) findViewById(viewId);
            tv.setText(attrs.getString(attrIndex));
        }
    }

    public void setName(String name) {
        TextView tv = (TextView) findViewById(R.id.tv_name);
        tv.setText(name);
    }

    public void setDescription(String description) {
        TextView tv = (TextView) findViewById(R.id.tv_description);
        tv.setText(description);
    }

    public void setStatistics(String statistics) {
        TextView tv = (TextView) findViewById(R.id.tv_statistics);
        tv.setText(statistics);
    }

    public void setStatisticsDescription(String description) {
        TextView tv = (TextView) findViewById(R.id.tv_statistics_description);
        tv.setText(description);
    }

    /**
     * Image loading is delegated to the Fresco drawee view, which fetches and shows the image for
     * the given URI.
     */
    public void setAvatarUri(Uri uri) {
        SimpleDraweeView sdv = (SimpleDraweeView) findViewById(R.id.sdv_avatar);
        sdv.setImageURI(uri);
    }
}
