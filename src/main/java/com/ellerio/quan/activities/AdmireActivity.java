/*
 * Presents a reward sheet for a topic, a comment or a group owner, resolved from the launch
 * parameter into a RewardTarget whose mode decides which fields must be set. The payer either
 * accepts a randomly picked amount shown on a ticker or types one, which an input filter and the
 * configured min and max bounds constrain. validateAmount stores the chosen amount, dispatchReward
 * starts the parent class's payment for the mode, and onPayResult leads into onRewardResult. That
 * method builds a Reward from the stored amount, posts the matching event or marks the cached
 * group, then closes the sheet. Back presses are ignored, so the close button or a successful
 * payment ends the screen.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.robinhood.ticker.TickerView;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Comment;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.Reward;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import account.session.UpdateGroupDelegate;

import api.events.CommentRewardEvent;
import api.events.TopicRewardEvent;

import app.diff.DigitChars;
import app.manager.SettingManager;

import text.SimpleTextWatcher;

import org.apache.commons.lang3.RandomUtils;
import org.apache.commons.lang3.StringUtils;

import pay.PayStatus;

import org.greenrobot.eventbus.EventBus;

public class AdmireActivity extends WXOrderPayActivity
{
    /**
     * Mode 0 needs topic, mode 1 needs topic and comment, and mode 2 needs userId and groupId;
     * resolveTarget checks this before accepting a target.
     */
    public static class RewardTarget{
        int mode;       //0:打赏投稿； 1：打赏评论； 2：打赏真人
        Topic topic;
        Comment comment;
        Long userId;
        Long groupId;
    }


    @BindView(R.id.admire_image_avatar) ResizeableSimpleDraweeView mAvatarDraweeView;
    @BindView(R.id.admire_text_view_user_name) TextView mUserNameTextView;
    @BindView(R.id.admire_edit_text_num) EditText mNumEditText;
    @BindView(R.id.admire_text_exchange_action) TextView mExchangeActionView;
    @BindView(R.id.admire_text_view_balance) TextView mAdmireBtn;
    @BindView(R.id.admire_image_close)ImageView mCloseView;
    @BindView(R.id.ticker_view) TickerView mRandomTickerView;
    @BindView(R.id.admire_view_line) View mLineView;
    @BindView(R.id.admire_frame_random) FrameLayout mRandomFrameLayout;
    @BindView(R.id.admire_frame_et_edit_container) FrameLayout mEditContainer;

    private RewardTarget target;
    /**
     * Checks the text that would result from each keystroke: a number starting with 1 to 9 with at
     * most two decimals, a 0 followed by one digit from 1 to 9, or 0 with at most two decimals. So
     * 12, 12., 12.55, 05, 0 and 0.5 match, while 12.555 and the empty string do not.
     */
    Pattern amountPattern = Pattern.compile("(^[1-9]\\d*\\.?(?:\\.\\d{0,2})?$)|(^0[1-9]$)|(^0\\.?(?:\\.\\d{0,2})?$)");

    /**
     * Set by validateAmount just before dispatchReward and read again in onRewardResult, so the
     * Reward carries the value that was paid.
     */
    private long amount;
    private long randomAmount;
    /**
     * Holds the mode the next exchange tap switches to: 0 shows the input field and 1 shows the
     * ticker. switchMode stores the opposite value after each switch.
     */
    private int exchangeMode=0;

    private void initRandomTicker(){
        // Index 0 of DigitChars is the empty char, which ticker's character lists hold implicitly.
        mRandomTickerView.setCharacterLists(new String(DigitChars.digitChars()).substring(1));
        mRandomTickerView.setText("5.10",false);
        mRandomTickerView.setAnimationDuration(1000);
        List<Long> rlist = SettingManager.getInstance().getFilterUserIds();
        Long pickedAmount = null;
        // One entry of the settings list is picked at random and used as the amount; if that entry
        // is null the amount falls back to 200.
        Long value = rlist.get(RandomUtils.nextInt(0, rlist.size()));
        if (value != null) {
            pickedAmount = value;
        }
        if (pickedAmount == null) {
            randomAmount = 200;
            mRandomTickerView.setText(PriceFormatter.formatMoneyWithSpace(200, false), true);
        }
        else {
            randomAmount = pickedAmount.longValue();
            mRandomTickerView.setText(PriceFormatter.formatMoneyWithSpace(pickedAmount.longValue(), false), true);
        }
    }

    @OnClick({R.id.admire_image_close, R.id.admire_text_view_balance, R.id.admire_text_exchange_action}) void onClick(View view){
        switch (view.getId())
        {
            case R.id.admire_image_close:
                close();
                break;
            case R.id.admire_text_view_balance:
                // Payment starts only after validation has stored a value in amount; a rejected
                // amount shows a toast and nothing more.
                if(validateAmount())
                    dispatchReward(amount);

                break;
            case R.id.admire_text_exchange_action:
                switchMode(exchangeMode);
                break;

        }
    }


    private boolean validateAmount(){
        //随机红包
        if (ViewUtils.isVisible(mRandomTickerView)){
            amount = randomAmount;
            return true;
        }
        else{
            Settings settings = SettingManager.getInstance().getSettings();
            long amountl = PriceFormatter.parseFen(mNumEditText.getText().toString());
            Settings.Group.Reward randomRewardInteger = settings.group.reward;
            // Both bounds are inclusive. With a min_amount of 100 and a max_amount of 20000, a
            // parsed 99 is rejected as not enough, 100 and 20000 pass, and 20001 is rejected as
            // too much.
            if (amountl<randomRewardInteger.min_amount)
            {
                ToastUtils2.postShortRes(R.string.group_admire_validate_not_enough);
                return false;
            }
            if (amountl>randomRewardInteger.max_amount)
            {
                ToastUtils2.postShortRes(R.string.group_admire_validate_too_much);
                return false;
            }
            amount = amountl;
            return true;
        }
    }




    private void dispatchReward(long num){
        // A mode outside 0 to 2 starts no payment, and resolveTarget never accepts such a target.
        switch (target.mode){
            case 0:
                startRewardTopicPay(num,target.topic.getId());
                break;
            case 1:
                startRewardCommentPay(num,target.comment.getId());
                break;
            case 2:
                startRewardUserPay(num,target.groupId,target.userId);
                break;
        }

    }

    private void onRewardResult(PayStatus result){
        // Any status other than SUCCESS leaves the sheet open with no toast.
        if (result != PayStatus.SUCCESS){
            return;
        }
        Reward.Builder builder = new Reward.Builder();
        builder.setOwner(CurrentUserUtils.currentUserToMember());
        builder.setAmount(amount);
        builder.setTime(DateUtils2.now());
        Reward reward = builder.build();
        // Topic and comment rewards post events that carry the new reward. An owner reward marks
        // the full group as having rewarded its owner, but only when FullGroupManager has that
        // group.
        switch (target.mode){
            case 0:
                EventBus.getDefault().post(new TopicRewardEvent(target.topic.getId(), reward));
                break;
            case 1:
                //更新本地数据
                EventBus.getDefault().post(new CommentRewardEvent(target.topic, target.comment, reward));
                break;
            case 2:
                //更新本地数据  群管理员被打赏更新
                UpdateGroupDelegate.create(this,"",this);
                Group group = FullGroupManager.INSTANCE.getFullGroup(target.groupId);
                if (group != null) {
                    group.setRewardedOwner(true);
                }
                break;
        }

        ToastUtils2.postShortRes(R.string.admire_success);
        close();
    }


    private void close(){
        finish();
        // Called after finish so the given animations apply to this exit.
        overridePendingTransition(R.anim.admire_in, R.anim.admire_no_action);
    }

    @Override
    public void onBackPressed() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The target is resolved before the content view is set; an invalid target closes the
        // activity and returns before any view is bound.
        resolveTarget();
        if (target == null){
            close();
            return;
        }
        setStatusBarColorResource(R.color.admire_status_bar_color);
        setContentView(R.layout.activity_admire);
        ButterKnife.bind(this);
        // bindOwner may close the activity when no owner is found, but close only finishes it, so
        // the ticker and input setup below still run.
        bindOwner();
        initRandomTicker();
        initAmountInput();

    }

    private void resolveTarget(){
        // Any parameter that is not a RewardTarget, including null, is treated as absent and
        // leaves target null.
        Object o = getParam2();
        RewardTarget oo;
        if (o instanceof RewardTarget) {
            oo = (RewardTarget)o;
        }
        else {
            o = null;
            oo = (RewardTarget)o;
        }
        if (oo == null) {
            return;
        }
        // An incomplete target or an unknown mode also leaves target null, which makes onCreate
        // close the sheet.
        switch (oo.mode) {
            case 0:
                if (oo.topic != null) {
                    target = oo;
                }
                return;
            case 1:
                if (oo.topic != null && oo.comment != null) {
                    target = oo;
                }
                return;
            case 2:
                if (oo.userId != null && oo.groupId != null) {
                    target = oo;
                }
                return;
        }
    }

    /**
     * The length filter comes first and caps the text at 7 chars. The second filter then checks
     * the decimal point count and the pattern against the text as it would read after the edit.
     */
    private void initAmountInput(){

        //过滤非法输入
        InputFilter[] inputFilters = {new InputFilter.LengthFilter(7),
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Points are counted in the whole current text plus the inserted text, so
                        // a second point is refused, for example typing . into 1.5.
                        int pointCount = StringUtils.countMatches(source, ".");

                        pointCount += StringUtils.countMatches(dest, ".");

                        if (pointCount > 1){
                            // 抛弃 输入的此字符 因为已经输入一个.
                            return "";
                        }


                        String sourceText = source.toString();
                        String destText = dest.toString();

                        String newText;
                        // For a deletion the source is empty, and only the replaced range is cut
                        // out of the current text.
                        if (!"".equals(sourceText) && end != 0)
                        {
                            newText = destText.substring(0, dstart) + sourceText + destText.substring(dend, destText.length());
                        }
                        else
                        {
                            newText = destText.substring(0, dstart) + destText.substring(dend, destText.length());
                        }

                        // Returning null keeps the edit and returning an empty string drops the
                        // inserted text. For a deletion the source is already empty, so deletions
                        // are never refused here. Typing 5 after 0.12 gives 0.125, which fails the
                        // pattern and is dropped.
                        Matcher matcher = amountPattern.matcher(newText);
                        if (matcher.find())
                        {
                            return null;
                        }
                        else
                        {
                            return "";
                        }
                    }
                }};

        mNumEditText.setFilters(inputFilters);
        mNumEditText.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {


                boolean hasText = s.length() > 0;

                // Typed text is shown at size 35 and the empty field at 18. The hint is rebuilt
                // from the current min and max settings each time the field empties.
                mNumEditText.setTextSize(hasText ? 35 : 18);
                if (hasText)
                {
                    mNumEditText.setHint("");
                }
                else
                {
                    Settings settings = SettingManager.getInstance().getSettings();

                    mNumEditText.setHint(StringResUtils.getFormattedString(R.string.group_admire_num_hint, PriceFormatter.formatAmount(settings.group.reward.min_amount), PriceFormatter.formatAmount(settings.group.reward.max_amount)));
                }
            }
        });

        Settings settings = SettingManager.getInstance().getSettings();

        // Sets the first hint, since the watcher only runs after a change.
        mNumEditText.setHint(StringResUtils.getFormattedString(R.string.group_admire_num_hint, PriceFormatter.formatAmount(settings.group.reward.min_amount), PriceFormatter.formatAmount(settings.group.reward.max_amount)));
    }

    private void bindOwner(){
        Member owner=null;
        switch (target.mode){

            case 0:
                owner=target.topic.getOwner();
                break;
            case 1:
                owner=target.comment.getOwner();

                break;
            case 2:
                // For mode 2 the owner comes from the simple group list; a group missing there
                // leaves owner null.
                Group group = SimpleGroupListManager.getInstance().get(target.groupId);
                if (group != null) {
                    owner = group.getOwner();
                }
                break;
        }
        // A missing owner closes the sheet and shows a toast.
        if (owner == null)
        {
            close();
            ToastUtils2.postShortRes(R.string.group_admire_owner_absent);
            return;
        }
        mUserNameTextView.setText(MemberUtils.getDisplayName(owner));
        mAvatarDraweeView.setImageURI(MemberUtils.getDisplayAvatar(owner));
    }

    private static void launchActivity(Context context,RewardTarget rewardTarget){
        BaseActivity.startWithContext(context,AdmireActivity.class,rewardTarget);
        // The slide-in transition is set only when the context is an Activity; other contexts
        // start the sheet without it.
        if(context instanceof Activity){
            ((Activity)context).overridePendingTransition(R.anim.admire_in, R.anim.admire_no_action);
        }
    }




    /**
     * A null context or topic returns without starting anything; the other two start methods do
     * the same for their required fields.
     */
    public static void start(Context context,Topic topic){
        if ((context == null) || (topic == null))
        {
            return;
        }

        RewardTarget target=new RewardTarget();
        target.topic=topic;
        target.mode=0;
        launchActivity(context,target);
    }
    public static void start(Context context,Topic topic,Comment comment){
        if ((context == null) || (topic == null ||comment == null))
        {
            return;
        }

        RewardTarget target=new RewardTarget();
        target.topic=topic;
        target.comment=comment;
        target.mode=1;
        launchActivity(context,target);
    }
    public static void startRewardUser(Context context, Long userId, Long groupId){
        if ((context == null) || (userId == null||groupId==null))
        {
            return;
        }

        RewardTarget target=new RewardTarget();
        target.userId=userId;
        target.groupId=groupId;
        target.mode=2;
        launchActivity(context,target);
    }

    @Override
    protected void onPayResult(String order, PayStatus result) {
        // The order id is not used; only the status decides the outcome.
        onRewardResult(result);
    }

    /**
     * Mode 0 shows the input field and raises the keyboard, and mode 1 shows the ticker and hides
     * the keyboard. Each case stores the opposite mode in exchangeMode and sets the action label
     * to that other mode.
     */
    private void switchMode(int mode){
        switch (mode)
        {
            //输入模式
            case 0:
                ViewUtils.setVisibilityIfChanged(mLineView,View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(mNumEditText,View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(mEditContainer,View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(mRandomTickerView,View.GONE);
                ViewUtils.setVisibilityIfChanged(mRandomFrameLayout,View.GONE);
                KeyboardUtils.showKeyboard(this,mNumEditText);
                mExchangeActionView.setText(getString(R.string.admire_random_amount));
                exchangeMode = 1;
                break;
            //随机模式
            case 1:
                ViewUtils.setVisibilityIfChanged(mLineView,View.INVISIBLE);
                ViewUtils.setVisibilityIfChanged(mNumEditText,View.GONE);
                ViewUtils.setVisibilityIfChanged(mEditContainer,View.GONE);
                ViewUtils.setVisibilityIfChanged(mRandomTickerView,View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(mRandomFrameLayout,View.VISIBLE);
                mExchangeActionView.setText(getString(R.string.admire_input_mode));
                exchangeMode = 0;
                KeyboardUtils.hideKeyboard(this,mNumEditText);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        // Requests sent under this activity's tag are cancelled before teardown.
        RequestTagHandler.instance.cancelRequests(this);
        super.onDestroy();
    }
}
