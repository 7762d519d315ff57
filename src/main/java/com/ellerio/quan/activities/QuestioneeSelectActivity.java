/*
 * Lets a group member pick whom to ask a question, and lets group managers pin answerers. The
 * owner's card is shown at once, then replaced by the list of answerers from the server with the
 * owner moved first, and a count of owners and partners against guests. Alongside, the group's
 * ask-question notice is fetched and cached per group in private preferences. Non-managers get a
 * dialog whenever that notice text changes and a tap-to-read entry; managers get an edit entry
 * instead. A long press on a card opens a small popup that sends a pin ("sticky") request, and
 * only one such request may run at a time.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Answerer;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetAskQuestionNoticeRequest;
import com.ellerio.quan.network.apireq.request.GetAskQuestionNoticeRequest.GetAskQuestionNoticeResponse;
import com.ellerio.quan.network.apireq.request.GetGroupAnswerersRequest;
import com.ellerio.quan.network.apireq.request.GetGroupAnswerersRequest.GetGroupAnswerersBuilder;
import com.ellerio.quan.network.apireq.request.GetGroupAnswerersRequest.GetGroupAnswerersRequestBase;
import com.ellerio.quan.network.apireq.request.GetGroupAnswerersRequest.GetGroupAnswerersResponse;
import com.ellerio.quan.network.apireq.request.SetAnswererStickyRequest.SetAnswererStickyBuilderBase;
import com.ellerio.quan.network.apireq.request.SetAnswererStickyRequest.SetAnswererStickyRequestBuilder;
import com.ellerio.quan.network.apireq.request.SetAnswererStickyRequest.SetAnswererStickyResponse;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.QuestioneeCardListView;
import com.ellerio.quan.views.QuestioneeCardView2;
import com.ellerio.quan.views.XmqToolbar;

import app.group.UserProfilePresenter;

import api.ApiResult;
import api.ErrorParser;

import api.events.CoverChangedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选提问对象
 */
public class QuestioneeSelectActivity extends BaseActivity {

    private final String tag = "QuestioneeSelectActivity";

    /**
     * Preferences file that caches the last seen notice text for each group, keyed by the group id
     * as a string.
     */
    private final String noticePrefName = "ask_question_notice";
    private Group group;

    private QuestioneeCardListView cardList;
    private TextView countView;
    private PopupWindow popup;

    /**
     * Last known notice text. It is filled by loadQuestion and by a child result, and shown or
     * passed on by the notice click handlers.
     */
    private String question = "";
    /**
     * True while a sticky request is in flight, which blocks showPopup. Only the request callback
     * clears it.
     */
    private boolean requesting;
    /**
     * Set by the first answerers response, success or failure. Until then the share poster cannot
     * open.
     */
    private boolean loaded;

    //region Life cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The start parameter must hold a group before any view or request touches the group
        // field, so an invalid start finishes here.
        if (!parseParam()) {
            finish();
            return;
        }

        getWindow().setStatusBarColor(getResources().getColor(R.color.bg));
        setContentView(R.layout.activity_questionee_select);
        initToolbar();
        initViews();
        loadAnswerers();
        loadQuestion();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen started with request code 1 returns RESULT_OK, its returned parameter,
        // cast to String, replaces the cached notice text.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            question = (String) takeParam(data);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    //endregion

    public static void startCreateQuestionAndPublish(Activity activity, Group group) {
        startWithContext(activity, QuestioneeSelectActivity.class, new GroupParam(group));
    }

    /**
     * Returns false when the start parameter is not a GroupParam or carries a null group, and
     * onCreate then finishes.
     */
    private boolean parseParam() {
        Object startParam = getParam2();
        if (!(startParam instanceof GroupParam)) {
            return false;
        }
        group = GroupParam.getGroup((GroupParam) startParam);
        return group != null;
    }

