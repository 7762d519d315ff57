/*
 * Collects a free-text upgrade request of up to 100 characters for one group, sends it, and reacts
 * to the server result with a dialog or an error toast. onCreate reads the group id from param2
 * and finishes at once if it is not a Long. Only after that does it wire the listeners, so groupId
 * is set before any request can be built. The text watcher swaps the complete and completeNull
 * views as the field empties or fills. onCompleteClick hands the text and a ResultCallback to
 * RequestTagHandler. Every result that passes the callback's lifecycle check ends in finish(),
 * either directly or after the user presses OK on a non-cancelable dialog.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.R
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.databinding.ActivityGroupUpgradeBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.UpgradeRequest
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.AlertDialogPlus
import text.StringUtils

class GroupUpgradeActivity : BaseActivity() {

    private lateinit var binding: ActivityGroupUpgradeBinding

    /**
     * Starts at 0 and is overwritten only in onCreate, after param2 passes the Long check.
     */
    var groupId: Long = 0

    private fun setupEditText(){
        val filter = arrayOfNulls<InputFilter>(1)
        // LengthFilter rejects input past 100 characters, so the counter built in afterTextChanged
        // never goes beyond "100/100".
        filter[0] = InputFilter.LengthFilter(100)
        binding.editText.filters = filter
        binding.editText.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Shows the current length over the cap; for example, 37 characters gives
                // "37/100".
                binding.editNumber.text = binding.editText.text.length.toString() + "/100"
                if (binding.editText.text.isEmpty()) {
                    binding.complete.setVisibility(View.GONE);
                    binding.completeNull.setVisibility(View.VISIBLE);
                } else {
                    binding.complete.setVisibility(View.VISIBLE);
                    binding.completeNull.setVisibility(View.GONE);
                }
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }


        });
    }

    private fun setupListeners() {
        binding.xmqToolbar.setOnBackClickListener { finishFromBack() }
        binding.complete.setOnClickListener(View.OnClickListener { view -> onCompleteClick(view) });
    }

    private fun onCompleteClick(view: View) {
        val valueString = binding.editText.text.toString()
        // This check still runs even though the watcher hides complete whenever the field is
        // empty.
        if (StringUtils.isEmpty(valueString)) {
            ToastUtils2.postShort(getString(R.string.group_upgrade_request_null_copy))
            return
        }
        val reqBuilder = UpgradeRequest.UpgradeRequestBuilder(groupId, valueString, ResultCallback(this))
        RequestTagHandler.instance
            .sendRequest(this, reqBuilder.build())
    }

    /**
     * Holds the activity so a result can show its dialogs or finish it.
     */
    private class ResultCallback internal constructor(private val activity: GroupUpgradeActivity) :
        UpgradeRequest.ResponseCallback() {
        override fun onResult(result: ApiResult, respData: UpgradeRequest.ResponseData?) {
            // Ignores results that arrive once the lifecycle has dropped below CREATED, such as
            // after the activity is destroyed.
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                return
            }
            if (result.isSucceed) {
                activity.showUpgradeDialog()
                return;
            }
            // These two codes end with the completion dialog instead of an error toast
            if (result.code == 50851L || result.code == 50852L) {
                activity.showCompleteDialog()
            } else {
                ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                activity.finish()
            }
        }
    }

    fun showUpgradeDialog(){
        val dialog = AlertDialogPlus(this);
        // Because the dialog is not cancelable, the OK button is the only way out, and it runs
        // onUpgradeConfirmed.
        dialog.setCancelable(false)
        dialog.setMessage(getString(R.string.group_upgrade_request_dialog_4_1_3))
        dialog.setPositiveButton(
            getString(R.string.ok)
        ) { dialog -> onUpgradeConfirmed(dialog) }
        dialog.show()
    }

    private fun onUpgradeConfirmed(dialog: AlertDialogPlus?){
        // For a payment group, the promotion page is opened only once
        if ((!AppPrefs.getInstance().isOperationWechatAdded)) {
            val group = FullGroupManager.getFullGroup(groupId)
            if ((group != null) && group.isPaymentGroup) {
                TBSX5BrowserActivity.start(
                    this,
                    LinkUrls.promotionQrcodeUrl(),
                    false,
                    false)
                // Set only after the page is launched, so a missing group or a non-payment group
                // leaves the flag false.
                AppPrefs.getInstance().setOperationWechatAdded(true)
            }
        }
        // Runs whether or not the promotion page was opened.
        finish()
    }


    fun showCompleteDialog(){
        val dialog = AlertDialogPlus(this);
        dialog.setCancelable(false)
        dialog.setMessage(getString(R.string.group_upgrade_request_dialog_4_1_4))
        dialog.setPositiveButton(
            getString(R.string.ok)
        ) { dialog -> onCompletionDismissed(dialog) }
        dialog.show()
    }

    private fun onCompletionDismissed(dialog: AlertDialogPlus?){
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColorResource(R.color.base_blue)
        binding = ActivityGroupUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The local shadows the field, and the is-Long check smart-casts it before it is assigned.
        val groupId = param2;
        if (groupId !is Long) {
            finish()
            return;
        }
        this.groupId = groupId
        setupListeners()
        setupEditText()

    }

    private fun finishFromBack() {
        finish()
    }

    companion object {
        /**
         * groupId is passed through the generic starter, and onCreate expects to get it back from
         * param2 as a Long.
         */
        @JvmStatic
        fun start(ctx: Context, groupId: Long) {
            BaseActivity.startWithContext(
                ctx,
                GroupUpgradeActivity::class.java,
                groupId
            )
        }
    }

}
