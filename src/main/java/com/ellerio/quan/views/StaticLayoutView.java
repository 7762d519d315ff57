/*
 * Draws a prebuilt StaticLayout straight onto the canvas, sized to the layout's height cut at
 * maxLines plus vertical padding. setLayout and setMaxLines recompute layoutHeight and request a
 * new layout; onMeasure uses that height and onDraw clips to it. Selecting the view lazily builds
 * a gray highlight path over the whole text, which drawing passes to the layout. The span hit on
 * ACTION_DOWN is kept in downSpan, so ACTION_UP fires a ClickableSpan only when released on that
 * same span before the long-press timeout. TouchableSpan instances get their pressed state toggled
 * for feedback.
 */
package com.ellerio.quan.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ellerio.quan.spans.TouchableSpan;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.ExceptionFormatter;

/**
 * Lightweight text view with support:
 * <pre>
 *     1. Limit the shown lines with setMaxLines()
 *     2. Selectable: highlight the background of the text when selected.
 *     3. Clickable: dispatch clicks to the ClickableSpan.
 * </pre>
 *
 */
public class StaticLayoutView extends View {
    /**
     * Read once for the class; ACTION_UP compares the press duration against it.
     */
    private static final long longPressTimeout = ViewConfiguration.getLongPressTimeout();

    private StaticLayout layout;

    /**
     * Pixel height of the visible part of the layout without padding, recomputed whenever the
     * layout or maxLines changes.
     */
    private int layoutHeight;
    private int maxLines = Integer.MAX_VALUE;
    /**
     * Reused by onDraw on every frame instead of allocating a Rect per draw.
     */
    private Rect clipRect = new Rect();

    private Paint selectionPaint;
    private Path selectionPath;

    /**
     * The span under the finger at ACTION_DOWN, or null; cleared on ACTION_UP.
     */
    private ClickableSpan downSpan;

    public StaticLayoutView(Context context) {
        super(context);
    }

    public StaticLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaticLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StaticLayoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setLayout(StaticLayout layout) {
        // Passing the same reference is a no-op with no relayout. The field must be assigned
        // before measureHeight, which reads it.
        if (this.layout != layout) {
            this.layout = layout;
            this.layoutHeight = measureHeight(this.layout);

            requestLayout();
        }
    }

