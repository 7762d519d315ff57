/*
 * Draws a filled rectangle or rounded rectangle with one line of centered text and an optional
 * darker border, configured through a staged builder. builder() returns a ShapeBuilder typed as
 * BuildStage. toRectangle and toRoundRect switch between the BuildStage and ShapeSizeStage views
 * of that same object while size and font settings build up, and buildRoundRect sets the corner
 * radius and creates the drawable. The constructor copies the builder's values into final fields
 * and prepares the paints. draw then paints the background through ShapeDrawable, then the border,
 * then the text.
 */
package com.ellerio.quan.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

//
// 支持绘制文字和背景的圆角矩形Drawable
//
public class TextShapeDrawable extends ShapeDrawable {

    /**
     * Text as drawn; it is already upper-cased when the builder asked for that.
     */
    private final String text;
    private final int backgroundColor;
    /**
     * Text size in pixels; a negative value makes draw derive it from the drawn area.
     */
    private final int fontSize;
    /**
     * Reported to layouts and used to center the text. The builder default of -1 is the Drawable
     * convention for no intrinsic width, and draw then uses the bounds width instead.
     */
    private final int intrinsicWidth;
    /**
     * Same rule as the width: a negative value falls back to the bounds height in draw.
     */
    private final int intrinsicHeight;
    /**
     * The same object handed to ShapeDrawable, kept so drawBorder can pick a matching outline.
     */
    private final RectShape shape;
    /**
     * Radius for the border's rounded rectangle; it matches the radii that setCornerRadius put
     * into the shape.
     */
    private final float cornerRadius;
    private final Paint textPaint;
    /**
     * Stroke paint for the border, colored by darkening the background.
     */
    private final Paint strokePaint;
    /**
     * Border width in pixels; 0 turns the border off in draw.
     */
    private final int strokeWidth;

    private TextShapeDrawable(ShapeBuilder builder) {
        super(ShapeBuilder.getShape(builder));
        this.shape = ShapeBuilder.getShape(builder);
        this.intrinsicHeight = ShapeBuilder.getHeight(builder);
        this.intrinsicWidth = ShapeBuilder.getWidth(builder);
        this.cornerRadius = builder.cornerRadius;
        // toUpperCase uses the default locale, so the casing follows the device language.
        this.text = ShapeBuilder.isUpperCase(builder) ? ShapeBuilder.getText(builder).toUpperCase() : ShapeBuilder.getText(builder);
        this.backgroundColor = ShapeBuilder.getBackgroundColor(builder);
        this.fontSize = ShapeBuilder.getFontSize(builder);
        textPaint = new Paint();
        textPaint.setColor(builder.textColor);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(ShapeBuilder.isBold(builder));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(ShapeBuilder.getTypeface(builder));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(ShapeBuilder.getStrokeWidth(builder));
        this.strokeWidth = ShapeBuilder.getStrokeWidth(builder);
        strokePaint = new Paint();
        // The border color always comes from the background color, so the two stay in step.
        strokePaint.setColor(darken(backgroundColor));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        // ShapeDrawable fills its shape with getPaint(), so this sets the background fill.
        getPaint().setColor(backgroundColor);
    }

