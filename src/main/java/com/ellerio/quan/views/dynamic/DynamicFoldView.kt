/*
 * Displays a row saying how many entries a dynamic has folded away; the owner fills it through
 * bindFold and reacts to taps through setItemClick. Each constructor inflates the layout into this
 * view and wires the text's click to onFoldTextClick, which runs the stored listener first and
 * then reports the click to the Sensors analytics helper.
 */
package com.ellerio.quan.views.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.data.dynamic.DynamicSummary
import com.ellerio.quan.databinding.ItemDynamicFoldViewBinding

@StabilityInferred(parameters = 0)
class DynamicFoldView : FrameLayout {

    private val binding: ItemDynamicFoldViewBinding

    /**
     * Null until setItemClick is called, so earlier taps are only tracked and trigger nothing
     * else.
     */
    private var itemClickListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        binding = ItemDynamicFoldViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.itemDynamicFoldText.setOnClickListener { onFoldTextClick(it) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ItemDynamicFoldViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.itemDynamicFoldText.setOnClickListener { onFoldTextClick(it) }
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = ItemDynamicFoldViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.itemDynamicFoldText.setOnClickListener { onFoldTextClick(it) }
    }

    @SensorsDataInstrumented
    private fun onFoldTextClick(v: View) {
        itemClickListener?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun bindFold(
        v: DynamicFoldView?,
        dynamic: DynamicSummary?,
        dataProvideCallback: DynamicTopicItemView.DynamicTopicCallbacks.DataProvideCallback?
    ) {
        // The resources come from the passed view, not from this one, so a null v leaves countText
        // null and clears the text; otherwise the fold count fills the dynamic_topic_fold_text
        // string.
        val countText = v?.context?.resources?.let {
            it.getString(R.string.dynamic_topic_fold_text, dynamic?.foldList?.size.toString())
        }
        binding.itemDynamicFoldText.text = countText
        // Evaluated even without a view, the callback is queried whenever there is a dynamic
        val activated = dynamic?.let { dataProvideCallback?.isDynamicActivated(it) == true } ?: false
        // The activated state is set on v, while the text above always goes to this view's own
        // binding.
        v?.isActivated = activated
    }

    fun setItemClick(click: () -> Unit) {
        itemClickListener = click
    }
}
