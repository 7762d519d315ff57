/*
 * Lets a TextView's ClickableSpans be tapped or stepped through with arrow keys, and passes taps
 * that miss every span to an optional OnClickListener. Touch handling acts on ACTION_DOWN and
 * ACTION_UP only: down records the time and selects the span under the finger, and up fires that
 * span, or the listener, if the press was shorter than the long-press timeout. Arrow keys go
 * through moveToClickableSpan, which selects the next or previous visible span relative to the
 * current selection and falls back to the base movement when none is found.
 */
package com.ellerio.quan.utils;

import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * 处理 ClickableSpan 点击的 MovementMethod；点击到 span 以外的区域时回调 OnClickListener。
 */
public class ClickableLinkMovementMethod extends BaseMovementMethod {
    /**
     * Marker checked in moveToClickableSpan: with no selection and this object present in the
     * buffer, the search starts from the end of the text.
     */
    private static Object noCopySpan = new NoCopySpan.Concrete();

    private View.OnClickListener onClickListener;

    /**
     * Time of the last ACTION_DOWN, carried from the down event to the up event of one tap.
     */
    private long lastDownTime = 0;

    /**
     * Direction codes for moveToClickableSpan; DOWN searches forward, UP searches backward, and
     * CLICK fires the span inside the selection.
     */
    private static final int CLICK = 1;
    private static final int UP = 2;
    private static final int DOWN = 3;

    /**
     * Returns true only when DOWN or UP moved the selection onto a span; CLICK and failed searches
     * return false.
     */
    private boolean moveToClickableSpan(int direction, TextView widget, Spannable buffer) {
        Layout layout = widget.getLayout();

        int top = widget.getScrollY();
        // Bottom of the visible area in scroll coordinates: the scroll offset plus the view height
        // less its vertical padding, used to find the last visible line.
        int bottom = top + widget.getHeight() - (widget.getTotalPaddingTop() + widget.getTotalPaddingBottom());

        int topLine = layout.getLineForVertical(top);
        int bottomLine = layout.getLineForVertical(bottom);

        int topOffset = layout.getLineStart(topLine);
        int bottomOffset = layout.getLineEnd(bottomLine);

        ClickableSpan[] candidates = buffer.getSpans(topOffset, bottomOffset, ClickableSpan.class);

        int selectionStart = Selection.getSelectionStart(buffer);
        int selectionEnd = Selection.getSelectionEnd(buffer);

        // a and b are the selection bounds in ascending order; with no selection both are -1.
        int a = Math.min(selectionStart, selectionEnd);
        int b = Math.max(selectionStart, selectionEnd);

        if (a < 0 && (buffer.getSpanStart(noCopySpan) >= 0)) {
            a = buffer.length();
            b = a;
        }

        // A selection below the visible text becomes MAX_VALUE and one above it becomes -1, so a
        // == b holds and every visible span qualifies in the searches below.
        if (a > bottomOffset) {
            a = b = Integer.MAX_VALUE;
        }

        if (b < topOffset) {
            a = b = -1;
        }

        switch (direction) {
            case DOWN: {
                int bestStart = Integer.MAX_VALUE;
                int bestEnd = Integer.MAX_VALUE;

                for (int i = 0; i < candidates.length; i++) {
                    int end = buffer.getSpanStart(candidates[i]);

                    // With a collapsed selection every candidate passes, so DOWN picks the visible
                    // span with the smallest start: spans at 10-20 and 60-70 with the cursor at 50
                    // give 10-20.
                    if ((end > a)
                            || (a == b)) {
                        if (end < bestStart) {
                            bestStart = end;
                            bestEnd = buffer.getSpanEnd(candidates[i]);
                        }
                    }
                }

                // bestEnd stays MAX_VALUE only when no span qualified.
                if (bestEnd < Integer.MAX_VALUE) {
                    Selection.setSelection(buffer, bestStart, bestEnd);
                    return true;
                }
            }
            break;

            case UP: {
                int bestStart = -1;
                int bestEnd = -1;

                for (int i = 0; i < candidates.length; i++) {
                    int end = buffer.getSpanEnd(candidates[i]);

                    // The backward search keeps the span with the largest end among those ending
                    // before b, or among all spans when the selection is collapsed.
                    if ((end < b)
                            || (a == b)) {
                        if (end > bestEnd) {
                            bestStart = buffer.getSpanStart(candidates[i]);
                            bestEnd = end;
                        }
                    }
                }

                if (bestStart >= 0) {
                    // Sets the selection from the span end back to its start.
                    Selection.setSelection(buffer, bestEnd, bestStart);
                    return true;
                }
            }
            break;
            case CLICK:
                // CLICK needs a non-empty selection and fires only if exactly one span lies in it.
                if (a == b) {
                    return false;
                }

                ClickableSpan[] link = buffer.getSpans(a, b, ClickableSpan.class);
                if (link.length == 1) {
                    link[0].onClick(widget);
                }
                break;
        }

        return false;
    }

    @Override
    protected boolean down(TextView widget, Spannable buffer) {
        // The down and right keys step forward to the next span, while up and left step back; each
        // falls back to the base behavior when no span is found.
        if (moveToClickableSpan(DOWN, widget, buffer)) {
            return true;
        }

        return super.down(widget, buffer);
    }

    @Override
    protected boolean left(TextView widget, Spannable buffer) {
        if (moveToClickableSpan(UP, widget, buffer)) {
            return true;
        }
        return super.left(widget, buffer);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Returns true for every event, so moves and cancels are consumed too, with no further
        // handling.
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_DOWN) {
                lastDownTime = DateUtils2.now();
            }

            // The touch point is turned into layout coordinates by removing padding and adding
            // scroll: x 120 with left padding 20 and scrollX 0 gives 100.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Spans covering the character offset under the touch.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // Counts as a tap only if the up comes before the long-press timeout after the
                    // last down; only the first span found is fired.
                    if (DateUtils2.now() - lastDownTime < ViewConfiguration.getLongPressTimeout()) {
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // On down, the touched span is selected.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
            } else {
                // A touch outside every span clears the selection.
                Selection.removeSelection(buffer);

                if (action == MotionEvent.ACTION_UP) {
                    // 将点击事件抛给上层处理
                    if (DateUtils2.now() - lastDownTime < ViewConfiguration.getLongPressTimeout()
                            && onClickListener != null) {
                        onClickListener.onClick(widget);
                    }
                }
            }
        }

        return true;
    }

    @Override
    protected boolean right(TextView widget, Spannable buffer) {
        if (moveToClickableSpan(DOWN, widget, buffer)) {
            return true;
        }
        return super.right(widget, buffer);
    }

    @Override
    protected boolean up(TextView widget, Spannable buffer) {
        if (moveToClickableSpan(UP, widget, buffer)) {
            return true;
        }

        return super.up(widget, buffer);
    }

    /**
     * Listener for taps outside spans; null leaves such taps unhandled.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
