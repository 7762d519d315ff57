/*
 * Shows a file-type button with a label and an icon taken from XML attributes, plus a count badge
 * that is hidden unless the count is positive. initView inflates the layout first, then reads the
 * label, count and icon through three helpers that each obtain and recycle their own TypedArray.
 * Callers later update the badge, either directly with setSelectCount or by passing scanned files
 * to countSuffixMatches, which counts name extensions and ends in the same setter.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundFrameLayout;

import java.util.List;

import app.filescan.ScannerBase;

public class FileSelectButton extends ForegroundFrameLayout {
    /**
     * Badge text view; it is assigned in initView before setSelectCount first runs, and that
     * setter needs it to be non-null.
     */
    private TextView countView;

    public FileSelectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FileSelectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_file_select_button, this);
        countView = findViewById(R.id.total);
        TextView textView = findViewById(R.id.file_type);
        textView.setText(readLabel(context, attrs));
        setSelectCount(readSelectCount(context, attrs));

        Drawable d = loadIconDrawable(context, attrs);
        if (d != null) {
            // Compound drawables are drawn at their bounds, so the bounds are set to the intrinsic
            // size before the icon is placed above the label.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            textView.setCompoundDrawables(null, d, null, null);
        }
    }

    private Drawable loadIconDrawable(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FileSelectButton, 0, 0);
        try {
            // Without the attribute no icon is set; the fallback resource applies only when the
            // attribute exists but is not a resource reference.
            if (!ta.hasValue(R.styleable.FileSelectButton_icon_res_id)) {
                return null;
            } else {
                int drawableId = ta.getResourceId(R.styleable.FileSelectButton_icon_res_id, R.mipmap.ic_file_doc_circle);
                return context.getResources().getDrawable(drawableId);
            }
        } finally {
            // Recycling in finally returns the array on both return paths.
            ta.recycle();
        }
    }

    private int readSelectCount(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FileSelectButton, 0, 0);
        try {
            if (!ta.hasValue(R.styleable.FileSelectButton_select_count)) {
                return 0;
            } else {
                return ta.getInt(R.styleable.FileSelectButton_select_count, 0);
            }
        } finally {
            ta.recycle();
        }
    }

    private String readLabel(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FileSelectButton, 0, 0);
        try {
            if (!ta.hasValue(R.styleable.FileSelectButton_text)) {
                return "";
            } else {
                return ta.getString(R.styleable.FileSelectButton_text);
            }
        } finally {
            ta.recycle();
        }
    }

    /**
     * 在所有文件中筛选suffix部分名字命中的计数
     *
     * @param suffix 格式".xxx"
     */
    public void countSuffixMatches(@NonNull List<ScannerBase.ScanItem> files, @NonNull String[] suffix) {
        int matchCount = 0;
        for (ScannerBase.ScanItem item : files) {
            int lastIndex = item.getName().lastIndexOf(".");
            if (lastIndex == -1) {
                continue;
            }

            // Takes the extension including its dot and lowercases it, so "Report.PDF" yields
            // ".pdf"; entries in suffix must already be lowercase to match.
            String sub = item.getName().substring(lastIndex);
            sub = sub.toLowerCase();
            // Each matching entry adds one, so a suffix listed twice counts a file twice; names
            // without a dot are skipped above.
            for (String str : suffix) {
                if (str.equals(sub)) {
                    matchCount++;
                }
            }
        }

        setSelectCount(matchCount);
    }

    public void setSelectCount(int count) {
        // A count of zero or less hides the badge, but its text is still updated.
        countView.setVisibility(count > 0 ? VISIBLE : GONE);
        countView.setText(count + "");
    }

}
