/*
 * Builds a check-in share poster and sends a captured image of it to a chosen channel. The poster
 * shows the group name, the current user, today's date, the check-in title and day count, a random
 * preset background and a QR code of a shortened check-in link. start() passes either a full
 * Checkin or only its id; with only an id, the check-in is fetched and the day count filled in
 * once the response arrives. Background, QR code and check-in requests run in parallel once the
 * views are bound, and each result updates its own view. Each share captures the card view, hands
 * the image path to the channel and records an analytics event.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Checkin;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.UserUtils;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetCheckinRequest;
import com.ellerio.quan.network.apireq.request.GetImagesPresetsRequest;
import com.ellerio.quan.network.apireq.request.GetShortUrlRequest;
import com.ellerio.quan.objectbox.entity.ObShareCheckinInfo;
import com.ellerio.quan.objectbox.entity.ObShareCheckinInfo_;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.LinkUrls;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ShareChannel;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewCapture;
import com.ellerio.quan.views.BottomShareLayoutView;

import io.objectbox.query.QueryBuilder;

import java.util.Collections;
import java.util.List;

import analytics.CheckinTrackEvent;
import analytics.EventTracker;
import analytics.ShareDestination;

import api.ApiResult;
import api.ErrorParser;

import app.manager.ObBoxes;
import app.storage.StorageHub;

import org.apache.commons.lang3.RandomUtils;

import qrcode.QrCodeBuilder;

import app.share.QQShareHelper;
import app.share.WeChatShare;

public class ShareCheckinPosterActivity extends WeiboBaseActivity
        implements BottomShareLayoutView.OnShareActionListener {

    private Group group;
    private Checkin checkin;
    private CheckinTrackEvent shareCallback;
    private View loadingView;
    private SimpleDraweeView posterView;
    private ImageView qrCodeView;
    /**
     * Key for the local share cache. It is 0 when a passed Checkin has no id.
     */
    private long checkinId;
    /**
     * When true, updateCheckinDays consults the locally cached share info before showing the day
     * count.
     */
    private boolean hasShared;

    /**
     * Returns early while checkin is null, which is the state on the id-only path until
     * loadCheckinInfo finishes. When hasShared is set, cached rows for checkinId may raise the
     * count and are then removed.
     */
    private void updateCheckinDays() {
        if (checkin == null) return;

        TextView checkinTextView = findViewById(R.id.share_checkin_days_text_view);
        checkinTextView.setText(checkin.getTitle());

        int preCheckinDays = checkin.getUserSpecificCheckinedDays();
        ObShareCheckinInfo fromCache = null;
        if (hasShared) {
            QueryBuilder<ObShareCheckinInfo> builder = ObBoxes.INSTANCE.getShareCheckinBox().query()
                    .equal(ObShareCheckinInfo_.checkinId, checkinId);
            fromCache = builder.build().findFirst();
            if (fromCache != null) {
                // 在缓存里面找到过天数
                boolean checkedToday = fromCache.getAmICheckinToday();
                int fromCachePreCheckinDays = fromCache.getMyCheckinedDays();
                // If the cached record says the user had not checked in today, one day is added.
                // Example: cache 5 and not checked today gives 6, which beats a server count of 5.
                // Cache 7 and checked today gives 7.
                int newCheckinDays = checkedToday ? fromCachePreCheckinDays : fromCachePreCheckinDays + 1;
                preCheckinDays = newCheckinDays > preCheckinDays ? newCheckinDays : preCheckinDays;
            }
            // The rows are removed whether or not one was found. Only the first call that gets
            // this far sees the cached value.
            ObBoxes.INSTANCE.getShareCheckinBox().query()
                    .equal(ObShareCheckinInfo_.checkinId, checkinId)
                    .build()
                    .remove();
        }

        // A count of zero or less is shown as 1.
        int displayDays = preCheckinDays <= 0 ? 1 : preCheckinDays;
        String checkinDaysText = getString(R.string.activity_checkin_share_x_days_text, displayDays);
        TextView daysTextView = findViewById(R.id.share_checkin_calendar_days_text_view);
        daysTextView.setText(checkinDaysText);
    }

    @Override
    public void onShareClick(BottomShareLayoutView.ShareType type) {
        // Captures the card view through ViewCapture. The channel share happens in the callback,
        // once an image path is available.
        ViewCapture.saveScreenshot(
                findViewById(R.id.photo_card_fill_area_card_mockup),
                750,
                this,
                imagePath -> shareToChannel(type, imagePath)
        );
    }

    private void shareToChannel(BottomShareLayoutView.ShareType type, String imagePath) {
        // dest stays null for a share type with no case. The tracking call below still runs with
        // that null destination and needs group to be non-null.
        ShareDestination dest = null;
        switch (type) {
            case QQ:
                QQShareHelper.INSTANCE.shareImageToQQ(this, imagePath);
                dest = ShareDestination.QQ;
                break;
            case WeChat:
                WeChatShare.getInstance().shareImage(imagePath, ShareChannel.WX_SESSION);
                dest = ShareDestination.Wechat;
                break;
            case Moments:
                WeChatShare.getInstance().shareImage(imagePath, ShareChannel.WX_TIMELINE);
                dest = ShareDestination.Moments;
                break;
            case WeiBo:
                shareMessageToWeibo(null, imagePath);
                dest = ShareDestination.Weibo;
                break;
            case SaveToAlbum:
                StorageHub.instance.getSharedStorage().showSaveResult(imagePath);
                dest = ShareDestination.Save;
                break;
            default:
                break;
        }
        EventTracker.trackCheckinPictureShareClick(shareCallback, dest, group.getId());
    }

    private void setupQrCode(String link) {
        // setup QR code
        QrCodeBuilder qr = QrCodeBuilder.create(link);
        // Colours are opaque ARGB values.
        qr.setColors(0xFF4D4D4D, 0xFFFFFFFF);
        // If generation throws, the error is only logged and the QR view is left as it was.
        try {
            Bitmap bitmap = qr.generateWithLogo(null);
            qrCodeView.setImageBitmap(bitmap);
        } catch (Exception e) {
            Logger2.d("ShareCheckinPosterActivity", e);
        }
    }

    /**
     * Launch data handed to BaseActivity.startWithContext and read back through getParam2 in
     * onCreate. The concrete subclass tells onCreate whether a Checkin or only its id was given.
     */
    private static abstract class ShareParams {
        protected boolean hasShared;
        protected Group group;
        protected CheckinTrackEvent shareCallback;
    }

    private static class CheckinIdShareParams extends ShareParams {
        private Long checkinId;

        private CheckinIdShareParams(Group group, Long checkinId, boolean hasShared, CheckinTrackEvent shareCallback) {
            this.group = group;
            this.checkinId = checkinId;
            this.hasShared = hasShared;
            this.shareCallback = shareCallback;
        }
    }

    private static class CheckinShareParams extends ShareParams {
        private Checkin checkin;

        private CheckinShareParams(Group group, Checkin checkin, boolean hasShared, CheckinTrackEvent shareCallback) {
            this.group = group;
            this.checkin = checkin;
            this.hasShared = hasShared;
            this.shareCallback = shareCallback;
        }
    }

    public static void start(Context context, Group group, Checkin checkin, boolean hasShared, CheckinTrackEvent shareCallback) {
        ShareCheckinPosterActivity.CheckinShareParams params = new ShareCheckinPosterActivity.CheckinShareParams(group, checkin, hasShared, shareCallback);
        BaseActivity.startWithContext(context, ShareCheckinPosterActivity.class, params);
        // The visit is recorded as soon as the launch is requested, before the new activity is
        // created.
        recordShareView(shareCallback, group.getId());
    }

    public static void start(Context context, Group group, Long checkinId, boolean hasShared, CheckinTrackEvent shareCallback) {
        ShareCheckinPosterActivity.CheckinIdShareParams params =
                new ShareCheckinPosterActivity.CheckinIdShareParams(group, checkinId, hasShared, shareCallback);
        BaseActivity.startWithContext(context, ShareCheckinPosterActivity.class, params);
        recordShareView(shareCallback, group.getId());
    }

    private static void recordShareView(CheckinTrackEvent shareCallback, Long groupId) {
        EventTracker.trackCheckinPictureVisit(shareCallback, groupId);
    }

    private void loadCheckinInfo(Long groupId, Long checkinId) {
        GetCheckinRequest.BaseBuilder callback = new GetCheckinRequest.BaseBuilder() {
            @Override
            public void onResult(ApiResult result, GetCheckinRequest.Response response) {
                // A response that arrives while the activity is finishing is dropped. A failure
                // shows a toast and leaves checkin null, so the day count stays empty.
                if (isFinishing()) return;
                if (result.isFailed()) {
                    ToastUtils2.postShort(ErrorParser.getResultMessage(result));
                    return;
                }
                checkin = response.getCheckin();
                updateCheckinDays();
            }
        };
        RequestBuilder<GetCheckinRequest> requestBuilder = new GetCheckinRequest.Builder(groupId, checkinId, callback);
        RequestTagHandler.instance.sendRequest(this, requestBuilder.execute());
    }

    private void bindViews() {
        loadingView = findViewById(R.id.photo_card_fill_area_loading_progress);
        loadingView.setVisibility(View.INVISIBLE);
        posterView = findViewById(R.id.photo_card_fill_local_relative_view);
        qrCodeView = findViewById(R.id.photo_card_image_view);

        TextView groupNameTextView = findViewById(R.id.photo_card_bottom_group_space_text_view);
        // Needs group and the session user to be non-null. A missing group would have stopped
        // onCreate earlier, but a null user is not checked.
        groupNameTextView.setText(getResources().getString(R.string.activity_share_activity_group_prefix) +
                group.getName());

        User user = Session.INSTANCE.getUser();
        TextView userNameTextView = findViewById(R.id.photo_card_avatar_name_space_text_view);
        userNameTextView.setText(user.getName());

        SimpleDraweeView avatarView = findViewById(R.id.photo_card_avatar_fill_image_view);
        String avatarUrl = UserUtils.getDisplayAvatarUrl(user);
        avatarView.setImageURI(avatarUrl);

        TextView cardMonthDayTextView = findViewById(R.id.photo_card_small_card_month_day_text_view);
        cardMonthDayTextView.setText(DateUtils2.getCurrentDayOfMonth());
        TextView subtitleTextView = findViewById(R.id.photo_card_user_message_space_text_view);
        subtitleTextView.setText(buildSubtitle());
        // On the id-only path checkin is still null here, so this call returns early and the count
        // is filled in later by loadCheckinInfo.
        updateCheckinDays();
    }

    private String buildSubtitle() {
        return DateUtils2.getCurrentMonth()
                + "/"
                + DateUtils2.getCurrentYear()
                + " "
                + DateUtils2.getCurrentWeekdayName();
    }

    private void loadQrCode() {
        String link = LinkUrls.checkinsUrl(group.getId());
        GetShortUrlRequest.GetShortUrlRequestBase callback = new GetShortUrlRequest.GetShortUrlRequestBase() {
            @Override
            public void onResult(ApiResult result, GetShortUrlRequest.GetShortUrlResponse response) {
                // A failure shows its toast before the lifecycle check. A success is applied only
                // while the activity is at least CREATED, a state that is false once it is
                // destroyed.
                if (!result.isSucceed()) {
                    String msg = getResources().getString(R.string.activity_share_activity_error_msg) + ErrorParser.getResultMessage(result);
                    ToastUtils2.postShort(msg);
                    return;
                }
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) return;
                String shortLink = response.getShortUrl();
                setupQrCode(shortLink);
            }
        };
        RequestBuilder<GetShortUrlRequest> requestBuilder = new GetShortUrlRequest.GetShortUrlBuilder(link, callback);
        RequestTagHandler.instance.sendRequest(this, requestBuilder.execute());
    }

    private void loadAvatarList() {
        GetImagesPresetsRequest.GetImagesPresetsRequestBaseBuilder callback = new GetImagesPresetsRequest.GetImagesPresetsRequestBaseBuilder() {
            @Override
            public void onResult(ApiResult result, GetImagesPresetsRequest.GetImagesPresetsResponse response) {
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) return;
                // A failed request or an empty result both reach showAvatars with no URLs, which
                // selects the bundled fallback image.
                List<String> urls = Collections.emptyList();
                if (result.isSucceed()) {
                    urls = response.getImageUrls();
                }
                showAvatars(urls);
            }
        };
        GetImagesPresetsRequest.GetImagesPresetsRequestBuilder requestBuilder = new GetImagesPresetsRequest.GetImagesPresetsRequestBuilder(callback);
        requestBuilder.setCheckinPosterBackground();
        RequestTagHandler.instance.sendRequest(this, requestBuilder.execute());
    }

    private void showAvatars(List<String> avatars) {
        loadingView.setVisibility(View.INVISIBLE);
        if (CollectionUtils.isEmptyOrNull(avatars)) {
            posterView.setImageResource(R.mipmap.sun);
            return;
        }
        // nextInt is upper-exclusive. With three URLs it picks index 0, 1 or 2.
        int rdm = RandomUtils.nextInt(0, avatars.size());
        posterView.setImageURI(avatars.get(rdm));
    }

    private void initShareButtons() {
        findViewById(R.id.photo_card_fill_area_close_button).setOnClickListener(
                v -> onHeaderCloseClick(v)
        );
        findViewById(R.id.photo_card_bottom_close_button).setOnClickListener(
                v -> onFooterCloseClick(v)
        );
        findViewById(R.id.photo_card_bottom_space_close_button).setOnClickListener(
                v -> onLeftCloseClick(v)
        );
        findViewById(R.id.photo_card_bottom_close_btn_404).setOnClickListener(
                v -> onRightCloseClick(v)
        );
        BottomShareLayoutView shareLayout = findViewById(R.id.photo_card_bottom_select_share_layout_view);
        shareLayout.setOnActionListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Which fields are set depends on the params type. Anything else, including null, finishes
        // the activity and returns before any view is set up.
        Object param2 = this.getParam2();
        if (param2 instanceof ShareCheckinPosterActivity.CheckinShareParams) {
            CheckinShareParams params = (ShareCheckinPosterActivity.CheckinShareParams) param2;
            group = params.group;
            checkin = params.checkin;
            hasShared = params.hasShared;
            checkinId = checkin.getCheckinId() == null ? 0 : checkin.getCheckinId();
            shareCallback = params.shareCallback;
        } else if (param2 instanceof ShareCheckinPosterActivity.CheckinIdShareParams) {
            final CheckinIdShareParams params = (ShareCheckinPosterActivity.CheckinIdShareParams) param2;
            group = params.group;
            hasShared = params.hasShared;
            checkinId = params.checkinId;
            // Only this path has checkin null at bind time. The request fills it in and refreshes
            // the days.
            loadCheckinInfo(group.getId(), params.checkinId);
            shareCallback = params.shareCallback;
        } else {
            finish();
            return;
        }
        setStatusBarColorResource(R.color.color_transparent_78p);
        // A window feature must be requested before content is set, so this call stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_checkin_share);
        // Views are bound before the requests start, because their callbacks write to loadingView,
        // posterView and qrCodeView.
        bindViews();
        initShareButtons();
        loadAvatarList();
        loadQrCode();
    }

    @SensorsDataInstrumented
    private void onHeaderCloseClick(View v) {
        // All four close buttons do the same thing: close the poster, then track the click.
        ShareCheckinPosterActivity.this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFooterCloseClick(View v) {
        ShareCheckinPosterActivity.this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLeftCloseClick(View v) {
        ShareCheckinPosterActivity.this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRightCloseClick(View v) {
        ShareCheckinPosterActivity.this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
