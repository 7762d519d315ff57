/*
 * Interprets touches on a TextView as link clicks, link long presses, and clicks or long presses
 * on text that is not a link. onTouchEvent maps each event to a ClickableSpan through
 * findClickableSpan, remembers the span under the finger on ACTION_DOWN, highlights it and posts a
 * delayed LongPressTask. Moving onto a different span cancels that task. ACTION_UP dispatches a
 * click only when no long press has fired and the finger lifts on the same span; otherwise the
 * empty-area click listener may run. The per-gesture fields are cleared by reset on ACTION_UP and
 * ACTION_CANCEL, and listeners are attached through the chained setters after create().
 */
package com.ellerio.quan.utils;

import android.graphics.RectF;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.ellerio.quan.R;

import binder.MotionActionMapper;

/**
 * 处理TextView中链接点击、链接长按以及空白区域点击、长按的MovementMethod
 */
public class AchievementType extends LinkMovementMethod {

    /**
     * Span under the latest event of any type; handleLinkLongPress compares it with pressedSpan to
     * tell whether the finger is still on the link it pressed.
     */
    private ClickableSpan currentSpan;//当前选中的链接span，可能为null
    /**
     * Span under the ACTION_DOWN point, kept for the whole gesture; null when the gesture began
     * outside any link.
     */
    private ClickableSpan pressedSpan;//按下时的链接span，可能为null
    /**
     * Reused by every findClickableSpan call to hold the drawn extent of the touched line.
     */
    private final RectF linkBounds = new RectF();

    protected AchievementType() {
    }

    /**
     * Turns the event position into layout coordinates by removing the total padding and adding
     * the scroll offset; e.g. a touch at x 50 with left padding 16 and scrollX 0 becomes x 34.
     * Returns the first ClickableSpan at the character offset under that point, or null when the
     * point lies outside the line's text or the offset lookup throws.
     */
    protected ClickableSpan findClickableSpan(TextView view, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= view.getTotalPaddingLeft();
        y -= view.getTotalPaddingTop();

        x += view.getScrollX();
        y += view.getScrollY();

        Layout layout = view.getLayout();
        int line = layout.getLineForVertical(y);

        final float touchX = (float) x;
        int off = 0;
        try {
            off = layout.getOffsetForHorizontal(line, touchX);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }

        // getOffsetForHorizontal snaps to the nearest character even for a point past the end of a
        // short line, so the touch must also fall inside the line's left, top, width and bottom;
        // otherwise a tap in the blank space beside a link would still hit it.
        linkBounds.left = layout.getLineLeft(line);
        linkBounds.top = layout.getLineTop(line);
        linkBounds.right = linkBounds.left + layout.getLineWidth(line);
        linkBounds.bottom = layout.getLineBottom(line);
        if (linkBounds.contains(touchX, y)) {
            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
            for (Object span : spans) {
                if (span instanceof ClickableSpan) {
                    return (ClickableSpan) span;
                }
            }
        }
        return null;
    }

    /**
     * Most recently posted long-press runnable, or null when none is pending; cancelLongPress
     * removes it from the view's queue.
     */
    private LongPressTask longPressTask;
    /**
     * Set by highlightSpan and cleared by clearHighlight; it marks that a BackgroundColorSpan is
     * in the text, so a second highlight is skipped and a clear with no highlight does nothing.
     */
    private boolean longPressTriggered;

    /**
     * Schedules callback on the view's message queue after the system long-press timeout; the new
     * task replaces the stored reference that cancelLongPress later removes.
     */
    protected void postLongPress(TextView view, LongPressTask.Callback2 callback) {
        longPressTask = new LongPressTask();
        longPressTask.setCallback(callback);
        view.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
    }

    // region 长按相关
    protected void cancelLongPress(TextView view) {
        if (longPressTask != null) {
            view.removeCallbacks(longPressTask);
            longPressTask = null;
        }
    }

    // endregion

