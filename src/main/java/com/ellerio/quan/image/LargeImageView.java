/*
 * Shows one image file with a thumbnail, a progress ring and a swipe-drag layer, and uses one of
 * two renderers: GIF files go to ImageWebView and other files to the tiled
 * CustomSubsamplingScaleImageView. Work that needs the view size waits for the first non-zero
 * layout. A thumbnail or file that arrives earlier is parked in pendingThumbnail or pendingFile
 * and replayed once viewSize is set. For still images it fades the image in over the thumbnail and
 * sets the initial, double-tap and maximum zoom from aspect ratios. A failed JPEG decode is
 * retried once after re-saving the file, and an error drawable is the fallback. interceptTouches
 * blocks child touches while loading, and each load listener compares its file with
 * currentImageFile so late results from earlier loads are ignored.
 */
package com.ellerio.quan.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import imageloader.ClickPosition;
import imageloader.ImageLoader;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.RingProgressBar;
import com.ellerio.quan.views.SwipeDragLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import anim.AnimationEndListener;
import app.file2.ImageUtils2;

/**
 * 大图展示view，兼具GIF展示功能
 */

public class LargeImageView extends FrameLayout {
  private ImageWebView webView;
  private ImageView thumbnailView;
  private RingProgressBar progressBar;
  private CustomSubsamplingScaleImageView largeImageView;
  private SwipeDragLayout swipeDragLayout;
  /**
   * The latest URL passed to setImageUrl; the thumbnail callback compares against it and drops
   * late results.
   */
  private String imageUrl;
  private Drawable pendingThumbnail;
  private File pendingFile;
  /**
   * Set by showImage once the size is known; load listeners compare against it to tell whether
   * they are still current.
   */
  private File currentImageFile;
  /**
   * Null until the first layout with non-zero size; showImage and setImageUrl park their work
   * while it is null.
   */
  private PointF viewSize;
  /**
   * True from the start of a still-image load until it succeeds or fails; onInterceptTouchEvent
   * then takes every touch.
   */
  private boolean interceptTouches;
  private OnImageClickListener imageListener;
  private int defaultErrorResId;
  /**
   * Guards the one-time registration of sizeListener, which onAttachedToWindow and
   * onDetachedFromWindow re-add and remove.
   */
  private boolean listenerRegistered;
  private ViewTreeObserver.OnGlobalLayoutListener sizeListener;
  public Object tag;
  // 已尝试重新压缩的图片路径，防止死循环
  private static final ArrayList<String> loadingPaths = new ArrayList<>();

