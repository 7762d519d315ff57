/*
 * Runs the screen where a group's check-in is either created or viewed, and lets group managers
 * edit, close or delete an existing one. onCreate reads the launch Param first. With no positive
 * check-in id it builds an editable form whose option rows open a shared bottom dialog or a day
 * selector, collecting choices into publishReq until the toolbar confirm publishes it. With a
 * positive id it shows a locked form, loads the check-in and binds it, and managers then get
 * close, edit and delete actions. Successful publish, delete, update and close each post a
 * CheckinChangedEvent on the default EventBus, and all but close also finish the activity.
 */
package com.ellerio.quan.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.R
import com.ellerio.quan.data.Checkin
import com.ellerio.quan.data.CheckinStatus
import com.ellerio.quan.data.CheckinWrapper
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.databinding.ActivitySetCheckinBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.DeleteGroupCheckinRequest
import com.ellerio.quan.network.apireq.request.GetCheckinRequest
import com.ellerio.quan.network.apireq.request.GetCheckinTopicsRequest
import com.ellerio.quan.network.apireq.request.SetCheckinRequest
import com.ellerio.quan.network.retrofit.ApiRetrofit
import com.ellerio.quan.network.retrofit.Req
import com.ellerio.quan.network.retrofit.Resp
import com.ellerio.quan.network.retrofit.RetrofitCallback
import com.ellerio.quan.network.retrofit.service.CheckinService
import com.ellerio.quan.network.retrofit.service.PublishCheckinReq
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.KeyboardUtils
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.CollectionUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.AlertDialogPlus
import com.ellerio.quan.views.BottomPaddingDialog
import com.ellerio.quan.views.MultiStateView
import com.ellerio.quan.views.VerticalActionsPopup
import com.ellerio.quan.views.XMQDatePicker
import display.DensityUtils
import org.greenrobot.eventbus.EventBus
import api.events.CheckinChangedEvent
import api.events.GroupEventType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 设置打卡的页面。
 */
class SetCheckinActivity : BaseActivity(), View.OnClickListener {

    private var totalDaysCheckedId: Int = R.id.rb_total_days_2
    /**
     * Radio ids confirmed in the deadline and display dialogs; Cancel re-checks them so an
     * unconfirmed choice is dropped. The defaults rb_deadline_1 and rb_topic_show_1 match the
     * unlimited deadline and timeline-off values set in setupViews.
     */
    private var deadlineCheckedId: Int = R.id.rb_deadline_1
    private var topicShowCheckedId: Int = R.id.rb_topic_show_1

    private lateinit var views: ActivitySetCheckinBinding
    /**
     * Formats deadline labels as year/month/day using the device locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    /**
     * Collects the create-mode form values; it is only sent by publishCheckin, and updateCheckin
     * does not read it.
     */
    private val publishReq = PublishCheckinReq()
    /**
     * Filled by loadCheckin; stays null in create mode, and is changed in place before being
     * attached to update and close events.
     */
    private var checkin: Checkin? = null
    /**
     * Assigned in initParam, which guarantees a non-null groupId before any other step runs; that
     * is why later code can use groupId!!.
     */
    private lateinit var param: Param

    /**
     * The three dialog content views are inflated once in setupViews and reused each time the
     * dialog opens; like dialog, they are only initialized in create mode.
     */
    private lateinit var totalDaysView: View
    private lateinit var deadlineView: View
    private lateinit var topicShowType: View
    private lateinit var dialog: BottomPaddingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bad or missing parameters end the activity before any view is inflated, so nothing below
        // runs.
        if (!initParam()) {
            finish()
            return
        }
        views = ActivitySetCheckinBinding.inflate(layoutInflater)
        setContentView(views.root)
        window.statusBarColor = resources.getColor(R.color.page_bg_color)