    // region Click Listener：处理链接的点击事件，优先级高于空白区点击事件
    protected void highlightSpan(TextView textView, ClickableSpan span, Spannable buffer) {
        // While a highlight is in place further calls return at once, so repeated ACTION_MOVE
        // events over a link add only one background span.
        if (longPressTriggered) {
            return;
        }

        longPressTriggered = true;
        int start = buffer.getSpanStart(span);
        int end = buffer.getSpanEnd(span);

        Object ss = new BackgroundColorSpan(textView.getHighlightColor());
        buffer.setSpan(ss, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The span object is kept in the view's tag under R.id.bg_color_span so that
        // clearHighlight can remove that exact object in a later call.
        textView.setTag(R.id.bg_color_span, ss);
        Selection.setSelection(buffer, start, end);
    }

    protected void clearHighlight(TextView textView) {
        if (!longPressTriggered) {
            return;
        }
        longPressTriggered = false;
        // The text is read back from the view, so it must still be the Spannable the highlight was
        // added to.
        Spannable buffer = (Spannable) textView.getText();
        BackgroundColorSpan ss = (BackgroundColorSpan) textView.getTag(R.id.bg_color_span);
        buffer.removeSpan(ss);
        Selection.removeSelection(buffer);
    }

    /**
     * Returns all gesture state to idle at the end of a gesture: clears the long-press flag and
     * both spans, removes any highlight and drops a pending long-press task.
     */
    private void reset(TextView textView) {
        longPressHandled = false;
        pressedSpan = null;
        currentSpan = null;
        clearHighlight(textView);
        cancelLongPress(textView);
    }

    @Override
    public boolean onTouchEvent(TextView textView, Spannable buffer, MotionEvent event) {
        // Auto-link detection is switched off each time this instance sees a view whose hashCode
        // differs from the last one it handled.
        if (lastViewHash != textView.hashCode()) {
            lastViewHash = textView.hashCode();
            // 禁用TextView自带的自动链接识别
            textView.setAutoLinkMask(0);
        }

        boolean result = false;

        ClickableSpan link = findClickableSpan(textView, buffer, event);
        currentSpan = link;
        // pressedSpan is captured only on ACTION_DOWN, while currentSpan follows every event;
        // comparing them later tells whether the finger has left the link it pressed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = link;
        }

        // Whether the gesture began on a link; ACTION_DOWN, ACTION_MOVE and ACTION_UP all return
        // this value.
        boolean pressed = pressedSpan != null;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (link != null) {
                    highlightSpan(textView, link, buffer);
                }

                // The link long press wins when both long-press listeners are set; the else branch
                // also posts the empty-area task for a press on a link when no link long-press
                // listener is set.
                if (linkLongPressListener != null && pressed) {
                    postLongPress(textView, () -> handleLinkLongPress(textView, link));
                } else if (emptyAreaLongPressListener != null) {
                    postLongPress(textView, () -> handleEmptyAreaLongPress(textView));
                }
                result = pressed;
                break;
            case MotionEvent.ACTION_MOVE:
                // Any change of span under the finger, including a move from plain text onto a
                // link, cancels the pending long press; moving within the same span or within
                // plain text keeps it.
                if (link != pressedSpan) {
                    cancelLongPress(textView);
                }

                // Once a long press has been handled the highlight is no longer updated, since the
                // long-press handler has already cleared it.
                if (!longPressHandled) {
                    if (link != null) {
                        highlightSpan(textView, link, buffer);
                    } else {
                        clearHighlight(textView);
                    }
                }

                result = pressed;
                break;
            case MotionEvent.ACTION_UP:
                clearHighlight(textView);
                if (!longPressHandled) {
                    // A click needs the gesture to start on a link and end on that same link with
                    // no long press in between; e.g. pressing link A and lifting over link B
                    // dispatches nothing to either link.
                    if (pressed && link == pressedSpan) {
                        dispatchClick(textView, link);
                        result = true;
                    }
                }

                // This also runs when a press that started on a link ends somewhere else, because
                // result is still false in that case.
                if (emptyAreaClickListener != null && !longPressHandled && !result) {
                    emptyAreaClickListener.onEmptyAreaClick(textView);
                }

                reset(textView);
                // result is overwritten with pressed, so a dispatched click does not change the
                // return value.
                result = pressed;
                break;
            case MotionEvent.ACTION_CANCEL:
                reset(textView);
                break;
            default:
                break;
        }

