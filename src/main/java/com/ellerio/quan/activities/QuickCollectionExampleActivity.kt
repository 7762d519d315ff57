/*
 * Shows a fixed example screen: three pictures and four text lines taken from resources, and a
 * button that copies a preset text to the clipboard and confirms it with a toast. The group id
 * arrives as the launch parameter written by start and is read back from param2 in onCreate into
 * groupId.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle

import androidx.activity.ComponentActivity

import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityQuickCollectionExampleBinding
import com.ellerio.quan.utils.ActivityViewUtils
import com.ellerio.quan.utils.ClipboardUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewBindingDelegate

/**
 * Shows how topics are collected into a column quickly, with example pictures; the button copies
 * the example text so it can be pasted into a topic of the group.
 */
class QuickCollectionExampleActivity : BaseActivity() {
    private var groupId: Long = 0
    /**
     * The factory binds to the activity's content view, so binding must not be read before
     * setContentView has run in onCreate.
     */
    private val binding: ActivityQuickCollectionExampleBinding by ViewBindingDelegate(factory = { activity: ComponentActivity ->
        ActivityQuickCollectionExampleBinding.bind(ActivityViewUtils.getContentView(activity))
    })

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the first use of binding, because the delegate binds to the view
        // this call installs.
        setContentView(R.layout.activity_quick_collection_example)
        (param2 as? Long)?.let { groupId = it }
        binding.quickCollectionExampleImage1.setImageResource(R.mipmap.quick_collection_example1)
        binding.quickCollectionExampleImage2.setImageResource(R.mipmap.quick_collection_example2)
        binding.quickCollectionExampleImage3.setImageResource(R.mipmap.quick_collection_example3)
        binding.quickCollectionExampleText1.setText(R.string.quick_collection_example_text_1)
        binding.quickCollectionExampleText2.setText(R.string.quick_collection_example_text_2)
        binding.quickCollectionExampleText3.setText(R.string.quick_collection_example_text_3)
        binding.quickCollectionExampleText4.setText(R.string.quick_collection_example_text_4)
        // Each tap copies the same fixed string, so repeated taps only copy it again and show the
        // toast again.
        binding.quickCollectionCopy.setOnClickListener {
            ClipboardUtils.copyToClipboard(getString(R.string.quick_collection_copy_text))
            ToastUtils2.postShortRes(R.string.copied)
        }
    }

    companion object {
        /**
         * groupId becomes the launch parameter that onCreate reads back through param2.
         */
        fun start(context: Context, groupId: Long) {
            BaseActivity.startWithContext(context, QuickCollectionExampleActivity::class.java, groupId)
        }
    }
}
