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

/**
 * In-app browser for a single URL. Launch options arrive as intent extras or from saved state, and
 * the toolbar, share menus and image long-press actions are built on top of the base web view
 * setup.
 */
public class TBSX5BrowserActivity extends BaseTBSX5BrowserActivity {
    private boolean needResetFontSize;
    private boolean showDivider;
    private boolean showShareButton = true;
    private String url = "";
    private TBSX5WebView webView2;
    private WebPageLoadingView loadingView2;
    private WebViewDownloadTapView downloadTapView2;
    private XmqToolbar toolbar;

    /**
     * A long press on a URL in the page always opens the image menu for it. Returning true marks
     * the action as consumed.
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

    private void onStoragePermissionResult(String str, ShareChannel shareChannel, List list, List list2, boolean z) {
        if (z) {
            downloadAndShareImage(str, shareChannel);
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
     * Shares the web view's current URL, not the launch URL. A null channel, or any channel not
     * listed here, falls through to the generic text share.
     */
    private void shareToTarget(@Nullable ShareChannel shareChannel) {
        String url2 = this.webView2.getUrl();
        if (shareChannel == ShareChannel.APP_GROUP) {
            ShareParams create = ShareParams.create();
            create.setText(url2);
            SplashActivity.start(this, create);
        } else if (shareChannel == ShareChannel.COPY_LINK) {
            ClipboardUtils.copyToClipboard(url2);
            ToastUtils2.postShortRes(R.string.copy_success);
        } else if (shareChannel == ShareChannel.WX_SESSION || shareChannel == ShareChannel.WX_TIMELINE) {
            shareToWeChat(shareChannel == ShareChannel.WX_TIMELINE);
        } else if (shareChannel == ShareChannel.WEIBO) {
            shareMessageToWeibo(url2, null);
        } else {
            IntentUtils.shareText(this, url2);
        }
    }

    /**
     * A true argument means the timeline share data is used; false means the message share data.
     * The title falls back to the toolbar title when the page supplies none.
     */
    private void shareToWeChat(boolean z) {
        ZsxqJSInterface.ShareData currentWeChatMessageShareData;
        String str;
        if (z) {
            currentWeChatMessageShareData = this.jsInterface.getCurrentWeChatTimelineShareData();
        } else {
            currentWeChatMessageShareData = this.jsInterface.getCurrentWeChatMessageShareData();
        }
        if (!TextUtils.isEmpty(currentWeChatMessageShareData.title)) {
            str = currentWeChatMessageShareData.title;
        } else {
            str = this.toolbar.getTitle();
        }
        String str2 = currentWeChatMessageShareData.description;
        String str3 = currentWeChatMessageShareData.link;
        // Without a usable image URL, fall back to a bundled thumbnail
        Uri uri;
        if (UrlUtils.INSTANCE.isHttpUrl(currentWeChatMessageShareData.imageUrl)) {
            uri = Uri.parse(currentWeChatMessageShareData.imageUrl);
        } else if (str3 != null && str3.contains("mweb/views/lottery/index")) {
            uri = Uri.parse("res:///R.mipmap.icon_lottery_draw");
            str2 = getResources().getString(R.string.lottery_share_description);
        } else {
            uri = Uri.parse("res:///R.mipmap.ic_share_link");
        }
        final String str4 = str;
        final boolean z2 = z;
        final String str5 = str2;
        final String str6 = str3;
        // The bitmap arrives asynchronously, so the share is sent from the callback and may get a
        // null bitmap.
        ImageLoader.loadBitmap(uri, this, bitmap -> TBSX5BrowserActivity.this.sendWeChatShare(z2, str4, str6, str5, bitmap));
    }

    /**
     * The path here is the local downloaded file, not the remote image URL. A null channel falls
     * through to the generic image share.
     */
    private void shareContent(String str, @Nullable ShareChannel shareChannel) {
        if (shareChannel == ShareChannel.SAVE) {
            StorageHub.INSTANCE.getSharedStorage().showSaveResult(str);
        } else if (shareChannel == ShareChannel.APP_GROUP) {
            ShareParams create = ShareParams.create();
            create.addImage(str);
            SplashActivity.start(this, create);
        } else if (shareChannel == ShareChannel.WX_SESSION || shareChannel == ShareChannel.WX_TIMELINE) {
            WeChatShare.getInstance().shareImage(str, shareChannel);
        } else if (shareChannel == ShareChannel.WEIBO) {
            shareMessageToWeibo(null, str);
        } else {
            IntentUtils.shareImage(this, str);
        }
    }

