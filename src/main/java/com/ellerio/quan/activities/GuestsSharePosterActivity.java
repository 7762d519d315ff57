/*
 * Shows a poster listing a group's answerers and shares it as an image to WeChat chat, WeChat
 * Moments or Weibo. onCreate reads PosterArgs and finishes at once unless there is a group and a
 * non-empty answerer list. It then wires the views and binds the data, which also fetches the
 * group's invite link for the poster. A share tap asks for storage permission, and only a grant
 * renders the poster to a PNG file and hands it to the chosen channel. A checkbox toggles whether
 * guests appear on the poster.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Answerer;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ShareChannel;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewCapture;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.BottomShareLayoutView;
import com.ellerio.quan.views.QuestioneesPosterView;
import com.ellerio.quan.views.XmqToolbar;

import app.share.WeChatShare;
import app.storage.StorageHub;
import qrcode.BitmapWriter;
import qrcode.ImageFormat;
import invite.GroupQrRequest;
import permission.PermissionRequester;
import permission.PermissionType;

import java.io.File;
import java.util.List;

public class GuestsSharePosterActivity extends WeiboBaseActivity {
    private QuestioneesPosterView posterView;
    private View guestTipView;
    private CheckBox showGuestCheckBox;
    private Group group;
    private List<Answerer> answerers;

    /**
     * Maps each bottom share button to its channel. Every choice goes through the storage
     * permission check before any file is written.
     */
    private class ShareClickListener implements BottomShareLayoutView.OnShareActionListener {
        @Override
        public void onShareClick(BottomShareLayoutView.ShareType type) {
            switch (type) {
                case WeChat:
                    checkStoragePermissionAndShare(ShareChannel.WX_SESSION);
                    break;
                case Moments:
                    checkStoragePermissionAndShare(ShareChannel.WX_TIMELINE);
                    break;
                case WeiBo:
                    checkStoragePermissionAndShare(ShareChannel.WEIBO);
            }
        }
    }

    /**
     * Renders the poster 750 px wide in ARGB_4444 into a new private PNG file. Any exception or
     * OutOfMemoryError shows a toast with its message, and nothing is shared.
     */
    private void createPosterAndShare(final ShareChannel shareChannel) {
        final File saveFile = StorageHub.INSTANCE.getPrivateStorage().getFileSavePath2(null, null, true, true, "png");
        final int imageWidth = 750;

        // The drawing cache is turned on and built before ViewCapture reads the view.
        posterView.setDrawingCacheEnabled(true);
        posterView.buildDrawingCache(true);
        try {
            Bitmap screenBitmap = ViewCapture.createBitmap(posterView, imageWidth, Bitmap.Config.ARGB_4444);
            BitmapWriter.saveBitmap(screenBitmap, true, ImageFormat.PNG, saveFile);
            shareFile(saveFile.getAbsolutePath(), shareChannel);
        } catch (Exception | OutOfMemoryError e) {
            ToastUtils2.postLong(getString(R.string.cannot_share_file_text) + ": " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Both WeChat channels go to WeChatShare, which receives the channel to choose chat or
     * Moments. Weibo goes through the inherited shareMessageToWeibo with null as the first
     * argument and the image path as the second. Any other channel is ignored.
     */
    private void shareFile(String path, ShareChannel channel) {
        if (channel == ShareChannel.WX_SESSION || channel == ShareChannel.WX_TIMELINE) {
            WeChatShare.getInstance().shareImage(path, channel);
        } else if (channel == ShareChannel.WEIBO) {
            shareMessageToWeibo(null, path);
        }
    }

    /**
     * The toolbar back button routes to onBackPressed. The checkbox starts from the poster view's
     * current guest setting, so the two agree before the first tap, and the listener is set after
     * setChecked so that this initial value is not reported as a change.
     */
    private void initViews() {
        XmqToolbar toolbar = (XmqToolbar) findViewById(R.id.toolbarView);
        toolbar.setOnBackClickListener(this::onBackPressed);
        posterView = (QuestioneesPosterView) findViewById(R.id.alumniPosterView);
        guestTipView = findViewById(R.id.guestTipView);
        showGuestCheckBox = (CheckBox) findViewById(R.id.showGuestCheckBox);
        showGuestCheckBox.setChecked(posterView.isShowGuest());
        showGuestCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onShowGuestCheckedChanged(buttonView, isChecked));
        BottomShareLayoutView bottomShareLayout = (BottomShareLayoutView) findViewById(R.id.bottomShareLayout);
        bottomShareLayout.setOnActionListener(new ShareClickListener());
    }

    /**
     * Updates the poster first, then reports the tap to the analytics helper.
     */
    @SensorsDataInstrumented
    private void onShowGuestCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        posterView.setShowGuest(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * The guest tip shows if any answerer has the GUEST role, and the scan stops at the first
     * match. For example, with three answerers whose second is a guest, the loop ends at the
     * second and the tip is VISIBLE; with no guests the tip is GONE. The invite link is requested
     * last, after the title and list are set.
     */
    private void bindData() {
        boolean guestTipVisible = false;
        for (Answerer answerer : answerers) {
            if (answerer.getRole() == Answerer.Role.GUEST) {
                guestTipVisible = true;
                break;
            }
        }
        ViewUtils.setVisibilityIfChanged(guestTipView, guestTipVisible ? View.VISIBLE : View.GONE);
        posterView.setTitleAndDate(group.getName(), group.getCreateTime());
        posterView.setQuestionees(answerers);
        loadInviteUrl();
    }

    /**
     * Requests the group's invite link with forced refresh. Only success has an effect: it sets
     * the URL on the poster unless the activity is finishing. Cancel and failure do nothing.
     */
    private void loadInviteUrl() {
        GroupQrRequest.InviteLinkCallback callback = new GroupQrRequest.InviteLinkCallback() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(String url, Long expireTime) {
                if (isFinishing()) return;
                posterView.setGroupInviteUrl(url);
            }

            @Override
            public void onFailure(String msg) {
            }
        };
        GroupQrRequest.forGroup(group.getId())
            .setForceRefresh(true)
            .request(this, null, callback);
    }

    /**
     * Succeeds only for a PosterArgs with a non-null group and an answerer list that is neither
     * null nor empty. Anything else makes onCreate finish.
     */
    private boolean readArguments() {
        Object param = getParam2();
        if (param instanceof PosterArgs) {
            PosterArgs posterArgs = (PosterArgs) param;
            group = PosterArgs.getGroup(posterArgs);
            answerers = PosterArgs.getAnswerers(posterArgs);
            return group != null && !CollectionUtils.isEmptyOrNull(answerers);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing before setContentView means no layout is built for bad arguments. initViews
        // and bindData, which use group and answerers, then never run.
        if (!readArguments()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_alumni_poster);
        initViews();
        bindData();
    }

    /**
     * Sharing waits for the permission result. A denial does nothing, not even a message.
     */
    private void checkStoragePermissionAndShare(final ShareChannel channel) {
        PermissionRequester.INSTANCE.request(
            this, (grantedPermissions, deniedPermissions, granted) -> {
                if (granted) {
                    createPosterAndShare(channel);
                }
            }, PermissionType.STORAGE
        );
    }

    /**
     * Packs the group and answerers into PosterArgs, which readArguments unpacks in the new
     * activity.
     */
    public static void start(Context starter, Group group, List<Answerer> answerers) {
        BaseActivity.startWithContext(starter, GuestsSharePosterActivity.class, new PosterArgs(group, answerers));
    }

    /**
     * Holds the launch arguments. The static getters read its private fields for the outer class.
     */
    private static class PosterArgs {
        private Group group;
        private List<Answerer> answerers;

        public PosterArgs(Group group, List<Answerer> answerers) {
            this.group = group;
            this.answerers = answerers;
        }

        static Group getGroup(PosterArgs posterArgs) {
            return posterArgs.group;
        }

        static List getAnswerers(PosterArgs posterArgs) {
            return posterArgs.answerers;
        }
    }
}