    public void setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            // With no layout yet, only the limit is stored; setLayout measures with it later.
            if (null != this.layout) {
                this.layoutHeight = measureHeight(this.layout);

                requestLayout();
            }
        }
    }

    public int getLineCount() {
        return (null == layout ? 0 : layout.getLineCount());
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            if (null == selectionPaint) {
                selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                selectionPaint.setStyle(Paint.Style.FILL);
                selectionPaint.setColor(Color.LTGRAY);
            }

            // Use the text-selection path over the whole text to draw the selected background.
            if (null == selectionPath) {
                selectionPath = new Path();
                layout.getSelectionPath(0, layout.getText().length(), selectionPath);
            }
        } else {
            // Nulling both makes onDraw pass no highlight, so no background is drawn.
            selectionPaint = null;
            selectionPath = null;

            // Reset the pressed state of the touchable spans.
            ClickableSpan[] clickableSpans = getClickableSpans();
            if (null != clickableSpans) {
                for (ClickableSpan span : clickableSpans) {
                    if (span instanceof TouchableSpan) {
                        ((TouchableSpan) span).setPressed(false);
                    }
                }
            }
        }

        super.setSelected(selected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        if (null != layout) {
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            canvas.translate(paddingLeft, paddingTop);

            canvas.getClipBounds(clipRect);
            // Clips only when the drawable area is taller than the allowed height, so lines past
            // maxLines stay hidden even if the view gets more space than it measured.
            if (clipRect.height() > layoutHeight) {
                clipRect.offset(paddingLeft, paddingTop);
                clipRect.bottom = clipRect.top + layoutHeight;
                canvas.clipRect(clipRect);
            }

            // The highlight path and paint are null unless the view is selected, in which case the
            // selection background is painted behind the text.
            layout.draw(canvas, selectionPath, selectionPaint, 0);
        }

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the default measurement of the parent's spec; only the height is
        // replaced, and only when a layout is set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (null != layout) {
            setMeasuredDimension(
                    getMeasuredWidth(),
                    layoutHeight + getPaddingTop() + getPaddingBottom()
            );
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean retVal = false;
        // Only down, up and cancel get span handling; moves and other actions go to the default
        // View handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                retVal = onDownEvent(event);
                break;
            case MotionEvent.ACTION_UP:
                retVal = onUpEvent(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                retVal = onCancelEvent(event);
                break;
            default:
                retVal = super.onTouchEvent(event);
                break;
        }

        return retVal;
    }

    private boolean onDownEvent(MotionEvent event) {
        boolean retVal = false;

        ClickableSpan span = getClickableSpanAt((int) event.getX(), (int) event.getY());
        downSpan = span;
        // On a span the method returns true so this gesture's later events keep arriving; super
        // still runs so the base View sees the down event.
        if (null == span) { // No clickable span at the touched position
            retVal = super.onTouchEvent(event);
        } else {
            super.onTouchEvent(event);

            if (span instanceof TouchableSpan) {
                ((TouchableSpan) span).setPressed(true);
                invalidate();
            }

            retVal = true;
        }

        return retVal;
    }

    private boolean onUpEvent(MotionEvent event) {
        boolean retVal = false;

        // The down span is unpressed first, since the finger may lift over a different span or
        // none.
        ClickableSpan pressedSpan = downSpan;
        downSpan = null;
        if (pressedSpan instanceof TouchableSpan) {
            ((TouchableSpan) pressedSpan).setPressed(false);
            invalidate();
        }

        ClickableSpan span = getClickableSpanAt((int) event.getX(), (int) event.getY());
        if (null == span) {
            retVal = super.onTouchEvent(event);
        } else {
            // Trick: If the interval between down/up event is longer than the long-press-time-out,
            // will regard as a long-press-event and will not go into click.
            if (span == pressedSpan && (event.getEventTime() - event.getDownTime()) < longPressTimeout) {
                try {
                    span.onClick(this);
                } catch (Exception e) {
                    Logger.e("StaticLayoutView", "ClickableSpan.onClick() FAILED: " + ExceptionFormatter.stackTraceToString(e));
                }
            }
            // Stops the pending long press so a tap on a span, or a release over another span,
            // does not also count as a long press.
            cancelLongPress();

            if (span instanceof TouchableSpan) {
                ((TouchableSpan) span).setPressed(false);
                invalidate();
            }

            retVal = true;
        }

        return retVal;
    }

    private boolean onCancelEvent(MotionEvent event) {
        boolean retVal = false;

        // Every touchable span in the text is unpressed, since a cancel carries no position tied
        // to a span.
        ClickableSpan[] clickableSpans = getClickableSpans();
        if (null == clickableSpans) {
            retVal = super.onTouchEvent(event);
        } else {
            for (ClickableSpan span : clickableSpans) {
                if (span instanceof TouchableSpan) {
                    ((TouchableSpan) span).setPressed(false);
                    invalidate();
                }
            }

            retVal = super.onTouchEvent(event);
        }

        return retVal;
    }

    private ClickableSpan getClickableSpanAt(int itemX, int itemY) {
        if (null == layout) {
            return null;
        }
        CharSequence str = layout.getText();
        if (str instanceof Spannable) {
            Spannable spanStr = (Spannable) str;

            // Touch coordinates include padding, while the layout's coordinates start at the
            // padded origin, so padding is subtracted first.
            int realX = itemX - getPaddingLeft();
            int realY = itemY - getPaddingTop();

            int line = layout.getLineForVertical(realY);
            int offset = layout.getOffsetForHorizontal(line, realX);
            ClickableSpan[] spans = spanStr.getSpans(offset, offset, ClickableSpan.class);
            // Returns a span only when exactly one covers the offset; zero or overlapping spans
            // give null, so nothing is clicked.
            if (1 == spans.length) {
                return spans[0];
            }
        }

        return null;
    }

    private ClickableSpan[] getClickableSpans() {
        if (null == layout) {
            return null;
        }
        CharSequence str = layout.getText();
        if (str instanceof Spannable) {
            Spannable spanStr = (Spannable) str;
            return spanStr.getSpans(0, spanStr.length(), ClickableSpan.class);
        }

        return null;
    }

    private int measureHeight(StaticLayout layout) {
        // getLineTop(maxLines) is the top of the first hidden line, which is the bottom of the
        // last shown one. Example: five 40 px lines with maxLines 3 give 120; with maxLines 5 or
        // more the full height is used. maxLines 0 gives 0.
        return (this.layout.getLineCount() > maxLines ? layout.getLineTop(maxLines) : this.layout.getHeight());
    }
}