    private void initViews() {
        this.toolbar = (XmqToolbar) findViewById(R.id.tbBar);
        this.toolbar.setOnBackClickListener(this::onBackPressed);
        this.toolbar.setOnRightIconClickListener(() -> TBSX5BrowserActivity.this.showMoreMenu());
        this.toolbar.setDividerVisible(this.showDivider);
        this.loadingView2 = findViewById(R.id.v_loading);
        this.downloadTapView2 = findViewById(R.id.v_download_tap);
        this.webView2 = findViewById(R.id.web_view);
        // The loading view is forced visible (0 is View.VISIBLE) as soon as the views are bound.
        ViewUtils.setVisibilityIfChanged(this.loadingView2, 0);
    }

    private void openFullGroup(Long l) {
        FullGroupDelegate.INSTANCE.getFullGroup(this, l, new FullGroupDelegate.Callback() {
            @Override
            public void onSuccess(Context context, @NonNull Group group, boolean b) {
                final ActionsActivity.Param param = new ActionsActivity.Param(new ActionsActivity.ActionData.GroupActionData(group, true));
                ActionsActivity.Companion.start(param, TBSX5BrowserActivity.this);
            }

            @Override
            public void onFailure(Context context, @Nullable String s, long l) {
                ToastUtils2.postLong(s);
            }
        }, false);
    }

    /**
     * Defaults are: no pre-parse, share button shown, no font reset.
     */
    public static void start(Context context, String str) {
        start(context, str, false, true, false);
    }

    public static void start(Context context, String str, boolean z) {
        start(context, str, z, true, false);
    }

    public static void start(Context context, String str, boolean z, boolean z2) {
        start(context, str, z, z2, false);
    }

    /**
     * Any open instance of this activity is finished first, even when the URL then turns out
     * empty. If handleQqAppLink takes the URL, no browser opens. Otherwise, when z is set, the
     * context resolves to an activity and the host is resolvable, the URL is parsed first. The
     * browser opens only if parsing errs or reports it unhandled, and only while the context is
     * still alive.
     */
    public static void start(final Context context, final String str, final boolean z, final boolean z2, final boolean z3) {
        ActivityStackManager.getInstance().finishActivitiesOf(TBSX5BrowserActivity.class);
        if (TextUtils.isEmpty(str)) {
            ToastUtils2.postShort("Url is Empty");
        } else if (!handleQqAppLink(context, str)) {
            if (z && ActivityUtils.getActivity(context) != null && isResolvableHost(str)) {
                parseUrlAsync(context, str, new BaseTBSX5BrowserActivity.ParseCallback() {
                    @Override
                    public void onParseError(String error) {
                        if (ActivityUtils.isActivityAlive(context)) {
                            launchActivity(context, str, z2, z3);
                        }
                    }

                    @Override
                    public void onParseHandled(boolean handled) {
                        if (ActivityUtils.isActivityAlive(context) && !handled) {
                            launchActivity(context, str, z2, z3);
                        }
                    }
                });
            } else {
                launchActivity(context, str, z2, z3);
            }
        }
    }

    /**
     * A non-null bundle (saved state) replaces the intent extras entirely, so a saved state
     * without "extra_url" finishes the activity. Missing booleans keep the current field values as
     * defaults.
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
     * z sets the share button and z2 the font reset. "extra_show_divider" is never set here, so on
     * a fresh launch the divider stays hidden.
     */
    private static void launchActivity(Context context, String str, boolean z, boolean z2) {
        Intent intent = new Intent(context, TBSX5BrowserActivity.class);
        intent.putExtra("extra_url", str);
        intent.putExtra("extra_share_btn", z);
        intent.putExtra("extra_is_need_reset_font_size", z2);
        context.startActivity(intent);
    }

