/*
 * Lists rejected topics inside RejectedTopicsFragment. onCreate sets the layout, wires the
 * toolbar's right icon to a rules dialog and its back control to finish, then places the fragment
 * in R.id.container under FRAGMENT_TAG.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import com.ellerio.quan.R
import com.ellerio.quan.fragments.topics.fragment.RejectedTopicsFragment
import com.ellerio.quan.views.AlertDialogPlus
import com.ellerio.quan.views.XmqToolbar
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class RejectedTopicsActivity : Hilt_RejectedTopicsActivity() {

    companion object {
        /**
         * Tag under which the fragment is committed, so it can be looked up by tag through the
         * fragment manager.
         */
        const val FRAGMENT_TAG = "REJECTED"

        @JvmStatic
        fun start(context: Context) {
            BaseActivity.startWithContext(context, RejectedTopicsActivity::class.java, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rejected_topics)

        setupToolbar()
        showRejectedTopicsFragment()
    }

    private fun setupToolbar() {
        findViewById<XmqToolbar>(R.id.toolbar).setOnRightIconClickListener { this.showRuleDialog() }
        findViewById<XmqToolbar>(R.id.toolbar).setOnBackClickListener { this.closePage() }
    }

    private fun showRuleDialog() {
        // The single confirm button has no listener attached.
        AlertDialogPlus(this).apply {
            setMessage("违反了相关法律法规或《知识星球\u2f64户协议》的主题，仅\u2f83\u2f30可\u2ec5，\u2f46法进\u2f8f其他操作（只保留最近 30 天的主题）")
            setPositiveButton("确定", null)
            show()
        }
    }

    private fun showRejectedTopicsFragment() {
        val fragment = RejectedTopicsFragment.newInstance(this)
        val fm = supportFragmentManager
        // replace first clears whatever the container holds, and this runs on every onCreate, so
        // the container ends up with this single fresh fragment.
        fm.beginTransaction()
            .replace(R.id.container, fragment, FRAGMENT_TAG)
            .commit()
    }

    private fun closePage() {
        finish()
    }
}
