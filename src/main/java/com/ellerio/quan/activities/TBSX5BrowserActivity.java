/*
 * Hosts an in-app web page in a TBSX5WebView, with a toolbar menu for reloading, copying, opening
 * externally and sharing the page, and a long-press menu for saving or sharing an image. The
 * static start overloads all funnel into one method. That method closes any open instance, lets
 * handleQqAppLink or the async parse take the URL when they can, and otherwise launches the
 * activity with the URL and flag extras. onCreate reads those extras, or saved state, through
 * parseParams before binding any view, then hands the views and URL to setupWebView in the base
 * class. Page shares go by ShareChannel through shareToTarget. Image shares request storage
 * permission, download to private storage, then reach shareContent with the same channel.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.FullGroupDelegate;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.ClipboardUtils;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.IntentUtils;
import com.ellerio.quan.utils.LinkUrls;
import com.ellerio.quan.utils.ShareChannel;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.UrlUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.utils.ZsxqJSInterface;
import com.ellerio.quan.views.ListDialog;
import com.ellerio.quan.views.TBSX5WebView;
import com.ellerio.quan.views.WebPageLoadingView;
import com.ellerio.quan.views.WebViewDownloadTapView;
import com.ellerio.quan.views.XmqToolbar;

import java.io.File;
import java.util.List;

import app.param.ShareParams;
import app.download.DownloadManager;
import app.storage.StorageHub;
import app.file2.ImageUtils2;
import app.manager.ActivityStackManager;
import permission.PermissionRequester;
import permission.PermissionType;
import app.share.WeChatShare;

public class TBSX5BrowserActivity extends BaseTBSX5BrowserActivity {
    /**
     * Read from the bundle in parseParams and written back in onSaveInstanceState under
     * extra_is_need_reset_font_size, so it survives recreation.
     */
    private boolean needResetFontSize;
    /**
     * Applied to the toolbar in initViews; it stays false unless a bundle carries
     * extra_show_divider, which only saved state does.
     */
    private boolean showDivider;
    /**
     * Defaults to true when the extra is absent; onUrlChanged uses it to decide the right icon for
     * URLs LinkUrls does not know.
     */
    private boolean showShareButton = true;
    /**
     * The start URL from the bundle; after creation the menu and sharing read the web view's
     * current URL instead.
     */
    private String url = "";
    /**
     * Bound in initViews; every method that reads it assumes onCreate got past parseParams.
     */
    private TBSX5WebView webView2;
    private WebPageLoadingView loadingView2;
    private WebViewDownloadTapView downloadTapView2;
    private XmqToolbar toolbar;

    /**
     * Sends long-press actions from the web view to the image menu with the pressed URL; returning
     * true marks the action as consumed.
     */
    private class UrlActionListener implements TBSX5WebView.OnLongClickActionListener {
        @Override
        public boolean onLongClickAction(TBSX5WebView view, String url) {
            TBSX5BrowserActivity.this.showImageMenu(url);
            return true;
        }
    }

    private void onCopyLinkClick(Object obj) {
        shareToTarget(ShareChannel.COPY_LINK);
    }

    private void onOpenInBrowserClick(Object obj) {
        IntentUtils.openUrl(this, this.webView2.getUrl());
    }

    private void onReloadClick(Object obj) {
        this.webView2.reload();
    }

    /**
     * Downloads only when every requested permission is granted; a partial or full denial drops
     * the request without feedback.
     */
    private void onStoragePermissionResult(String imageUrl, ShareChannel shareChannel, List grantedPermissions, List deniedPermissions, boolean isAllGranted) {
        if (isAllGranted) {
            downloadAndShareImage(imageUrl, shareChannel);
        }
    }

    private void onWeiboClick(Object obj) {
        shareToTarget(ShareChannel.WEIBO);
    }

    private void onWxSessionClick(Object obj) {
        shareToTarget(ShareChannel.WX_SESSION);
    }

    private void onWxTimelineClick(Object obj) {
        shareToTarget(ShareChannel.WX_TIMELINE);
    }

    /**
     * Shares the page's live URL, not the start URL. A null channel, or any channel not matched
     * below, falls to the system text share. The two WX channels use share data supplied by the
     * page rather than the bare URL, and WEIBO passes the URL as text with no image path.
     */
    private void shareToTarget(@Nullable ShareChannel shareChannel) {
        String currentUrl = this.webView2.getUrl();
        if (shareChannel == ShareChannel.APP_GROUP) {
            ShareParams shareParams = ShareParams.create();
            shareParams.setText(currentUrl);
            SplashActivity.start(this, shareParams);
        } else if (shareChannel == ShareChannel.COPY_LINK) {
            ClipboardUtils.copyToClipboard(currentUrl);
            ToastUtils2.postShortRes(R.string.copy_success);
        } else if (shareChannel == ShareChannel.WX_SESSION || shareChannel == ShareChannel.WX_TIMELINE) {
            shareToWeChat(shareChannel == ShareChannel.WX_TIMELINE);
        } else if (shareChannel == ShareChannel.WEIBO) {
            shareMessageToWeibo(currentUrl, null);
        } else {
            IntentUtils.shareText(this, currentUrl);
        }
    }

    /**
     * Takes the timeline or message share data from the JS interface. When the page gave no title
     * it uses the toolbar title, and it loads a thumbnail before sending. Example: a link
     * containing mweb/views/lottery/index with no http image URL gets the lottery icon, and the
     * lottery string replaces the page's description.
     */
    private void shareToWeChat(boolean toTimeline) {
        ZsxqJSInterface.ShareData shareData;
        String title;
        if (toTimeline) {
            shareData = this.jsInterface.getCurrentWeChatTimelineShareData();
        } else {
            shareData = this.jsInterface.getCurrentWeChatMessageShareData();
        }
        if (!TextUtils.isEmpty(shareData.title)) {
            title = shareData.title;
        } else {
            title = this.toolbar.getTitle();
        }
        String description = shareData.description;
        String link = shareData.link;
        // Without a usable image URL, fall back to a bundled thumbnail
        Uri uri;
        if (UrlUtils.INSTANCE.isHttpUrl(shareData.imageUrl)) {
            uri = Uri.parse(shareData.imageUrl);
        } else if (link != null && link.contains("mweb/views/lottery/index")) {
            uri = Uri.parse("res:///" + R.mipmap.icon_lottery_draw);
            description = getResources().getString(R.string.lottery_share_description);
        } else {
            uri = Uri.parse("res:///" + R.mipmap.ic_share_link);
        }
        // The lambda needs an effectively final copy because description may be reassigned in the
        // lottery branch.
        final String finalDescription = description;
        // The send runs in the loader callback, so the activity may be finishing by then;
        // sendWeChatShare checks for that.
        ImageLoader.loadBitmap(uri, this, bitmap -> TBSX5BrowserActivity.this.sendWeChatShare(toTimeline, title, link, finalDescription, bitmap));
    }

    /**
     * Last step of the image path, acting on a downloaded local file. SAVE only reports the saved
     * path. A null or unmatched channel uses the system image share, and WEIBO passes the file
     * with no text.
     */
    private void shareContent(String filePath, @Nullable ShareChannel shareChannel) {
        if (shareChannel == ShareChannel.SAVE) {
            StorageHub.INSTANCE.getSharedStorage().showSaveResult(filePath);
        } else if (shareChannel == ShareChannel.APP_GROUP) {
            ShareParams shareParams = ShareParams.create();
            shareParams.addImage(filePath);
            SplashActivity.start(this, shareParams);
        } else if (shareChannel == ShareChannel.WX_SESSION || shareChannel == ShareChannel.WX_TIMELINE) {
            WeChatShare.getInstance().shareImage(filePath, shareChannel);
        } else if (shareChannel == ShareChannel.WEIBO) {
            shareMessageToWeibo(null, filePath);
        } else {
            IntentUtils.shareImage(this, filePath);
        }
    }

    /**
     * Must run after setContentView, since every lookup targets the activity_in_app_browser
     * layout; back goes through onBackPressed rather than finishing directly.
     */
    private void initViews() {
        this.toolbar = (XmqToolbar) findViewById(R.id.tbBar);
        this.toolbar.setOnBackClickListener(this::onBackPressed);
        this.toolbar.setOnRightIconClickListener(() -> TBSX5BrowserActivity.this.showMoreMenu());
        this.toolbar.setDividerVisible(this.showDivider);
        this.loadingView2 = findViewById(R.id.v_loading);
        this.downloadTapView2 = findViewById(R.id.v_download_tap);
        this.webView2 = findViewById(R.id.web_view);
        // The loading view is forced visible as soon as the views are bound.
        ViewUtils.setVisibilityIfChanged(this.loadingView2, View.VISIBLE);
    }

    private void openFullGroup(Long groupId) {
        // Loads the group for the id with false as the last flag, then opens the actions screen
        // for it. On failure the error text is shown as a long toast.
        FullGroupDelegate.INSTANCE.getFullGroup(this, groupId, new FullGroupDelegate.Callback() {
            @Override
            public void onSuccess(Context context, @NonNull Group group, boolean isFromServer) {
                final ActionsActivity.Param param = new ActionsActivity.Param(new ActionsActivity.ActionData.GroupActionData(group, true));
                ActionsActivity.Companion.start(param, TBSX5BrowserActivity.this);
            }

            @Override
            public void onFailure(Context context, @Nullable String error, long apiCode) {
                ToastUtils2.postLong(error);
            }
        }, false);
    }

    /**
     * Defaults: no parse first, share button shown, no font-size reset.
     */
    public static void start(Context context, String url) {
        start(context, url, false, true, false);
    }

    public static void start(Context context, String url, boolean parseFirst) {
        start(context, url, parseFirst, true, false);
    }

    /**
     * Same as the full overload with needResetFontSize left false.
     */
    public static void start(Context context, String url, boolean parseFirst, boolean showShareButton) {
        start(context, url, parseFirst, showShareButton, false);
    }

    /**
     * Any open instance of this activity is finished first, even when the URL then turns out
     * empty. If handleQqAppLink takes the URL, no browser opens. Otherwise, when parseFirst is set, the
     * context resolves to an activity and the host is resolvable, the URL is parsed first. The
     * browser opens only if parsing errs or reports it unhandled, and only while the context is
     * still alive.
     */
    public static void start(final Context context, final String url, final boolean parseFirst, final boolean showShareButton, final boolean needResetFontSize) {
        ActivityStackManager.getInstance().finishActivitiesOf(TBSX5BrowserActivity.class);
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.postShort("Url is Empty");
        } else if (!handleQqAppLink(context, url)) {
            // Parsing runs only when the context yields an activity and the host is resolvable;
            // any other case launches the browser straight away.
            if (parseFirst && ActivityUtils.getActivity(context) != null && isResolvableHost(url)) {
                parseUrlAsync(context, url, new BaseTBSX5BrowserActivity.ParseCallback() {
                    @Override
                    public void onParseError(String error) {
                        // The parse is asynchronous, so the calling activity may be gone before
                        // this callback runs.
                        if (ActivityUtils.isActivityAlive(context)) {
                            launchActivity(context, url, showShareButton, needResetFontSize);
                        }
                    }

                    @Override
                    public void onParseHandled(boolean handled) {
                        if (ActivityUtils.isActivityAlive(context) && !handled) {
                            launchActivity(context, url, showShareButton, needResetFontSize);
                        }
                    }
                });
            } else {
                launchActivity(context, url, showShareButton, needResetFontSize);
            }
        }
    }

    /**
     * Saved state wins over the launch intent, so after recreation the web view's last URL is
     * reloaded instead of the start URL. A missing bundle or an empty URL returns false, and
     * onCreate then finishes. Each boolean defaults to its current field value, so absent keys
     * keep the divider false and the share button true.
     */
    private boolean parseParams(Bundle bundle) {
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        if (bundle == null) {
            return false;
        }
        this.url = bundle.getString("extra_url");
        if (TextUtils.isEmpty(this.url)) {
            Log.e("TBSX5", "parseParam url empty: " + this.url);
            return false;
        }
        this.showDivider = bundle.getBoolean("extra_show_divider", this.showDivider);
        this.showShareButton = bundle.getBoolean("extra_share_btn", this.showShareButton);
        this.needResetFontSize = bundle.getBoolean("extra_is_need_reset_font_size", this.needResetFontSize);
        Log.d("TBSX5", "URL: " + this.url + ", ShowDivider:" + this.showDivider + ", IsNeedResetFontSize:" + this.needResetFontSize);
        return true;
    }

    /**
     * "extra_show_divider" is never set here, so on a fresh launch the divider stays hidden.
     */
    private static void launchActivity(Context context, String url, boolean showShareButton, boolean needResetFontSize) {
        Intent intent = new Intent(context, TBSX5BrowserActivity.class);
        // These keys must match the ones parseParams reads.
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_share_btn", showShareButton);
        intent.putExtra("extra_is_need_reset_font_size", needResetFontSize);
        context.startActivity(intent);
    }

    /**
     * Runs from the image loader callback. Example: the bitmap is scaled to fit 128 by 128 and
     * compressed to bytes as the thumbnail, and then both bitmaps are recycled, so no caller may
     * reuse the bitmap afterwards. A null bitmap sends with a null thumbnail.
     */
    private void sendWeChatShare(boolean toTimeline, String title, String link, String description, Bitmap bitmap) {
        if (!isFinishing()) {
            byte[] thumbBytes = null;
            Bitmap scaledBitmap = bitmap != null ? ImageUtils2.scaleBitmapToFit(bitmap, -1, 128, 128) : null;
            if (scaledBitmap != null) {
                thumbBytes = ImageUtils2.bitmapToBytes(scaledBitmap, true);
                scaledBitmap.recycle();
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            WeChatShare weChatShare = WeChatShare.getInstance();
            if (toTimeline) {
                // Timeline shares carry no description; only the message share passes it on.
                weChatShare.shareWebpage(thumbBytes, title, link);
            } else {
                weChatShare.shareWebpageWithDesc(thumbBytes, title, description, link);
            }
        }
    }

    /**
     * Storage permission is requested before every image action, including plain saving; the
     * result goes to onStoragePermissionResult with the URL and channel captured.
     */
    private void shareWithStoragePermission(final String imageUrl, @Nullable final ShareChannel shareChannel) {
        PermissionRequester.INSTANCE.request(this, (grantedPermissions, deniedPermissions, isAllGranted) -> TBSX5BrowserActivity.this.onStoragePermissionResult(imageUrl, shareChannel, grantedPermissions, deniedPermissions, isAllGranted), PermissionType.STORAGE);
    }

    private void downloadAndShareImage(String imageUrl, @Nullable final ShareChannel shareChannel) {
        // The progress mask stays up for the whole download; each of the three listener outcomes
        // hides it again.
        showMaskProgress();
        // The target file takes its extension from the image URL and uses png when the URL has
        // none.
        File file = StorageHub.INSTANCE.getPrivateStorage().getFileSavePath2(null, null, true, true, UrlUtils.INSTANCE.getImageExtension(imageUrl, "png"));
        DownloadManager.getInstance().enqueue(imageUrl, file, false, true, new DownloadManager.DownloadListener2() {
            @Override
            public void onCancel(String taskId) {
                TBSX5BrowserActivity.this.hideMaskProgress();
            }

            @Override
            public void onFailure(String taskId, int statusCode, Throwable error, File saveFile) {
                TBSX5BrowserActivity.this.hideMaskProgress();
                // The failure toast appends the numeric status code to the message.
                ToastUtils2.postLong(TBSX5BrowserActivity.this.getString(R.string.image_download_failed) + ": " + statusCode);
            }

            @Override
            public void onSuccess(String taskId, File saveFile) {
                TBSX5BrowserActivity.this.hideMaskProgress();
                TBSX5BrowserActivity.this.shareContent(saveFile.getAbsolutePath(), shareChannel);
            }
        });
    }

    @Override
    protected FrameLayout getCustomViewContainer() {
        return (FrameLayout) findViewById(R.id.v_video_container);
    }

    @Override
    protected View getNormalView() {
        return findViewById(R.id.v_web_content);
    }

    private void onAppGroupClick(Object obj) {
        shareToTarget(ShareChannel.APP_GROUP);
    }

    private void onDefaultShareClick(Object obj) {
        // A null channel selects the system chooser branch in shareToTarget.
        shareToTarget(null);
    }

    private void shareDefault(String imageUrl, Object obj) {
        // A null channel makes shareContent fall back to the system image share.
        shareWithStoragePermission(imageUrl, null);
    }

    private void shareToAppGroup(String imageUrl, Object obj) {
        shareWithStoragePermission(imageUrl, ShareChannel.APP_GROUP);
    }

    private void shareToWeibo(String imageUrl, Object obj) {
        shareWithStoragePermission(imageUrl, ShareChannel.WEIBO);
    }

    private void shareToWxSession(String imageUrl, Object obj) {
        shareWithStoragePermission(imageUrl, ShareChannel.WX_SESSION);
    }

    private void shareToWxTimeline(String imageUrl, Object obj) {
        shareWithStoragePermission(imageUrl, ShareChannel.WX_TIMELINE);
    }

    /**
     * Each item captures the long-pressed URL, and every item goes through the same permission and
     * download path, differing only in channel.
     */
    private void showImageMenu(final String imageUrl) {
        ListDialog listDialog = new ListDialog(this);
        listDialog.addItemResource(R.string.save_pic, obj -> TBSX5BrowserActivity.this.saveImage(imageUrl, obj));
        listDialog.addItemResource(R.string.share_to_app_group, obj -> TBSX5BrowserActivity.this.shareToAppGroup(imageUrl, obj));
        listDialog.addItemResource(R.string.WeChat, obj -> TBSX5BrowserActivity.this.shareToWxSession(imageUrl, obj));
        listDialog.addItemResource(R.string.moments, obj -> TBSX5BrowserActivity.this.shareToWxTimeline(imageUrl, obj));
        listDialog.addItemResource(R.string.SinaWeibo, obj -> TBSX5BrowserActivity.this.shareToWeibo(imageUrl, obj));
        listDialog.addItemResource(R.string.share_more, obj -> TBSX5BrowserActivity.this.shareDefault(imageUrl, obj));
        listDialog.show();
    }

    private void showMoreMenu() {
        // On a ranking-list page the toolbar icon opens the group's actions screen, using the
        // group_id query parameter, instead of showing the menu.
        if (LinkUrls.isRankingListUrl(this.webView2.getUrl())) {
            openFullGroup(UrlUtils.INSTANCE.getLongQueryParamFromUrl(this.webView2.getUrl(), "group_id"));
            return;
        }
        ListDialog listDialog = new ListDialog(this);
        listDialog.addItemResource(R.string.share_to_app_group, obj -> TBSX5BrowserActivity.this.onAppGroupClick(obj));
        listDialog.addItemResource(R.string.reload, obj -> TBSX5BrowserActivity.this.onReloadClick(obj));
        listDialog.addItemResource(R.string.copy_url, obj -> TBSX5BrowserActivity.this.onCopyLinkClick(obj));
        listDialog.addItemResource(R.string.btn_open_in_browser, obj -> TBSX5BrowserActivity.this.onOpenInBrowserClick(obj));
        listDialog.addItemResource(R.string.WeChat, obj -> TBSX5BrowserActivity.this.onWxSessionClick(obj));
        listDialog.addItemResource(R.string.moments, obj -> TBSX5BrowserActivity.this.onWxTimelineClick(obj));
        listDialog.addItemResource(R.string.SinaWeibo, obj -> TBSX5BrowserActivity.this.onWeiboClick(obj));
        listDialog.addItemResource(R.string.share_more, obj -> TBSX5BrowserActivity.this.onDefaultShareClick(obj));
        listDialog.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!parseParams(bundle)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_in_app_browser);
        initViews();
        setupWebView(this.webView2, this.loadingView2, this.downloadTapView2, this.url);
        this.webView2.setOnActionListener(new UrlActionListener());
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        String currentUrl = this.webView2.getUrl();
        if (!TextUtils.isEmpty(currentUrl)) {
            bundle.putString("extra_url", currentUrl);
        }
        bundle.putBoolean("extra_show_divider", this.showDivider);
        bundle.putBoolean("extra_share_btn", this.showShareButton);
        bundle.putBoolean("extra_is_need_reset_font_size", this.needResetFontSize);
    }

    private void saveImage(String imageUrl, Object obj) {
        shareWithStoragePermission(imageUrl, ShareChannel.SAVE);
    }

    @Override
    protected void onTitleChanged(String title) {
        if (!LinkUrls.isCustomerServiceUrl(this.webView2.getUrl())) {
            this.toolbar.setTitle(title);
        }
    }

    @Override
    protected void onUrlChanged(String currentUrl) {
        if (LinkUrls.isKnownUrl(currentUrl)) {
            this.toolbar.setRightIconVisible(false);
        } else {
            this.toolbar.setRightIconVisible(this.showShareButton);
        }
        if (LinkUrls.isCustomerServiceUrl(currentUrl)) {
            this.toolbar.setTitle(getString(R.string.customer_service));
        }
    }

    @Override
    protected boolean shouldSetPortrait() {
        return false;
    }
}