        setupBackClick()
        // Attached in both modes so the character counter always updates; only create mode ties
        // the confirm button to it.
        setupRuleWatcher()
        if (isCreateMode()) {
            setupViews()
            bindClickListeners()

        } else {
            setupReadOnly()
            loadCheckin()
        }
    }

    private fun setupBackClick() {
        views.toolbar.setOnBackClickListener {
            finish()
        }
    }

    private fun setupRuleWatcher() {
        views.etRule.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 1000, e.g. a 12-character rule shows
                // "（12/1000）".
                views.tvCount.text = "（${views.etRule.text.length}/1000）"
                if (isCreateMode()) {
                    updateConfirmButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }

    /**
     * 是否是创建模式
     */
    private fun isCreateMode(): Boolean {
        // Examples: launch(activity, 5) passes a null id and launch(activity, 5, 0) passes 0, and
        // both are create mode; an id of 42 opens the existing check-in.
        return param.checkinId == null || param.checkinId!! <= 0
    }

    private fun updateConfirmButton() {
        // Enabled only when both title and rule are non-empty; whitespace-only text still counts
        // as non-empty here.
        views.toolbar.isConfirmButtonEnable = (views.etTitle.text.isNotEmpty()
                && views.etRule.text.isNotEmpty())
    }

    private fun setupViews() {
        // content state
        views.msvContainer.viewState = MultiStateView.VIEW_STATE_CONTENT

        // Only managers see a publish button; other users can fill in the form but have no confirm
        // action.
        val group = FullGroupManager.getFullGroup(param.groupId!!)
        if (group != null && GroupUtils.isManager(group, Session.userId)) {
            views.toolbar.setConfirmText(getString(R.string.checkin_publish))
        } else {
            views.toolbar.isConfirmVisible = false
        }

        views.toolbar.setOnConfirmClickListener {
            publishCheckin()
        }
        updateConfirmButton()
        views.etTitle.setTextColor(resources.getColor(R.color.checkin_set_text_title))
        views.etRule.setTextColor(resources.getColor(R.color.checkin_set_text_content))

        // Each radio group is pre-checked with the remembered id so reopening the dialog shows the
        // last confirmed choice.
        dialog = BottomPaddingDialog(this).apply {
            totalDaysView = LayoutInflater.from(this@SetCheckinActivity)
                .inflate(R.layout.dialog_item_checkin_total_daycount,
                    getContentViewGroup(), false)
            totalDaysView.findViewById<RadioGroup>(R.id.dialog_checkin_count_ll)?.apply {
                check(totalDaysCheckedId)
            }

            deadlineView = LayoutInflater.from(this@SetCheckinActivity)
                .inflate(R.layout.dialog_item_checkin_deadline,
                    getContentViewGroup(), false)
            deadlineView.findViewById<RadioGroup>(R.id.dialog_checkin_deadline_1_ll)
                ?.apply {
                    // Enables the end-date picker only for the fixed-date option. The listener is
                    // attached before check(), so a check that changes the selection also updates
                    // the picker.
                    setOnCheckedChangeListener { _, checkedId ->
                        deadlineView.findViewById<XMQDatePicker>(R.id.dialog_endtime_picker)
                            ?.setEnable(checkedId == R.id.rb_deadline_2)
                    }
                    check(deadlineCheckedId)
                }

            topicShowType = LayoutInflater.from(this@SetCheckinActivity)
                .inflate(R.layout.dialog_item_checkin_topic_show,
                    getContentViewGroup(), false)
            topicShowType.findViewById<RadioGroup>(R.id.dialog_topic_showctype_ll)
                ?.apply {
                    check(topicShowCheckedId)
                }
        }

        views.etTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Initial form values: 21 days, no deadline, and topics shown only at check-in time. Each
        // label is set together with its request field so the two match.
        publishReq.apply {
            checkinDays = 21
            views.tvTotalDays.text = getString(R.string.checkin_settings_total_days_21)

            validity.longPeriod = true
            views.tvDeadline.text = getString(R.string.checkin_settings_deadline_unlimited)

            showTopicsOnTimeline = false
            views.tvShowTypeText.text = getString(R.string.checkin_settings_show_only_at_checkin_time)
        }
    }

    /**
     * Locks both text fields, blanks them until loadCheckin fills them, removes the option rows'
     * compound drawables and hides the counter. The page title differs for managers and other
     * users.
     */
    private fun setupReadOnly() {
        val group = FullGroupManager.getFullGroup(param.groupId!!)
        if (group != null && GroupUtils.isManager(group, Session.userId)) {
            views.toolbar.title = getString(R.string.page_title_checkin_manage)
        } else {
            views.toolbar.title = getString(R.string.page_title_checkin_detail)
        }

        views.toolbar.setConfirmVisible(false)
        views.etTitle.setTextColor(resources.getColor(R.color.text_color_dim2))
        views.etRule.setTextColor(resources.getColor(R.color.text_color_dim2))
        views.etTitle.setText("")
        views.etTitle.hint = ""
        views.etTitle.isFocusable = false
        views.etTitle.isFocusableInTouchMode = false
        views.etTitle.isCursorVisible = false

        views.etRule.setText("")
        views.etRule.hint = ""
        views.etRule.isFocusable = false
        views.etRule.isFocusableInTouchMode = false
        views.etRule.isCursorVisible = false

        views.tvTotalDays.setCompoundDrawables(null, null, null, null)
        views.tvDeadline.setCompoundDrawables(null, null, null, null)
        views.tvShowTypeText.setCompoundDrawables(null, null, null, null)

        views.tvTotalDays.setTextColor(resources.getColor(R.color.text_color_dim))
        views.tvDeadline.setTextColor(resources.getColor(R.color.text_color_dim))
        views.tvShowTypeText.setTextColor(resources.getColor(R.color.text_color_dim))

        views.tvCount.visibility = View.GONE
    }

    /**
     * Bound only in create mode, the only mode where setupViews has created dialog and the
     * deadline and display views that the handlers use.
     */
    private fun bindClickListeners() {
        views.tvTotalDays.setOnClickListener(this)
        views.tvDeadline.setOnClickListener(this)
        views.tvShowTypeText.setOnClickListener(this)
    }

    private fun loadCheckin() {
        // loading state
        views.msvContainer.viewState = MultiStateView.VIEW_STATE_LOADING

        val req = GetCheckinRequest.Builder(param.groupId!!, param.checkinId!!,
            object : GetCheckinRequest.BaseBuilder() {
                override fun onResult(result: ApiResult, respData: GetCheckinRequest.Response?) {
                    if (isFinishing) {
                        return
                    }

                    if (!result.isFailed) {
                        views.msvContainer.viewState = MultiStateView.VIEW_STATE_CONTENT
                        // Kept so that later close, update and delete events can carry the loaded
                        // record.
                        checkin = respData?.checkin
                        bindCheckinResp(respData)
                    }
                }
            }).build()

        RequestTagHandler.instance.sendRequest(this, req)
    }

    private fun bindCheckinResp(respData: GetCheckinRequest.Response?) {
        val checkin = respData?.checkin
        bindCheckin(checkin)
    }

    @SuppressLint("SetTextI18n")
    private fun bindCheckin(checkin: Checkin?) {
        // A missing check-in leaves the blanked read-only form unchanged.
        if (checkin == null) {
            return
        }

        views.etTitle.setText(checkin.title)
        views.etRule.setText(checkin.text)

        // Wrap content so the whole rule is visible in read-only mode; setupEditMode later sets a
        // fixed height.
        val layoutParams: ViewGroup.LayoutParams = views.etRule.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        views.etRule.layoutParams = layoutParams

        views.tvTotalDays.text = "${checkin.checkinDays}${getString(R.string.postfix_on)}"

        // A check-in without a long-period validity is expected to carry a validity with an
        // expiration time, which is then formatted by dateFormat.
        views.tvDeadline.text = if (checkin.validity?.longPeriod == true) {
            getString(R.string.checkin_settings_deadline_unlimited)
        } else {
            dateFormat.format(checkin.validity!!.expirationTime)
        }

        views.tvShowTypeText.text = if (checkin.showTopicsOnTimeline == true) {
            getString(R.string.checkin_settings_show_in_timeline)
        } else {
            getString(R.string.checkin_settings_show_only_at_checkin_time)
        }

        // Without a cached group this returns early, so no manager actions are set up.
        val group = FullGroupManager.getFullGroup(param.groupId!!) ?: return
        if (GroupUtils.isManager(group, Session.userId)) {
            views.toolbar.isRightIconVisible = true
            views.toolbar.setOnRightIconClickListener {
                showMoreMenu()
            }
            views.toolbar.setRightIcon(R.drawable.ic_more_horiz_black_24dp)

            // Only ongoing check-ins get close and edit buttons. Closed and over check-ins show a
            // status label instead, and any other status leaves the buttons as they are.
            when (checkin.status) {
                CheckinStatus.ONGOING -> {
                    views.btnStatusCheckin.visibility = View.GONE
                    views.btnCloseCheckin.visibility = View.VISIBLE
                    views.btnEditCheckin.visibility = View.VISIBLE
                    views.btnCloseCheckin.setOnClickListener(this)
                    views.btnEditCheckin.setOnClickListener(this)
                }

                CheckinStatus.CLOSED -> {
                    views.btnStatusCheckin.visibility = View.VISIBLE
                    views.btnCloseCheckin.visibility = View.GONE
                    views.btnEditCheckin.visibility = View.GONE
                    views.btnStatusCheckin.text = getString(R.string.checkin_status_closed)
                }

                CheckinStatus.OVER -> {
                    views.btnStatusCheckin.visibility = View.VISIBLE
                    views.btnCloseCheckin.visibility = View.GONE
                    views.btnEditCheckin.visibility = View.GONE
                    views.btnStatusCheckin.text = getString(R.string.checkin_status_over)
                }

                else -> {}
            }

        } else {
            views.toolbar.isRightIconVisible = false
        }
    }

    /**
     * Builds a one-item popup (delete) under the toolbar's right icon, raised 12 dp by the
     * negative vertical offset.
     */
    private fun showMoreMenu() {
        VerticalActionsPopup.ActionsBuilder(this).apply {
            setItemSize(DensityUtils.dpToPx(this@SetCheckinActivity, 96f),
                DensityUtils.dpToPx(this@SetCheckinActivity, 45f))
            setTextSize(16f)

            addItemWithTextColor(TAG_DELETE, getString(R.string.action_delete),
                resources.getColor(R.color.text_color_milky3), true) {
                showDeleteDialog()
            }

        }.build().apply {
            val anchor = views.toolbar.rightIconView
            showBelowWithOffset(anchor, DensityUtils.dpToPx(this@SetCheckinActivity, 0f),
                DensityUtils.dpToPx(this@SetCheckinActivity, -12f))
        }
    }

    /**
     * Confirming only starts the topic check; the actual delete happens in removeCheckin.
     */
    private fun showDeleteDialog() {
        AlertDialogPlus(this).apply {
            setMessage(R.string.delete_checkin_confirm)
            setPositiveButton(R.string.confirm) {
                checkAndDelete()
            }
            setNegativeButton(R.string.cancel, null)
        }.show()
    }

    /**
     * Deletion is allowed only when the check-in has no topics. A count of 1 is enough to learn
     * whether at least one exists: an empty list deletes, a non-empty list shows an explanation,
     * and a failed request shows its error message.
     */
    private fun checkAndDelete() {
        val groupId = param.groupId ?: return
        val checkinId = param.checkinId ?: return

        val req = GetCheckinTopicsRequest.CheckinTopicsBuilder(groupId, checkinId,
            object : GetCheckinTopicsRequest.CheckinTopicsBaseBuilder() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetCheckinTopicsRequest.CheckinTopicsResponse?
                ) {
                    if (isFinishing) {
                        return
                    }

                    if (!result.isFailed) {
                        if (CollectionUtils.isEmpty(respData?.topics)) {
                            removeCheckin()
                        } else {
                            AlertDialogPlus(this@SetCheckinActivity).apply {
                                setMessage(R.string.remove_checkin_with_topics_error)
                                setPositiveButton(R.string.got_it, null)
                            }.show()
                        }
                    } else {
                        ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                    }
                }
            }).apply {
            setCount(1L)
        }.build()

        RequestTagHandler.instance.sendRequest(this@SetCheckinActivity, req)
    }

    /**
     * Runs only after checkAndDelete finds no topics. On success it posts a REMOVE event with the
     * loaded check-in and closes the page.
     */
    private fun removeCheckin() {
        val groupId = param.groupId ?: return
        val checkinId = param.checkinId ?: return

        val req = DeleteGroupCheckinRequest
            .Builder(groupId, checkinId, object
                : DeleteGroupCheckinRequest.BaseBuilder() {
                override fun onResult(
                    result: ApiResult,
                    respData: DeleteGroupCheckinRequest.Response?
                ) {
                    if (isFinishing) {
                        return
                    }

                    if (result.isFailed) {
                        ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                    } else {
                        ToastUtils2.postShortRes(R.string.error_code603)
                        EventBus.getDefault().post(CheckinChangedEvent(this, GroupEventType.REMOVE,
                            param.groupId!!, checkin))
                        finish()
                    }
                }
            }).build()

        RequestTagHandler.instance.sendRequest(this@SetCheckinActivity, req)
    }

    /**
     * The selected day count comes back through onActivityResult under REQ_DAY_SELECTOR.
     */
    private fun openDaysSelector() {
        CheckinDaysSelectorActivity.start(this, publishReq.checkinDays, REQ_DAY_SELECTOR)
    }

    private fun showDeadlineDialog() {
        // The earliest allowed end date is today plus the chosen duration, e.g. 21 days ahead with
        // the default.
        val beginDate = Calendar.getInstance().apply {
            add(Calendar.DATE, publishReq.checkinDays)
        }

        deadlineView.findViewById<XMQDatePicker>(R.id.dialog_endtime_picker)?.apply {
            setBeginDate(beginDate)

            // Re-selects an earlier fixed deadline, stored as an ISO string, when the dialog is
            // reopened.
            val prevTime = publishReq.validity.expirationTime
            if (prevTime != null) {
                val newCalendar = Calendar.getInstance()
                newCalendar.timeInMillis = DateUtils2.parseIsoToMillis(prevTime)
                setDefaultChooseDate(newCalendar)
            }
        }

        // The single dialog instance is reused, so the title, content and both buttons are
        // replaced each time it opens.
        dialog.apply {
            setTitle(getString(R.string.checkin_deadline))
            setContent(deadlineView)

            setSecondaryButton(getString(R.string.confirm)) { v ->
                dismiss()
                deadlineView.findViewById<RadioGroup>(R.id.dialog_checkin_deadline_1_ll)?.apply {
                    // Remembered before branching so that Cancel later restores this confirmed
                    // choice.
                    deadlineCheckedId = checkedRadioButtonId

                    when (checkedRadioButtonId) {
                        R.id.rb_deadline_1 -> {
                            setLongPeriodDeadline()
                        }
                        R.id.rb_deadline_2 -> {
                            publishReq.validity.longPeriod = false
                            val date2 = deadlineView.findViewById<XMQDatePicker>(
                                R.id.dialog_endtime_picker)?.calendar

                            // Adds one day minus one millisecond to the picked time; a pick at
                            // 00:00:00.000 gives 23:59:59.999 of that same day. The ISO form goes
                            // into the request and the label shows the date.
                            val endTimeMs = 86400000 - 1 + (date2?.timeInMillis ?: 0L)
                            publishReq.validity.expirationTime = DateUtils2
                                .formatIsoTime(endTimeMs)
                            views.tvDeadline.text = dateFormat.format(endTimeMs)
                        }
                    }
                }
            }

            // Cancel only re-checks the last confirmed radio id; publishReq keeps its previous
            // values.
            setPrimaryButton(getString(R.string.cancel)) {
                dismiss()
                deadlineView.findViewById<RadioGroup>(R.id.dialog_checkin_deadline_1_ll)?.apply {
                    check(deadlineCheckedId)
                }
            }

            show()
        }
    }

    private fun showTopicShowDialog() {
        dialog.apply {
            setTitle(getString(R.string.choice_member_checkin_opt))
            setContent(topicShowType)

            setSecondaryButton(getString(R.string.confirm)) { v ->
                dismiss()
                topicShowType.findViewById<RadioGroup>(R.id.dialog_topic_showctype_ll)?.apply {
                    topicShowCheckedId = checkedRadioButtonId
                    // Only the second option turns timeline display on; any other selection sends
                    // false.
                    publishReq.showTopicsOnTimeline = checkedRadioButtonId == R.id.rb_topic_show_2
                    // An empty label appears only when no radio button is checked.
                    views.tvShowTypeText.text = when (topicShowCheckedId) {
                        R.id.rb_topic_show_1 -> getString(R.string.checkin_settings_show_only_at_checkin_time)
                        R.id.rb_topic_show_2 -> getString(R.string.checkin_settings_show_in_timeline)
                        else -> ""
                    }
                }
            }

            setPrimaryButton(getString(R.string.cancel)) {
                dismiss()
                topicShowType.findViewById<RadioGroup>(R.id.dialog_topic_showctype_ll)?.apply {
                    check(topicShowCheckedId)
                }
            }
            show()
        }
    }

    /**
     * Clears any earlier fixed date so the request no longer carries a stale expiration.
     */
    private fun setLongPeriodDeadline() {
        publishReq.validity.longPeriod = true
        publishReq.validity.expirationTime = null
        views.tvDeadline.text = getString(R.string.checkin_settings_deadline_unlimited)
    }

    /**
     * The close and edit buttons are bound only for managers viewing an ongoing check-in. The
     * three option rows are bound only in create mode.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_close_checkin -> {
                AlertDialogPlus(this).apply {
                    setMessage(getString(R.string.close_checkin_confirm))
                    setNegativeButton(R.string.cancel) { dismiss() }
                    setPositiveButton(R.string.confirm) {
                        dismiss()
                        // Closing is sent only after the user confirms it in this dialog.
                        closeCheckin()
                    }
                }.show()
            }
            R.id.btn_edit_checkin -> {
                setupEditMode()
            }
            R.id.tv_total_days -> {
                openDaysSelector()
            }
            R.id.tv_deadline -> {
                showDeadlineDialog()
            }
            R.id.tv_show_type_text -> {
                showTopicShowDialog()
            }
        }
    }

    /**
     * Turns the read-only view into an editor for title and rule only: it hides the status buttons
     * and the more menu, adds a Save action that calls updateCheckin, and makes both fields
     * focusable again.
     */
    private fun setupEditMode() {
        views.btnStatusCheckin.visibility = View.GONE
        views.btnCloseCheckin.visibility = View.GONE
        views.btnEditCheckin.visibility = View.GONE
        views.toolbar.setConfirmText(getString(R.string.action_save))
        views.toolbar.isConfirmVisible = true
        views.toolbar.isRightIconVisible = false
        views.toolbar.setOnConfirmClickListener {
            updateCheckin()
        }
        views.etTitle.setTextColor(resources.getColor(R.color.checkin_set_text_title))
        views.etRule.setTextColor(resources.getColor(R.color.checkin_set_text_content))
        views.etTitle.isFocusable = true
        views.etTitle.isFocusableInTouchMode = true
        views.etTitle.isCursorVisible = true
        views.etRule.isFocusable = true
        views.etRule.isFocusableInTouchMode = true
        views.etRule.isCursorVisible = true
        val layoutParams: ViewGroup.LayoutParams = views.etRule.layoutParams
        // Fixed 196 dp editing height, replacing the wrap-content height set in bindCheckin.
        layoutParams.height = DensityUtils.dpToPx(this, 196f)
        views.etRule.layoutParams = layoutParams
        // The keyboard is shown 200 ms after the changes above, and is skipped if the activity is
        // finishing by then. The cursor is placed at the end of the title.
        MainHandler.postDelayed({
            if (isFinishing) {
                return@postDelayed
            }

            KeyboardUtils.showSoftInput(this@SetCheckinActivity, views.etTitle)
            views.etTitle.setSelection(views.etTitle.text.length)
        }, 200)
    }

    /**
     * Sends only the trimmed title and rule. On success the loaded check-in is updated in place,
     * so the SET event carries the new text.
     */
    private fun updateCheckin() {
        val groupId = param.groupId ?: return
        val checkinId = param.checkinId ?: return
        val title = views.etTitle.text.toString().trim()
        val text = views.etRule.text.toString().trim()

        val req = SetCheckinRequest.SetCheckinBuilder(groupId, checkinId,
            object : SetCheckinRequest.SetCheckinBuilderBase() {
                override fun onResult(
                    result: ApiResult,
                    respData: SetCheckinRequest.SetCheckinResponse?
                ) {

                    if (isFinishing) {
                        return
                    }

                    if (!result.isFailed) {
                        ToastUtils2.postShortRes(R.string.update_checkin_success)
                        checkin?.title = title
                        checkin?.text = text
                        EventBus.getDefault().post(CheckinChangedEvent(this, GroupEventType.SET,
                            param.groupId!!, checkin))
                        finish()

                    } else {
                        ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                    }
                }
            }).apply {
            setTitle(title)
            setText(text)
        }.build()

        RequestTagHandler.instance.sendRequest(this, req)
    }

    /**
     * Counts as success only when the body reports succeeded == true; a missing body or a network
     * failure shows the same retry toast. On success the check-in is marked closed locally and
     * rebound, which switches to the closed status label, then an UPDATE event is posted.
     */
    private fun closeCheckin() {
        ApiRetrofit.retrofit.create(CheckinService::class.java)
            .close(param.groupId!!, param.checkinId!!)
            .enqueue(object : Callback<Resp<Any>> {
                override fun onResponse(call: Call<Resp<Any>>, response: Response<Resp<Any>>) {
                    val resp = response.body()
                    if (resp?.succeeded != true) {
                        ToastUtils2.postShort(getString(R.string.update_fail_try_later))
                        return
                    }

                    checkin!!.close()
                    bindCheckin(checkin)
                    EventBus.getDefault().post(CheckinChangedEvent(this, GroupEventType.UPDATE,
                        param.groupId!!, checkin))
                }

                override fun onFailure(call: Call<Resp<Any>>, t: Throwable) {
                    ToastUtils2.postShort(getString(R.string.update_fail_try_later))
                }
            })
    }

    /**
     * Title and rule are sent untrimmed along with the collected options. Only the success path is
     * handled here: it posts an ADD event with the returned check-in and closes the page.
     */
    private fun publishCheckin() {
        publishReq.title = views.etTitle.text.toString()
        publishReq.text = views.etRule.text.toString()

        ApiRetrofit.retrofit.create(CheckinService::class.java)
            .publish(param.groupId!!, Req(publishReq)).enqueue(object
                : RetrofitCallback<CheckinWrapper>() {
                override fun onSuccess(data: CheckinWrapper?) {
                    EventBus.getDefault().post(CheckinChangedEvent(this, GroupEventType.ADD,
                        param.groupId!!, data?.checkin))
                    ToastUtils2.postShort(getString(R.string.checkin_send_res_success))
                    finish()
                }
            })
    }

    /**
     * Accepts only a Param whose groupId is set; checkinId may be null, which selects create mode.
     */
    private fun initParam(): Boolean {
        if (super.getParam() is Param) {
            param = super.getParam() as Param
            if (param.groupId != null) {
                return true
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the day selector's result is handled here; other request codes are ignored.
        when (requestCode) {
            REQ_DAY_SELECTOR -> onDaysSelected(resultCode, data)
        }
    }

    private fun onDaysSelected(resultCode: Int, data: Intent?) {
        // A cancelled selection or a count of zero or less keeps the previous value. For example,
        // 30 stores 30 days, updates the label, and moves the deadline picker's earliest date 30
        // days ahead the next time it opens.
        if (resultCode == Activity.RESULT_OK) {
            val checkinDays = CheckinDaysSelectorActivity.parseSelectedDays(data)
            if (checkinDays > 0) {
                publishReq.checkinDays = checkinDays
                views.tvTotalDays.text = getString(R.string.checkin_settings_total_days_change,
                    publishReq.checkinDays)
            }
        }
    }

    companion object {

        /**
         * Leaving out checkinId opens the page in create mode.
         */
        fun launch(activity: Activity, groupId: Long, checkinId: Long? = null) {
            BaseActivity.startWithContext(activity, SetCheckinActivity::class.java,
                Param(groupId, checkinId))
        }
    }

    /**
     * Launch arguments read back by initParam; both fields are nullable, but a null groupId makes
     * the activity finish immediately.
     */
    data class Param(
        val groupId: Long? = null,
        val checkinId: Long? = null)
}

// Tags
private const val TAG_DELETE = 0

// Requests
private const val REQ_DAY_SELECTOR = 1000