    private void initToolbar() {
        XmqToolbar toolbar = findViewById(R.id.xtb_questionee_select);
        toolbar.setOnBackClickListener(this::onBackPressed);
        toolbar.setOnRightIconClickListener(this::openSharePoster);
        toolbar.setOnDoubleClickListener(this::onToolbarDoubleClick);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        cardList = findViewById(R.id.qscl_questionee_select);
        cardList.setGroup(group, true);
        CardListListener cardListListener = new CardListListener();
        cardList.setOnListViewActionListener(cardListListener);
        countView = findViewById(R.id.tv_top_count);
        // INVISIBLE rather than GONE keeps the count's layout space while the answerers load, so
        // the list does not shift when it appears.
        ViewUtils.setVisibilityIfChanged(countView, View.INVISIBLE);
        if (CurrentUserUtils.isGroupManager(group)) {
            addEditNoticeEntry();
        }
    }

    private void onToolbarDoubleClick(@SuppressWarnings("unused") View view) {
        cardList.scrollToTop();
    }

    /**
     * Turns card gestures into navigation. Avatar taps open a profile, a selection opens the
     * question editor, the action button opens the answers list, and the move button opens the
     * guest description editor. A long press opens the pin popup.
     */
    private class CardListListener implements QuestioneeCardListView.OnListViewActionListener {

        @Override
        public void onAnswererAvatarClick(QuestioneeCardListView view, Answerer answerer) {
            if (answerer == null) {
                return;
            }
            UserProfilePresenter.Params params = new UserProfilePresenter.Params(answerer.getMemberId());
            params.groupId = group.getId();
            UserDetailsActivity.Companion.start(QuestioneeSelectActivity.this, params);
        }

        @Override
        public void onAnswererSelected(QuestioneeCardListView view, Answerer answerer) {
            Member member = answerer.getMember();
            if (member == null) {
                Logger2.warn(tag, "onStartClick, get member null");
                return;
            }

            // Selecting your own card shows a toast instead of opening the editor.
            if (CurrentUserUtils.equalsId(member.getId())) {
                ToastUtils2.postShortRes(R.string.toast_can_not_ask_yourself);
                return;
            }

            QuestionEditorActivity.startForResult(QuestioneeSelectActivity.this,
                    null,
                    group.getId(),
                    group.getName(),
                    member.getId(),
                    MemberUtils.getDisplayName(member),
                    MemberUtils.getDisplayAvatar(member),
                    null, null, 0
            );
        }

        @Override
        public void onAnswererActionClick(QuestioneeCardListView view, Answerer answerer) {
            if (answerer == null) {
                return;
            }
            UserAnswersActivity.start(QuestioneeSelectActivity.this, group.getId(), group.getName(), answerer.getMember(), answerer.getAnswersCount());
        }

        @Override
        public void onAnswererMoveClick(QuestioneeCardListView view, Answerer answerer) {
            GuestDescEditorActivity.start(QuestioneeSelectActivity.this, group.getId(), answerer.getMember());
        }

        @Override
        public void onAnswererLongClick(QuestioneeCardListView view, Answerer answerer, QuestioneeCardView2 cardView, boolean cannotStick) {
            showPopup(cardView, answerer, cannotStick);
        }
    }

