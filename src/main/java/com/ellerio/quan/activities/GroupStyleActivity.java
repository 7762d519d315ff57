package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.ellerio.quan.R;
import com.ellerio.quan.fragments.BaseFragment;
import com.ellerio.quan.fragments.GroupSettingFragment;
import com.ellerio.quan.fragments.ViewGroupStyleFragment;
import com.ellerio.quan.logic.GroupUpdater;
import com.ellerio.quan.model.Group2;
import com.ellerio.quan.model.GroupDomain;
import com.ellerio.quan.model.helper.GroupRoleUtils;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.ToastUtils;

/**
 * Edits a group's style, or only shows it, for the Group2 passed as the start argument.
 */
public class GroupStyleActivity extends BaseActivity implements GroupSettingFragment.OnGroupSettingListener,
                                                ViewGroupStyleFragment.OnGroupViewStyleListener {
  private Group2 group;

  public static void start(Context context, Group2 group) {
    startWithArgument(context, GroupStyleActivity.class, group);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_style);

    // Without a Group2 argument there is nothing to show, so the activity closes straight after
    // setting its layout.
    if (!loadGroup()) {
      finish();
      return;
    }

    showEditFragment();
  }

  private boolean loadGroup() {
    Object arg = getParam();

    if (!(arg instanceof Group2)) {
      return false;
    }

    group = (Group2) arg;
    return true;
  }

  private void showEditFragment() {
    BaseFragment fragment = (BaseFragment) getSupportFragmentManager().a(R.id.fl_container);

    // Nothing is added when a fragment is already returned for the container.
    if (fragment != null) {
      return;
    }

    BaseFragment editFragment;

    // Only the owner or an admin may edit; everyone else just sees the style
    if (GroupRoleUtils.isOwner(group) || GroupRoleUtils.isAdmin(group)) {
      editFragment = GroupSettingFragment.newInstance(this, getString(R.string.edit_info), "",
          group.getName(), group.getDescription(), group.getNotice(), group.getBackgroundColor(), group.getDomain());
    } else {
      editFragment = ViewGroupStyleFragment.newInstance(this, group);
    }

    FragmentTransaction transaction = getSupportFragmentManager().a();
    transaction.a(R.id.fl_container, editFragment);
    transaction.c();
  }

  @Override
  public void onGroupSettingSubmit(String name, String desc, String backgroundColor, GroupDomain domain, String notice) {
    // Only changed fields go into the update. If nothing changed, the preview opens without any
    // request.
    boolean isUpdated = false;
    GroupUpdater groupUpdater = GroupUpdater.create(this, "GroupStyleActivity", this);

    // name, desc, backgroundColor and notice must be non-null here. domain may be null, which
    // keeps the current domain.
    if (!name.equals(group.getName())) {
      isUpdated = true;
      groupUpdater.edit().setName(name);
    }

    if (!desc.equals(group.getDescription())) {
      isUpdated = true;
      groupUpdater.edit().setDescription(desc);
    }

    if (!backgroundColor.equals(group.getBackgroundColor())) {
      isUpdated = true;
      groupUpdater.edit().setBackgroundColor(backgroundColor);
    }

    // When a domain is passed, the group's current domain must be non-null for this comparison.
    if (domain != null && !domain.getId().equals(group.getDomain().getId())) {
      isUpdated = true;
      groupUpdater.edit().setDomainId(domain.getId());
    }

    if (!notice.equals(group.getNotice())) {
      isUpdated = true;
      groupUpdater.edit().setNotice(notice);
    }

    if (!isUpdated) {
      openGroupWebPreview2();
      finish();
      return;
    }

    showMaskProgress();
    groupUpdater.submit(group.getId().longValue(), new GroupUpdater.Listener() {
      @Override
      public void onSuccess(Group2 grp) {
        // The updated group replaces the local copy before the preview URL is built from it.
        group = grp;

        openGroupWebPreview2();
        supportFinishAfterTransition();
      }

      @Override
      public void onFailure(String errorMessage) {
        ToastUtils.showMessage(errorMessage);
      }

      @Override
      public boolean isAlive() {
        // Reports the activity as alive until it starts finishing.
        return !isFinishing();
      }

      @Override
      public void onFinish() {
        hideMaskProgress();
      }
    });
  }

  private void openGroupWebPreview2() {
    String templateURL = "https://wx.groups.example/mweb/views/joingroup/join_group.html?group_id={group_id}&mode=preview";
    // For group id 42 the placeholder is replaced, giving group_id=42&mode=preview.
    String url = templateURL.replace("{group_id}", "" + group.getId());

    Logger.debug("GroupStyleActivity", "openGroupWebPreview(); URL: " + url);
    TSBrowserActivity.start(this, url);
  }

  @Override
  public void onGroupSettingFragmentBack(String name, String desc, String backgroundColor, GroupDomain domain,
                                         String notice) {
    // Going back discards the values that were edited.
    finish();
  }

  @Override
  public void onGroupViewStyleBack() {
    finish();
  }
}
