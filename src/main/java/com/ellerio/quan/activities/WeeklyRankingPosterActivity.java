/*
 * Shows a weekly ranking poster for one group, with boards for topics, digests and likes, the
 * ranking period and the group's invite QR code, and shares a screenshot of it. It is started only
 * through startThisWeek or startLastWeek, which pack the group and date type into a PosterParams
 * passed as the activity param; onCreate closes the page if that param is missing or of another
 * type. After the views are set up, onCreate starts two requests: the invite link, whose QR is
 * drawn once the image view has a size, and the ranking list, whose failure shows the error and
 * closes the page. A share click captures the poster container to an image file, sends its path to
 * the chosen channel and records an analytics event.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.RankingDateType;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.WeeklyRankingListRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.ShareChannel;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewCapture;
import com.ellerio.quan.views.BottomShareLayoutView;
import com.ellerio.quan.views.WeeklyMemberRankingView;

import java.util.ArrayList;
import java.util.List;

import analytics.EventTracker;
import analytics.RoleResolver;
import analytics.ShareTarget;

import api.ApiResult;
import api.ErrorParser;

import invite.GroupQrRequest;

import qrcode.QrCodeBuilder;

import app.share.QQShareHelper;
import app.share.WeChatShare;

import app.storage.StorageHub;


public class WeeklyRankingPosterActivity extends WeiboBaseActivity implements BottomShareLayoutView.OnShareActionListener {
    /**
     * showQrCode reads this view's width and height, so drawing into it must wait until layout has
     * given it a size.
     */
    private ImageView qrImageView;

    /**
     * Set in onCreate before initViews, since initTitle and both requests read the group from it.
     */
    private PosterParams posterParams;

    /**
     * 按控件尺寸生成二维码并显示
     */
    private void showQrCode(String qrCodeUrl) {
        // The bitmap matches the view's current pixel size, so setupQrCode holds this call back
        // until both dimensions are above zero.
        QrCodeBuilder qrCodeBuilder = QrCodeBuilder.create(qrCodeUrl)
            .setSize(qrImageView.getWidth(), qrImageView.getHeight());

        // The two colours are ARGB ints for the code and its background.
        int contentColor = 0xff4d4d4d;
        int backgroundColor = 0xffffffff;
        qrCodeBuilder.setColors(contentColor, backgroundColor);

        Bitmap qrCodeBitmap = qrCodeBuilder.generate();
        qrImageView.setImageBitmap(qrCodeBitmap);
    }

    /**
     * Sharing runs from the callback that receives the saved screenshot's path, so every channel
     * gets the same image file rather than the view.
     */
    @Override
    public void onShareClick(BottomShareLayoutView.ShareType shareType) {
        ViewCapture.saveScreenshot(
            findViewById(R.id.view_ranking_poster_container),
            750,
            this,
            path -> shareToPlatform(shareType, path)
        );
    }

    /**
     * Routes the image path to the chosen channel and maps that channel to the analytics target of
     * the same kind.
     */
    private void shareToPlatform(BottomShareLayoutView.ShareType shareType, String path) {
        /*
         * 分享图。
         */
        ShareTarget shareTarget = null;

        switch (shareType) {
            case WeChat:
                // 分享图到微信会话。
                WeChatShare.getInstance().shareImage(path, ShareChannel.WX_SESSION);
                shareTarget = ShareTarget.Wechat;
                break;

            case Moments:
                // 分享图到微信朋友圈。
                WeChatShare.getInstance().shareImage(path, ShareChannel.WX_TIMELINE);
                shareTarget = ShareTarget.Moments;
                break;

            case WeiBo:
                // 分享图到微博。
                shareMessageToWeibo(null, path);
                shareTarget = ShareTarget.Weibo;
                break;

            case QQ:
                // 分享图到 QQ。
                QQShareHelper.INSTANCE.shareImageToQQ(this, path);
                shareTarget = ShareTarget.QQ;
                break;

            case SaveToAlbum:
                // 保存图片到相册。
                StorageHub.instance.getSharedStorage().showSaveResult(path);
                shareTarget = ShareTarget.Save;
                break;

            // Any other share type leaves shareTarget null and records no event.
            default:
                break;
        }

        // The event carries the user's role in the poster's group together with the channel.
        if (shareTarget != null) {
            EventTracker.trackShareRankingShareClick(
                RoleResolver.getGroupRole(PosterParams.getGroup(posterParams)),
                shareTarget);
        }
    }

    /**
     * Requests the group's invite link with a loading indicator; only success acts, drawing the QR
     * if the page is still open, so a failure or cancel leaves the QR image empty.
     */
    private void showGroupQrCodeShare() {
        // 展示邀请卡片的二维码
        GroupQrRequest.InviteLinkCallback callback = new GroupQrRequest.InviteLinkCallback() {
            @Override
            public void onSuccess(String qrUrl, Long groupId) {
                if (isFinishing()) {
                    return;
                }
                setupQrCode(qrUrl);
            }

            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onCancel() {

            }
        };
        // app.checkin3.ShareTarget is written in full because the analytics ShareTarget is
        // imported under the same simple name.
        GroupQrRequest.create(PosterParams.getGroup(posterParams).getId())
                .withLoading(true)
                .request(WeeklyRankingPosterActivity.this,
                        app.checkin3.ShareTarget.GroupQRCodeShareToWechat,
                        callback);
    }

    /**
     * Shows a mask progress, requests rankings for the group and date type, and binds the result;
     * the mask is hidden only when the page is still open.
     */
    private void loadRankingData() {
        showMaskProgress(getString(R.string.loading));

        WeeklyRankingListRequest.WeeklyRankingListBuilderBase builder = new WeeklyRankingListRequest.WeeklyRankingListBuilderBase() {
            @Override
            public void onResult(ApiResult apiResult, WeeklyRankingListRequest.WeeklyRankingListResponse response) {
                if (isFinishing()) {
                    return;
                }

                hideMaskProgress();

                // A failed request shows its error and closes the poster, since there is nothing
                // to show.
                if (apiResult.isFailed()) {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                    finish();
                } else {
                    bindRankingData(response);
                }
            }
        };

        RequestBuilder<WeeklyRankingListRequest> requestBuilder = new WeeklyRankingListRequest.WeeklyRankingListBuilder(
                builder,
                PosterParams.getGroup(posterParams).getId(),
                PosterParams.getDateType(posterParams),
                5);
        RequestTagHandler.instance.sendRequest(WeeklyRankingPosterActivity.this, requestBuilder.execute());
    }

    /**
     * Converts entries in order to view items of member and count; a null or empty list yields an
     * empty list, never null.
     */
    private List<WeeklyMemberRankingView.RankedMember> buildMemberRankingItems(List<WeeklyRankingListRequest.RankingEntry> rankingEntries) {
        List<WeeklyMemberRankingView.RankedMember> items = new ArrayList<>();
        if (CollectionUtils.isEmptyOrNull(rankingEntries)) {
            return items;
        }

        for (WeeklyRankingListRequest.RankingEntry entry : rankingEntries) {
            items.add(new WeeklyMemberRankingView.RankedMember(entry.getMember(), entry.getCount()));
        }

        return items;
    }

    /**
     * Fills the three boards and the period text; the date line reads "begin - end" with both
     * times formatted by DateUtils2.formatSlashDate.
     */
    private void bindRankingData(WeeklyRankingListRequest.WeeklyRankingListResponse response) {
        final WeeklyMemberRankingView topTopicsView = findViewById(R.id.rv_ranking_topics);
        final WeeklyMemberRankingView topDigestsView = findViewById(R.id.rv_ranking_digests);
        final WeeklyMemberRankingView topLikesView = findViewById(R.id.rv_ranking_likes);

        // 绑定帖子榜
        topTopicsView.setRankings(buildMemberRankingItems(response.getTopTopics()));

        // 绑定精华榜
        topDigestsView.setRankings(buildMemberRankingItems(response.getTopDigests()));

        // 绑定赞赏榜
        topLikesView.setRankings(buildMemberRankingItems(response.getTopLikes()));

        // 绑定榜单日期
        long beginTimestamp = response.getPeriod().getBeginTime();
        long endTimestamp = response.getPeriod().getEndTime();
        final String beginStr = DateUtils2.formatSlashDate(beginTimestamp);
        final String endStr = DateUtils2.formatSlashDate(endTimestamp);
        final TextView dateText = findViewById(R.id.txt_ranking_period_date);
        dateText.setText(beginStr + " - " + endStr);
    }

    private void initShareLayout() {
        BottomShareLayoutView bottomShareView = findViewById(R.id.blv_share);
        bottomShareView.setOnActionListener(this);
    }

    private void initTitle() {
        final TextView title = findViewById(R.id.txt_notice2);
        title.setText(PosterParams.getGroup(posterParams).getName());
    }

    @SensorsDataInstrumented
    private void onCloseButtonClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDismissClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFooterCloseClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Each of the three close controls finishes the page and then records the click.
     */
    private void initPosterActions() {
        // 关闭弹框，直接关闭页面
        findViewById(R.id.btn_close_dialog).setOnClickListener(this::onCloseButtonClick);
        findViewById(R.id.btn_dismiss).setOnClickListener(this::onDismissClick);
        findViewById(R.id.view_close).setOnClickListener(this::onFooterCloseClick);
    }

    private void initViews() {
        initTitle();
        initQrImageView();
        initPosterActions();
        initShareLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object param2 = getParam2();
        // Any other param, including null, ends the page before any view is inflated.
        if (!(param2 instanceof PosterParams)) {
            finish();
            return;
        }

        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStatusBarColorResource(R.color.ranking_bg_bottom);

        setContentView(R.layout.activity_ranking_poster);

        posterParams = (PosterParams) param2;

        initViews();

        showGroupQrCodeShare();

        loadRankingData();
    }

    /**
     * Draws at once when the view is measured; otherwise a global layout listener retries on each
     * layout pass and removes itself after the first draw, so the QR is drawn only once.
     */
    public void setupQrCode(final String qrCodeUrl) {
        if (qrImageView.getWidth() > 0 && qrImageView.getHeight() > 0) {
            showQrCode(qrCodeUrl);
        } else {
            qrImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (qrImageView.getWidth() > 0 && qrImageView.getHeight() > 0) {
                        showQrCode(qrCodeUrl);
                        qrImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    private void initQrImageView() {
        qrImageView = findViewById(R.id.img_qr_code);
    }

    /**
     * Wraps group and date type in PosterParams and starts the activity through
     * BaseActivity.startWithContext; onCreate reads it back with getParam2.
     */
    private static void startPoster(Context context,
                                    Group group,
                                    RankingDateType dateType) {
        PosterParams params = new PosterParams(group, dateType);
        BaseActivity.startWithContext(context, WeeklyRankingPosterActivity.class, params);
    }

    public static void startThisWeek(Context context, Group group) {
        startPoster(context, group, RankingDateType.THIS_WEEK);
    }

    public static void startLastWeek(Context context, Group group) {
        startPoster(context, group, RankingDateType.LAST_WEEK);
    }

    /**
     * Holds the group and date type for the page; the static accessors read them from a given
     * instance.
     */
    private static class PosterParams {
        private Group group;
        private RankingDateType dateType;

        private PosterParams(Group group, RankingDateType dateType) {
            this.group = group;
            this.dateType = dateType;
        }

        static Group getGroup(PosterParams params) {
            return params.group;
        }

        static RankingDateType getDateType(PosterParams params) {
            return params.dateType;
        }
    }

}