    /**
     * Shows a one-card list built from the group owner before the request returns, then swaps in
     * the server list. Null or empty owner descriptions are set to a single space on the group's
     * own owner object.
     */
    private void loadAnswerers() {
        Member owner = group.getOwner();
        if (TextUtils.isEmpty(owner.getDescription())) {
            // 描述为空时以空格占位
            group.getOwner().setDescription(" ");
        }
        Answerer.Builder builder = new Answerer.Builder();
        builder.setAnswersCount(0);
        builder.setTopicsCount(0);
        builder.setLikedCount(0);
        builder.setMember(owner);
        // Zero counts stand in until real data arrives. This same object is reused when the server
        // returns an empty list.
        final Answerer defaultAnswerer = builder.build();
        List<Answerer> defaultAnswerers = Collections.singletonList(defaultAnswerer);
        cardList.setAnswerers(defaultAnswerers);
        GetGroupAnswerersRequestBase listener = new GetGroupAnswerersRequestBase() {
            @Override
            public void onResult(ApiResult apiResult, GetGroupAnswerersResponse response) {
                // Responses that arrive after the screen starts finishing are dropped, before any
                // view is touched.
                if (isFinishing()) {
                    return;
                }

                loaded = true;
                if (!apiResult.isSucceed()) {
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.toast_load_answerers_failed, apiResult));
                    return;
                }

                // Copying the response list lets the owner be moved without changing the response
                // itself.
                List<Answerer> data = new ArrayList<>(response.getAnswerers());
                Answerer owner = null;
                // The owner is matched by member id. The server's description is copied back onto
                // the group's owner, replacing the placeholder space.
                long masterId = group.getOwner().getId();
                for (Answerer answerer : data) {
                    if (answerer.getMemberId() == masterId) {
                        owner = answerer;
                        group.getOwner().setDescription(answerer.getMember().getDescription());
                        break;
                    }
                }
                // An empty list falls back to the placeholder card. Otherwise a found owner moves
                // to index 0, for example [A, Owner, B] becomes [Owner, A, B]; without an owner
                // the order is left as is.
                if (data.size() == 0) {
                    data.add(defaultAnswerer);
                } else if (owner != null) {
                    data.remove(owner);
                    data.add(0, owner);
                }
                cardList.setAnswerers(data);
                // Owners and partners count together, guests separately, and members who are
                // neither are not counted. For example, owner, partner, guest and plain member
                // give the pair (2, 1).
                int ownerAndPartnerCount = 0;
                int guestCount = 0;
                for (Answerer answerer : data) {
                    if (GroupUtils.isOwner(group, answerer.getMemberId())
                            || GroupUtils.isPartner(group, answerer.getMemberId())) {
                        ownerAndPartnerCount++;
                    } else if (GroupUtils.isGuest(group, answerer.getMemberId())) {
                        guestCount++;
                    }
                }
                countView.setText(getResources().getString(R.string.answer_question,
                        ownerAndPartnerCount, guestCount));
                ViewUtils.setVisibilityIfChanged(countView, View.VISIBLE);
            }
        };
        RequestBuilder<GetGroupAnswerersRequest> requestBuilder = new GetGroupAnswerersBuilder(group.getId(), listener);
        RequestTagHandler.instance.sendRequest(this, requestBuilder.execute());
    }

    /**
     * 打开嘉宾分享海报
     */
    private void openSharePoster() {
        // Blocked until the first response, so the poster is never built from the placeholder
        // alone.
        if (!loaded) {
            return;
        }
        List<Answerer> data = cardList.getAnswerers();
        GuestsSharePosterActivity.start(this, group, new ArrayList<>(data));
    }

    /**
     * Fetches the notice text. Failures are ignored silently. The cache is updated before deciding
     * whether to add the read entry, so a changed notice may pop up as a dialog as well as getting
     * an entry.
     */
    private void loadQuestion() {
        GetAskQuestionNoticeRequest.BaseBuilder listener = new GetAskQuestionNoticeRequest.BaseBuilder() {
            @Override
            public void onResult(ApiResult result, GetAskQuestionNoticeResponse resp) {
                if (result.isFailed() || isFinishing()) {
                    return;
                }
                question = resp.getText();
                saveNoticeIfChanged(question);
                // Managers already have the edit entry from initViews, and an empty notice has
                // nothing to read, so neither gets the read entry.
                if (TextUtils.isEmpty(question) || CurrentUserUtils.isGroupManager(group)) {
                    return;
                }
                addNoticeEntry();
            }
        };
        GetAskQuestionNoticeRequest req = new GetAskQuestionNoticeRequest.Builder(group.getId(), listener).execute();
        RequestTagHandler.instance.sendRequest(this, req);
    }

    /**
     * Only a text that differs from the one stored for this group is written and, for
     * non-managers, shown. So each new notice pops up once per device rather than on every visit;
     * apply writes asynchronously.
     */
    private void saveNoticeIfChanged(String newNotice) {
        SharedPreferences sp = getSharedPreferences(noticePrefName, MODE_PRIVATE);
        String oldNotice = sp.getString(String.valueOf(group.getId()), "");
        if (oldNotice != null && oldNotice.equals(newNotice)) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(group.getId()), newNotice);
        editor.apply();
        if (!CurrentUserUtils.isGroupManager(group)) {
            showNoticeDialog(newNotice);
        }
    }

    private void addEditNoticeEntry() {
        TextView entry = findViewById(R.id.tv_edit_question_notice);
        ViewUtils.setVisibilityIfChanged(entry, View.VISIBLE);
        entry.setOnClickListener(this::onEditNoticeClick);
    }

    @SensorsDataInstrumented
    private void onEditNoticeClick(@SuppressWarnings("unused") View view) {
        EditAskQuestionNoticeActivity.startForResult(this, group, question);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void addNoticeEntry() {
        TextView entry = findViewById(R.id.tv_question_notice_entry);
        ViewUtils.setVisibilityIfChanged(entry, View.VISIBLE);
        entry.setOnClickListener(this::onNoticeClick);
    }

    @SensorsDataInstrumented
    private void onNoticeClick(@SuppressWarnings("unused") View view) {
        showNoticeDialog(question);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showNoticeDialog(String msg) {
        AlertDialogPlus dialog = new AlertDialogPlus(this);
        dialog.setTitle(getString(R.string.ask_question_notice));
        dialog.setMessage(msg);
        dialog.setPositiveButton(getString(R.string.i_know), AlertDialogPlus::dismiss);
        dialog.show();
    }

    /**
     * Opens an action bar, 86dp wide, centred over the long-pressed card. It is skipped while a
     * sticky request is pending, so a second pin cannot start.
     */
    private void showPopup(final QuestioneeCardView2 cardView, final Answerer answerer, final boolean cannotStick) {
        if (requesting) {
            return;
        }
        // A click anywhere on the inflated bar counts as choosing the action, so the bar acts as
        // one button.
        final View container = View.inflate(cardView.getContext(), R.layout.widget_answerer_actbar, null);
        container.setOnClickListener(view -> onPopupItemClick(cannotStick, answerer, view));
        int width = (int) DensityUtils.dpToPx(86);
        int bottomOffset = (int) DensityUtils.dpToPx(41);
        int topOffset = (int) DensityUtils.dpToPx(19.5F);
        // The second size argument, bottomOffset, is the popup height (41dp).
        popup = new PopupWindow(container, width, bottomOffset);
        // With a transparent background, outside touches and focus enabled, a tap outside or the
        // back key dismisses the popup.
        popup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // Clearing the field on dismissal keeps onPopupItemClick from acting on a popup that is
        // already gone.
        popup.setOnDismissListener(this::onPopupDismiss);
        // xOff centres the popup on the card, for example a 360px card and a 258px popup give 180
        // - 129 = 51. yOff lifts the drop-down by the card height less topOffset, so the popup's
        // top sits topOffset below the card's top edge.
        int xOff = cardView.getWidth() / 2 - width / 2;
        int yOff = -(cardView.getHeight() - topOffset);
        popup.showAsDropDown(cardView, xOff, yOff);
    }

    private void onPopupDismiss() {
        popup = null;
    }

    @SensorsDataInstrumented
    private void onPopupItemClick(boolean cannotStick, Answerer answerer, View view) {
        // Acting only while the popup is showing means a second tap after the dismiss does
        // nothing. Cards flagged cannotStick get a toast instead of a request.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            if (cannotStick) {
                ToastUtils2.postShortRes(R.string.cant_sticky_self);
            } else {
                inviteAnswerer(answerer);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends the sticky request for this answerer. On success the card moves to index 1, right
     * behind the first card, which loadAnswerers fills with the owner when present. If the screen
     * is finishing, requesting stays true, but no further popup can open anyway.
     */
    private void inviteAnswerer(final Answerer answerer) {
        requesting = true;
        SetAnswererStickyBuilderBase listener = new SetAnswererStickyBuilderBase() {
            @Override
            public void onResult(ApiResult apiResult, SetAnswererStickyResponse resp) {
                if (isFinishing()) {
                    return;
                }
                requesting = false;
                if (apiResult.isFailed()) {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                } else {
                    cardList.moveAnswerer(answerer, 1);
                }
            }
        };
        SetAnswererStickyRequestBuilder builder = new SetAnswererStickyRequestBuilder(group.getId(), answerer.getMemberId(), listener);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * Delivered on the main thread, so the card list can refresh the changed member's card
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CoverChangedEvent event) {
        cardList.updateMember(event.getMember());
    }

    /**
     * Carries the group through startWithContext. parseParam accepts only this type as a valid
     * start parameter.
     */
    private static class GroupParam {

        private Group group;

        public GroupParam(Group group) {
            this.group = group;
        }

        static Group getGroup(GroupParam param) {
            return param.group;
        }
    }
}
