/*
 * Builds the user's own tab: it binds the profile and count subviews and the menu rows, and fills
 * them from the session, from counts cached in AppPrefs and from the draft manager. Counts are
 * fetched again through GetUserStatisticsRequest in two cases: when the tab becomes visible more
 * than a minute after the last successful fetch, and on resume after the user opened one of the
 * counted lists. FootprintViewModel reports new followers, which toggle the footprint red dot and
 * are rebroadcast as NewFollowersEvent. EventBus registration in onCreateView is paired with
 * unregistering and cancelling tagged requests in onDestroyView, and red-dot states persist in
 * AppPrefs.
 */
package com.ellerio.quan.fragments.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.BackgroundSyncModule;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.BulletinsActivity;
import com.ellerio.quan.activities.DraftsActivity2;
import com.ellerio.quan.activities.GiftCardListActivity;
import com.ellerio.quan.activities.IdentityEditorActivity;
import com.ellerio.quan.activities.InviteCodesActivity;
import com.ellerio.quan.activities.MyQAActivity;
import com.ellerio.quan.activities.ProfileActivity;
import com.ellerio.quan.activities.ReadingCountActivity;
import com.ellerio.quan.activities.RecycleBinActivity;
import com.ellerio.quan.activities.SettingsActivity;
import com.ellerio.quan.activities.SubscriptionsActivity;
import com.ellerio.quan.activities.TBSX5BrowserActivity;
import com.ellerio.quan.activities.UserDetailsActivity;
import com.ellerio.quan.activities.UserNotesActivity;
import com.ellerio.quan.activities.WalletActivity;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.UserUtils;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetUserStatisticsRequest;
import com.ellerio.quan.objectbox.entity.ObUserStatistics;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.ErrorUtils;
import com.ellerio.quan.utils.LinkUrls;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.viewmodel.FootprintViewModel;
import com.ellerio.quan.views.LabelView;
import com.ellerio.quan.views.MeTabSubView01;
import com.ellerio.quan.views.MeTabSubView02;

import app.draft.DraftManager;
import app.draft.DraftStatusChangeEvent;
import app.group.UserProfilePresenter;
import app.checkin3.CardInfo;
import app.checkin3.IdentityDocType;
import app.checkin3.ListFilter;
import app.image.ResultCallback;

import api.ApiConfig;
import api.ApiResult;
import api.ErrorParser;
import api.events.FollowChangedEvent;
import api.events.IdentityChangedEvent;
import api.events.MarkerEventA;
import events.NewFollowersEvent;
import api.events.SettingsUpdatedEvent;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import analytics.NotificationEntry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.manager.ApkUpgradeManager;
import app.manager.IdentityManager;

/**
 * 我 Tab
 */
@AndroidEntryPoint
public class MeFragment extends BaseFragment2
{
	/**
	 * Tag for the debug log written by the view-model observer.
	 */
	private static final String TAG = "MeFragment";

	/** “公告”最多展示数量 */
	private static final int BULLETINS_MAX_SHOW_COUNT = 5;

	/** 问答红点是否已消除，点击问答入口后存储 true */
	private static final String KEY_QA_COUNT_RED_DOT_SHOWED = "qa_count_red_dot_showed";

	/**
	 * Preference key for the settings row's one-time red dot. The dot shows until a click on the
	 * settings row stores true under this key.
	 */
	private static final String SETTINGS_ONE_TIME_RED_DOT = "SETTINGS_ONE_TIME_RED_DOT_4.49";

	private View mRootView;
	private View mHistoryBulletinsView;
	private View mReadDataView;
	private View mReadDataRedDotView;

	private MeTabSubView01 mMeTabSubView01;
	private MeTabSubView02 mMeTabSubView02;

	private LabelView mSettingsLabelView;
	private LabelView mDraftLabelView;
	private LabelView mRecycleBinLabelView;

	/**
	 * One-shot flag set when the user opens Q&A, favorites, notes or footprint. onResume then
	 * requests statistics once and clears it, so counts changed on those screens are shown on
	 * return.
	 */
	private boolean mNeedUpdateStatisticsOnResume;

	/**
	 * Created in setupVM and scoped to this fragment through ViewModelProvider(this).
	 */
	FootprintViewModel viewModel;

	/**
	 * 最近一次更新用户统计数据的时间
	 */
	private long mLatestUpdateStatisticsTime = 0;
	/**
	 * 最近一次更新用户信息的时间
	 */
	private long mLatestUpdateUserInfoTime = 0;

