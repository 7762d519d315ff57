/*
 * Shows one dynamics scope in a single ScopeDynamicsFragment. start passes the scope as the
 * activity's param. onCreate finishes at once when the param is not a DynamicScope. Otherwise it
 * sets the toolbar title for the scope and adds the fragment, or reuses the one restored under
 * TAG_FRAGMENT.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityDynamicsBinding
import com.ellerio.quan.fragments.dynamic.ScopeDynamicsFragment
import com.ellerio.quan.network.apireq.request.GetDynamicsRequest.DynamicScope

/**
 * One scope of dynamics (likes, examinations or system messages) on a page of its own.
 */
class DynamicsActivity : BaseActivity() {

    private lateinit var binding: ActivityDynamicsBinding
    private var fragment: ScopeDynamicsFragment? = null

    companion object {
        private const val TAG_FRAGMENT = "scope_dynamics"

        @JvmStatic
        fun start(context: Context, scope: DynamicScope) {
            BaseActivity.startWithContext(context, DynamicsActivity::class.java, scope)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a scope there is nothing to show.
        val scope = param as? DynamicScope ?: run {
            finish()
            return
        }
        binding = ActivityDynamicsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Any scope other than LIKE, EXAMINATIONS or SYSTEM_MESSAGE leaves the title empty.
        binding.toolbar.setTitle(
            when (scope) {
                DynamicScope.LIKE -> getString(R.string.dynamic_title_like)
                DynamicScope.EXAMINATIONS -> getString(R.string.dynamic_title_examination)
                DynamicScope.SYSTEM_MESSAGE -> getString(R.string.dynamic_title_system_message)
                else -> ""
            }
        )
        binding.toolbar.setOnBackClickListener { onBackPressed() }
        // Double-tapping the toolbar smoothly scrolls the fragment's content to the top.
        binding.toolbar.setOnDoubleClickListener { fragment?.smoothScrollToTop() }

        // A fragment restored after recreation is reused instead of adding a second one.
        fragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT) as? ScopeDynamicsFragment
        if (fragment == null) {
            val created = ScopeDynamicsFragment.create(this, scope)
            fragment = created
            // commitAllowingStateLoss does not throw if the state has already been saved. The
            // TAG_FRAGMENT tag lets the lookup above find this fragment after recreation.
            supportFragmentManager.beginTransaction()
                .replace(R.id.vContainer, created, TAG_FRAGMENT)
                .commitAllowingStateLoss()
        }
    }
}
