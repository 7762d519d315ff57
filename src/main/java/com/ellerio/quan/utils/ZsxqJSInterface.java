/*
 * Bridge object whose @JavascriptInterface methods let page JavaScript close the page, preview
 * images, show toasts, report share data and WebView height, and trigger a few app actions. Most
 * of them post their work to MainHandler; inside the posted task an optional JsActionListener is
 * offered the call first, and for the boolean hooks a true return skips the default behavior.
 * Share data from the page is kept in two ShareData objects, one for WeChat message sharing and
 * one for timeline sharing, each stamped with the WebView URL at update time. The getCurrent
 * methods compare that stamp and the link's root domain with the current page, and reset stale
 * data to the current URL.
 */
package com.ellerio.quan.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.RankingCache;

import com.ellerio.quan.activities.LargeGalleryActivity;
import com.ellerio.quan.network.apireq.request.LotteryDrawRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ZsxqJSInterface {
    private Context mContext;
    private FixedTBSX5WebView mWebView;
    /**
     * Log tag; a null or empty tag argument falls back to the class's simple name.
     */
    private final String TAG;

    /**
     * Mutated in place by the update methods and returned as the same objects by the getters, so
     * callers see later changes.
     */
    private final ShareData mWeChatMessageShareData;
    private final ShareData mWeChatTimelineShareData;

    private JsActionListener mOnJsActionListener;

    public ZsxqJSInterface(@NonNull Context context, @NonNull FixedTBSX5WebView webView, @Nullable String tag) {
        mWeChatMessageShareData = new ShareData();
        mWeChatTimelineShareData = new ShareData();
        mContext = context;
        mWebView = webView;
        TAG = TextUtils.isEmpty(tag) ? this.getClass().getSimpleName() : tag;
    }

    /**
     * Keeps the stored data only while both the recorded page URL and the link's root domain match
     * the current page; otherwise title, description and image are cleared and the link becomes
     * the page URL. After navigating from page A to page B, for example, the returned link is B's
     * URL, and since the description is then empty it also becomes B's URL.
     */
    public ShareData getCurrentWeChatMessageShareData() {
        String pageUrl = mWebView.getUrl();
        ShareData shareData = mWeChatMessageShareData;
        if (!Objects.equals(ShareData.getPageUrl(shareData), pageUrl) ||
                !Objects.equals(UrlUtils.INSTANCE.getRootDomain(shareData.link), UrlUtils.INSTANCE.getRootDomain(pageUrl))) {
            shareData.title = null;
            shareData.description = null;
            shareData.link = pageUrl;
            shareData.imageUrl = null;
        }

        if (TextUtils.isEmpty(shareData.description)) {
            shareData.description = shareData.link;
        }

        return shareData;
    }


    public ShareData getCurrentWeChatTimelineShareData() {
        String pageUrl = mWebView.getUrl();
        ShareData shareData = mWeChatTimelineShareData;
        // The timeline data never carries a description: it is cleared on every call, before the
        // same staleness check as the message data.
        shareData.description = null;
        if (!Objects.equals(ShareData.getPageUrl(shareData), pageUrl) ||
                !Objects.equals(UrlUtils.INSTANCE.getRootDomain(shareData.link), UrlUtils.INSTANCE.getRootDomain(pageUrl))) {
            shareData.title = null;
            shareData.link = pageUrl;
            shareData.imageUrl = null;
        }

        return shareData;
    }

    @JavascriptInterface
    public void updateLotteryDraw(long lotteryId) {
        // Runs on the calling thread without MainHandler; the lottery id is carried in the
        // response's groupId field to EventBus subscribers.
        LotteryDrawRequest.LotteryDrawResponse response = new LotteryDrawRequest.LotteryDrawResponse();
        response.setGroupId(lotteryId);
        org.greenrobot.eventbus.EventBus.getDefault().post(response);
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void closeWindow() {
        MainHandler.post(() -> {
            // A listener returning true takes over; otherwise the activity behind mContext is
            // finished unless it is already finishing.
            if (mOnJsActionListener != null && mOnJsActionListener.onCloseWindow()) {
                return;
            }

            Activity activity = ActivityUtils.getActivity(mContext);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        });
    }

    /**
     * 放弃解析书名
     */
    @JavascriptInterface
    public void giveupParseBookTitle(final long topicId, final String originTitle) {
        MainHandler.post(() -> {
            if (mOnJsActionListener != null && mOnJsActionListener.onGiveupParseBookTitle(topicId, originTitle)) {
                return;
            }

            // Default handling only shows a long toast with the arguments.
            ToastUtil.postLong("giveupParseBookTitle: topicId=" + topicId + ", title=" + originTitle);
        });
    }

    @JavascriptInterface
    public void previewImage(final String current, final String[] urls) {
        MainHandler.post(() -> {
            if (mOnJsActionListener != null && mOnJsActionListener.onPreviewImage(current, urls)) {
                return;
            }

            // The listener sees the call even for empty input; the default path then ignores null
            // or empty lists.
            if (urls == null || urls.length == 0) {
                return;
            }

            String currentUrl = current;
            if (TextUtils.isEmpty(currentUrl)) {
                // An empty current falls back to the first URL.
                currentUrl = urls[0];
            }

            List<LargeGalleryActivity.ImageItem> images = new ArrayList<>();
            for (String url : urls) {
                if (UrlUtils.INSTANCE.isHttpUrl(url)) {
                    LargeGalleryActivity.ImageItem imageItem = new LargeGalleryActivity.ImageItem();
                    imageItem.url = url;
                    images.add(imageItem);
                }
            }

            // Stays 0 when current is not among the kept images, which opens the first one.
            int currentIndex = 0;
            if (images.size() == 0) {
                return;
            } else {
                // 寻找与 current url 相符的下标
                for (int i = 0; i < images.size(); ++i) {
                    if (currentUrl.equals(images.get(i).url)) {
                        currentIndex = i;
                        break;
                    }
                }
            }

            LargeGalleryActivity.start(mContext, images, currentIndex, LargeGalleryActivity.IndicatorType.NUMBER_INDICATOR);
        });
    }

    public void setOnJsActionListener(JsActionListener listener) {
        mOnJsActionListener = listener;
    }

    @JavascriptInterface
    public void showScoreToast(long score) {
        // Called directly on the bridge's calling thread.
        RankingCache.RankingUpdater.showScoreToast(score);
    }

    /**
     * 显示 toast 信息
     */
    @JavascriptInterface
    public void showToast(final String msg) {
        MainHandler.post(() -> {
            if (mOnJsActionListener != null && mOnJsActionListener.onShowToast(msg)) {
                return;
            }

            ToastUtil.postShort(msg);
        });
    }

    /**
     * 更新分享至微信数据
     */
    @JavascriptInterface
    public void updateWeChatMessageShareData(final String title, final String desc, final String linkIn,
                                             final String imgUrl) {
        // The listener is notified but cannot stop the stored data from being replaced; the page
        // URL is read when the posted task runs, not when JavaScript made the call.
        MainHandler.post(() -> {
            if (mOnJsActionListener != null) {
                mOnJsActionListener.onUpdateWeChatMessageShareData(title, desc, linkIn, imgUrl);
            }

            ShareData shareData = mWeChatMessageShareData;
            ShareData.setPageUrl(shareData, mWebView.getUrl());
            shareData.title = title;
            shareData.description = desc;
            shareData.link = linkIn;
            shareData.imageUrl = imgUrl;
        });
    }

    @JavascriptInterface
    public void updateWeChatTimelineShareData(final String title, final String linkIn, final String imgUrl) {
        MainHandler.post(() -> {
            if (mOnJsActionListener != null) {
                mOnJsActionListener.onUpdateWeChatTimelineShareData(title, linkIn, imgUrl);
            }

            ShareData shareData = mWeChatTimelineShareData;
            ShareData.setPageUrl(shareData, mWebView.getUrl());
            shareData.title = title;
            shareData.link = linkIn;
            shareData.imageUrl = imgUrl;
        });
    }

    /**
     * 更新 WebView 高度
     */
    @JavascriptInterface
    public void updateWebViewHeight(final int height) {
        // The height is passed to the listener if there is one, and logged either way.
        MainHandler.post(() -> {
            if (mOnJsActionListener != null) {
                mOnJsActionListener.onUpdateWebViewHeight(height);
            }
            AppLogger.logInfo(TAG, "updateWebViewHeight: " + height);
        });
    }

    /**
     * Share payload; pageUrl is private and reached only through the static getPageUrl and
     * setPageUrl helpers, which the outer class uses as the staleness stamp.
     */
    public static class ShareData {
        public String title;
        public String description;
        public String link;
        public String imageUrl;
        private String pageUrl;

        static String getPageUrl(ShareData shareData) {
            return shareData.pageUrl;
        }

        static void setPageUrl(ShareData shareData, String pageUrl) {
            shareData.pageUrl = pageUrl;
        }

        @Override
        public String toString() {
            // Labels use field names with an m prefix, and pageUrl is left out.
            return "WeChatShareData{" +
                    "mTitle='" + title + '\'' +
                    ", mDesc='" + description + '\'' +
                    ", mLink='" + link + '\'' +
                    ", mImgUrl='" + imageUrl + '\'' +
                    '}';
        }
    }

    /**
     * Hooks run inside the MainHandler tasks; the boolean ones replace the default handling when
     * they return true, while the share hooks only receive notification.
     */
    public static abstract class JsActionListener {
        public boolean onCloseWindow() {
            // Return true if you've handled the action.
            return false;
        }

        public boolean onGiveupParseBookTitle(long topicId, String originTitle) {
            // Return true if you've handled the action.
            return false;
        }

        public boolean onPreviewImage(String current, String[] urls) {
            // Return true if you've handled the action.
            return false;
        }

        public boolean onShowToast(String msg) {
            // Return true if you've handled the action.
            return false;
        }

        public void onUpdateWeChatMessageShareData(String title, String desc, String linkIn,
                                                   String imgUrl) {
        }

        public void onUpdateWeChatTimelineShareData(String title, String linkIn, String imgUrl) {
        }

        /**
         * The only abstract hook, so every subclass must supply it.
         */
        public abstract void onUpdateWebViewHeight(int height);
    }
}
