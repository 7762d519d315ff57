/*
 * Shows a group's topics in a list: on creation it sets up the toolbar and a summary adapter,
 * reads the group id passed to the activity, and requests the first page of up to 50 topics,
 * handing the reply to a callback built with this activity.
 */
package com.ellerio.quan.activities;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.widget.ListView;

import com.ellerio.quan.Constants;
import com.ellerio.quan.R;
import com.ellerio.quan.api.GroupTopicsRequest;

import java.util.ArrayList;
import java.util.List;

public class GroupActivityEx extends BaseActivity {
	private long groupId;

	List topics;

	TopicSummaryAdapter adapter;

	private ListView listView;

	/**
	 * 初始化各个成员
	 */
	public GroupActivityEx() {
		topics = new ArrayList();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_ex);
		final Toolbar toolbar = (Toolbar) findViewById(R.id.tb_bar);
		setSupportActionBar(toolbar);
		listView = (ListView) findViewById(R.id.lv_topic_summary);
		adapter = new TopicSummaryAdapter(this);
		listView.setAdapter(adapter);
		// getParam() is cast to Long and unboxed, so it must be a non-null Long or this line
		// throws.
		groupId = (Long) getParam();
		loadTopics();

	}

	private void loadTopics() {
		// Starts at the first-page cursor with a page size of 50, so a fresh load always begins at
		// the top.
		GroupTopicsRequest.with(this, "GroupExActivity").load(groupId, Constants.FIRST_PAGE_CURSOR.longValue(), 50, new GroupTopicsCallback(this));

	}

	/**
	 * Does no work here; it only builds a GroupRefreshTask with this activity and starts it.
	 */
	final void refresh() {
        new GroupRefreshTask(this).execute();

	}
}
