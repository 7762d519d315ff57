/*
 * Lets the user pick a begin and end date for one group and then opens TimeRangeTopicsActivity
 * with that range and an all-or-essence topic filter. onCreate needs a SelectTimeRangeParam;
 * without one it finishes before inflating anything. beginTime and endTime are shared by the
 * loader, the two date dialogs, the text refresh and the search button. Each confirmed date
 * updates the texts and writes both times to default SharedPreferences under keys ending in the
 * group id, so the next visit to the same group restores them.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import analytics.EventTracker
import analytics.PageView
import com.ellerio.quan.data.Group
import com.ellerio.quan.databinding.ActivitySelectTimeRangeBinding
import com.ellerio.quan.fragments.topics.fragment.TopicType
import com.ellerio.quan.utils.DateUtils2
import java.util.Calendar
import java.util.Date

class SelectTimeRangeActivity: BaseActivity() {
    private lateinit var views: ActivitySelectTimeRangeBinding
    private var beginTime: Long = 0 // 单位为毫秒, 时间表示自1970年1月1日0:00开始的毫秒数
    private var endTime: Long = 0 // 单位为毫秒, 时间表示自1970年1月1日0:00开始的毫秒数
    private lateinit var mGroup: Group // 小组信息
    private var topicType: TopicType = TopicType.TYPE_ALL // 被创建的TimeRangeTopicsActivity的目标标签

    /**
     * Wrapper handed to start; parseParam accepts only this type and takes the group from it.
     */
    class SelectTimeRangeParam(val group: Group)

    override fun onScreenShotTaken(imagePath: String) {
        super.onScreenShotTaken(imagePath)
        EventTracker.trackScreenshot(PageView.SearchByDateView, mGroup.id, mGroup.name, null);
    }

    override fun shouldObserveScreenShot(): Boolean {
        return true;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!parseParam()) {
            finish()
            return
        }
        views = ActivitySelectTimeRangeBinding.inflate(layoutInflater)
        setContentView(views.root)

        loadSavedTimeRange()
        updateTimeTexts()
        setupToolbar()
        restoreEssenceCheckBox()
        setupDatePickers()
    }

    private fun parseParam(): Boolean {
        // Any other type, or none, makes parseParam return false, and onCreate then finishes the
        // activity.
        val p = param
        if (p is SelectTimeRangeParam) {
            mGroup = p.group
            return true
        } else {
            return false
        }
    }

    private fun setupToolbar() {
        views.toolbar.setOnBackClickListener { onBackPressed() }
    }

    private fun setupDatePickers() {
        val showBeginTimeDialog = { _: View ->
            val lastBeginTime = beginTime
            val c = Calendar.getInstance()
            c.time = Date(lastBeginTime)
            val datePickerDialog = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    val calendar = Calendar.getInstance()
                    // clear() zeroes the hour, minute and second fields, so the stored begin is
                    // local midnight of the picked day rather than that day at the current clock
                    // time.
                    calendar.clear()
                    calendar.set(year, month, dayOfMonth)
                    beginTime = calendar.timeInMillis
                    updateTimeTexts()
                    saveSelectedTimes()
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
            )
            datePickerDialog.datePicker.maxDate = endTime
            datePickerDialog.show()
        }
        views.tvBeginTimeDesc.setOnClickListener(showBeginTimeDialog)
        views.tvBeginTime.setOnClickListener(showBeginTimeDialog)

        val showEndTimeDialog = { _: View ->
            val lastEndTime = endTime
            val c = Calendar.getInstance()
            c.time = Date(lastEndTime)
            val datePickerDialog = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    val calendar = Calendar.getInstance()
                    calendar.clear()
                    calendar.set(year, month, dayOfMonth)

                    calendar.add(Calendar.DAY_OF_MONTH, 1) // 因为用户选择的是x年x月x日，那么我们需要保存的结束时间应该是下一天的所代表时间少1毫秒
                    // Example: picking 2018/2/1 gives midnight of 2018/2/2 minus 1 ms, which is
                    // 2018/2/1 23:59:59.999 local time, so the whole chosen day is inside the
                    // range.
                    endTime = calendar.timeInMillis - 1

                    updateTimeTexts()
                    saveSelectedTimes()
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH),
            )
            datePickerDialog.datePicker.minDate = beginTime
            datePickerDialog.datePicker.maxDate = DateUtils2.now()
            datePickerDialog.show()
        }
        views.tvEndTimeDesc.setOnClickListener(showEndTimeDialog)
        views.tvEndTime.setOnClickListener(showEndTimeDialog)

        views.btnSearchInDate.setOnClickListener {
            // Sends the current values, so dates picked on this screen apply without reopening it.
            TimeRangeTopicsActivity.start(this, TimeRangeTopicsActivity.TimeRangeParams(mGroup, beginTime, endTime, topicType))
        }
    }

    private fun restoreEssenceCheckBox() {
        views.cbEssence.setOnCheckedChangeListener { _, isChecked ->
            topicType = if (isChecked) TopicType.TYPE_ESSENCE else TopicType.TYPE_ALL
            // 保存用户选择
            val groupId = mGroup.id
            // One flag per group, so each group remembers its own checkbox state.
            val key = "LastChecked${groupId}"
            val sp = PreferenceManager.getDefaultSharedPreferences(this)
            sp.edit().putBoolean(key, isChecked).apply()
        }
        // 恢复用户选择
        val groupId = mGroup.id
        val key = "LastChecked${groupId}"
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        // The listener is attached first, so restoring a saved true fires it, which sets topicType
        // to TYPE_ESSENCE and writes the same flag back.
        views.cbEssence.isChecked = sp.getBoolean(key, false)
    }

    // 加载上次退出该页面时保存的起始时间和结束时间, 如果没有保存的时间则设置一个默认时间
    private fun loadSavedTimeRange() {
        // 加载上次选择的起始时间和结束时间，没有则使用默认的起始时间和结束时间
        val groupId = mGroup.id
        // 上次选择的起始时间和结束时间
        val beginTimeKey = BEGIN_TIME_KEY_PRE + groupId
        val endTimeKey = END_TIME_KEY_PRE + groupId
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        // -1 marks a missing value; any value of 0 or less falls back to the defaults below.
        val lastBeginTime = sp.getLong(beginTimeKey, -1)
        val lastEndTime = sp.getLong(endTimeKey, -1)

        val cal = Calendar.getInstance()
        // 默认的结束时间为今天
        val tmp = Calendar.getInstance()
        tmp.clear()
        // Copies only today's date into the cleared calendar, giving local midnight at the start
        // of today.
        tmp.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        tmp.add(Calendar.DAY_OF_MONTH, 1) // 今天日期按照年月日算的时间的下一天的毫秒数 - 1 毫秒 = 今天最近一毫秒

        // Example: on 2018/3/15 the default end is 2018/3/15 23:59:59.999.
        endTime = if (lastEndTime <= 0) { tmp.timeInMillis - 1 } else { lastEndTime }

        // During onCreate this runs before restoreEssenceCheckBox, so topicType still holds its
        // initial TYPE_ALL here.
        if (topicType == TopicType.TYPE_ESSENCE) {
            beginTime = if (lastBeginTime <= 0) mGroup.createTime else lastBeginTime
        } else {
            // 默认的起始时间为上个月的第一天
            tmp.add(Calendar.DAY_OF_MONTH, -1)
            tmp.add(Calendar.MONTH, -1)
            tmp.set(Calendar.DAY_OF_MONTH, 1)
            beginTime = if (lastBeginTime <= 0) { tmp.timeInMillis } else { lastBeginTime }
        }
    }

    private  fun saveSelectedTimes() {
        // These strings equal BEGIN_TIME_KEY_PRE and END_TIME_KEY_PRE plus the group id, so
        // loadSavedTimeRange reads back what is written here.
        val key = "LastSelectBeginTime${mGroup.id}"
        PreferenceManager.getDefaultSharedPreferences(this).edit().putLong(key, beginTime).apply()

        val key2 = "LastSelectEndTime${mGroup.id}"
        PreferenceManager.getDefaultSharedPreferences(this).edit().putLong(key2, endTime).apply()
    }

    private fun updateTimeTexts() {
        // Month and day are not zero-padded. The end time prints as the picked day because it is 1
        // ms before the next midnight.
        val f = "yyyy/M/d" // 2018/2/1
        views.tvBeginTime.text = DateUtils2.formatWithTemplate(f, beginTime)
        views.tvEndTime.text = DateUtils2.formatWithTemplate(f, endTime)
    }

    companion object {
        // 保存用户选择的起始日期和结束日期的key前缀
        private const val BEGIN_TIME_KEY_PRE = "LastSelectBeginTime"
        private const val END_TIME_KEY_PRE = "LastSelectEndTime"

        @JvmStatic
        fun start(launcher: Activity, param: SelectTimeRangeParam) {
            // The param goes through BaseActivity.startWithContext, and parseParam reads it back
            // in the new activity.
            BaseActivity.startWithContext(launcher, SelectTimeRangeActivity::class.java, param)
        }
    }
}
