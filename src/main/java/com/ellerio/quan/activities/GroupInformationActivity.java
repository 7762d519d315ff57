/*
 * Shows a group's information screen and lets the user change its cover image and category, with a
 * web preview for managers. A cover change runs through several steps: the header edit click opens
 * a gallery pick, onActivityResult passes the chosen image to startCropImage, and the crop result
 * comes back to onActivityResult. From there uploadImageFile uploads it behind a progress dialog,
 * and applyCustomCover sends the uploaded id to the server. Cover and category updates both go
 * through UpdateGroupDelegate; on success they replace the shared group field and post a
 * GroupChangedEvent2. Events from other screens refresh the list through the EventBus subscription
 * made in onCreate and dropped in onDestroy.
 */
package com.ellerio.quan.activities;

import app.join.ImageUploadTask;
import app.join.MultiChannelUploadTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Answerer;
import com.ellerio.quan.data.Category;
import com.ellerio.quan.data.CoverBackground;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupAnswerersRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.LinkUrls;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.GroupInfoCategorySelectorView;
import com.ellerio.quan.views.GroupInfoListView;
import com.ellerio.quan.views.XmqToolbar;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import app.manager.SettingManager;

import api.events.CoverChangedEvent;
import api.events.GroupChangedEvent2;
import api.events.GroupEventType;

import api.ApiResult;
import api.ErrorParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import account.session.UpdateGroupDelegate;

import app.file2.FileUtils2;

import app.storage.StorageHub;

public class GroupInformationActivity extends BaseActivity {

	/**
	 * Set by startCropImage and read after the crop returns. deleteCropOutputFile deletes and
	 * nulls it when an upload fails or is cancelled.
	 */
	private File cropOutputFile;
	/**
	 * URI form of cropOutputFile, given to the crop screen as its output. applyCustomCover later
	 * uses it as the local preview of the new cover; it is not reset when the file is deleted.
	 */
	private Uri cropOutputUri;

	private GroupInfoListView infoListView;
	private GroupInfoCategorySelectorView categorySelectorView;

	/**
	 * Loaded in onCreate from SimpleGroupListManager and non-null once onCreate gets past
	 * loadGroupFromArgs. It is replaced by successful updates and by matching GroupChangedEvent2
	 * events.
	 */
	private Group group;
	/**
	 * Computed once in onCreate; it drives the toolbar and is passed to the list view.
	 */
	private boolean isManager;

	/**
	 * A null source, such as a pick that returned no data, is ignored. Each crop gets a new
	 * private output file, and the result arrives in onActivityResult under UCrop.REQUEST_CROP.
	 */
	private void startCropImage(Uri srcUri) {
		if (srcUri == null) {
			return;
		}

		cropOutputFile = StorageHub.INSTANCE.getPrivateStorage().getFileSavePath2(null, null, true, true, null);
		cropOutputUri = Uri.fromFile(cropOutputFile);
		ImageCropActivity.Companion.start(this, srcUri, cropOutputUri, UCrop.REQUEST_CROP, true);
	}

	private void showCategorySelector() {
		// When settings hold no categories, the selector falls back to a one-entry list with the
		// group's current category, so there is always a current selection to show.
		List<Category> allCategories = SettingManager.getInstance().getCategories();
		if (CollectionUtils.isEmptyOrNull(allCategories)) {
			allCategories = new ArrayList<>();
			allCategories.add(group.getCategory());
		}

		categorySelectorView.setCategories(allCategories, group.getCategory());
		ViewUtils.setVisibilityIfChanged(categorySelectorView, View.VISIBLE);
	}

	private void applyCustomCover(long id) {
		if (cropOutputUri == null) {
			return;
		}

		CoverBackground background = new CoverBackground("custom://" + id, cropOutputUri);
		infoListView.setGroupBgUrl(background.getUri().toString());
		uploadCoverBackground(background);
	}