	@Nullable
	private Integer mColorResId = null;

	/**
	 * Plain factory that passes no arguments; all state is read later from the session and
	 * preferences.
	 */
	public static MeFragment newInstance()
	{
		return new MeFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		setHasOptionsMenu(true);

		View view = inflater.inflate(R.layout.fragment_me, container, false);
		// Views are bound before setupVM and before registering, because the observer and the
		// event handlers write straight into mMeTabSubView02 and the label views.
		setupView(view);

		// Handlers receive events only between this point and the unregister call in
		// onDestroyView.
		EventBus.getDefault().register(this);

		setupVM();

		return view;
	}

	private void setupVM()
	{
		// The user id is set before the observer is attached and before refresh(), so the first
		// load is for the signed-in user.
		viewModel = new ViewModelProvider(this).get(FootprintViewModel.class);
		viewModel.setUserId(Session.INSTANCE.getUserId());

		// Uses the view lifecycle owner so the callback stops once the view is destroyed. A null
		// stat counts as no new followers; an increase of 3, for example, shows the dot and posts
		// an event carrying true.
		viewModel.getStatisticsLiveData().observe(getViewLifecycleOwner(), mePageStat ->
		{
			boolean hasNewFollowers = mePageStat != null && mePageStat.getIncreaseFollowersCount() > 0;
			mMeTabSubView02.setShowFootprintRedDot(hasNewFollowers);

			Logger2.debug(TAG, "hasNewFollowers: " + hasNewFollowers);

			EventBus.getDefault().post(new NewFollowersEvent(hasNewFollowers));
		});
		// Starts the first load; later updates arrive through the observer above.
		viewModel.refresh();
	}

	@Override
	public void onDestroyView()
	{
		// Unregistering and cancelling the requests tagged with this fragment come first, so no
		// callback touches views after they are torn down.
		EventBus.getDefault().unregister(this);
		RequestTagHandler.instance.cancelRequests(this);
		super.onDestroyView();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SettingsUpdatedEvent event)
	{
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final DraftStatusChangeEvent event)
	{
		updateDraftsCount();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (mNeedUpdateStatisticsOnResume)
		{
			// The flag is cleared only after the request is sent, so it fires once for each
			// qualifying click.
			updateStatistics();
			mNeedUpdateStatisticsOnResume = false;
		}
	}

	/**
	 * Called by the pager as the tab's visibility changes. Both timestamps start at 0, so the
	 * first visible call always refreshes. Because they are set only on success, a failed fetch is
	 * retried on the next visibility. Example: with a last success at 10:00:00 and visibility at
	 * 10:00:30, 30000 ms is not above 60000, so no request is sent.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser)
		{
			if (DateUtils2.now() - mLatestUpdateStatisticsTime > 60 * 1000)
				updateStatistics();
			if (DateUtils2.now() - mLatestUpdateUserInfoTime > 60 * 1000)
				loadSelfUserInfo();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(FollowChangedEvent event)
	{
		// Name and avatar are read again from Session, which is assumed to already hold the
		// updated user.
		updateName();
		updateAvatar();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MarkerEventA e)
	{
		// Switches the settings row to the red-point icon variant.
		setRedPointVisible(true);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(IdentityChangedEvent e) {
		updateIdentifyStatus();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NewFollowersEvent e) {
		if (!e.hasNewFollowers()) {
			mMeTabSubView02.setShowFootprintRedDot(false);
		}
	}

	/**
	 * Every menu row shares one OnClickListenerImpl, which dispatches by view id. The initial
	 * state comes from local sources only (prefs, session, draft manager, upgrade manager), so the
	 * tab renders before any network result.
	 */
	private void setupView(View rootView)
	{
		mRootView = rootView;
		mHistoryBulletinsView = rootView.findViewById(R.id.fragment_me_id_history_bulletins_view);
		mReadDataView = rootView.findViewById(R.id.fragment_me_id_read_data);
		mReadDataRedDotView = rootView.findViewById(R.id.fragment_me_id_read_data_red_dot);
		mMeTabSubView01 = rootView.findViewById(R.id.fragment_me_id_profile);
		mMeTabSubView02 = rootView.findViewById(R.id.fragment_me_id_subview_02);
		mSettingsLabelView = rootView.findViewById(R.id.fragment_me_id_label_setting);
		mDraftLabelView = rootView.findViewById(R.id.fragment_me_id_drafts);
		mRecycleBinLabelView = rootView.findViewById(R.id.fragment_me_id_recycle_bin);

		mMeTabSubView01.setOnActionListener(new ProfileActionListener());
		mMeTabSubView02.setOnActionListener(new MeTabActionListener());

		final OnClickListenerImpl onClickListener = new OnClickListenerImpl();

		mHistoryBulletinsView.setOnClickListener(onClickListener);
		mReadDataView.setOnClickListener(onClickListener);
		rootView.findViewById(R.id.fragment_me_id_wallet).setOnClickListener(onClickListener);
		rootView.findViewById(R.id.fragment_me_id_account_account_info).setOnClickListener(onClickListener);
		rootView.findViewById(R.id.fragment_me_id_invite_codes).setOnClickListener(onClickListener);
		mSettingsLabelView.setOnClickListener(onClickListener);
		rootView.findViewById(R.id.fragment_me_id_drafts).setOnClickListener(onClickListener);
		rootView.findViewById(R.id.fragment_me_id_recycle_bin).setOnClickListener(onClickListener);
		rootView.findViewById(R.id.fragment_me_id_feedback).setOnClickListener(onClickListener);

		final AppPrefs appPrefs = AppPrefs.getInstance();
		final Session session = Session.INSTANCE;
		final long mySelfId = session.getUserId();

		// The read-data dot stays visible until openReadData records it as shown.
		ViewUtils.setVisibilityIfChanged(mReadDataRedDotView, appPrefs.isReadDataDotShown() ? View.GONE : View.VISIBLE);

		setupSettingsOneTimeRedDotVisible();


		updateDraftsCount();
		updateName();
		updateAvatar();

		updateIdentifyStatus();

		// The icon variant reflects whether the upgrade manager currently holds update info.
		setRedPointVisible(ApkUpgradeManager.INSTANCE.getCurrentUpdateInfo() != null);

		// These are the counts cached per user by the last successful statistics fetch. They stay
		// on screen until updateStatistics replaces them.
		setTopicsCount(appPrefs.getTopicsCount(mySelfId));
		setFavoritesCount(appPrefs.getFavoritesCount(mySelfId));
	}

