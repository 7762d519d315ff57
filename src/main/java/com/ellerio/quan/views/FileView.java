/*
 * Renders a single-line file name with an icon drawn to its left, sized to a square of iconSize or
 * a shared default. Every constructor runs initView, which fills static defaults on first use and,
 * for views built without attributes, also supplies layout params, background and padding. set and
 * setFileNameWithIcon choose the icon, from FileTypes by file name when none is given, then pass
 * it through setDrawableLeft before setting the text.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import com.ellerio.quan.R;
import display.DensityUtils;
import app.file2.FileTypes;
import com.ellerio.quan.views.foreground.ForegroundTextView;

/**
 * FileView, 主要用于显示文件名称
 * eg. xxx.pdf
 */
public class FileView extends ForegroundTextView
{

    /**
     * 左侧的图标大小
     */
    private int iconSize;
    /**
     * Shared by all instances; zero means not yet computed, and the pixel values come from the
     * first Context that builds a FileView.
     */
    private static int defaultTextColor;
    private static int defaultPadding;
    private static int defaultIconSize;
    private static int defaultHeight;

    public FileView(Context context)
    {
        super(context);
        initView(context, null, 0, 0);
    }

    public FileView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public FileView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    /**
     * Writes the height into existing layout params so it replaces what the layout requested; only
     * without params does it fall back to TextView.setHeight.
     */
    @Override
    public void setHeight(int height)
    {
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (null == layoutParams)
        {
            super.setHeight(height);
        }
        else
        {
            layoutParams.height = height;
            requestLayout();
        }
    }

    @Override
    public void setWidth(int width)
    {
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (null == layoutParams)
        {
            super.setWidth(width);
        }
        else
        {
            layoutParams.width = width;
            requestLayout();
        }
    }

    /**
     * Only stores the size; an icon already shown keeps its bounds until the next set or
     * setFileNameWithIcon call.
     */
    public void setIconSize(int size)
    {
        if (iconSize != size)
        {
            iconSize = size;
        }
    }

    public void set(String fileName)
    {
        setFileNameWithIcon(fileName, null);
    }

    public void setFileNameWithIcon(String fileName, Drawable icon)
    {
        if (icon == null)
        {
            setDrawableLeft(FileTypes.getFileIcon(fileName));
        }
        else
        {
            setDrawableLeft(icon);
        }
        setText(fileName);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle, int defRes)
    {
        if (defaultTextColor == 0)
        {
            defaultTextColor = 0xFF4D4D4D;
        }

        if (defaultPadding == 0)
        {
            defaultPadding = DensityUtils.dpToPx(context, 10f);
        }

        if (defaultIconSize == 0)
        {
            defaultIconSize = DensityUtils.dpToPx(context, 50f);
        }

        if (defaultHeight == 0)
        {
            defaultHeight = DensityUtils.dpToPx(context, 50f);
        }

        // 设置没有提供可参考的样式时的默认值
        if (attrs == null)
        {
            // Runs only for views created without attributes, such as through the one-argument
            // constructor; views inflated from XML keep their own layout attributes.
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight));
            setBackgroundResource(R.drawable.sel_bg_topic_file);
            setPadding(0, 5, defaultPadding, 5);
            setLineSpacing(0, 1.2f);
        }

        // 设置描述样式
        setMaxLines(1);
        // A long name is cut in the middle so its start and its extension both stay visible.
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f);

        // 设置文字颜色
        setTextColor(defaultTextColor);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablePadding(defaultPadding);
    }

    private void setDrawableLeft(Drawable drawable)
    {
        // Any non-positive iconSize, including the initial 0, falls back to defaultIconSize.
        int size = (iconSize <= 0) ? defaultIconSize : iconSize;
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first for
        // the icon to appear at this size.
        drawable.setBounds(0, 0, size, size);
        setCompoundDrawables(drawable, null, null, null);
    }
}