	/**
	 * Non-managers get the preview title, empty confirm text and no confirm listener.
	 */
	private void setupToolbar() {
		XmqToolbar toolbar = (XmqToolbar) findViewById(R.id.xid_activity_information_toolbar);
		toolbar.setTitle(getString(isManager ? R.string.group_info : R.string.activity_preview));
		toolbar.setConfirmText(isManager ? getString(R.string.view_channel) : "");

		toolbar.setOnBackClickListener(this::onBackPressed);
		if (isManager) {
			toolbar.setOnConfirmClickListener(this::confirmPreview);
		}
	}

	/**
	 * Must run after setContentView and after group and isManager are set, since setGroup reads
	 * both.
	 */
	private void setupViews() {
		infoListView = findViewById(R.id.group_info_list_view);
		infoListView.setOnActionListener(new InfoListListener());
		infoListView.setGroup(group, isManager);

		categorySelectorView = findViewById(R.id.xid_activity_information_category_selector_view);
		categorySelectorView.setOnActionListener(new CategorySelectorListener());
	}

	/**
	 * Runs when the upload dialog is cancelled; outside touches are disabled, so only a dialog
	 * cancel such as the back key reaches it. It stops the task and removes the crop file.
	 */
	private void cancelUpload(ImageUploadTask task, DialogInterface unusedI) {
		task.cancel();
		deleteCropOutputFile();
	}

