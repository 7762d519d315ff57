/*
 * Shows one image inside a web view by loading a bundled HTML page and calling its JavaScript
 * functions showImage and setWebBodyBackground through javascript: URLs. Setters store the image
 * source, size, fit flag and background colour. They push these to the page at once only when
 * pageLoaded is set; otherwise PageLoadClient pushes them when the page finishes loading. onLayout
 * resends the image so the page gets the current view size. dispatchTouchEvent tells a tap from a
 * long press, and both are reported through the class's own listener interfaces instead of the
 * standard View listeners.
 */
package com.ellerio.quan.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ellerio.quan.utils.AppLogger;
import com.ellerio.quan.views.TBSX5WebView;

/**
 * Image预览基于WebView的版本，其中会加载assets/image/image.html
 */

public class ImageWebView extends TBSX5WebView {
  /**
   * Set when the page finishes loading; every JavaScript call waits for it, because the page's
   * functions exist only after that.
   */
  private boolean pageLoaded;
  /**
   * Sent to the page on load unless setWebBodyBackground replaced it first.
   */
  private String bodyBackground = "#FFFFFF";
  private String imageSource;
  /**
   * Zero or negative width or height means unknown; loadImage then sends the view size instead.
   */
  private int imageWidth;
  private int imageHeight;
  private boolean fitCenter;
  private OnWebViewLongClickListener longClickListener;
  private OnWebViewClickListener clickListener;
  /**
   * When true, dispatchTouchEvent drops every event.
   */
  private boolean ignoreTouch;
  /**
   * Reset on DOWN, set by a long press or a CANCEL, and read on UP so a long press does not also
   * count as a click.
   */
  private boolean longPressed;

  public ImageWebView(Context context) {
    super(context);
    initSettings(context);
  }

  private void execJsForImage(int viewWidth, int viewHeight, String imagePath,
      int imageWidth, int imageHeight, boolean fitCenter) {
    // Arguments are joined into one call: view 1080x1920, a 400x300 image and fit on give
    // showImage(1080, 1920, "<path>", 400, 300, true), with the path inside double quotes.
    String url = "javascript:showImage(" + viewWidth + ", " +
        viewHeight + ", \"" + imagePath + "\", " + imageWidth + ", " +
        imageHeight + ", " + fitCenter + ")";
    AppLogger.log("ImageWebView", "execJsForImage: " + url);
    loadUrl(url);
    // Each URL is also passed to the analytics helper after loading.
    SensorsDataAutoTrackHelper.loadUrl2(this, url);
  }

  private void execJsForWebBodyBackground(String bodyBackground) {
    String url = "javascript:setWebBodyBackground(\"" + bodyBackground + "\")";
    AppLogger.log("ImageWebView", "execJsForWebBodyBackground: " + url);
    loadUrl(url);
    SensorsDataAutoTrackHelper.loadUrl2(this, url);
  }

  private void initSettings(Context context) {
    WebSettings settings = getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setAllowContentAccess(true);
    settings.setAllowFileAccess(true);
    settings.setAllowFileAccessFromFileURLs(true);
    // 禁用缩放功能
    settings.setSupportZoom(false);
    settings.setBuiltInZoomControls(true);
    settings.setDisplayZoomControls(false);
    settings.setUseWideViewPort(false);
    // 密码保存->不保存
    settings.setSavePassword(false);
    // 加载模式
    settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    settings.setAppCacheEnabled(true);
    // 总是采用100%的缩放尺寸
    setInitialScale(100);
    // 禁用滚动条
    setHorizontalScrollBarEnabled(false);
    setVerticalScrollBarEnabled(false);
    // 设置WebViewClient
    setWebViewClient(new PageLoadClient());
    // 长按事件
    super.setOnLongClickListener(v -> handleLongClick(v));
    // 加载image
    loadUrl("file:///android_asset/image/image.html");
    SensorsDataAutoTrackHelper.loadUrl2(this, "file:///android_asset/image/image.html");
  }

  /**
   * Returns true to consume the long press; longPressed keeps the following UP from firing a
   * click.
   */
  private boolean handleLongClick(View view) {
    longPressed = true;
    if (longClickListener != null) {
      longClickListener.onWebViewLongClick(this);
    }
    return true;
  }