	private void setupSettingsOneTimeRedDotVisible() {
		final AppPrefs appPrefs = AppPrefs.getInstance();

		// The dot is visible while the one-time flag is not yet set.
		mSettingsLabelView.setRedDotVisible(!appPrefs.isOneTimeRedDot(SETTINGS_ONE_TIME_RED_DOT));
	}

	private void openReadData()
	{

		// The dot is hidden and the flag persisted before launching, so it stays gone even if no
		// activity is attached.
		ViewUtils.setVisibilityIfChanged(mReadDataRedDotView, View.GONE);
		AppPrefs.getInstance().setReadDataDotShown(true);
		final FragmentActivity activity = getActivity();
		if (activity != null)
			ReadingCountActivity.Companion.launch(activity, NotificationEntry.ReadingDataButton);
	}

	private void handleClickFeedback()
	{
		final Session session = Session.INSTANCE;
		// Builds the customer-service URL from the session's name, id, unique id, phone number and
		// the API user agent, then opens it in the in-app browser.
		final String url = LinkUrls.customerServiceUrlWithUsername(session.getUserName(), session.getUserId(),
				session.getUser().getUniqueId(), session.getAccounts().getPhoneNumber(), ApiConfig.INSTANCE.getUserAgent());
		TBSX5BrowserActivity.start(getActivity(), url);
	}

	private void showHistoryBulletins()
	{
		// The row is disabled and a mask shown until the callback runs, which blocks repeated taps
		// while the sync is in flight.
		ViewUtils.setEnabledIfChanged(mHistoryBulletinsView, false);
		showMaskProgress(getString(R.string.being_loading_tips));

		final ResultCallback<List<String>, String> listResultCallback = new ResultCallback<List<String>, String>()
		{
			@Override
			public void onComplete(@Nullable List<String> bulletins, @Nullable String errorMsg)
			{
				// The callback may arrive after the activity is gone, and then it returns before
				// touching any view.
				if (!ActivityUtils.isAlive(getActivity()))
					return;

				ViewUtils.setEnabledIfChanged(mHistoryBulletinsView, true);
				hideMaskProgress();

				// An error message takes precedence over any list. A null or empty list shows the
				// empty-list toast.
				if (!TextUtils.isEmpty(errorMsg))
					ToastUtils2.postLong(errorMsg);
				else if (bulletins != null && !bulletins.isEmpty())
				{
					// Caps the list at BULLETINS_MAX_SHOW_COUNT, so 8 bulletins become the first
					// 5. subList is a view of the original list, so it is copied into a new
					// ArrayList before being passed on.
					final List<String> visibleBulletins = bulletins.size() > BULLETINS_MAX_SHOW_COUNT ? bulletins.subList(0, BULLETINS_MAX_SHOW_COUNT) : bulletins;
					BulletinsActivity.start(MeFragment.this.getActivity(), new ArrayList<>(visibleBulletins), false);
				}
				else
					ToastUtils2.postShortRes(R.string.empty_list_tips);
			}
		};

		BackgroundSyncModule.syncRecentList(ListFilter.ALL, listResultCallback);
	}

