/*
 * Opens a group's style screen: the owner or an admin gets an editable settings fragment, and
 * anyone else gets a read-only view fragment, both placed in one container. On submit, only fields
 * that differ from the current group are set on an update request. With no changes it just opens
 * the web preview and closes; otherwise it sends the update under a progress mask and previews the
 * returned group on success. Back from either fragment closes the activity.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.ellerio.quan.R;
import com.ellerio.quan.fragments.BaseFragment;
import com.ellerio.quan.fragments.GroupSettingFragment;
import com.ellerio.quan.fragments.ViewGroupStyleFragment;
import com.ellerio.quan.data.Category;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.ToastUtils;

import account.session.UpdateGroupDelegate;

/**
 * Edits a group's style, or only shows it, for the Group passed as the start argument.
 */
public class GroupStyleActivity extends BaseActivity implements GroupSettingFragment.OnGroupSettingListener,
                                                ViewGroupStyleFragment.OnGroupViewStyleListener {
  private Group group;

  public static void start(Context context, Group group) {
    startWithContext(context, GroupStyleActivity.class, group);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_style);

    // Without a Group argument there is nothing to show, so the activity closes straight after
    // setting its layout.
    if (!loadGroup()) {
      finish();
      return;
    }

    showEditFragment();
  }

  /**
   * Returns false when the start argument is missing or is not a Group, leaving group unset.
   */
  private boolean loadGroup() {
    Object arg = getParam();

    if (!(arg instanceof Group)) {
      return false;
    }

    group = (Group) arg;
    return true;
  }

  private void showEditFragment() {
    BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);

    // If a fragment is already in the container, such as one restored after recreation, no new one
    // is added, so two never stack.
    if (fragment != null) {
      return;
    }

    BaseFragment editFragment;

    // Only the owner or an admin may edit; everyone else just sees the style
    long userId = Session.INSTANCE.getUserId();
    if (GroupUtils.isOwner(group, userId) || GroupUtils.isAdmin(group, userId)) {
      // The settings fragment is seeded with the group's current values and the default cover
      // color.
      editFragment = GroupSettingFragment.newInstance(this, getString(R.string.edit_info), "",
          group.getName(), group.getBackground(), Group.getDefaultCoverColor(), group.getDescription(), group.getCategory());
    } else {
      editFragment = ViewGroupStyleFragment.newInstance(this, group);
    }

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.add(R.id.fl_container, editFragment);
    transaction.commit();
  }

  @Override
  public void onGroupSettingSubmit(String name, String background, String desc, Category category, String coverColor) {
    boolean isUpdated = false;
    // Changed fields are set on this delegate's request one by one, and nothing is sent unless at
    // least one of them differs.
    UpdateGroupDelegate groupUpdater = UpdateGroupDelegate.create(this, "GroupStyleActivity", this);

    // name, desc and background must be non-null here. category may be null, which keeps the
    // current category.
    if (!name.equals(group.getName())) {
      isUpdated = true;
      groupUpdater.getRequest().setName(name);
    }

    if (!desc.equals(group.getDescription())) {
      isUpdated = true;
      groupUpdater.getRequest().setDesc(desc);
    }

    if (!background.equals(group.getBackground())) {
      isUpdated = true;
      groupUpdater.getRequest().setBackground(background);
    }

    // When a category is passed, the group's current category must be non-null for this
    // comparison.
    if (category != null && !category.getId().equals(group.getCategory().getId())) {
      isUpdated = true;
      groupUpdater.getRequest().setCategoryId(category.getId());
    }

    // Example: submitting the same name, description and background with a null category leaves
    // isUpdated false, so no request is sent.
    if (!isUpdated) {
      openGroupWebPreview();
      finish();
      return;
    }

    showMaskProgress();
    groupUpdater.updateGroup(group.getId().longValue(), new UpdateGroupDelegate.UpdateGroupCallback() {
      @Override
      public void onSuccess(Group grp) {
        hideMaskProgress();
        // The returned group replaces the local copy before the preview URL is built from its id.
        group = grp;

        openGroupWebPreview();
        supportFinishAfterTransition();
      }

      @Override
      public void onFailure(String errorMessage) {
        hideMaskProgress();
        ToastUtils.showMessage(errorMessage);
      }

      @Override
      public boolean readyForResult() {
        // Reports readiness only while the activity is not finishing.
        return !isFinishing();
      }
    });
  }

  private void openGroupWebPreview() {
    String templateURL = "https://wx.groups.example/mweb/views/joingroup/join_group.html?group_id={group_id}&mode=preview";
    // For a group id of 42, the placeholder becomes group_id=42 in the preview URL.
    String url = templateURL.replace("{group_id}", "" + group.getId());

    Logger.debug("GroupStyleActivity", "openGroupWebPreview(); URL: " + url);
    TSBrowserActivity.start(this, url);
  }

  @Override
  public void onGroupSettingFragmentBack(String name, String background, String desc, Category category,
                                         String coverColor) {
    // Back discards the values passed from the fragment and closes without updating.
    finish();
  }

  @Override
  public void onGroupViewStyleBack() {
    finish();
  }
}
