/*
 * Edits a group's name in the single-line editor that BouncedEditActivity drives through these
 * hooks. isIntentValid loads the group from the start parameter, and validateText gates input by
 * display length against the configured maximum. onSave sends the new name through
 * UpdateGroupDelegate; on success it posts GroupChangedEvent2 with the server's group and closes.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.text.InputFilter;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.TextLengthUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;

import app.manager.SettingManager;

import api.events.GroupChangedEvent2;
import api.events.GroupEventType;

import org.greenrobot.eventbus.EventBus;

import account.session.UpdateGroupDelegate;

public class GroupNameEditorActivity extends BouncedEditActivity {

	private Group group;

	/**
	 * Runs delayed from onInitFinished and does nothing if the activity is already finishing. It
	 * moves the caret to the end and shows the keyboard.
	 */
	private void focusEditor() {
		if (isFinishing())
			return;

		editText.setSelection(editText.getText().length());
		KeyboardUtils.showSoftInput(this, editText);
	}

	/**
	 * Only a Group start parameter is accepted; anything else makes isIntentValid fail.
	 */
	private boolean loadGroupFromArgs() {
		Object param2 = getParam2();
		if (param2 instanceof Group) {
			group = (Group) param2;
			return true;
		}

		return false;
	}

	public static void start(Activity activity, Group group) {
		startWithContext(activity, GroupNameEditorActivity.class, group);
		// Passing zeros turns off the transition animation for this start.
		activity.overridePendingTransition(0, 0);
	}

	@Override
	boolean validateText(String textString) {
		// The trimmed display length must be between 1 and the configured maximum, so
		// whitespace-only text has length 0 and is rejected.
		int aLength = TextLengthUtils.displayLengthCeil(textString.trim());
		return aLength != 0
				&& aLength <= SettingManager.getInstance().getSettings().group.max_name_length;
	}

	@Override
	protected void onSave(String text) {
		long aLength = SettingManager.getInstance().getSettings().group.max_name_length;
		// The untrimmed text is checked again against the maximum before sending. The save button
		// stays disabled during the request, and each callback re-enables it unless the activity
		// is finishing.
		if (TextLengthUtils.displayLengthCeil(text) > aLength) {
			ToastUtils2.postLong(getString(R.string.group_name_maxlength_failure, aLength));
			return;
		}

		setSaveClickable(false);
		// 上传Group名字到服务器
		UpdateGroupDelegate updateDelegate = UpdateGroupDelegate.create(this, "GroupNameEditorActivity", this);
		updateDelegate.getRequest().setName(text);
		updateDelegate.updateGroup(group.getId(), new UpdateGroupDelegate.UpdateGroupCallback() {
			@Override
			public void onFailure(String message) {
				if (isFinishing())
					return;

				setSaveClickable(true);
				ToastUtils2.postShort(message);
			}

			@Override
			public void onSuccess(Group group) {
				if (isFinishing())
					return;

				setSaveClickable(true);
				EventBus.getDefault().post(new GroupChangedEvent2(GroupNameEditorActivity.this, GroupEventType.UPDATE, group));
				close();
			}
		});
	}

	@Override
	protected void onInitFinished() {
		editText.setMaxLines(1);
		editText.setSingleLine();
		// The length filter caps the raw character count at twice the configured maximum; the
		// display-length limit is enforced separately in validateText and onSave.
		ViewUtils
				.addInputFilters(
						editText,
						new InputFilter.LengthFilter(SettingManager.getInstance().getSettings().group.max_name_length * 2));

		MainHandler.postDelayed(this::focusEditor, 250L);
	}

	@Override
	protected boolean isIntentValid() {
		return loadGroupFromArgs();
	}

	@Override
	protected String getInitialText() {
		return group.getName();
	}

	@Override
	protected String getHintText() {
		return getString(R.string.group_name_must);
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.modify_group_name);
	}
}
