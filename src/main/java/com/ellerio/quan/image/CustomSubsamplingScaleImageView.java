/*
 * Draws a subsampling image view through an extra scale matrix so a swipe-to-dismiss layout can
 * shrink it while the user drags, and tells that layout when a drag may begin. The layout reads
 * isDragReady and getDragScale and pushes new values through setDragScale. setDragScale stores the
 * value and invalidates, so the next onDraw scales the whole image about a point at the horizontal
 * centre, three fifths of the way down.
 */
package com.ellerio.quan.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ellerio.quan.views.SwipeDragLayout;

/**
 * 定制加强型大图查看器，具有下拉返回功能
 */

public class CustomSubsamplingScaleImageView extends SubsamplingScaleImageView
    implements SwipeDragLayout.DragTarget {
  /**
   * Scale applied on top of the image's own zoom in onDraw; 1 means no drag shrink.
   */
  private float dragScale = 1;

  public CustomSubsamplingScaleImageView(Context context, AttributeSet attr) {
    super(context, attr);
    initialize(context);
  }

  @Override
  public boolean isAtStart() {
    return true;
  }

  /**
   * 是否处于下拉返回可触发手势的情形
   */
  @Override
  public boolean isDragReady() {
    // A drag may start only once the image is loaded, is no wider than the view, and its scaled
    // centre is not below the midline; isAtStart always returns true here.
    return !isCenterBelowMidline() && !isWiderThanView() &&
        isImageLoaded() && isAtStart();
  }

  @Override
  public float getDragScale() {
    return dragScale;
  }

  public boolean isWiderThanView() {
    float w = getWidth();
    float scale = getScale();
    int orientation = getAppliedOrientation();
    float sw;
    // At 90 or 270 degrees the source height is what lies across the screen, so it stands in for
    // the width.
    if (orientation == ORIENTATION_90 || orientation == ORIENTATION_270) {
      sw = getSHeight();
    } else {
      sw = getSWidth();
    }
    float imageWidth = sw * scale;
    // The half-pixel margin absorbs rounding: a 1000px source at scale 1.08 gives 1080, which is
    // below 1080.5 on a 1080px view, so it counts as fitting.
    if (imageWidth >= w + 0.5f) {
      return true;
    }
    return false;
  }

  public boolean isCenterBelowMidline() {
    float scale = getScale();
    PointF center = getCenter();
    // A null centre or a non-positive height both return false, so this check never blocks a drag
    // in those cases.
    if (center == null) {
      return false;
    }
    float centerY = center.y;
    float viewHeight = getHeight();
    if (viewHeight <= 0) {
      return false;
    }
    float midY = viewHeight / 2f;
    // The centre's source y times the scale is compared with half the view height: y 600 at scale
    // 1 on a 1000px view gives 600 ≥ 500.5, so it is below.
    float curY = centerY * scale;
    if (curY >= midY + 0.5f) {
      return true;
    }
    return false;
  }

  private void initialize(Context context) {
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The save and restore pair keeps the drag matrix from affecting anything drawn after this
    // view.
    canvas.save();
    float w = getWidth();
    float h = getHeight();
    if (w > 0 && h > 0) {
      Matrix dragMatrix = new Matrix();
      // With dragScale 0.5 on a 1080x1920 view, the image shrinks toward (540, 1152).
      dragMatrix.setScale(dragScale, dragScale, w / 2f, h * 3f / 5f);
      canvas.concat(dragMatrix);
    }
    super.onDraw(canvas);
    canvas.restore();
  }

  @Override
  public void setDragScale(float scale) {
    this.dragScale = scale;
    // Invalidating makes onDraw run again with the new scale.
    invalidate();
  }
}