	private void setFavoritesCount(long count)
	{
		// Counts are narrowed to int by a cast, so a value above Integer.MAX_VALUE would wrap
		// around.
		mMeTabSubView02.setFavoriteCount((int) count);
	}

	private void setTopicsCount(long count)
	{
		mMeTabSubView02.setFootprintCount((int) count);
	}

	private void setNotesCount(long count)
	{
		mMeTabSubView02.setNoteCount((int) count);
	}

	private void setQACount(long count)
	{
		mMeTabSubView02.setQACount((int) count);
		// The Q&A dot shows on every update until onQAClick stores true under
		// KEY_QA_COUNT_RED_DOT_SHOWED.
		final boolean isQARedDotShowed = AppPrefs.getInstance().getCustomBoolean(KEY_QA_COUNT_RED_DOT_SHOWED, false);
		mMeTabSubView02.setShowQARedDot(!isQARedDotShowed);
	}

	private void setInviteCodesCount(long count)
	{
	}

	private void setRedPointVisible(boolean isVisible)
	{
		// true selects the 16 drawable and false the 15 drawable.
		mSettingsLabelView.setIcon(isVisible ? R.drawable.personal_me_icon_fgm_16 : R.drawable.personal_me_icon_fgm_15);
	}

	private void updateDraftsCount()
	{
		final int size = DraftManager.Companion.getInstance(null).getDraftCount();
		// The draft total is shown as the drafts row's subtitle text.
		mDraftLabelView.setSubTitle(size + "");
	}

	private void updateAvatar()
	{
		final String avatar = UserUtils.getDisplayAvatarUrl(Session.INSTANCE.getUser());
		mMeTabSubView01.setUserAvatarUrl(avatar);
	}

	private void updateIdentifyStatus()
	{
		final boolean isAuth = IdentityManager.getInstance().isAuthenticated();
		mMeTabSubView01.setUpdateIdentifyStatus(isAuth);
	}

	private void updateName()
	{
		final User user = Session.INSTANCE.getUser();
		mMeTabSubView01.setUsername(user.getName());
	}

	/**
	 * On success, topics and favorites are cached per user for setupView, while notes and Q&A only
	 * update the view. The Q&A count is questions plus answers, so 2 and 5 show 7. Failures are
	 * reported and leave the timestamp unchanged.
	 */
	private void updateStatistics()
	{
		GetUserStatisticsRequest.BaseBuilder listener = new GetUserStatisticsRequest.BaseBuilder()
		{
			@Override
			public void onResult(ApiResult result, GetUserStatisticsRequest.GetUserStatisticsResponse response)
			{
				// Skips the response if the fragment is no longer attached, since the setters
				// touch its views.
				if (!isAdded())
					return;

				if (result.isSucceed())
				{
					final long userId = Session.INSTANCE.getUserId();
					final AppPrefs appPrefs = AppPrefs.getInstance();
					mLatestUpdateStatisticsTime = DateUtils2.now();
					appPrefs.setTopicsCount(userId, response.getTopicsCount());
					appPrefs.setFavoritesCount(userId, response.getFavoritesCount());
					setTopicsCount(response.getTopicsCount());
					setFavoritesCount(response.getFavoritesCount());
					setNotesCount(response.getNotesCount());
					setInviteCodesCount(response.getGroupInviteCodesCount());
					setQACount(response.getQuestionsCount() + response.getAnswersCount());
				}
				else
					ErrorUtils.reportResult("MeFragment", result);
			}
		};
		RequestBuilder<GetUserStatisticsRequest> request = new GetUserStatisticsRequest.Builder(Session.INSTANCE.getUserId(), listener);
		// The request is tagged with this fragment, the same tag that onDestroyView passes to
		// cancelRequests.
		RequestTagHandler.instance.sendRequest(this, request.execute());
	}

