/*
 * Displays a file name with an icon chosen from that name, sized and coloured by optional XML
 * attributes. initView inflates the layout, reads the attributes into -1 defaults, then applies
 * only the values that differ from those defaults. It applies them through the same public setters
 * that callers use, so XML and code share one path.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.ellerio.quan.R;

import app.file2.FileTypes;

public class FileView2 extends FrameLayout {
    private ImageView iconView;
    private TextView nameView;

    public FileView2(Context context) {
        super(context);
        initView(context, null);
    }

    public FileView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FileView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_file, this);
        iconView = (ImageView) this.findViewById(R.id.iconView);
        nameView = (TextView) this.findViewById(R.id.nameView);

        // These defaults stay when attrs is null, as with the one-argument constructor, so every
        // styling check below is skipped.
        String fileName = null;
        int iconSize = -1;
        float textSize = -1;
        int textColor = -1;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FileView2);
            fileName = array.getString(R.styleable.FileView2_file_name);
            // Dimensions come back in pixels; -1 marks an absent attribute, and only positive
            // sizes are applied below.
            iconSize = array.getDimensionPixelSize(R.styleable.FileView2_icon_size, -1);
            textSize = array.getDimension(R.styleable.FileView2_textSize, -1);
            textColor = array.getColor(R.styleable.FileView2_textColor, -1);
            array.recycle();
        }

        setFileName(fileName);

        if (iconSize > 0) {
            setIconSize(iconSize);
        }

        if (textSize > 0) {
            // The XML size is already in pixels, so the pixel unit stops it from being scaled
            // again; the public setTextSize passes a bare value, which TextView treats as scaled
            // pixels.
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // opaque colors are negative ints, so compare against the sentinel
        if (textColor != -1) {
            setTextColor(textColor);
        }
    }

    public void setFileName(String fileName) {
        nameView.setText(fileName);
        // The name and the icon are updated together, so the icon follows the shown name.
        iconView.setImageResource(FileTypes.getFileIconResId(fileName));
    }

    public void setIconSize(int iconSize) {
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        // Falls back to this layout's default params when the icon has none yet, then forces a
        // square of the given pixel size.
        if (layoutParams == null) {
            layoutParams = generateDefaultLayoutParams();
        }
        layoutParams.width = iconSize;
        layoutParams.height = iconSize;
        iconView.setLayoutParams(layoutParams);
    }

    public void setTextColor(@ColorInt int textColor) {
        nameView.setTextColor(textColor);
    }

    public void setTextSize(float textSize) {
        nameView.setTextSize(textSize);
    }
}