    private void drawBorder(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        // A stroke is centered on its path, so insetting by half the width keeps it inside the
        // bounds. A width of 4 shrinks each side by 2; a width of 3 insets by 1 because of integer
        // division.
        rect.inset(strokeWidth / 2, strokeWidth / 2);
        // OvalShape and RoundRectShape both extend RectShape, so the specific types are tested
        // first and the plain rectangle is the fallback.
        if (shape instanceof OvalShape) {
            canvas.drawOval(rect, strokePaint);
        } else if (shape instanceof RoundRectShape) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
        } else {
            canvas.drawRect(rect, strokePaint);
        }
    }

    private int darken(int color) {
        float factor = 0.9f;
        // Each channel is scaled by 0.9 and truncated, and alpha becomes fully opaque. For
        // example, 255 becomes 229 (229.5 truncated), and Color.GRAY's 136 becomes 122.
        int red = (int) ((float) Color.red(color) * factor);
        int green = (int) ((float) Color.green(color) * factor);
        int blue = (int) ((float) Color.blue(color) * factor);
        return Color.rgb(red, green, blue);
    }

    @Override
    public void draw(Canvas canvas) {
        // The background is painted first so the border and text land on top of it.
        super.draw(canvas);
        Rect r = getBounds();
        if (strokeWidth > 0) {
            drawBorder(canvas);
        }
        // The translation makes the text coordinates relative to the bounds' top-left corner;
        // restoreToCount undoes it so later drawing on the canvas is unaffected.
        int count = canvas.save();
        canvas.translate(r.left, r.top);
        int width = intrinsicWidth < 0 ? r.width() : intrinsicWidth;
        int height = intrinsicHeight < 0 ? r.height() : intrinsicHeight;
        // With no explicit size the text is half the shorter side: 100 by 40 gives 20.
        int fontSize = this.fontSize < 0 ? Math.min(width, height) / 2 : this.fontSize;
        textPaint.setTextSize(fontSize);
        // With Align.CENTER, x is the horizontal middle. Subtracting the mean of descent and
        // ascent (ascent is negative) lowers the baseline so the glyphs center on height/2: height
        // 40, ascent -15, descent 4 gives 20 + 5.5 = 25.5.
        canvas.drawText(text, width / 2, height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
        canvas.restoreToCount(count);
    }

    /**
     * Starting point of every build chain, e.g.
     * builder().toRectangle().withWidth(100).withHeight(40).toRoundRect().buildRoundRect("ab",
     * color, 8).
     */
    public static BuildStage builder() {
        return new ShapeBuilder();
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    /**
     * -3 is PixelFormat.TRANSLUCENT, which tells the framework this drawable may contain partly
     * transparent pixels.
     */
    @Override
    public int getOpacity() {
        return -3;
    }

    /**
     * Alpha and the color filter reach only the text paint; the background and border paints keep
     * their own.
     */
    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
    }

    /**
     * One mutable object plays every stage. Each stage method returns this with a narrower
     * interface type, which limits the calls that can come next.
     */
    public static class ShapeBuilder implements ShapeSizeStage, BuildStage, Styleable {

        /**
         * Used only when build runs without a color; buildRoundRect always overwrites it.
         */
        private int backgroundColor = Color.GRAY;
        /**
         * -1 means no intrinsic width; see the drawable's width field.
         */
        private int width = -1;
        private int height = -1;
        /**
         * -1 asks draw to size the text from the drawn area.
         */
        private int fontSize = -1;
        private boolean bold = false;
        private boolean upperCase = false;
        /**
         * A plain rectangle until setCornerRadius replaces it with a RoundRectShape.
         */
        private RectShape shape = new RectShape();
        public int textColor = Color.WHITE;
        public float cornerRadius;
        private Typeface typeface = Typeface.create("", Typeface.NORMAL);
        private String text = "";
        /**
         * 0 means draw leaves out the border.
         */
        private int strokeWidth = 0;

        private ShapeBuilder() {
        }

        /**
         * A radius of 0 still yields a RoundRectShape, with all radii zero, which draws like a
         * plain rectangle.
         */
        @Override
        public TextShapeDrawable buildRoundRect(String text, int color, int radius) {
            setCornerRadius(radius);
            return build(text, color);
        }

        @Override
        public BuildStage toRoundRect() {
            return this;
        }

        @Override
        public ShapeSizeStage toRectangle() {
            return this;
        }

        @Override
        public ShapeSizeStage withHeight(int height) {
            this.height = height;
            return this;
        }

        @Override
        public ShapeSizeStage withWidth(int width) {
            this.width = width;
            return this;
        }

        @Override
        public ShapeSizeStage withFontSize(int size) {
            this.fontSize = size;
            return this;
        }

        /**
         * Text and color are stored on the builder first because the constructor reads everything
         * through the static getters.
         */
        public TextShapeDrawable build(String text, int color) {
            this.backgroundColor = color;
            this.text = text;
            return new TextShapeDrawable(this);
        }

        public Styleable setCornerRadius(int radius) {
            this.cornerRadius = radius;
            // RoundRectShape takes an x and a y radius for each of the four corners, hence eight
            // equal values. The null inset and inner radii give a solid shape with no hole.
            float[] radii = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
            this.shape = new RoundRectShape(radii, null, null);
            return this;
        }

        private static final RectF insetRect = new RectF();

        static RectShape getShape(ShapeBuilder builder) {
            return builder.shape;
        }

        static int getHeight(ShapeBuilder builder) {
            return builder.height;
        }

        static int getWidth(ShapeBuilder builder) {
            return builder.width;
        }

        static int getBackgroundColor(ShapeBuilder builder) {
            return builder.backgroundColor;
        }

        static int getFontSize(ShapeBuilder builder) {
            return builder.fontSize;
        }

        static boolean isUpperCase(ShapeBuilder builder) {
            return builder.upperCase;
        }

        static boolean isBold(ShapeBuilder builder) {
            return builder.bold;
        }

        static String getText(ShapeBuilder builder) {
            return builder.text;
        }

        static int getStrokeWidth(ShapeBuilder builder) {
            return builder.strokeWidth;
        }

        static Typeface getTypeface(ShapeBuilder builder) {
            return builder.typeface;
        }
    }

    /**
     * First stage, returned by builder(): build directly, or move on to size settings.
     */
    public interface BuildStage {

        TextShapeDrawable buildRoundRect(String text, int color, int radius);

        ShapeSizeStage toRectangle();
    }

    /**
     * Size and font stage; toRoundRect returns to the building stage.
     */
    public interface ShapeSizeStage {

        BuildStage toRoundRect();

        ShapeSizeStage withHeight(int height);

        ShapeSizeStage withWidth(int width);

        ShapeSizeStage withFontSize(int size);
    }

    public interface Styleable {}
}
