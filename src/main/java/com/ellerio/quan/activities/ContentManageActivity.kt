/*
 * Lets a user change a group's copy, web-download and watermark rules, and open the member read
 * limit screen. onCreate reads the group id from the launch param and loads the group in the
 * background. Only when the load succeeds does it inflate the layout and wire everything up, so
 * the lateinit binding and group are never used before then. Rules flow one way into the switches:
 * refreshPolicies posts the group's values into live data, and observers set the switches from it.
 * A switch change sends an update through a new delegate, and every outcome calls refreshPolicies
 * again, so the switches end up showing what the group holds.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.databinding.ActivityContentManageBinding
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.SwitchView
import account.session.UpdateGroupDelegate

class ContentManageActivity : BaseActivity() {
    class GroupParam(val groupId: Long)

    private lateinit var binding: ActivityContentManageBinding
    /**
     * Only parseParam sets this. It stays 0 when the param is missing, which makes onCreate
     * finish.
     */
    private var groupId = 0L
    private lateinit var group: Group

    // live data
    private val copyAllowed = MutableLiveData<Boolean>()
    /**
     * Copy and download store the allowed state, but their switches show the opposite, a disable
     * flag. Watermark and payment are shown as they are.
     */
    private val downloadAllowed = MutableLiveData<Boolean>()
    private val watermarkEnabled = MutableLiveData<Boolean>()
    /**
     * Only decides whether the member read limit row is visible; no switch on this screen edits
     * it.
     */
    private val paymentGroup = MutableLiveData<Boolean>()

    // callbacks
    private val groupCallback = ContentGroupCallback()

    /**
     * Runs only after the group has loaded. The binding must be inflated first, because the
     * observers and listeners set up next all write to it.
     */
    private fun setupContent() {
        binding = ActivityContentManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        observeLiveData()
        // postValue delivers its value on the main thread later, not during this call, so the
        // switches get their values after the listeners below are bound.
        refreshPolicies()
        bindSwitchListeners()
        setupToolbar()
    }

    private fun bindSwitchListeners() {
        binding.svDisableCopy.setListener { view, checked -> onCopySwitchChanged(view, checked) }
        binding.svDisableWebDownload.setListener { view, checked -> onDownloadSwitchChanged(view, checked) }
        binding.svWatermark.setListener { view, checked -> onWatermarkSwitchChanged(view, checked) }
        binding.ltvMemberReadLimit.setOnClickListener { view -> onMemberReadLimitClick(view) }
    }

    private fun onCopySwitchChanged(view: SwitchView, checked: Boolean) {
        // Checked means copying is disabled, so the switch already matches the stored state when
        // checked equals !preValue. For example, copyAllowed true with checked false returns here.
        // A null preValue always sends the update.
        val preValue = copyAllowed.value
        // 值没改变, 不做任何更新
        if (preValue != null && checked == !preValue) {
            return
        }
        val manager = createGroupManager()
        // Turned back into an allowed flag: checked true sends allowCopy false.
        manager.request.setAllowCopy(!checked)
        // The result comes back through groupCallback, which refreshes the switches from the group
        // whether the update worked or not.
        manager.updateGroup(group.id.toLong(), groupCallback)
    }

    private fun onDownloadSwitchChanged(view: SwitchView, checked: Boolean) {
        // Same inverted check as copy: with downloadAllowed false, a checked (disabled) switch is
        // already current and returns.
        val preValue = downloadAllowed.value
        // 值没改变, 不做任何更新
        if (preValue != null && checked == !preValue) {
            return
        }
        val manager = createGroupManager()
        manager.request.setAllowDownload(!checked)
        manager.updateGroup(group.id.toLong(), groupCallback)
    }

    private fun onWatermarkSwitchChanged(view: SwitchView, checked: Boolean) {
        // Watermark is not inverted, so the switch and the stored value are compared directly. A
        // null stored value never equals checked, so the update is always sent.
        if (checked == watermarkEnabled.value) {
            return
        }
        val manager = createGroupManager()
        manager.request.setEnableWatermark(checked)
        manager.updateGroup(group.id.toLong(), groupCallback)
    }

    private fun onMemberReadLimitClick(view: View) {
        // Reads the full group from FullGroupManager by groupId, not from the loaded group. If it
        // is missing, the whole screen finishes instead of just ignoring the tap.
        val fullGroup = FullGroupManager.getFullGroup(groupId)
        if (fullGroup == null) {
            Logger2.log("ContentMange", "full group is null")
            finish()
            return
        }
        NewMemberReadLimitActivity.launch(this, fullGroup)
    }

    /**
     * Each observer is tied to this activity's lifecycle, so it only fires while the activity is
     * active and is removed when the activity is destroyed.
     */
    private fun observeLiveData() {
        // 观察live data变化, 及时更新ui控件
        copyAllowed.observe(this) { copyAllowed ->
            applyCopyState(copyAllowed)
        }
        downloadAllowed.observe(this) { downloadAllowed ->
            applyDownloadState(downloadAllowed)
        }
        watermarkEnabled.observe(this) { watermark ->
            applyWatermarkState(watermark)
        }
        paymentGroup.observe(this) { isPayment ->
            applyPaymentVisibility(isPayment)
        }
    }

    /**
     * A null value is skipped, so the switch keeps its current state; otherwise the disable switch
     * is set to the opposite of allowed.
     */
    private fun applyCopyState(allowed: Boolean?) {
        if (allowed == null) {
            return
        }
        binding.svDisableCopy.setChecked(!allowed)
    }

    private fun applyDownloadState(allowed: Boolean?) {
        if (allowed == null) {
            return
        }
        binding.svDisableWebDownload.setChecked(!allowed)
    }

    private fun applyWatermarkState(enabled: Boolean?) {
        if (enabled == null) {
            return
        }
        binding.svWatermark.setChecked(enabled)
    }

    /**
     * Unlike the other apply methods, this takes a non-null value. GONE also removes the row from
     * the layout.
     */
    private fun applyPaymentVisibility(isPaymentGroup: Boolean) {
        val visibility = if (isPaymentGroup) View.VISIBLE else View.GONE
        binding.ltvMemberReadLimit.visibility = visibility
    }

    /**
     * Called once at setup and again after every update outcome. On failure or cancel the group is
     * unchanged, so a switch the user toggled snaps back to the stored rule.
     */
    private fun refreshPolicies() {
        copyAllowed.postValue(group.policies.isAllowCopy)
        downloadAllowed.postValue(group.policies.isAllowDownload)
        watermarkEnabled.postValue(group.policies.isEnableWatermark)
        paymentGroup.postValue(group.isPaymentGroup)
    }

    /**
     * Succeeds only for a GroupParam with a positive id. A missing param, another type, or an id
     * of 0 or less all return false.
     */
    private fun parseParam(): Boolean {
        val args = param2
        if (args is GroupParam) {
            groupId = args.groupId
            return groupId > 0L
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 获取group
        if (!parseParam()) {
            finish()
            return
        }
        val ctx = this@ContentManageActivity
        // The load runs in the background; until onSuccess runs, the screen has no content view.
        FullGroupDelegate.getFullGroup(ctx, groupId, object : FullGroupDelegate.Callback() {
            override fun startGetFromServer(validContext: Context) {
            }

            override fun onSuccess(validContext: Context, loadedGroup: Group, isFromServer: Boolean) {
                group = loadedGroup // 获取group成功, 继续加载
                setupContent()
            }

            // Shows the error and closes the activity, since the screen cannot work without a
            // group.
            override fun onFailure(validContext: Context, err: String?, code: Long) {
                ToastUtils2.postLong("" + err)
                finish()
            }
        })
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setOnBackClickListener { finishOnBack() }
        }
    }

    private fun finishOnBack() {
        finish()
    }

    private fun createGroupManager(): UpdateGroupDelegate {
        // A new delegate for each change; the caller then sets just one field on its request.
        return UpdateGroupDelegate.create(this, TAG, this)
    }

    /**
     * All three switches share this callback. Every branch ends in refreshPolicies, so the
     * switches follow the group field and not the last tap.
     */
    private inner class ContentGroupCallback : UpdateGroupDelegate.UpdateGroupCallback() {
        override fun onSuccess(updatedGroup: Group?) {
            // update group model
            group = updatedGroup!!
            refreshPolicies()
        }

        override fun onFailure(err: String?) {
            // A null message is shown as ?.
            ToastUtils2.postShort(err?: "?")
            refreshPolicies()
        }

        override fun onCancel() {
            refreshPolicies()
        }
    }

    companion object {
        const val TAG = "ContentMange"

        // 打开内容管理界面
        @JvmStatic
        fun start(ctx: Context, gid: Long) {
            // parseParam finishes the screen unless param2 is a GroupParam with a positive id, so
            // gid should be above 0.
            val param = GroupParam(gid)
            BaseActivity.startWithContext(ctx, ContentManageActivity::class.java, param)
        }
    }
}
