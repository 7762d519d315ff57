/*
 * Inflates a label and a text view into a LinearLayout row, styles them from XML attributes, and
 * draws an optional foreground drawable over the children. The foreground is wired in the way a
 * View's own drawables are: it is a callback target, it follows the drawable state and hotspot,
 * and it is drawn after super.draw. Any change to the drawable, its gravity, the size or the
 * layout sets boundsChanged, and the next draw recomputes where the drawable goes.
 */
package com.ellerio.quan.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellerio.quan.R;
import display.DensityUtils;

public class ForegroundArrowItemView extends LinearLayout {
    // The drawable to draw over the content
    private Drawable foreground;
    // The bounds the foreground drawable is laid out within
    private final Rect foregroundBounds = new Rect();
    // The bounds of the foreground drawable after applying gravity
    private final Rect selfBounds = new Rect();
    // The gravity to apply with the foreground drawable
    private int gravity = Gravity.FILL;
    private TextView labelView, textView;
    // Include the padding in foreground?
    protected boolean foregroundInPadding = true;
    // Indicate whether the foreground bounds have changed.
    boolean boundsChanged = false;

    // ------------------------------------------------------------------------

    public ForegroundArrowItemView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ForegroundArrowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ForegroundArrowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Inflate must run first because the findViewById calls below need the inflated children. The
     * style indexes are positions in R.styleable.ForegroundArrowItemView.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.subview_foreground_item_view, this);
        // obtain style
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ForegroundArrowItemView, defStyleAttr, 0);
        // Gravity is read before the drawable is set, so the FILL check inside setForeground sees
        // the styled value.
        gravity = ta.getInt(1, gravity);

        Drawable d = ta.getDrawable(0);
        if (d != null) {
            setForeground(d);
        }
        // The flag is read after setForeground, but it is only used in draw, so it is in place by
        // then.
        foregroundInPadding = ta.getBoolean(8, true);

        labelView = (TextView) findViewById(R.id.tv_label);
        textView = (TextView) findViewById(R.id.tv_text);
        if (ta.hasValue(5)) {
            String labelText = ta.getString(5);
            labelView.setText(labelText);
        }
        if (ta.hasValue(7)) {
            int labelColor = ta.getColor(7,
                    getResources().getColor(R.color.dark_gray));
            labelView.setTextColor(labelColor);
        }
        if (ta.hasValue(6)) {
            // The size is applied in raw pixels because getDimensionPixelSize has already
            // converted it; the 16.5 dp default only applies if the value cannot be read, since
            // hasValue was checked.
            float size = ta.getDimensionPixelSize(6,
                    DensityUtils.dpToPx(getContext(), 16.5f));
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        if (ta.hasValue(2)) {
            String text = ta.getString(2);
            textView.setText(text);
        }
        if (ta.hasValue(3)) {
            int color = ta.getColor(3,
                    getResources().getColor(R.color.dark_gray));
            textView.setTextColor(color);
        }
        if (ta.hasValue(4)) {
            float size = ta.getDimensionPixelSize(4,
                    DensityUtils.dpToPx(getContext(), 16.5f));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        ta.recycle();
    }

    @Override
    public int getForegroundGravity() {
        return this.gravity;
    }

    @Override
    public void setForegroundGravity(int foregroundGravity) {
        if (this.gravity != foregroundGravity) {
            // A gravity that lacks a horizontal or a vertical part is completed with START or TOP,
            // e.g. CENTER_VERTICAL alone becomes CENTER_VERTICAL | START.
            if ((foregroundGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                foregroundGravity |= Gravity.START;
            }
            if ((foregroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                foregroundGravity |= Gravity.TOP;
            }

            this.gravity = foregroundGravity;
            // Bounds are recomputed lazily, because this flag makes the next draw call run
            // Gravity.apply again.
            boundsChanged = true;
            if (this.gravity == Gravity.FILL && foreground != null) {
                Rect padding = new Rect();
                foreground.getPadding(padding);
            }
            requestLayout();
            invalidate();
        }
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Counting the foreground as this view's own drawable lets its invalidations and scheduled
        // animations reach this view.
        return super.verifyDrawable(who) || (who == foreground);
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foreground != null) {
            foreground.jumpToCurrentState();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (foreground != null && foreground.isStateful()) {
            // Passes pressed, focused and other states to a stateful foreground so it can show
            // feedback.
            foreground.setState(getDrawableState());
        }
    }

    @Override
    public void setForeground(Drawable drawable) {
        if (foreground != drawable) {
            if (foreground != null) {
                // The old drawable is detached and its pending callbacks are cancelled, so it no
                // longer drives this view.
                foreground.setCallback(null);
                unscheduleDrawable(foreground);
            }

            foreground = drawable;

            if (drawable != null) {
                // A ViewGroup with setWillNotDraw true skips its own draw, so the flag is cleared
                // while a foreground exists and set again when it is removed.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    // A new stateful drawable starts in the view's current state instead of
                    // waiting for the next state change.
                    drawable.setState(getDrawableState());
                }

                if (gravity == Gravity.FILL) {
                    Rect padding = new Rect();
                    drawable.getPadding(padding);
                }
            } else {
                setWillNotDraw(true);
            }
            boundsChanged = true;
            requestLayout();
            invalidate();
        }
    }

    @Override
    public Drawable getForeground() {
        return foreground;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Only a change in position or size invalidates the bounds; a layout pass that moves
            // nothing keeps the cached rectangle.
            boundsChanged = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        boundsChanged = true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first so the foreground lands on top of them.
        super.draw(canvas);

        if (foreground != null) {
            final Drawable foreground = this.foreground;

            if (boundsChanged) {
                boundsChanged = false;
                final Rect selfBounds = this.selfBounds;
                final Rect foregroundBounds = this.foregroundBounds;

                final int w = getRight() - getLeft();
                final int h = getBottom() - getTop();

                // With foregroundInPadding the drawable may cover the whole view; otherwise it
                // stays inside the padding.
                if (foregroundInPadding) {
                    foregroundBounds.set(0, 0, w, h);
                } else {
                    foregroundBounds.set(getPaddingLeft(), getPaddingTop(),
                            w - getPaddingRight(), h - getPaddingBottom());
                }

                // Example: a 300 x 60 view with a 24 x 24 drawable and CENTER gravity gives
                // selfBounds from 138,18 to 162,42; with FILL the drawable spans the whole area.
                Gravity.apply(gravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(),
                        foregroundBounds, selfBounds);
                foreground.setBounds(selfBounds);
            }
            foreground.draw(canvas);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);

        // setHotspot exists only from Lollipop on, so the call is guarded by the runtime SDK level
        // as well as by the annotation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (foreground != null) {
                foreground.setHotspot(x, y);
            }
        }
    }
}
