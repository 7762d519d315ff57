/*
 * One file row: an icon chosen from the file name, the name, and an optional "+N" badge for files
 * not shown. XML attributes can set the name, icon size, text size and color at construction.
 * DynamicFileGroup creates rows in code and fills them through setFileName and setRemainCount.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

import app.file2.FileTypes;

/**
 * 多文件列表中的其中一项（可以显示剩余文件数目）
 */
public class DynamicFileView extends FrameLayout{

    private ImageView iconView;

    private TextView nameText;

    private TextView remainText;

    public DynamicFileView(Context context) {
        super(context);
        initView(context, null);
    }

    public DynamicFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DynamicFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_dynamic_file, this);

        iconView = (ImageView) findViewById(R.id.vIcon);
        nameText = (TextView) findViewById(R.id.vFileName);
        remainText = (TextView) findViewById(R.id.vFileRemain);

        String fileName = null;
        // -1 marks a value as not supplied; below, only sizes above 0 and colors other than -1 are
        // applied.
        int iconSize = -1;
        float textSize = -1;
        int textColor = -1;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FileView2);
            fileName = typedArray.getString(R.styleable.FileView2_fileview_fileName);
            iconSize = typedArray.getDimensionPixelSize(R.styleable.FileView2_fileview_file_iconSize, -1);
            textSize = typedArray.getDimension(R.styleable.FileView2_fileview_file_textSize, -1);
            textColor = typedArray.getColor(R.styleable.FileView2_fileview_file_textColor, -1);
            typedArray.recycle();
        }

        setFileName(fileName);
        if (iconSize > 0) {
            setIconSize(iconSize);
        }
        if (textSize > 0) {
            setTextSize(textSize);
        }
        // 不透明颜色的整数值为负，这里只排除默认值
        if (textColor != -1) {
            setTextColor(textColor);
        }
    }

    /**
     * 设置文件名称
     * @param fileName 文件名称
     */
    public void setFileName(String fileName) {
        // 设置名称和文件图标
        nameText.setText(fileName);
        // The icon is picked again from the name on each call, so a reused row shows the icon for
        // its new file.
        iconView.setImageResource(FileTypes.getFileIconResId(fileName));
    }

    /**
     * 设置文件icon大小
     * @param sizePix px
     */
    public void setIconSize(int sizePix) {
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        // If the icon has no params yet, a default set is created; both sides are then overwritten
        // with the size.
        if (layoutParams == null) layoutParams = this.generateDefaultLayoutParams();
        layoutParams.width = sizePix;
        layoutParams.height = sizePix;
        iconView.setLayoutParams(layoutParams);
    }

    /**
     * 设置文本颜色
     * @param textColor 文本颜色
     */
    public void setTextColor(int textColor) {
        nameText.setTextColor(textColor);
    }

    /**
     * 设置文本大小
     * @param textSize dimen
     */
    public void setTextSize(float textSize) {
        // The size is in pixels, as getDimension returns it, so it is not scaled again.
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * 设置剩余数目 0代表不显示
     * @param remainCount 剩余数目
     */
    public void setRemainCount(int remainCount) {
        // The text is set even when the badge is hidden; a count of 0 or less hides it with GONE.
        remainText.setText("+" + remainCount);
        ViewUtils.setVisibilityIfChanged(remainText, remainCount > 0 ? View.VISIBLE : View.GONE);
    }
}