  private class PageLoadClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView webView, String url) {
      super.onPageFinished(webView, url);
      // The flag is set first so later setter calls go straight to the page; then values stored
      // before the load are pushed.
      pageLoaded = true;
      applyBodyBackground();
      loadImage();
    }
  }

  public ImageWebView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    initSettings(context);
  }

  public ImageWebView(Context context, AttributeSet attributeSet, int style) {
    super(context, attributeSet, style);
    initSettings(context);
  }

  private void applyBodyBackground() {
    execJsForWebBodyBackground(bodyBackground);
  }

  private void loadImage() {
    // Nothing is sent until a source has been set.
    if (TextUtils.isEmpty(imageSource)) {
      return;
    }
    int viewWidth = getWidth();
    int viewHeight = getHeight();
    int w = imageWidth;
    int h = imageHeight;
    // If either size is unknown, the view size is sent as the image size: a 0x0 image on a
    // 1080x1920 view goes out as 1080x1920.
    if (w <= 0 || h <= 0) {
      w = viewWidth;
      h = viewHeight;
    }
    execJsForImage(viewWidth, viewHeight, imageSource, w, h, fitCenter);
  }

  @Override
  public void setIgnoreTouch(boolean ignoreTouch) {
    this.ignoreTouch = ignoreTouch;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Returning false without calling super keeps the event from the web view and its gesture
    // handling.
    if (ignoreTouch) {
      return false;
    }
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      longPressed = false;
    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
      longPressed = true;
    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      if (!longPressed && clickListener != null) {
        // The click arrives 100ms later as a posted call, and only when no long press or cancel
        // came after the DOWN.
        postDelayed(() -> notifyClick(), 100);
      }
    }
    return super.dispatchTouchEvent(event);
  }

  private void notifyClick() {
    clickListener.onWebViewClick(this);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Resending after layout gives the page the new view size; before load, onPageFinished handles
    // it.
    if (pageLoaded) {
      loadImage();
    }
  }

  /**
   * 设定图片的“放大到View最小尺寸”处理
   * 默认为false，用户需要手工调用
   */
  public void setFitCenter(boolean fitCenter) {
    this.fitCenter = fitCenter;
    if (pageLoaded) {
      loadImage();
    }
  }

  public void setImageFile(String filePath) {
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Bounds-only decoding reads the size without pixels; if the file cannot be decoded the
      // sizes are not positive, and loadImage then uses the view size.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(filePath, options);
      AppLogger.log("ImageWebView", "imagePath=" + filePath + ", size=" + options.outWidth + "*" + options.outHeight);
      setImageSource("file://" + filePath, options.outWidth, options.outHeight);
    } catch (Exception ex) {
      ex.printStackTrace();
      // On an exception the source is still set, with unknown size.
      setImageSource("file://" + filePath, 0, 0);
    }
  }

  public void setWebBodyBackground(String bodyBackground) {
    // Empty input becomes black, and a missing hash is added, so "FF0000" becomes "#FF0000".
    if (TextUtils.isEmpty(bodyBackground)) {
      bodyBackground = "#000000";
    }
    if (!bodyBackground.startsWith("#")) {
      bodyBackground = "#" + bodyBackground;
    }
    this.bodyBackground = bodyBackground;
    if (pageLoaded) {
      applyBodyBackground();
    }
    // The view's own background is set too, so it matches the page colour.
    setBackgroundColor(Color.parseColor(this.bodyBackground));
  }

  public void setImageSource(String imagePath, int imageWidth, int imageHeight) {
    this.imageSource = imagePath;
    this.imageWidth = imageWidth;
    this.imageHeight = imageHeight;
    if (pageLoaded) {
      loadImage();
    }
  }

  /**
   * Empty override, so a listener passed here is dropped; clicks go through
   * setOnWebViewClickListener.
   */
  @Deprecated
  @Override
  public void setOnClickListener(@Nullable OnClickListener onClickListener) {
  }

  public void setOnWebViewClickListener(OnWebViewClickListener clickListener) {
    this.clickListener = clickListener;
  }

  /**
   * Empty override, so a listener passed here is dropped; long presses go through
   * setOnWebViewLongClickListener.
   */
  @Deprecated
  @Override
  public void setOnLongClickListener(@Nullable OnLongClickListener onLongClickListener) {
  }

  public void setOnWebViewLongClickListener(OnWebViewLongClickListener onWebViewLongClickListener) {
    this.longClickListener = onWebViewLongClickListener;
  }

  public interface OnWebViewLongClickListener {
    void onWebViewLongClick(ImageWebView view);
  }

  public interface OnWebViewClickListener {
    void onWebViewClick(ImageWebView view);
  }
}
