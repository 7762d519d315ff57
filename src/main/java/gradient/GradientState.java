/*
 * Holds the copyable drawing parameters for a gradient shape drawable. These include the shape,
 * gradient type and orientation, fill and stroke colors (one color or a list), corner radii, dash,
 * size, ring values, padding and shadow. As a Drawable.ConstantState, both newDrawable overloads
 * build a DefaultView from this state. The copy constructor deep-copies the arrays it copies and
 * the padding. mOpaque is recomputed only by setShape, setSolidColor, setStrokeColor,
 * setStrokeDash and setStrokeWidth, so radius and shadow changes reach it at the next such call.
 */
package gradient;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class GradientState extends Drawable.ConstantState {
    /**
     * The copy constructor does not copy these four mTemp arrays, so a copied state starts with
     * them null.
     */
    public int[] mTempSolidColors;
    public int[] mTempStrokeColors;
    public float[] mTempSolidPositions;
    public float[] mTempStrokePositions;
    /**
     * Only shape 0 can be reported opaque by computeOpacity.
     */
    public int mShape = 0;
    public int mGradient = 0;
    public Orientation mOrientation = Orientation.TOP_BOTTOM;
    /**
     * Starts at -1. computeOpacity checks the stroke's single color at its early stroke test only
     * when this width is above 0.
     */
    public int mStrokeWidth = -1;
    public int mWidth = -1;
    public int mHeight = -1;
    public float mCenterX = 0.5F;
    public float mCenterY = 0.5F;
    public float mGradientRadius = 0.5F;
    public int mGravity = 17;
    public int mChangingConfigurations;
    public int[] mSolidColors;
    public int[] mStrokeColors;
    public float[] mPositions;
    /**
     * True when a single fill color, or none via a null argument, is set; then mSolidColor is used
     * in place of mSolidColors.
     */
    public boolean mHasSolidColor;
    public boolean mHasStrokeColor;
    public int mSolidColor;
    public int mStrokeColor;
    public float mStrokeDashWidth;
    public float mStrokeDashGap;
    /**
     * A positive mRadius or any non-null mRadiusArray makes computeOpacity report non-opaque.
     */
    public float mRadius;
    public float[] mRadiusArray;
    public Rect mPadding;
    public float mInnerRadiusRatio;
    public float mThicknessRatio;
    public int mInnerRadius;
    public int mThickness;
    public boolean mUseLevel;
    public boolean mUseLevelForShape;
    public boolean mOpaque;
    public int mShadowSize;
    public int mShadowColor;
    public int mShadowOffsetX;
    public int mShadowOffsetY;

    public GradientState() {
    }

    // Opaque only for an unrounded rectangle without shadow whose fill and stroke colors are fully opaque
    private void computeOpacity() {
        // A non-zero shape is non-opaque whatever its colors are.
        if (this.mShape != 0) {
            this.mOpaque = false;
            return;
        }
        // A positive uniform radius, or any radius array even if it is all zeros, skips this block
        // and reaches the false at the end.
        if (!(this.mRadius > 0.0F) && this.mRadiusArray == null) {
            // Any positive shadow size makes the shape non-opaque.
            if (this.mShadowSize > 0) {
                this.mOpaque = false;
                return;
            }
            // With a stroke color list, mStrokeColor is 0 (alpha 0). So any positive stroke width
            // returns false here, and the stroke list below is reached only when the width is 0 or
            // less.
            if (this.mStrokeWidth > 0 && !isOpaque(this.mStrokeColor)) {
                this.mOpaque = false;
                return;
            }
            // A single fill color decides alone, and this return skips the stroke-list checks
            // below.
            if (this.mHasSolidColor) {
                this.mOpaque = isOpaque(this.mSolidColor);
                return;
            }
            int[] solidColors = this.mSolidColors;
            // A fresh state has mHasSolidColor false and mSolidColors null, so it is non-opaque
            // until a fill is set.
            if (solidColors == null) {
                this.mOpaque = false;
                return;
            }
            if (solidColors != null) {
                // Every listed color needs alpha 255; for example, 0xFF112233 passes and
                // 0x80112233 fails.
                for (int color : solidColors) {
                    if (!isOpaque(color)) {
                        this.mOpaque = false;
                        return;
                    }
                }
            }
            // Reached only when a fill list is set and every gradient fill color is opaque.
            if (this.mHasStrokeColor) {
                // A single stroke color decides even when mStrokeWidth is 0 or less.
                // setStrokeColor(null) stores 0 here, which makes the shape non-opaque.
                this.mOpaque = isOpaque(this.mStrokeColor);
                return;
            }
            int[] strokeColors = this.mStrokeColors;
            // A null stroke list adds no condition; otherwise every entry must be opaque.
            if (strokeColors != null) {
                for (int color : strokeColors) {
                    if (!isOpaque(color)) {
                        this.mOpaque = false;
                        return;
                    }
                }
            }
            this.mOpaque = true;
            return;
        }
        this.mOpaque = false;
    }

    /**
     * Stores the caller's array itself, so later writes to it show through. null also resets
     * mRadius to 0, while a non-null array leaves mRadius as it was. mOpaque is not recomputed.
     */
    public void setCornerRadii(float[] radii) {
        this.mRadiusArray = radii;
        if (radii == null) {
            this.mRadius = 0.0F;
        }
    }

    /**
     * Clamps negatives, so -3 becomes 0, and drops any per-corner array; mOpaque is not
     * recomputed.
     */
    public void setCornerRadius(float radius) {
        this.mRadius = radius < 0.0F ? 0.0F : radius;
        this.mRadiusArray = null;
    }

    public void setGradientCenter(float x, float y) {
        this.mCenterX = x;
        this.mCenterY = y;
    }

    /**
     * Recomputes opacity because only shape 0 can be opaque.
     */
    public void setShape(int shape) {
        this.mShape = shape;
        computeOpacity();
    }

    public void setSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    /**
     * Varargs. One color selects single-color mode. Two or more select list mode with mSolidColor
     * set to 0. Calling with no arguments stores an empty list, which passes computeOpacity's
     * per-color loop.
     */
    public void setSolidColor(int... colors) {
        // A null array sets single-color mode with color 0, whose alpha is 0. mSolidColors is left
        // as it was.
        if (colors == null) {
            this.mSolidColor = 0;
            this.mHasSolidColor = true;
            computeOpacity();
            return;
        }
        if (colors.length == 1) {
            this.mHasSolidColor = true;
            this.mSolidColor = colors[0];
            this.mSolidColors = null;
        } else {
            this.mHasSolidColor = false;
            this.mSolidColor = 0;
            // Keeps the caller's array without copying it.
            this.mSolidColors = colors;
        }
        computeOpacity();
    }

    /**
     * Both overloads ignore any Resources and hand this state to a new DefaultView.
     */
    @Override
    public Drawable newDrawable() {
        return new DefaultView(this);
    }

    /**
     * Mirrors setSolidColor for the stroke: one color, a list with mStrokeColor zeroed, or null
     * giving single color 0.
     */
    public void setStrokeColor(int... colors) {
        if (colors == null) {
            this.mStrokeColor = 0;
            this.mHasStrokeColor = true;
            computeOpacity();
            return;
        }
        if (colors.length == 1) {
            this.mHasStrokeColor = true;
            this.mStrokeColor = colors[0];
            this.mStrokeColors = null;
        } else {
            this.mHasStrokeColor = false;
            this.mStrokeColor = 0;
            this.mStrokeColors = colors;
        }
        computeOpacity();
    }

    /**
     * computeOpacity reads neither dash value, so the recompute only reflects other fields changed
     * since the last one.
     */
    public void setStrokeDash(float dashWidth, float dashGap) {
        this.mStrokeDashWidth = dashWidth;
        this.mStrokeDashGap = dashGap;
        computeOpacity();
    }

    /**
     * A width of 0 or less takes the stroke out of computeOpacity's early single-color test.
     */
    public void setStrokeWidth(int width) {
        this.mStrokeWidth = width;
        computeOpacity();
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new DefaultView(this);
    }

    /**
     * Clones the color, position and radius arrays and the padding Rect, so edits to one state's
     * arrays do not reach the other. The mTemp arrays are not copied.
     */
    public GradientState(GradientState gradientState) {
        this.mChangingConfigurations = gradientState.mChangingConfigurations;
        this.mShape = gradientState.mShape;
        this.mGradient = gradientState.mGradient;
        this.mOrientation = gradientState.mOrientation;
        int[] solidColors = gradientState.mSolidColors;
        if (solidColors != null) {
            this.mSolidColors = solidColors.clone();
        }
        int[] strokeColors = gradientState.mStrokeColors;
        if (strokeColors != null) {
            this.mStrokeColors = strokeColors.clone();
        }
        float[] positions = gradientState.mPositions;
        if (positions != null) {
            this.mPositions = positions.clone();
        }
        this.mHasSolidColor = gradientState.mHasSolidColor;
        this.mHasStrokeColor = gradientState.mHasStrokeColor;
        this.mSolidColor = gradientState.mSolidColor;
        this.mStrokeWidth = gradientState.mStrokeWidth;
        this.mStrokeColor = gradientState.mStrokeColor;
        this.mStrokeDashWidth = gradientState.mStrokeDashWidth;
        this.mStrokeDashGap = gradientState.mStrokeDashGap;
        this.mRadius = gradientState.mRadius;
        float[] radiusArray = gradientState.mRadiusArray;
        if (radiusArray != null) {
            this.mRadiusArray = radiusArray.clone();
        }
        if (gradientState.mPadding != null) {
            this.mPadding = new Rect(gradientState.mPadding);
        }
        this.mWidth = gradientState.mWidth;
        this.mHeight = gradientState.mHeight;
        this.mInnerRadiusRatio = gradientState.mInnerRadiusRatio;
        this.mThicknessRatio = gradientState.mThicknessRatio;
        this.mInnerRadius = gradientState.mInnerRadius;
        this.mThickness = gradientState.mThickness;
        this.mCenterX = gradientState.mCenterX;
        this.mCenterY = gradientState.mCenterY;
        this.mGradientRadius = gradientState.mGradientRadius;
        this.mUseLevel = gradientState.mUseLevel;
        this.mUseLevelForShape = gradientState.mUseLevelForShape;
        // Copied rather than recomputed, so the copy's flag matches the source even if the
        // source's flag had not caught up with radius or shadow changes.
        this.mOpaque = gradientState.mOpaque;
        this.mShadowSize = gradientState.mShadowSize;
        this.mShadowColor = gradientState.mShadowColor;
        this.mShadowOffsetX = gradientState.mShadowOffsetX;
        this.mShadowOffsetY = gradientState.mShadowOffsetY;
        this.mGravity = gradientState.mGravity;
    }

    /**
     * Shifts the alpha byte down and masks it. For 0xFF000000, the shift gives -1 through sign
     * extension, and & 0xff turns that into 255, so the color is opaque.
     */
    private static boolean isOpaque(int color) {
        return (color >> 24 & 0xff) == 255;
    }

    public void setGradientRadius(float radius) {
        this.mGradientRadius = radius;
    }

    public void setGradientType(int gradient) {
        this.mGradient = gradient;
    }

    @Override
    public int getChangingConfigurations() {
        return this.mChangingConfigurations;
    }

    public void setShadowColor(int color) {
        this.mShadowColor = color;
    }

    public void setShadowOffsetX(int offsetX) {
        this.mShadowOffsetX = offsetX;
    }

    public void setShadowOffsetY(int offsetY) {
        this.mShadowOffsetY = offsetY;
    }

    /**
     * computeOpacity reads mShadowSize, but this setter does not rerun it; mOpaque picks the
     * change up at the next fill, stroke or shape setter call.
     */
    public void setShadowSize(int size) {
        this.mShadowSize = size;
    }
}
