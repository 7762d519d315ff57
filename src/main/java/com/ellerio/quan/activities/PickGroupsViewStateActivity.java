/*
 * Lets the user choose between grid (card) and list layout for their groups, and saves the choice
 * per user. Two ToggleState objects are bound into the data-binding layout. selectCard and
 * selectList call updateSelection, which sets both flags and enables confirm only while the pick
 * differs from the saved style. Confirming stores the style in AppPrefs under the session user id,
 * posts a SessionEvent2, runs GroupOrderDelegate with the style and finishes with RESULT_OK. The
 * states must exist before binding, and mToolbar must be bound before loadSavedStyle uses it.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellerio.quan.R;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.databinding.ActivityPickGroupsViewStateBinding;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.views.XmqToolbar;

import api.events.SessionEvent2;

import org.greenrobot.eventbus.EventBus;

import account.session.GroupOrderDelegate;

import app.checkin3.ViewStyle;

/**
 * 选择社群列表或者是卡片样式
 */

public class PickGroupsViewStateActivity extends BaseActivity {

    /**
     * Sent as the source tag in the posted SessionEvent2.
     */
    public static String TAG = "PickGroupsViewStateActivity";

    @BindView(R.id.tb_bar)
    public XmqToolbar mToolbar;
    /**
     * For GRID_STYLE or LIST_STYLE, updateSelection sets exactly one of cardState and listState.
     */
    private ToggleState cardState;
    private ToggleState listState;
    /**
     * The baseline read at start. Confirm stays enabled only while the current pick differs from
     * it.
     */
    private ViewStyle savedStyle;

    private void confirmSelection() {
        // The style is derived from the card flag alone, so any state where card is not selected
        // saves LIST_STYLE.
        ViewStyle viewStyle = cardState.selected.get() ? ViewStyle.GRID_STYLE : ViewStyle.LIST_STYLE;
        AppPrefs.getInstance().setGroupsStyle(Session.INSTANCE.getUserId(), viewStyle);
        //通知其他订阅者
        EventBus.getDefault().post(new SessionEvent2(TAG, viewStyle));
        GroupOrderDelegate.create(this).setViewStyle(viewStyle).execute();
        //结束
        finishWithParam(Activity.RESULT_OK);
        finish();
    }

    private void loadSavedStyle() {
        // GRID_STYLE is the default when nothing is stored for this user.
        savedStyle = AppPrefs.getInstance().getGroupsStyle(Session.INSTANCE.getUserId(), ViewStyle.GRID_STYLE);
        updateSelection(savedStyle);
    }

    private void initListeners() {
        mToolbar.setOnCancelClickListener(this::onBackPressed);
        mToolbar.setOnConfirmClickListener(this::confirmSelection);
    }

    private void updateSelection(ViewStyle viewStyle) {
        cardState.selected.set(ViewStyle.GRID_STYLE == viewStyle);
        listState.selected.set(ViewStyle.LIST_STYLE == viewStyle);
        // For example, with LIST saved, tapping card enables confirm, and tapping list again
        // disables it. Identity comparison works because ViewStyle values are enum constants.
        mToolbar.setConfirmButtonEnable(viewStyle != savedStyle);
    }

    public static void start(Activity activity, int reqCode) {
        activity.startActivityForResult(new Intent(activity, PickGroupsViewStateActivity.class), reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setWindowBgStatusBarColorResource(R.color.color_FBFBFC);
        super.onCreate(savedInstanceState);
        cardState = new ToggleState();
        listState = new ToggleState();
        final ActivityPickGroupsViewStateBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_pick_groups_view_state);
        binding.setCardState(cardState);
        binding.setListState(listState);
        // This must run before initListeners and loadSavedStyle, because both use mToolbar.
        ButterKnife.bind(this, this);
        initListeners();
        loadSavedStyle();
    }

    public void selectCard(View v) {
        updateSelection(ViewStyle.GRID_STYLE);
    }

    public void selectList(View v) {
        updateSelection(ViewStyle.LIST_STYLE);
    }

    public static class ToggleState {

        /**
         * Observable, so the bound layout updates whenever set is called.
         */
        public ObservableBoolean selected = new ObservableBoolean();
    }
}