	/**
	 * The owner is shown first as a one-entry placeholder with zero counts, and the server list
	 * replaces it on success. A blank owner description is set to a single space before the
	 * placeholder is built.
	 */
	private void loadAnswerers() {
		if (TextUtils.isEmpty(group.getOwner().getDescription())) {
			group.getOwner().setDescription(" ");
		}

		Answerer.Builder builder = new Answerer.Builder();
		builder.setAnswersCount(0);
		builder.setTopicsCount(0);
		builder.setLikedCount(0);
		builder.setMember(group.getOwner());
		Answerer owner = builder.build();
		infoListView.setAnswerers(Collections.singletonList(owner));

		GetGroupAnswerersRequest.GetGroupAnswerersRequestBase callback = new GetGroupAnswerersRequest.GetGroupAnswerersRequestBase() {
			@Override
			public void onResult(ApiResult apiResult, GetGroupAnswerersRequest.GetGroupAnswerersResponse apiResponse) {
				// Late responses are dropped once the activity is finishing. On failure the
				// placeholder list stays and a toast is shown.
				if (isFinishing())
					return;

				if (!apiResult.isSucceed()) {
					ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.failed_to_load_group_answerers, apiResult));
					return;
				}

				List<Answerer> answererList = apiResponse.getAnswerers();
				// Only the first answerer whose member id equals the owner's id is used. If none
				// matches, the owner keeps the description set above.
				for (Answerer answerer : answererList) {
					long ownerId = group.getOwner().getId();
					if (answerer.getMemberId() == ownerId) {
						group.getOwner().setDescription(answerer.getMember().getDescription());
						break;
					}
				}

				// 更新成员列表
				infoListView.setAnswerers(answererList);
			}
		};

		RequestBuilder<GetGroupAnswerersRequest> requestBuilder = new GetGroupAnswerersRequest.GetGroupAnswerersBuilder(group.getId(), callback);
		// The request is tagged with this activity through RequestTagHandler.
		RequestTagHandler.instance.sendRequest(this, requestBuilder.execute());
	}

	private void openGroupWebPreview() {
		String previewUrl = LinkUrls.joinGroupUrl(group.getId());
		Logger2.log("GroupInformationActivity", "openGroupWebPreview(); URL: " + previewUrl);
		TBSX5BrowserActivity.start(this, previewUrl);
	}

	/**
	 * Returns true only for a StartArgs with a positive group id whose group is in
	 * SimpleGroupListManager. A null, zero or negative id, or an unknown group, makes onCreate
	 * finish the activity.
	 */
	private boolean loadGroupFromArgs() {
		Object param = getParam2();
		if (param instanceof StartArgs) {
			StartArgs startArgs = (StartArgs) param;
			if (startArgs.groupId != null && startArgs.groupId > 0) {
				group = SimpleGroupListManager.getInstance().get(startArgs.groupId);
				if (group != null)
					return true;
			}
		}

		return false;
	}

	/**
	 * The delete result is ignored, but the field is nulled either way, so repeated calls do
	 * nothing.
	 */
	private void deleteCropOutputFile() {
		if (cropOutputFile != null) {
			cropOutputFile.delete();
			cropOutputFile = null;
		}
	}

	/**
	 * Wired only for managers, through the toolbar confirm button.
	 */
	private void confirmPreview() {
		KeyboardUtils.hideKeyboard(this);
		openGroupWebPreview();
	}

	/**
	 * Only the background name is sent. The group returned by the server replaces the local one,
	 * and the event names this activity as its source so its own onEvent skips it.
	 */
	private void uploadCoverBackground(CoverBackground background) {
		UpdateGroupDelegate updateDelegate = UpdateGroupDelegate.create(this, "GroupInformationActivity", this);
		updateDelegate.getRequest().setBackground(background.getName());
		updateDelegate.updateGroup(group.getId(), new UpdateGroupDelegate.UpdateGroupCallback() {
			@Override
			public void onFailure(String message) {
				if (isFinishing())
					return;

				ToastUtils2.postShort(message);
			}

			@Override
			public void onSuccess(Group updatedGroup) {
				if (isFinishing())
					return;

				group = updatedGroup;
				EventBus.getDefault().post(new GroupChangedEvent2(GroupInformationActivity.this, GroupEventType.UPDATE, group));
			}
		});
	}

	/**
	 * Selecting the current category sends no request. The title is changed locally first; on
	 * failure, the title captured before the request is put back.
	 */
	private void updateCategory(Category category) {
		Category currentCategory = group.getCategory();
		if (category.equals(currentCategory))
			return;

		// 本地改变类别
		infoListView.setGroupCategory(category.getTitle());

		UpdateGroupDelegate updateDelegate = UpdateGroupDelegate.create(this, "GroupInformationActivity", this);
		updateDelegate.getRequest().setCategoryId(category.getId());
		updateDelegate.updateGroup(group.getId(), new UpdateGroupDelegate.UpdateGroupCallback() {
			@Override
			public void onFailure(String message) {
				if (isFinishing())
					return;

				// 恢复本地改变
				infoListView.setGroupCategory(currentCategory.getTitle());

				ToastUtils2.postShort(message);
			}

			@Override
			public void onSuccess(Group updatedGroup) {
				if (isFinishing())
					return;

				group = updatedGroup;
				EventBus.getDefault().post(new GroupChangedEvent2(GroupInformationActivity.this, GroupEventType.UPDATE, group));
			}
		});
	}

	/**
	 * A missing file stops here with a toast. The listener is built before the task because
	 * ImageUploadTask.create takes it. On failure the crop file is deleted; on success the
	 * uploaded id goes to applyCustomCover. The dialog is shown before the task starts.
	 */
	private void uploadImageFile(File imageFile) {
		if (!FileUtils2.isFile(imageFile.getAbsolutePath())) {
			ToastUtils2.postShortRes(R.string.file_not_exist);
			return;
		}

		ProgressDialog dialog = new ProgressDialog(this);
		MultiChannelUploadTask.UploadListener listener = new MultiChannelUploadTask.UploadListener() {
			@Override
			public void onTaskFailure(MultiChannelUploadTask task, @Nullable String submittedId, String failureReason, @Nullable Exception error) {
				dialog.dismiss();
				ToastUtils2.postShort(ErrorParser.concatWithSeparator(R.string.img_upload_error, failureReason));
				deleteCropOutputFile();
			}

			@Override
			public void onTaskSuccess(MultiChannelUploadTask task, long customId) {
				dialog.dismiss();
				applyCustomCover(customId);
			}
		};
		ImageUploadTask task = ImageUploadTask.create(imageFile.getAbsolutePath(), true, null, listener);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage(getResources().getString(R.string.created_image_uploading));
		dialog.setOnCancelListener(unusedDialog -> cancelUpload(task, unusedDialog));
		dialog.show();

		task.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (RESULT_OK == resultCode && UCrop.REQUEST_CROP == requestCode) {
			Uri resultUri = ImageCropActivity.Companion.getOutputUri(data);
			Logger2.log("GroupInformationActivity", "uCrop resultUri: " + resultUri);
			if (resultUri != null) {
				String uriStr = resultUri.toString();
				File imageFile = null;
				if (uriStr.startsWith("file://")) {
					imageFile = new File(uriStr.substring(7));
					Logger2.log("GroupInformationActivity", "uCrop file result: " + imageFile + "; Size: " + imageFile.length());
				} else {
					imageFile = cropOutputFile;
				}

				uploadImageFile(imageFile);
			}

		} else if (UCrop.RESULT_ERROR == resultCode) {
			Throwable throwable = UCrop.getError(data);
			if (throwable != null) {
				ToastUtils2.postLong(throwable.getMessage());
			}
		}

		// Everything below handles successful results only. Request code 1000 is the gallery pick
		// started in onHeaderEditClick.
		if (RESULT_OK != resultCode)
			return;

		// 从系统相册选择了一张图片，裁剪它
		if (requestCode == 1000) {
			if (data == null)
				return;

			startCropImage(data.getData());
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The group is loaded before any layout, and a missing group finishes the activity with no
		// views built. isManager must be set before the toolbar and views, and the EventBus
		// subscription is made last.
		super.onCreate(savedInstanceState);

		if (!loadGroupFromArgs()) {
			finish();
			return;
		}

		setContentView(R.layout.activity_group_information);
		isManager = CurrentUserUtils.isGroupManager(group);
		setupToolbar();
		setupViews();
		loadAnswerers();

		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CoverChangedEvent event) {
		// Passes the event's member on to the list view.
		infoListView.updateMember(event.getMember());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(GroupChangedEvent2 event) {
		// Events this activity posted itself are skipped, because it has already applied them.
		// Objects.equals compares the ids so boxed values match by value.
		if (event.getSource() == this)
			return;

		for (Group g : event.getGroups()) {
			if (Objects.equals(g.getId(), group.getId())) {
				group = g;
				infoListView.setGroup(group, isManager);
			}
		}
	}

	/**
	 * groupId may be null; the activity then finishes itself in onCreate.
	 */
	public static void start(Context context, Long groupId) {
		startWithContext(context, GroupInformationActivity.class, new StartArgs(groupId));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Start parameter carried through startWithContext and read back by getParam2.
	 */
	private static class StartArgs {
		public Long groupId;

		public StartArgs(Long groupId) {
			this.groupId = groupId;
		}
	}

	/**
	 * Both callbacks hide the selector, but only a selection triggers updateCategory.
	 */
	private class CategorySelectorListener implements GroupInfoCategorySelectorView.CategorySelectorListener {

		@Override
		public void onCategorySelected(GroupInfoCategorySelectorView categorySelectorView, Category category) {
			ViewUtils.setVisibilityIfChanged(GroupInformationActivity.this.categorySelectorView, View.GONE);
			updateCategory(category);
		}

		@Override
		public void onHeaderClick(GroupInfoCategorySelectorView categorySelectorView) {
			ViewUtils.setVisibilityIfChanged(GroupInformationActivity.this.categorySelectorView, View.GONE);
		}
	}

	private class InfoListListener implements GroupInfoListView.GroupInfoActionListener {

		@Override
		public void onHeaderEditClick(GroupInfoListView infoListView) {
			// Request code 1000 is matched in onActivityResult, which sends the picked image to
			// the crop step.
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, 1000);
		}

		@Override
		public void onHeaderSettingsClick(GroupInfoListView infoListView) {
			GroupNameEditorActivity.start(GroupInformationActivity.this, group);
		}

		@Override
		public void onHeaderCategoryClick(GroupInfoListView infoListView) {
			showCategorySelector();
		}

		@Override
		public void onHeaderPromoClick(GroupInfoListView infoListView) {
            GroupDescEditorActivity.Companion.launch(GroupInformationActivity.this, group);
		}

		@Override
		public void onMemberActionClick(GroupInfoListView infoListView, Answerer answerer) {
			GuestDescEditorActivity.start(GroupInformationActivity.this,
					group.getId(),
					answerer.getMember());
		}
	}
}
