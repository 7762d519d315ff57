/*
 * Carries every launch argument of TopicEditorActivity.start through the asynchronous group fetch,
 * then hands control to a permission gate. When the fetch succeeds, a gate matching the topic kind
 * is built, given an EditorLaunchAction that reads these fields back, and checked. When the fetch
 * fails, the server message is shown as a long toast and no editor opens.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.RemoteVideo;
import com.ellerio.quan.data.manager.FullGroupDelegate;
import com.ellerio.quan.draft2.TopicDraft2;
import com.ellerio.quan.objectbox.entity.ObVideo;
import com.ellerio.quan.utils.ToastUtils2;

import java.util.List;

import app.gate.Gate;

class EditorLaunchCallback extends FullGroupDelegate.Callback {

	final Activity activity;
	final long groupId;
	final String groupName;
	final String draftKey;
	final int requestCode;
	final TopicDraft2.ReferencedTopicData referencedTopic;
	final String text;
	final List imagePaths;
	final List filePaths;
	final ObVideo localVideo;
	final RemoteVideo remoteVideo;
	final boolean keepDraft;
	final boolean showSolutions;
	final TopicEditorActivity.TopicKind kind;
	/**
	 * These three stay null when the launch names no task or check-in, as the plain talk and task
	 * starters pass them.
	 */
	final Long taskId;
	final Long checkinId;
	final Long checkinedDays;

	EditorLaunchCallback(TopicEditorActivity.TopicKind kind, Activity activity, long groupId, String draftKey, String groupName, TopicDraft2.ReferencedTopicData referencedTopic, Long taskId, Long checkinId, Long checkinedDays, String text, List imagePaths, List filePaths, ObVideo localVideo, RemoteVideo remoteVideo, boolean keepDraft, boolean showSolutions, int requestCode) {
		this.kind = kind;
		this.activity = activity;
		this.groupId = groupId;
		this.draftKey = draftKey;
		this.groupName = groupName;
		this.referencedTopic = referencedTopic;
		this.taskId = taskId;
		this.checkinId = checkinId;
		this.checkinedDays = checkinedDays;
		this.text = text;
		this.imagePaths = imagePaths;
		this.filePaths = filePaths;
		this.localVideo = localVideo;
		this.remoteVideo = remoteVideo;
		this.keepDraft = keepDraft;
		this.showSolutions = showSolutions;
		this.requestCode = requestCode;
	}

	@Override
	public void startGetFromServer(Context context) {

	}

	@Override
	public void onSuccess(Context context, Group group, boolean fullUpdated) {
		Gate gate;
		// Solution and check-in kinds get their own gates; talk and task share the general topic
		// gate.
		if (kind == TopicEditorActivity.TopicKind.solution) {
			gate = Gate.Companion.forSolution(activity, groupId);
		} else if (kind == TopicEditorActivity.TopicKind.checkin) {
			gate = Gate.Companion.forCheckin(activity, groupId);
		} else {
			gate = Gate.Companion.forTopic(activity, groupId);
		}
		// The action is attached before check() runs, so it is already in place when the gate
		// decides.
		gate.then(new EditorLaunchAction(this, activity));
		gate.check();
	}

	@Override
	public void onFailure(Context context, @Nullable String serverMessage, long errorCode) {
		// serverMessage may be null here; on this path the launch simply ends.
		ToastUtils2.postLong(serverMessage);
	}
}
