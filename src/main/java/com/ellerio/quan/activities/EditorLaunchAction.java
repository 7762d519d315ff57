/*
 * Final step of a guarded editor launch: once the gate passes, the fields captured by
 * EditorLaunchCallback become an editor start parameter, and TopicEditorActivity is opened for a
 * result.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import app.group.TopicEditorPresenter;

import app.gate.Gate;

class EditorLaunchAction extends Gate {

    final EditorLaunchCallback callback;

    EditorLaunchAction(EditorLaunchCallback callback, Context context) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onPass() {
        // Arguments are positional, and several share the type Long or List, so a swapped pair
        // would still compile.
        TopicEditorPresenter.StartParam startParam = TopicEditorPresenter.createCheckinTopic(callback.draftKey, callback.groupId, callback.groupName, callback.referencedTopic, callback.kind, callback.taskId, callback.checkinId, callback.checkinedDays, callback.text, callback.imagePaths, callback.filePaths, callback.localVideo, callback.remoteVideo, callback.showSolutions, callback.keepDraft);
        BaseActivity.startForResult(callback.activity, TopicEditorActivity.class, startParam, callback.requestCode);
    }
}
