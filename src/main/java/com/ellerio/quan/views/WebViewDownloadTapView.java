package com.ellerio.quan.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ellerio.quan.databinding.SubviewWebViewDownloadTapBinding;
import com.ellerio.quan.utils.FileSizeUtils;

/**
 * The bar a browser page slides in when a link is a file to download: file name and size, a
 * download button and a close button. It slides out by itself after a while.
 */
public class WebViewDownloadTapView extends FrameLayout {
    private static final long AUTO_HIDE_MILLIS = 5000;

    public interface OnActionListener {
        void onDownloadClick(String url);
    }

    private final SubviewWebViewDownloadTapBinding views;
    private final Runnable autoHide = new WebViewDownloadTapTask(this);
    private OnActionListener listener;
    private String url;

    public WebViewDownloadTapView(Context context) {
        this(context, null);
    }

    public WebViewDownloadTapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewDownloadTapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        views = SubviewWebViewDownloadTapBinding.inflate(LayoutInflater.from(context), this, true);
        views.vClose.setOnClickListener(v -> slideOut());
        views.vDownload.setOnClickListener(v -> {
            if (listener != null && url != null) {
                listener.onDownloadClick(url);
            }
            slideOut();
        });
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    /** The file behind url, named by the url's last path segment; size in bytes. */
    public void setFileInfo(String url, long size) {
        this.url = url;
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        views.tvFileName.setText(name == null ? url : name);
        views.tvFileSize.setText(size > 0 ? FileSizeUtils.formatFileSize(size) : "");
    }

    /** Slides the bar in from the bottom and schedules it to slide out again. */
    public void show() {
        removeCallbacks(autoHide);
        setVisibility(VISIBLE);
        post(() -> {
            setTranslationY(getHeight());
            animate().translationY(0).setDuration(200).start();
        });
        postDelayed(autoHide, AUTO_HIDE_MILLIS);
    }

    public void slideOut() {
        removeCallbacks(autoHide);
        if (getVisibility() != VISIBLE) {
            return;
        }
        animate().translationY(getHeight()).setDuration(200).withEndAction(() -> setVisibility(GONE)).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoHide);
        super.onDetachedFromWindow();
    }
}