        AppLogger.log("CustomTextLinkMovementMethod", "onTouchEvent(" + MotionActionMapper.fromMotionEvent(event) + ") -> " + result);
        return result;
    }

    /**
     * Returning true stops dispatchClick from falling back to the span's own onClick.
     */
    public interface OnLinkClickListener {
        /**
         * @return True if handled.
         */
        boolean onLinkClick(TextView textView, ClickableSpan link, String url);
    }

    private OnLinkClickListener linkClickListener;
    private OnLinkLongPressListener linkLongPressListener;

    public interface OnLinkLongPressListener {
        /**
         * @return True if handled.
         */
        boolean onLinkLongPress(TextView textView, ClickableSpan link, String url);
    }

    /**
     * The listener receives the span together with the URL from LinkSpanInfo; when there is no
     * listener, or it returns false, the span's onClick runs.
     */
    protected void dispatchClick(TextView textView, ClickableSpan span) {
        LinkSpanInfo info = LinkSpanInfo.fromView(textView, span);
        boolean handled = false;
        if (linkClickListener != null) {
            handled = linkClickListener.onLinkClick(textView, span, info.getUrl());
        }

        if (!handled) {
            span = info.getSpan();
            span.onClick(textView);
        }
    }

    /**
     * Called only from handleLinkLongPress; when the long-press listener returns false the span's
     * onClick runs, so an unhandled long press acts like a click.
     */
    protected void dispatchLinkLongPress(TextView textView, ClickableSpan span) {
        LinkSpanInfo info = LinkSpanInfo.fromView(textView, span);
        boolean handled = false;
        if (linkLongPressListener != null) {
            handled = linkLongPressListener.onLinkLongPress(textView, span, info.getUrl());
        }

        if (!handled) {
            span = info.getSpan();
            span.onClick(textView);
        }
    }

    // endregion

    // region Empty Area Click Listener：处理点击空白区域的事件
    public interface OnEmptyAreaClickListener {
        void onEmptyAreaClick(TextView textView);
    }

    public interface OnEmptyAreaLongPressListener {
        void onEmptyAreaLongPress(TextView textView);
    }

    private OnEmptyAreaClickListener emptyAreaClickListener;
    private OnEmptyAreaLongPressListener emptyAreaLongPressListener;
    // endregion

    // region 静态工厂方法
    private int lastViewHash;
    /**
     * Set when either long-press handler has run; it stops highlight updates on ACTION_MOVE and
     * any click on ACTION_UP until reset clears it.
     */
    private boolean longPressHandled;//表示是否触发长按事件
    /**
     * The constructor is protected, so code outside this package and its subclasses gets instances
     * through this method.
     */
    public static AchievementType create() {
        return new AchievementType();
    }

    /**
     * Each setter stores a single listener, replacing any earlier one, and returns this for
     * chaining.
     */
    public AchievementType setOnLinkClickListener(OnLinkClickListener onLinkClickListener) {
        this.linkClickListener = onLinkClickListener;
        return this;
    }

    /**
     * Runs from the posted LongPressTask. It marks the gesture handled first so the coming
     * ACTION_UP will not click, and it dispatches only if the last event was still over the
     * pressed span.
     */
    private void handleLinkLongPress(TextView textView, ClickableSpan link) {
        longPressHandled = true;
        textView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        clearHighlight(textView);
        if (currentSpan == pressedSpan) {
            dispatchLinkLongPress(textView, link);
        }
    }

    /**
     * Like the link handler, but it calls the empty-area listener whatever span the finger is over
     * when the timeout ends.
     */
    private void handleEmptyAreaLongPress(TextView textView) {
        longPressHandled = true;
        textView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        clearHighlight(textView);
        emptyAreaLongPressListener.onEmptyAreaLongPress(textView);
    }

    public AchievementType setOnLinkLongPressListener(OnLinkLongPressListener onLinkLongPressListener) {
        this.linkLongPressListener = onLinkLongPressListener;
        return this;
    }

    public AchievementType setOnEmptyAreaClickListener(OnEmptyAreaClickListener onEmptyAreaClickListener) {
        this.emptyAreaClickListener = onEmptyAreaClickListener;
        return this;
    }

    public AchievementType setOnEmptyAreaLongPressListener(OnEmptyAreaLongPressListener onEmptyAreaLongPressListener) {
        this.emptyAreaLongPressListener = onEmptyAreaLongPressListener;
        return this;
    }
    // endregion

    /**
     * 链接Span
     */
    protected static class LinkSpanInfo {
        private ClickableSpan span;
        private String url;

        protected LinkSpanInfo(ClickableSpan span, String url) {
            this.span = span;
            this.url = url;
        }

        /**
         * A URLSpan gives its own URL, and any other ClickableSpan gives the text it covers; e.g.
         * a span over "#topic" yields "#topic". The span must be attached to the view's current
         * text, because its range is read from that text.
         */
        protected static LinkSpanInfo fromView(TextView view, ClickableSpan span) {
            String url;
            Spanned sText = (Spanned) view.getText();
            if (span instanceof URLSpan) {
                URLSpan uSpan = (URLSpan) span;
                url = uSpan.getURL();
            } else {
                int start = sText.getSpanStart(span);
                int end = sText.getSpanEnd(span);
                url = sText.subSequence(start, end).toString();
            }

            return new LinkSpanInfo(span, url);
        }

        protected ClickableSpan getSpan() {
            return span;
        }

        protected String getUrl() {
            return url;
        }
    }

    /**
     * 长按任务
     */
    protected static final class LongPressTask implements Runnable {
        /**
         * Must be set before the task runs; postLongPress sets it before posting.
         */
        private Callback2 callback;

        public void setCallback(Callback2 callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.onTriggered();
        }

        protected interface Callback2 {
            void onTriggered();
        }
    }
}