  public LargeImageView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    initView(context);
  }

  /**
   * Any exception counts as failure, and the caller then goes to the error display.
   */
  private boolean recompressAsJpeg(File file) {
    try {
      return ImageUtils2.saveImageWithOrientation(file.getAbsolutePath(),
          Bitmap.CompressFormat.JPEG, 90);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return false;
  }

  private void showThumbnailOnly() {
    ViewUtils.setVisibilityIfChanged(thumbnailView, View.VISIBLE);
    ViewUtils.setVisibilityIfChanged(largeImageView, View.INVISIBLE);
  }

  /**
   * Callers reach this only after viewSize is set, because fitThumbnail needs it.
   */
  private void setThumbnail(Drawable drawable) {
    if (!ActivityUtils.isContextAlive(getContext())) {
      return;
    }
    thumbnailView.setImageDrawable(drawable);
    float drawableWidth = drawable.getIntrinsicWidth();
    float drawableHeight = drawable.getIntrinsicHeight();
    fitThumbnail(drawableWidth, drawableHeight, viewSize.x, viewSize.y);
  }

  private void applyThumbnailMatrix(float viewWidth, float viewHeight) {
    Matrix matrix = new Matrix();
    if (viewWidth < viewHeight) {
      // The scale makes the drawable fill the thumbnail width from the top left: a 540px-wide
      // drawable in a 1080px view gives s = 2. In other cases the matrix is left unscaled.
      float s = (float) thumbnailView.getWidth() / thumbnailView.getDrawable().getIntrinsicWidth();
      matrix.setScale(s, s);
    }
    thumbnailView.setImageMatrix(matrix);
  }

  private void fitThumbnail(float drawableWidth, float drawableHeight, float viewWidth, float viewHeight) {
    float drawableRatio = drawableWidth / drawableHeight;
    float viewRatio = viewWidth / viewHeight;
    // 横构图
    if (viewWidth > viewHeight || drawableRatio > viewRatio) {
      // or scale at android:fitCenter
      thumbnailView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    } else {
      thumbnailView.setScaleType(ImageView.ScaleType.MATRIX);
      // If either dimension is already non-zero the matrix is applied now; otherwise a one-shot
      // listener waits until both sizes are non-zero and a drawable is set.
      if (thumbnailView.getWidth() > 0 || thumbnailView.getHeight() > 0) {
        applyThumbnailMatrix(viewWidth, viewHeight);
      } else {
        thumbnailView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            if (thumbnailView.getWidth() == 0 || thumbnailView.getHeight() == 0 ||
                thumbnailView.getDrawable() == null) {
              return;
            }
            thumbnailView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            applyThumbnailMatrix(viewWidth, viewHeight);
          }
        });
      }
    }
  }

  private void initView(Context context) {
    View contentView = LayoutInflater.from(context).inflate(R.layout.image_view, null);
    // The content is inflated without a root and then added with match-parent size, so the layout
    // fills this frame.
    addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    webView = findViewById(R.id.imageWebView);
    thumbnailView = contentView.findViewById(R.id.thumbnailImage);
    progressBar = contentView.findViewById(R.id.progress);
    swipeDragLayout = contentView.findViewById(R.id.swipeDragLayout);
    largeImageView = contentView.findViewById(R.id.largeImage);
    webView.setWebBodyBackground("#000000");
    webView.setFitCenter(true);
    View.OnClickListener onClickListener = v -> onViewClick(v);
    View.OnLongClickListener onLongClickListener = v -> onViewLongClick(v);
    // Method references adapt the standard listeners to ImageWebView's own interfaces, so taps and
    // long presses on every child reach onViewClick or onViewLongClick.
    webView.setOnWebViewClickListener(onClickListener::onClick);
    thumbnailView.setOnClickListener(onClickListener);
    largeImageView.setOnClickListener(onClickListener);
    webView.setOnWebViewLongClickListener(onLongClickListener::onLongClick);
    largeImageView.setOnLongClickListener(onLongClickListener);
    // EXIF orientation is what onReady later reads through getAppliedOrientation when it swaps
    // width and height.
    largeImageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
    largeImageView.setDoubleTapZoomDuration(300);
    setDefaultErrorResId(R.drawable.image_load_error);
    // This one-shot listener waits until this frame's size is non-zero, sets viewSize, and then
    // replays the parked thumbnail before the parked file.
    largeImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
          return;
        }
        largeImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        viewSize = new PointF(w, h);
        if (pendingThumbnail != null) {
          setThumbnail(pendingThumbnail);
          pendingThumbnail = null;
        }
        if (pendingFile != null) {
          showImageFile(pendingFile);
          pendingFile = null;
        }
      }
    });
  }

  @SensorsDataInstrumented
  private void onViewClick(View v) {
    // The listener is skipped while a load blocks touches, but the analytics call still runs for
    // every click.
    if (imageListener != null) {
      if (!interceptTouches) {
        imageListener.onClick(this);
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  private boolean onViewLongClick(View v) {
    if (imageListener != null) {
      if (!interceptTouches) {
        imageListener.onLongClick(this);
      }
    }
    // Always returns true, so the long press is consumed even with no listener or while touches
    // are blocked.
    return true;
  }

  /**
   * When the layout size changes, the current file is reloaded without a thumbnail so onReady
   * recomputes zoom for the new size; an unchanged size returns early so repeated layout passes do
   * not reload.
   */
  private void onLayoutSizeChanged() {
    int w = getWidth();
    int h = getHeight();
    if (w == 0 || h == 0) {
      return;
    }
    if (viewSize.x == w && viewSize.y == h) {
      return;
    }
    viewSize = new PointF(w, h);
    if (currentImageFile != null) {
      showImage(currentImageFile, false);
    }
  }

  public void showImage(final File file, final boolean showThumbnail) {
    // Before the first layout only the latest file is kept; the layout listener passes it back
    // here.
    if (viewSize == null) {
      pendingFile = file;
      return;
    }
    if (!ActivityUtils.isContextAlive(getContext())) {
      return;
    }
    // Set before branching so listeners from earlier loads fail isCurrent and do nothing.
    currentImageFile = file;
    // gif处理分支
    if (ImageUtils2.isGifFile(file.getAbsolutePath())) {
      ViewUtils.setVisibilityIfChanged(webView, View.VISIBLE);
      // view处理
      ViewUtils.setVisibilityIfChanged(thumbnailView, View.INVISIBLE);
      ViewUtils.setVisibilityIfChanged(progressBar, View.INVISIBLE);
      ViewUtils.setVisibilityIfChanged(largeImageView, View.INVISIBLE);
      // 设置webView
      webView.setImageFile(file.getAbsolutePath());
      interceptTouches = false;
      // 入场动画
      Animation animation = new AlphaAnimation(0.0f, 1.0f);
      animation.setDuration(500);
      webView.startAnimation(animation);
      return;
    }
    if (!listenerRegistered) {
      listenerRegistered = true;
      // Registered at most once per instance; removed on detach and added again on attach.
      sizeListener = () -> onLayoutSizeChanged();
      getViewTreeObserver().addOnGlobalLayoutListener(sizeListener);
    }
    // show views
    ViewUtils.setVisibilityIfChanged(webView, View.GONE);
    ViewUtils.setVisibilityIfChanged(thumbnailView, showThumbnail ? View.VISIBLE : View.INVISIBLE);
    ViewUtils.setVisibilityIfChanged(progressBar, View.INVISIBLE);
    ViewUtils.setVisibilityIfChanged(largeImageView, View.VISIBLE);
    // disable dragging while loading
    interceptTouches = true;
    // Alpha 0 keeps the image hidden until onImageLoaded or onImageLoadError makes it visible
    // again.
    largeImageView.setAlpha(0.0f);
    // set image
    largeImageView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
      @Override
      public void onImageLoadError(Exception e) {
        if (!isCurrent()) {
          return;
        }
        if (e instanceof IOException) {
          // Prefixing an empty string turns a null message into the text "null", so the check
          // below cannot hit a null.
          String message = "" + e.getMessage();
          String lowerCase = message.toLowerCase();
          String absolutePath = file.getAbsolutePath();
          // Only an IOException whose message has "failed", "jpeg" and "decode" in any case leads
          // to a recompress. The first such failure for a path marks it, re-saves the file and
          // reloads through showImageFile. A second failure, or a failed re-save, falls through to
          // the error display.
          if (lowerCase.contains("failed") && lowerCase.contains("jpeg") && lowerCase.contains("decode")) {
            // means need to recompress the bitmap
            // prevent dead loop
            if (!loadingPaths.contains(absolutePath)) {
              loadingPaths.add(absolutePath);
              if (recompressAsJpeg(file)) {
                showImageFile(file);
                return;
              }
            }
          }
        }
        // The path is cleared on every final error, so a later showImage of it may try a
        // recompress again.
        if (loadingPaths.contains(file.getAbsolutePath())) {
          loadingPaths.remove(file.getAbsolutePath());
        }
        // error
        if (defaultErrorResId > 0) {
          thumbnailView.setScaleType(ImageView.ScaleType.FIT_CENTER);
          ImageLoader.with(getContext()).load(defaultErrorResId)
              .into(thumbnailView);
        }
        ViewUtils.setVisibilityIfChanged(thumbnailView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(progressBar, View.INVISIBLE);
        ViewUtils.setVisibilityIfChanged(largeImageView, View.INVISIBLE);
        interceptTouches = false;
        largeImageView.setAlpha(1.0f);
      }

      @Override
      public void onImageLoaded() {
        if (!isCurrent()) {
          return;
        }
        if (loadingPaths.contains(file.getAbsolutePath())) {
          loadingPaths.remove(file.getAbsolutePath());
        }
        // The thumbnail stays under the image while it fades in over 500ms, and is hidden only
        // when the fade ends.
        ViewUtils.setVisibilityIfChanged(thumbnailView, showThumbnail ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setVisibilityIfChanged(progressBar, View.INVISIBLE);
        ViewUtils.setVisibilityIfChanged(largeImageView, View.VISIBLE);
        largeImageView.setAlpha(1.0f);
        if (showThumbnail) {
          // animate image over thumbnail
          Animation animation = new AlphaAnimation(0.0f, 1.0f);
          animation.setDuration(500);
          animation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
              ViewUtils.setVisibilityIfChanged(thumbnailView, View.INVISIBLE);
            }
          });
          largeImageView.startAnimation(animation);
        }
        interceptTouches = false;
      }

      @Override
      public void onReady() {
        if (!isCurrent()) {
          return;
        }
        int sWidth = largeImageView.getSWidth();
        int sHeight = largeImageView.getSHeight();
        int rotation = largeImageView.getAppliedOrientation();
        // At 90 or 270 degrees the displayed width is the source height, so the two are swapped
        // before the ratios.
        if (rotation == SubsamplingScaleImageView.ORIENTATION_90 || rotation == SubsamplingScaleImageView.ORIENTATION_270) {
          int tmp = sWidth;
          sWidth = sHeight;
          sHeight = tmp;
        }
        float wRatio = (float) sWidth / sHeight;
        float viewRatio = viewSize.x / viewSize.y;
        float doubleScale;
        // 优先展示能够占满宽度的模式，“图片宽高比”和“屏幕宽高比”进行比较
        if (wRatio > viewRatio) {
          // 初始缩放占满View算法-横向比较
          // 一个系数，表示两个“宽高比”之间的接近程度，为0-1间
          // 去限制当高度过于悬殊的时候，缩放占满后的效果差距
          float ratioRatio = viewRatio / wRatio;
          float originalHeight = viewSize.y;
          if (ratioRatio > 0.7f) {
            // [1 - ratioRatio]的范围为0-0.3
            originalHeight = originalHeight * (2.0f - (1.0f - ratioRatio));
          }
          float s = originalHeight / sHeight;
          doubleScale = s;
        } else {
          float ratioRatio = wRatio / viewRatio;
          float originalWidth = viewSize.x;
          if (ratioRatio > 0.7f) {
            originalWidth = originalWidth * (2.0f - (1.0f - ratioRatio));
          }
          doubleScale = originalWidth / sWidth;
        }
        // The maximum zoom is three times the double-tap scale and never below 1, so 2.04 allows
        // 6.12.
        float maxScale = 3 * doubleScale;
        // 对过小的maxScale进行修正
        if (maxScale < 1) {
          maxScale = 1;
        }
        largeImageView.setMaxScale(maxScale);
        largeImageView.setDoubleTapZoomScale(doubleScale);
        // Portrait views and relatively wide images start at full view width, and other cases
        // start at full view height; both pass the source point (sWidth / 2, 0), with integer
        // halving, as the centre.
        if (viewSize.x < viewSize.y || wRatio > viewRatio) {
          // 对于轮廓宽高比较小的图片做顶部对齐铺满View Width的处理
          float s = viewSize.x / sWidth;
          largeImageView.setScaleAndCenter(s, new PointF(sWidth / 2, 0));
        } else {
          // 按View高度缩放
          float s = viewSize.y / sHeight;
          largeImageView.setScaleAndCenter(s, new PointF(sWidth / 2, 0));
        }
      }

      private boolean isCurrent() {
        // Identity comparison: a reload from onLayoutSizeChanged passes the same File object, so
        // it stays current.
        return currentImageFile == file && ActivityUtils.isContextAlive(getContext());
      }
    });
    // The listener is installed before setImage, so no event from this load can arrive without it.
    largeImageView.setImage(ImageSource.uri(Uri.fromFile(file)));
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (sizeListener != null) {
      // Removing before adding keeps the listener from being registered twice across attach
      // cycles.
      getViewTreeObserver().removeOnGlobalLayoutListener(sizeListener);
      getViewTreeObserver().addOnGlobalLayoutListener(sizeListener);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    if (sizeListener != null) {
      getViewTreeObserver().removeOnGlobalLayoutListener(sizeListener);
    }
    super.onDetachedFromWindow();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // While a load is running every touch stops here, so neither the drag layout nor the image
    // view gets any.
    if (interceptTouches) {
      return true;
    }
    return super.onInterceptTouchEvent(ev);
  }

  public LargeImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    initView(context);
  }

  public void showProgress() {
    // show views
    ViewUtils.setVisibilityIfChanged(thumbnailView, View.VISIBLE);
    ViewUtils.setVisibilityIfChanged(progressBar, View.VISIBLE);
    ViewUtils.setVisibilityIfChanged(largeImageView, View.INVISIBLE);
  }

  public void showImageFile(File file) {
    showImage(file, true);
  }

  public void setImageUrl(final String url) {
    if (!ActivityUtils.isContextAlive(getContext())) {
      return;
    }
    imageUrl = url;
    showThumbnailOnly();
    if (TextUtils.isEmpty(url)) {
      thumbnailView.setImageBitmap(null);
      return;
    }
    int resID = 0;
    boolean resUrl = false;
    if (url.startsWith("res://")) {
      resUrl = true;
      try {
        String resStr = url.substring("res://".length());
        resID = Integer.parseInt(resStr);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    ClickPosition<Drawable> loader;
    if (resUrl) {
      if (resID <= 0) {
        thumbnailView.setImageBitmap(null);
        return;
      }
      loader = ImageLoader.with(getContext())
          .load(resID);
    } else {
      loader = ImageLoader.with(getContext())
          .load(url);
    }
    loader.into(new SimpleTarget<Drawable>() {
      @Override
      public void onResourceReady(@NonNull Drawable drawable, @Nullable GlideAnimation<? super Drawable> transition) {
        // A result for a URL that has since been replaced is dropped, and one arriving before the
        // first layout is parked until viewSize exists.
        if (!url.equals(imageUrl)) {
          return;
        }
        if (viewSize == null) {
          pendingThumbnail = drawable;
        } else {
          setThumbnail(drawable);
        }
      }
    });
  }

  public File getCurrentImageFile() {
    return currentImageFile;
  }

  public RingProgressBar getRingProgressBar() {
    return progressBar;
  }

  public void setDefaultErrorResId(int defaultErrorResId) {
    this.defaultErrorResId = defaultErrorResId;
  }

  public void setOnDragStatusChangedListener(SwipeDragLayout.DragStatusListener onDragStatusChangedListener) {
    swipeDragLayout.setOnDragStatusChangedListener(onDragStatusChangedListener);
  }

  public void setOnImageClickListener(OnImageClickListener listener) {
    this.imageListener = listener;
  }

  public void setProgress(float progress) {
    // Only the ring is updated; showProgress decides whether it is visible.
    progressBar.setDoneRatio(progress);
  }

  public interface OnImageClickListener {
    void onClick(View view);

    void onLongClick(View view);
  }
}
