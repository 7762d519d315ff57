/*
 * Draws a vertical index strip of 28 equal rows (a top marker, A to Z, and a bottom marker) and
 * turns a finger drag over it into letter selections. Touches map a y position to a row. When the
 * row changes, the bar notifies an OnLetterChangedListener, shows the letter in an optional popup
 * TextView and redraws with that row highlighted. Lifting or cancelling clears the selection and
 * the touch background, and colours and text size can come from XML attributes read once in init.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ellerio.quan.R;
import display.DensityUtils;

public class SideLetterBar extends View {
    /**
     * The first and last entries are reported through onTopTouched and onBottomTouched instead of
     * onLetterTouched.
     */
    private static final String[] letters = new String[]{"^", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z", "#"};

    private TextView letterView;
    private Paint paint = new Paint();
    private OnLetterChangedListener listener;

    /**
     * Row under the finger, or -1 when the bar is not being touched.
     */
    private int selectedIndex = -1;
    private int textColor = Color.parseColor("#333333");
    private int selectedTextColor = Color.parseColor("#FFFFFF");
    private int normalBackgroundColor = Color.parseColor("#00000000");
    private int touchBackgroundColor = Color.parseColor("#60000000");
    /**
     * Kept in sp; onDraw converts it to pixels on every draw.
     */
    private int textSize = 15;

    private Context context;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle){
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SideLetterBar, defStyle, 0);
        // Styleable indices: 0 text color, 1 text size, 2 selected text color,
        // 3 normal background color, 4 touch background color
        if (typedArray.hasValue(1)) {
            // The dimension arrives in pixels and is turned back into whole sp by dividing by the
            // scaled density, so 45 px at 3.0 gives 15.
            textSize = Math.round(typedArray.getDimension(1, 0) / context.getResources().getDisplayMetrics().scaledDensity);
        }
        if (typedArray.hasValue(0)) {
            textColor = typedArray.getColor(0, textColor);
        }
        if (typedArray.hasValue(2)) {
            selectedTextColor = typedArray.getColor(2, selectedTextColor);
        }
        if (typedArray.hasValue(3)) {
            normalBackgroundColor = typedArray.getColor(3, normalBackgroundColor);
        }
        if (typedArray.hasValue(4)) {
            touchBackgroundColor = typedArray.getColor(4, touchBackgroundColor);
        }
        typedArray.recycle();
    }

    public void setLetterView(TextView textView) {
        this.letterView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: a height of 560 gives 20-pixel rows, and any remainder is left blank
        // at the bottom.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(textColor);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(DensityUtils.spToPx(context, textSize));
            if (i == selectedIndex) {
                paint.setColor(selectedTextColor);
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(letters[i]) / 2.0F;
            // Each letter's baseline sits at the bottom of its row, so with 20-pixel rows the
            // letter A at row 1 is drawn at y 40.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Reset so the colour and bold of the selected row do not carry into the next one; the
            // loop sets colour, typeface, anti-aliasing and size again each pass.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnLetterChangedListener listener = this.listener;
        // Scales y to a row: y 45 on a 560-pixel bar gives 45 / 560 * 28 = 2.25, so row 2, letter
        // B. Indices outside 0 to 27 are ignored below.
        final int index = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(normalBackgroundColor);
                selectedIndex = -1;
                invalidate();
                if (letterView != null) {
                    letterView.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                // The touch background is applied on every non-final event, including those that
                // land outside the rows.
                setBackgroundColor(touchBackgroundColor);
                // The listener and popup fire only when the row changes, so dragging inside one
                // row reports it once.
                if (index != oldSelectedIndex) {
                    if (index >= 0 && index < letters.length) {
                        if (listener != null) {
                            if (index == 0) {
                                listener.onTopTouched();
                            } else if (index == letters.length - 1) {
                                listener.onBottomTouched();
                            } else {
                                listener.onLetterTouched(letters[index]);
                            }
                        }

                        if (letterView != null) {
                            letterView.setText(letters[index]);
                            letterView.setVisibility(View.VISIBLE);
                        }

                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
        }

        // Every event is consumed, so the bar keeps receiving the whole gesture.
        return true;
    }

    public void setOnTouchingLetterChangedListener(SideLetterBar.OnLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnLetterChangedListener {
        void onLetterTouched(String letter);

        void onTopTouched();

        void onBottomTouched();
    }
}
