/*
 * Builds a shareable poster of a group with its owner, partners and guests, then saves it as a PNG
 * or shares it to a WeChat session or timeline. Arguments arrive as one ShareArgs bundle that must
 * carry a group and an owner. The poster is filled from them, and an invite link is fetched
 * asynchronously into it. Saving captures the poster to a bitmap in a cache directory and runs a
 * media scan; sharing happens only in the scan callback, after the file exists on disk.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.utils.ShareChannel;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.utils.ViewCapture;
import com.ellerio.quan.views.GuestPosterView;
import com.ellerio.quan.views.XmqToolbar;

import app.share.WeChatShare;
import app.storage.FileNameGenerator;
import app.storage.StorageHub;
import invite.GroupQrRequest;
import qrcode.BitmapWriter;
import qrcode.ImageFormat;

import java.io.File;
import java.util.List;

public class GuestsShareActivity extends BaseActivity {
  private ScrollView scrollView;

  private GuestPosterView posterView;

  private Group group;
  private Member ownerInfo;
  private List<Member> partners;
  private List<Member> guests;

  /**
   * Bundles all start arguments so they pass through startWithContext as a single parameter
   * object.
   */
  private static class ShareArgs {
    public Group group;
    public Member owner;
    public List<Member> partners;
    public List<Member> guests;

    public ShareArgs(Group group, Member owner, List<Member> partners, List<Member> guests) {
      this.group = group;
      this.owner = owner;
      this.partners = partners;
      this.guests = guests;
    }
  }

  public static void start(Context context, Group group, Member owner,
                           List<Member> partners, List<Member> guests) {
    startWithContext(context, GuestsShareActivity.class, new ShareArgs(group, owner, partners, guests));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Closes before setting a layout when the arguments are missing, so initViews never runs
    // without data.
    if (!parseArgs()) {
      finish();
      return;
    }

    setContentView(R.layout.activity_guests_share);
    initViews();
    bindPosterData();
  }

  private boolean parseArgs() {
    Object arg = getParam();

    if (!(arg instanceof ShareArgs)) {
      return false;
    }

    ShareArgs shareArgs = (ShareArgs) arg;
    group = shareArgs.group;
    ownerInfo = shareArgs.owner;
    partners = shareArgs.partners;
    guests = shareArgs.guests;

    // Only group and owner are required; partners and guests may be null and are passed to the
    // poster as given.
    if (group == null || ownerInfo == null) {
      return false;
    }

    return true;
  }

  private void initViews() {
    XmqToolbar toolbar = findViewById(R.id.tb_bar);
    toolbar.setOnBackClickListener(this::onBackPressed);
    toolbar.setOnConfirmClickListener(this::onConfirmClick);

    scrollView = findViewById(R.id.sv_scroll_view);
    posterView = findViewById(R.id.v_guest_poster);
    findViewById(R.id.tv_wx_session).setOnClickListener(this::onWxSessionClick);
    findViewById(R.id.tv_wx_timeline).setOnClickListener(this::onWxTimelineClick);

    // Once laid out, stretch the poster to at least the height of the scroll view
    posterView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Waits for a pass where both views have a real size; passes with a zero size keep the
        // listener for the next layout.
        if (posterView.getWidth() == 0 || posterView.getHeight() == 0) {
          return;
        }

        int scrollViewHeight = scrollView.getHeight();
        if (scrollViewHeight == 0) {
          return;
        }

        if (posterView.getHeight() < scrollViewHeight) {
          ViewGroup.LayoutParams lp = posterView.getLayoutParams();
          lp.height = scrollViewHeight;
          posterView.setLayoutParams(lp);
        }

        // Removed after the first measured pass, so the height is adjusted at most once.
        posterView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
  }

  private void onConfirmClick() {
    // The toolbar confirm button saves the picture without sharing it.
    saveOrShareImage((ShareChannel) null);
  }

  @SensorsDataInstrumented
  private void onWxSessionClick(View view) {
    saveOrShareImage(ShareChannel.WX_SESSION);

    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  private void onWxTimelineClick(View view) {
    saveOrShareImage(ShareChannel.WX_TIMELINE);

    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  private void bindPosterData() {
    posterView.setOwnerInfo(ownerInfo);
    posterView.setGroupInfo(group.getId(), group.getName());
    posterView.setPartners(partners);
    posterView.setGuests(guests);

    loadGroupUrl();
  }

  private void loadGroupUrl() {
    GroupQrRequest.InviteLinkCallback callback = new GroupQrRequest.InviteLinkCallback() {
      @Override
      public void onCancel() {

      }

      @Override
      public void onSuccess(String inviteLink, Long qrcodeId) {
        // An invite link that arrives after the activity began finishing is dropped. Cancel and
        // failure are ignored, which leaves the poster without a URL.
        if (isFinishing()) {
          return;
        }

        posterView.setGroupURL(inviteLink);
      }

      @Override
      public void onFailure(String errorMessage) {

      }
    };

    // Requests the invite link for this group without forcing a refresh.
    GroupQrRequest.forGroup(group.getId().longValue())
        .setForceRefresh(false)
        .request(this, null, callback);
  }

  // A null target only saves the picture; otherwise it is shared after the media scan
  private void saveOrShareImage(final ShareChannel targetToShare) {
    // A null cache directory aborts with a toast before any bitmap is made.
    File dirToStorePicture = StorageHub.INSTANCE.getPrivateStorage().getCacheDir2(true, null);
    if (dirToStorePicture == null) {
      ToastUtils.showTextRes(R.string.can_not_get_external_cache);
      return;
    }

    final File pictureFile = new File(dirToStorePicture, FileNameGenerator.generateFileName(".png"));

    posterView.setDrawingCacheEnabled(true);
    posterView.buildDrawingCache(true);
    try {
      // ARGB_4444 uses two bytes per pixel, half of what ARGB_8888 needs.
      Bitmap bitmap = ViewCapture.createBitmap(posterView, 750, Bitmap.Config.ARGB_4444);
      BitmapWriter.saveBitmap(bitmap, true, ImageFormat.PNG, pictureFile);

      MediaScannerConnection.scanFile(this.getApplicationContext(), new String[]{pictureFile.getAbsolutePath()}, null,
          (path, uri) -> onImageScanned(targetToShare, pictureFile, path, uri));

      // Saving shows the path in a toast at once; sharing waits for the scan callback instead.
      if (targetToShare == null) {
        String savePictureSuccessText = getString(R.string.save_pic_to_dir, pictureFile.getAbsolutePath());
        ToastUtils.showText(savePictureSuccessText);
      }
    } catch (Exception | OutOfMemoryError e) {
      String errorMessage = getString(targetToShare == null ?
          R.string.error_save_image_failed : R.string.error_create_image_failed);
      ToastUtils.showText(errorMessage + ": " + e.getMessage());
      e.printStackTrace();
    }
  }

  private void onImageScanned(ShareChannel targetToShare, File pictureFile, String path, Uri uri) {
    // The path and uri from the scan are not used; the picture file's own path is shared.
    if (targetToShare != null) {
      shareImageFile(pictureFile.getAbsolutePath(), targetToShare);
    }
  }

  private void shareImageFile(String filePath, ShareChannel channel) {
    WeChatShare.getInstance().shareImage(filePath, channel);
  }
}