    private void sendWeChatShare(boolean z, String str, String str2, String str3, Bitmap bitmap) {
        // The image load is asynchronous, so the activity may already be finishing when it
        // completes.
        if (!isFinishing()) {
            byte[] bArr = null;
            // If there is no bitmap or scaling fails, the share still goes out with null thumbnail
            // bytes.
            Bitmap scaledBitmap = bitmap != null ? ImageUtils2.scaleBitmapToFit(bitmap, -1, 128, 128) : null;
            if (scaledBitmap != null) {
                bArr = ImageUtils2.bitmapToBytes(scaledBitmap, true);
                // Both the scaled copy and the source bitmap are recycled once the bytes are
                // taken, so neither may be used after this block.
                scaledBitmap.recycle();
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            WeChatShare instance = WeChatShare.getInstance();
            // The timeline share carries no description.
            if (z) {
                instance.shareWebpage(bArr, str, str2);
            } else {
                instance.shareWebpageWithDesc(bArr, str, str3, str2);
            }
        }
    }

    /**
     * The callback's boolean is the grant result. Only a grant proceeds, and a denial does nothing
     * and shows nothing.
     */
    private void shareWithStoragePermission(final String str, @Nullable final ShareChannel shareChannel) {
        PermissionRequester.INSTANCE.request(this, (list, list2, z) -> TBSX5BrowserActivity.this.onStoragePermissionResult(str, shareChannel, list, list2, z), PermissionType.STORAGE);
    }

    /**
     * The mask progress shown here is hidden on every outcome: cancel, failure and success.
     */
    private void downloadAndShareImage(String str, @Nullable final ShareChannel shareChannel) {
        showMaskProgress();
        // The file extension comes from the image URL, with "png" as the default.
        File file = StorageHub.INSTANCE.getPrivateStorage().getFileSavePath2(null, null, true, true, UrlUtils.INSTANCE.getImageExtension(str, "png"));
        DownloadManager.getInstance().enqueue(str, file, false, true, new DownloadManager.DownloadListener2() {
            @Override
            public void onCancel(String str) {
                TBSX5BrowserActivity.this.hideMaskProgress();
            }

            @Override
            public void onFailure(String str, int i, Throwable th, File file) {
                TBSX5BrowserActivity.this.hideMaskProgress();
                // The failure toast appends the numeric error code i to the message.
                ToastUtils2.postLong(TBSX5BrowserActivity.this.getString(R.string.image_download_failed) + ": " + i);
            }

            @Override
            public void onSuccess(String str, File file) {
                TBSX5BrowserActivity.this.hideMaskProgress();
                TBSX5BrowserActivity.this.shareContent(file.getAbsolutePath(), shareChannel);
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
        shareToTarget(null);
    }

    private void shareDefault(String str, Object obj) {
        shareWithStoragePermission(str, null);
    }

    private void shareToAppGroup(String str, Object obj) {
        shareWithStoragePermission(str, ShareChannel.APP_GROUP);
    }

    private void shareToWeibo(String str, Object obj) {
        shareWithStoragePermission(str, ShareChannel.WEIBO);
    }

    private void shareToWxSession(String str, Object obj) {
        shareWithStoragePermission(str, ShareChannel.WX_SESSION);
    }

    private void shareToWxTimeline(String str, Object obj) {
        shareWithStoragePermission(str, ShareChannel.WX_TIMELINE);
    }

    private void showImageMenu(final String str) {
        ListDialog listDialog = new ListDialog(this);
        listDialog.addItemResource(R.string.save_pic, obj -> TBSX5BrowserActivity.this.saveImage(str, obj));
        listDialog.addItemResource(R.string.share_to_app_group, obj -> TBSX5BrowserActivity.this.shareToAppGroup(str, obj));
        listDialog.addItemResource(R.string.WeChat, obj -> TBSX5BrowserActivity.this.shareToWxSession(str, obj));
        listDialog.addItemResource(R.string.moments, obj -> TBSX5BrowserActivity.this.shareToWxTimeline(str, obj));
        listDialog.addItemResource(R.string.SinaWeibo, obj -> TBSX5BrowserActivity.this.shareToWeibo(str, obj));
        listDialog.addItemResource(R.string.share_more, obj -> TBSX5BrowserActivity.this.shareDefault(str, obj));
        listDialog.show();
    }

    private void showMoreMenu() {
        // On ranking-list pages the right icon opens the group named by the "group_id" query
        // parameter instead of showing the share menu.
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
        // Parsing runs before setContentView, so invalid parameters finish the activity without
        // inflating the layout.
        if (!parseParams(bundle)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_in_app_browser);
        initViews();
        setupWebView(this.webView2, this.loadingView2, this.downloadTapView2, this.url);
        // The long-press listener is attached after setupWebView has configured the view.
        this.webView2.setOnActionListener(new UrlActionListener());
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // This saves the page currently shown rather than the launch URL. When the web view has no
        // URL, nothing is saved, and the restore then finishes the activity in parseParams.
        String url2 = this.webView2.getUrl();
        if (!TextUtils.isEmpty(url2)) {
            bundle.putString("extra_url", url2);
        }
        bundle.putBoolean("extra_show_divider", this.showDivider);
        bundle.putBoolean("extra_share_btn", this.showShareButton);
        bundle.putBoolean("extra_is_need_reset_font_size", this.needResetFontSize);
    }

    private void saveImage(String str, Object obj) {
        shareWithStoragePermission(str, ShareChannel.SAVE);
    }

    @Override
    protected void onTitleChanged(String str) {
        // Customer-service pages keep the fixed title set in onUrlChanged, and page titles are
        // ignored there.
        if (!LinkUrls.isCustomerServiceUrl(this.webView2.getUrl())) {
            this.toolbar.setTitle(str);
        }
    }

    @Override
    protected void onUrlChanged(String str) {
        // Known URLs always hide the right icon. Elsewhere the icon follows the share-button
        // extra.
        if (LinkUrls.isKnownUrl(str)) {
            this.toolbar.setRightIconVisible(false);
        } else {
            this.toolbar.setRightIconVisible(this.showShareButton);
        }
        if (LinkUrls.isCustomerServiceUrl(str)) {
            this.toolbar.setTitle(getString(R.string.customer_service));
        }
    }

    @Override
    protected boolean shouldSetPortrait() {
        return false;
    }
}
