/*
 * Splits a touch sequence on a TextView into link taps, link long presses and taps or long presses
 * on plain text. ACTION_DOWN records the span under the finger and posts a delayed long-press
 * runnable. ACTION_MOVE removes that runnable when the finger leaves the span, ACTION_UP removes
 * it and either swallows the release after a long press or dispatches a tap, and ACTION_CANCEL
 * clears the state. The fields below carry the gesture in progress from one event to the next.
 */
package com.ellerio.quan.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Movement method that tells taps and long presses on links apart from those on the text around
 * them. A link tap goes to the link click listener first and reaches the span only when the
 * listener does not consume it; a long press on a link goes to the link long-press listener. Taps
 * and long presses outside links go to the empty-area listeners.
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {

    public interface OnLinkClickListener {
        boolean onLinkClick(TextView textView, ClickableSpan span, String link);
    }

    public interface OnLinkLongPressListener {
        boolean onLinkLongPress(TextView textView, ClickableSpan span, String link);
    }

    public interface OnEmptyAreaClickListener {
        void onEmptyAreaClick(TextView textView);
    }

    public interface OnEmptyAreaLongPressListener {
        void onEmptyAreaLongPress(TextView textView);
    }

    /**
     * Each listener may stay null; its event is then dropped, except a link tap, which still
     * reaches span.onClick.
     */
    private OnLinkClickListener onLinkClickListener;
    private OnLinkLongPressListener onLinkLongPressListener;
    private OnEmptyAreaClickListener onEmptyAreaClickListener;
    private OnEmptyAreaLongPressListener onEmptyAreaLongPressListener;

    /**
     * Span under ACTION_DOWN, or null when the press began outside any link; ACTION_UP compares
     * against it so a press that started elsewhere does not click a link.
     */
    private ClickableSpan pressedSpan;
    /**
     * Set by the long-press runnable; ACTION_UP then consumes the release without a click.
     */
    private boolean longPressed;
    /**
     * Kept so removeCallbacks can take back the exact runnable posted at ACTION_DOWN.
     */
    private Runnable pendingLongPress;

    public static CustomLinkMovementMethod create() {
        return new CustomLinkMovementMethod();
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.onLinkClickListener = listener;
    }

    public void setOnLinkLongPressListener(OnLinkLongPressListener listener) {
        this.onLinkLongPressListener = listener;
    }

    public void setOnEmptyAreaClickListener(OnEmptyAreaClickListener listener) {
        this.onEmptyAreaClickListener = listener;
    }

    public void setOnEmptyAreaLongPressListener(OnEmptyAreaLongPressListener listener) {
        this.onEmptyAreaLongPressListener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                pressedSpan = findSpan(widget, buffer, event);
                longPressed = false;
                // A final copy for the lambda, holding the span of this press.
                final ClickableSpan span = pressedSpan;
                pendingLongPress = () -> {
                    longPressed = true;
                    if (span != null) {
                        if (onLinkLongPressListener != null) {
                            onLinkLongPressListener.onLinkLongPress(widget, span, linkOf(buffer, span));
                        }
                    } else if (onEmptyAreaLongPressListener != null) {
                        onEmptyAreaLongPressListener.onEmptyAreaLongPress(widget);
                    }
                };
                // Fires after the system long-press timeout unless ACTION_UP, ACTION_CANCEL or a
                // move off the span removes it first; returning true keeps the rest of the gesture
                // coming here.
                widget.postDelayed(pendingLongPress, ViewConfiguration.getLongPressTimeout());
                return true;
            }
            case MotionEvent.ACTION_UP: {
                cancelLongPress(widget);
                if (longPressed) {
                    return true;
                }
                ClickableSpan span = findSpan(widget, buffer, event);
                // Example: press on link A, slide onto link B and release: B is not pressedSpan,
                // so nothing is clicked, and the empty-area listener is skipped too because a span
                // was found.
                if (span != null && span == pressedSpan) {
                    String link = linkOf(buffer, span);
                    // A listener that returns true consumes the tap; false, or no listener, lets
                    // the span handle it.
                    if (onLinkClickListener == null || !onLinkClickListener.onLinkClick(widget, span, link)) {
                        span.onClick(widget);
                    }
                } else if (span == null && onEmptyAreaClickListener != null) {
                    onEmptyAreaClickListener.onEmptyAreaClick(widget);
                }
                pressedSpan = null;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // Leaving the pressed link (or moving onto one) cancels the long press.
                if (findSpan(widget, buffer, event) != pressedSpan) {
                    // pressedSpan is kept, so returning to the link later still allows a tap on
                    // release, but the long press stays cancelled.
                    cancelLongPress(widget);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                cancelLongPress(widget);
                pressedSpan = null;
                return true;
            }
            default:
                // Other actions, such as a second finger, get LinkMovementMethod's handling.
                return super.onTouchEvent(widget, buffer, event);
        }
    }

    private void cancelLongPress(TextView widget) {
        if (pendingLongPress != null) {
            widget.removeCallbacks(pendingLongPress);
            pendingLongPress = null;
        }
    }

    private static ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Turns view coordinates into layout coordinates: for example a touch at x 120 with 16 px
        // of left padding and no scroll gives 104.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        // A touch right of the line's end is not on the last character of the line.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        // A zero-length range returns the spans that cover the offset; when several overlap, the
        // first one returned wins.
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    private static String linkOf(Spannable buffer, ClickableSpan span) {
        // A URLSpan reports its url; any other span reports the text it covers.
        if (span instanceof URLSpan) {
            return ((URLSpan) span).getURL();
        }
        int start = buffer.getSpanStart(span);
        int end = buffer.getSpanEnd(span);
        // null when the span is no longer in the buffer, where getSpanStart gives -1.
        return start >= 0 && end >= start ? buffer.subSequence(start, end).toString() : null;
    }
}