	/**
	 * Refreshes identity status. Success records the time and updates the badge; an error only
	 * toasts, so the next visibility retries.
	 */
	private void loadSelfUserInfo()
	{
		IdentityManager.getInstance().refresh(new IdentityManager.IdentityCallback()
		{
			@Override
			public void onResult(@NonNull CardInfo cardInfo, String name, IdentityDocType idType, String idCardNum)
			{
				if (!ActivityUtils.isAlive(getActivity()))
					return;

				mLatestUpdateUserInfoTime = DateUtils2.now();
				updateIdentifyStatus();
			}

			@Override
			public void onError(ApiResult result)
			{
				if (!ActivityUtils.isAlive(getActivity()))
					return;

				ToastUtils2.postLong(ErrorParser.getResultMessage(result));
			}
		});
	}

	/**
	 * Both profile actions open a screen using the clicked view's context.
	 */
	private class ProfileActionListener implements MeTabSubView01.OnActionListener
	{
		@Override
		public void onProfileClick(MeTabSubView01 view)
		{
			ProfileActivity.start(view.getContext());
		}

		@Override
		public void onIdentifyClick(MeTabSubView01 view) {
			IdentityEditorActivity.start(view.getContext());
		}
	}

	/**
	 * Each action opens its list and sets mNeedUpdateStatisticsOnResume, so counts are refetched
	 * when the user returns.
	 */
	private class MeTabActionListener implements MeTabSubView02.OnActionListener
	{
		@Override
		public void onQAClick(MeTabSubView02 view)
		{
			MyQAActivity.start(view.getContext(), false);
			mMeTabSubView02.setShowQARedDot(false);
			// Persisted so setQACount keeps the dot hidden after later statistics updates.
			AppPrefs.getInstance().setCustomBoolean(KEY_QA_COUNT_RED_DOT_SHOWED, true);
			mNeedUpdateStatisticsOnResume = true;
		}

		@Override
		public void onFavoriteClick(MeTabSubView02 view)
		{
			SubscriptionsActivity.start(view.getContext());
			mNeedUpdateStatisticsOnResume = true;
		}

		@Override
		public void onNoteClick(MeTabSubView02 view)
		{
			final long mySelfId = Session.INSTANCE.getUserId();
			// Launched with only the user id; no context is passed.
			UserNotesActivity.launch(mySelfId);
			mNeedUpdateStatisticsOnResume = true;
			AppPrefs.getInstance().setMeNoteDotShown(true);
			mMeTabSubView02.setShowNoteRedDot(false);
		}
		@Override
		public void onFootprintClick(MeTabSubView02 view)
		{
			final User user = Session.INSTANCE.getUser();
			final long mySelfId = user.getUserId();
			UserProfilePresenter.Params params = new UserProfilePresenter.Params(mySelfId);
			UserDetailsActivity.Companion.start(view.getContext(), params);
			mMeTabSubView02.setShowFootprintRedDot(false);
			// Broadcasts false so every subscriber, including this fragment, clears its
			// new-follower indicator.
			EventBus.getDefault().post(new NewFollowersEvent(false));
			mNeedUpdateStatisticsOnResume = true;
		}
	}

	/**
	 * Shared handler for the menu rows bound in setupView, keyed by view id.
	 */
	private class OnClickListenerImpl implements View.OnClickListener
	{
		@Override
		@SensorsDataInstrumented
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.fragment_me_id_history_bulletins_view:
					showHistoryBulletins();
					break;
				case R.id.fragment_me_id_read_data:
					openReadData();
					break;
				case R.id.fragment_me_id_recycle_bin:
					RecycleBinActivity.start(v.getContext());
					break;
				case R.id.fragment_me_id_account_account_info:
					GiftCardListActivity.start(v.getContext());
					break;
				case R.id.fragment_me_id_wallet:
					WalletActivity.start(v.getContext());
					break;
				case R.id.fragment_me_id_invite_codes:
					InviteCodesActivity.start(v.getContext());
					break;
				case R.id.fragment_me_id_feedback:
					handleClickFeedback();
					break;
				case R.id.fragment_me_id_label_setting:
					// The flag is stored before the visibility is re-evaluated, so the dot hides
					// at once.
					AppPrefs.getInstance().setOneTimeRedDot(SETTINGS_ONE_TIME_RED_DOT, true);
					setupSettingsOneTimeRedDotVisible();
					SettingsActivity.start(v.getContext());
					break;
				case R.id.fragment_me_id_drafts:
					DraftsActivity2.Companion.start(v.getContext());
					break;
			}
			// Runs after the switch for every click, including ids no case matches.
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}
	}

}
