/*
 * Draws tiled, rotated text over its bounds. onDraw saves the canvas, rotates it about the centre
 * of the box that encloses the rotated view, and fills rows from top to bottom. Each row repeats
 * one watermark string in fixed-width cells, and the strings are used in turn row by row. Size,
 * colour, spacing and angle come from XML attributes with dp and sp defaults, and setWatermark
 * replaces the strings.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.SpannableMaker;
import com.ellerio.quan.utils.DensityUtils;

public class WatermarkView extends View {

    /**
     * Cycled by row, so row i uses watermarks[i % length]. A null or empty array draws nothing.
     */
    private String[] watermarks;

    private float textSize = DensityUtils.spToPx(12f);
    private int textColor = Color.BLACK;
    private float cellWidth = DensityUtils.dpToPx(160f);
    private float cellGap = DensityUtils.dpToPx(80f);
    private float topOffset = DensityUtils.dpToPx(50f);
    private float rowOffset = DensityUtils.dpToPx(120f);
    /**
     * Degrees. Values read from XML are clamped to the range -90 to 90.
     */
    private float rotation = -20f;

    private final Paint paint = new Paint();
    private final Rect textBounds = new Rect();
    private final Matrix matrix = new Matrix();

    public WatermarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public WatermarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    private void drawWatermark(Canvas canvas) {
        // View的尺寸
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Nothing can be drawn before layout gives the view a size.
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        if (watermarks == null || watermarks.length == 0) {
            return;
        }

        // 计算旋转角度产生的新的View大小
        // W' = cos|α| * W + cos|90 - α| * H
        // H' = cos|α| * H + cos|90 - α| * W
        float rotateAbs = Math.abs(rotation);
        // Example: a 1000 x 500 view at -20 degrees gives cos 20 ≈ 0.940 and cos 70 ≈ 0.342, so
        // the enclosing box is about 1111 x 812.
        float rotatedWidth = (float)(viewWidth * Math.cos(Math.toRadians(rotateAbs)) + viewHeight * Math.cos(Math.toRadians(90f - rotateAbs)));
        float rotatedHeight = (float)(viewHeight * Math.cos(Math.toRadians(rotateAbs)) + viewWidth * Math.cos(Math.toRadians(90f - rotateAbs)));

        // 以这个新的View的中心作为旋转中心，将直角坐标系旋转角度
        matrix.reset();
        matrix.setRotate(rotation, rotatedWidth / 2, rotatedHeight / 2);
        // 将填充文字的起点恢复到旋转之前的坐标原点上，这样旋转前的坐标和之后的坐标会发生偏移，偏移值就是往左和往上偏移的值
        matrix.postTranslate(-((rotatedWidth - viewWidth) / 2), -((rotatedHeight - viewHeight) / 2));
        canvas.concat(matrix);

        // 从左向右绘制水印
        int rowIndex = 0;
        String watermark = watermarks[rowIndex % watermarks.length];
        // Emoji become spaces before measuring and drawing, so the measured width matches the
        // drawn text.
        watermark = SpannableMaker.getEmojiPattern().matcher(watermark).replaceAll(" ");
        // y is a text baseline. The first row sits at topOffset/2, and each later row moves down
        // by topOffset plus the height of the text just measured. Rows stop once the top of the
        // text passes the bottom of the enlarged box.
        paint.getTextBounds(watermark, 0, watermark.length(), textBounds);

        // 逐行自上而下绘制
        for (float y = topOffset / 2; y - textBounds.height() < rotatedHeight; y += topOffset + textBounds.height()) {
            // 根据是几行来创建不同的偏移间隔
            float x = rowIndex % 2 == 0 ? 0 : rowOffset;

            // 绘制单行文本（将单行里面的列分别绘制在一个个格子中）
            for (; x < (rotatedWidth); x += cellWidth + cellGap) {
                // 若指定文本太长，则绘制在格子的开始位置，否则居中于格子中
                // 单个水印文本不换行超出格子宽度，直接超出父布局
                float drawX = textBounds.width() < cellWidth ? x + (cellWidth - textBounds.width()) / 2 : x;
                // Odd rows start rowOffset to the right, and cells step by cellWidth plus cellGap.
                // Text narrower than a cell is centred in it: a text 100 wide in a 160-wide cell
                // is drawn 30 in.
                canvas.drawText(watermark, drawX, y, paint);
            }

            // 绘制完一行后准备下一行的文本
            rowIndex++;
            // The next row's string is measured here because the loop step uses its height.
            watermark = watermarks[rowIndex % watermarks.length];
            watermark = SpannableMaker.getEmojiPattern().matcher(watermark).replaceAll(" ");
            paint.getTextBounds(watermark, 0, watermark.length(), textBounds);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WatermarkView);

            String text = ta.getString(4);
            // A single XML string becomes a one-element array.
            watermarks = text == null ? null : new String[]{text};
            textSize = ta.getDimension(6, textSize);
            textColor = ta.getColor(5, textColor);
            cellWidth = ta.getDimension(3, cellWidth);
            cellGap = ta.getDimension(1, cellGap);
            topOffset = ta.getDimension(7, topOffset);
            rowOffset = ta.getDimension(2, rowOffset);
            rotation = ta.getFloat(0, rotation);
            rotation = rotation > 90 ? 90 : rotation;
            rotation = rotation < -90 ? -90 : rotation;

            ta.recycle();
        }

        // The paint takes the size and colour once here; later, setTextColor changes only the
        // colour.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The restore in finally undoes the rotation even if drawing throws. Exceptions are
        // printed and not rethrown.
        try {
            canvas.save();
            drawWatermark(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            canvas.restore();
        }
    }

    /**
     * Updates the paint directly, so the new colour shows at the next draw.
     */
    public void setTextColor(int color) {
        this.textColor = color;

        this.paint.setColor(color);
    }

    /**
     * Before layout the width or height is zero, so the strings are only stored and the first draw
     * picks them up. Calling with no arguments gives an empty array, which draws nothing.
     */
    public void setWatermark(String... watermarks) {
        this.watermarks = watermarks;

        if (getWidth() != 0 && getHeight() != 0) {
            invalidate();
        }
    }
}
