/*
 * Handles the reply to saving the joined-message setting for JoinGroupNotificationSettingActivity.
 * It always hides that screen's progress mask first. On success it shows a success toast and
 * closes the screen; on failure it shows the formatted error and leaves the screen open for
 * another try.
 */
package com.ellerio.quan.activities;

import com.ellerio.quan.R;
import com.ellerio.quan.network.apireq.request.SetGroupJoinedMessageRequest;
import com.ellerio.quan.utils.ToastUtils2;

import api.ApiResult;
import api.ErrorParser;

class UpdateSettingCallback extends SetGroupJoinedMessageRequest.SetGroupJoinedMessageRequestBuilderBase {

    final JoinGroupNotificationSettingActivity settingActivity;

    UpdateSettingCallback(JoinGroupNotificationSettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    public void onResult(ApiResult apiResult, SetGroupJoinedMessageRequest.SetGroupJoinedMessageResponse result) {
        settingActivity.hideMaskProgress();
        if (apiResult.isSucceed()) {
            ToastUtils2.postShort(settingActivity.getResources().getString(R.string.operation_succeed));
            settingActivity.supportFinishAfterTransition();
            return;
        }
        ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.operation_failed, apiResult));
    }

}
