/*
 * A TextView that finds URLs in any text it is given and turns them into CustomUrlSpan links in
 * the current link color. Every setText call passes through linkify, and init runs it once more
 * after construction. Links respond to taps through LinkMovementMethod. onTouchEvent turns a touch
 * held longer than 500 ms into a cancel, so a long press does not open a link.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ellerio.quan.ThemeColors2;
import com.ellerio.quan.UrlPatterns;
import com.ellerio.quan.utils.span.CustomUrlSpan;
import com.ellerio.quan.views.foreground.ForegroundTextView;

/**
 * 自动处理文本中链接文字的文本框.
 */
public class URLAutoClickableTextView extends ForegroundTextView {

    private int defaultUrlColor = 0xFFCCCCCC;
    /**
     * Read by linkify when it builds spans. It is zero until init assigns the theme color.
     */
    private int urlColor;
    private long lastTouchTime; // 记录触摸按下时刻

    public URLAutoClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public URLAutoClickableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        urlColor = ThemeColors2.colorQuaternary;

        // 父类构造时设置的文本在颜色就绪前已生成链接，这里按当前颜色重新生成
        CharSequence currentText = getText();
        // The old spans must be removed first, because linkify adds new spans on top of whatever
        // spans the text already carries.
        if (currentText instanceof Spanned) {
            SpannableStringBuilder rebuilt = new SpannableStringBuilder(currentText);
            for (CustomUrlSpan oldSpan : rebuilt.getSpans(0, rebuilt.length(), CustomUrlSpan.class)) {
                rebuilt.removeSpan(oldSpan);
            }
            setText(rebuilt);
        }

        // Link taps need a movement method. Making the view clickable and focusable lets it
        // receive the touch events.
        setMovementMethod(LinkMovementMethod.getInstance());
        setLinksClickable(true);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        CharSequence linkedText = linkify(text);

        super.setText(linkedText, type);
    }

    /**
     * Empty or null input becomes null, and text without URLs is returned unchanged. URLs are
     * matched on a plain copy, so Linkify sees no existing spans. The match offsets are then
     * applied to a builder over the original text, which keeps its other spans.
     */
    private CharSequence linkify(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        // 在文本中提取URL
        Spannable spannable = new SpannableString(text.toString());
        Linkify.addLinks(spannable, UrlPatterns.URL, "");
        URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        if (urlSpans == null || urlSpans.length <= 0) {
            return text;
        }

        // 将匹配出的URL变成可跳转的链接
        SpannableStringBuilder urlText = new SpannableStringBuilder(text);
        for (URLSpan span : urlSpans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            CustomUrlSpan urlSpan = new CustomUrlSpan(span.getURL(), urlColor);
            urlText.setSpan(urlSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return urlText;
    }

    /**
     * Example: a down at 1000 ms and an up at 1600 ms give a 600 ms hold, so super receives a
     * cancel copy; an up at 1300 ms passes through unchanged. Only the copy is recycled, because
     * the original event belongs to the caller.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEvent eventForSuper = null;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // 按下超过500毫秒后抬起视为长按，改为分发取消事件，避免触发点击
                if ((System.currentTimeMillis() - lastTouchTime) > 500L) {
                    eventForSuper = MotionEvent.obtain(event);
                    eventForSuper.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }

        if (eventForSuper != null) {
            boolean res = super.onTouchEvent(eventForSuper);
            // 回收super分发的事件
            eventForSuper.recycle();
            return res;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * linkify reads this color, so it applies to spans made by later setText calls.
     */
    public void setUrlColor(int urlColor) {
        this.urlColor = urlColor;

        invalidate();
    }
}
