/*
 * Asks the user to type an exact confirmation string before a renewal goes ahead. The result goes
 * back to the caller that used launchForResult. OK compares the input with
 * R.string.renew_confirm_input_content. A match returns RESULT_OK with a boolean extra, which the
 * caller reads with isConfirmSucceed; a mismatch shows a hint and keeps the screen open. finish is
 * overridden to hide the keyboard and skip the exit animation.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityGroupRenewInputConfirmBinding
import com.ellerio.quan.utils.KeyboardUtils
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ViewAnimations
import com.ellerio.quan.utils.ViewUtils

class GroupRenewInputConfirmActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initViews; initViews, focusInput and finish all read it.
     */
    private lateinit var views : ActivityGroupRenewInputConfirmBinding

    private fun submitConfirmation() {
        // The comparison is exact and case-sensitive, so input with an extra trailing space fails
        // and shows the hint.
        if(views.etInputContent.text.toString() != getString(R.string.renew_confirm_input_content)){
            ViewUtils.setVisibilityIfChanged(views.vPleaseEnterCorrectPasswordHint, View.VISIBLE)
            return
        }

        val data = Intent()
        // isConfirmSucceed reads this key, so the two strings must match.
        data.putExtra("extra_out_is_confirm_succeed", true)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onOkClick(view: View) {
        submitConfirmation()
    }

    private fun initViews() {
        views.vCancel.setOnClickListener { onCancelClick(it) }
        views.vCancel.setOnClickListener { onCloseClick(it) }
        views.vOk.setOnClickListener { onOkClick(it) }
        views.etInputContent.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // The hint is only hidden here when the text matches and is never shown again by
            // typing; only a failed OK shows it.
            override fun afterTextChanged(p0: Editable?) {
                if(views.etInputContent.text.toString() == getString(R.string.renew_confirm_input_content)){
                    ViewUtils.setVisibilityIfChanged(views.vPleaseEnterCorrectPasswordHint, View.INVISIBLE)
                    return
                }
            }
        })
        // INVISIBLE, unlike GONE, keeps the hint's space in the layout, so showing it later does
        // not shift the other views.
        ViewUtils.setVisibilityIfChanged(views.vPleaseEnterCorrectPasswordHint, View.INVISIBLE)
        ViewAnimations.fadeIn(views.vRoot)
    }

    private fun focusInput() {
        if(isFinishing){
            return
        }

        KeyboardUtils.showSoftInput(this, views.etInputContent)
    }

    /**
     * Each exit, success included, passes through here. The keyboard is hidden while the input
     * view is still attached, and overridePendingTransition(0, 0) after super.finish removes the
     * exit animation.
     */
    override fun finish() {
        KeyboardUtils.hideSoftInput(this, views.etInputContent)
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On Android, statusBarColor only takes effect with the translucent flag cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.black_transparent40, null)
        views = ActivityGroupRenewInputConfirmBinding.inflate(layoutInflater)
        setContentView(views.root)

        initViews()
        MainHandler.postDelayed({focusInput()}, 250)
    }

    companion object {
        /**
         * The result arrives in context's onActivityResult under the given requestCode.
         */
        fun launchForResult(context: Activity, requestCode: Int){
            context.startActivityForResult(Intent(context,
                GroupRenewInputConfirmActivity::class.java), requestCode)
            context.overridePendingTransition(0, 0)
        }

        fun isConfirmSucceed(data: Intent?): Boolean{
            // A cancelled or closed dialog sets no result intent, so the caller gets null here and
            // the answer is false.
            if(data == null){
                return false
            }
            return data.getBooleanExtra("extra_out_is_confirm_succeed", false)
        }
    }
}
