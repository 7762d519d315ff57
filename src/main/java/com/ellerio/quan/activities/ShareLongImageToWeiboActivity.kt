/*
 * Shows a topic as a long image card and shares it to Weibo, optionally with parts of it hidden.
 * start makes sure a CommonTopic carries a wrapped model. onCreate then checks the param with
 * loadParam and closes the screen if it fails. setupContent puts either a QA or a common-topic
 * view holder into the container. Both paths are driven by checkState: setup posts (true, true) to
 * hide parts by default, a tap on the hide-parts option flips the second flag with first set to
 * false, and an observer applies the result to the holder. The Weibo share action logs the click
 * and hands the share text to the holder.
 */
package com.ellerio.quan.activities

import display.DensityUtils
import android.content.Context
import android.os.Bundle
import analytics.ContentView
import analytics.EventTracker
import analytics.ShareDestination
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.MutableLiveData
import app.image.TopicItemModel
import com.ellerio.quan.R
import com.ellerio.quan.data.CommonTopic
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.UnknownTopic
import com.ellerio.quan.databinding.ActivityShareLongimageToWeiboBinding
import com.ellerio.quan.fragments.CommonTopicImageFragment
import com.ellerio.quan.fragments.QATopicImageFragment
import com.ellerio.quan.utils.ShareTextBuilder
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.BottomShareLayoutView
import io.reactivex.rxjava3.core.Single
import kotlin.math.max

class ShareLongImageToWeiboActivity : WeiboBaseActivity() {
    companion object {
        fun start(context: Context, param: Param) {
            // Param's default already wraps a CommonTopic, but topicShowAdapter is a var, so it
            // may have been set to null afterwards. This restores it.
            if (param.topic is CommonTopic && param.topicShowAdapter == null) {
                param.topicShowAdapter = TopicItemModel(param.topic)
            }
            BaseActivity.startWithContext(context, ShareLongImageToWeiboActivity::class.java, param)
        }
    }
    
    lateinit var paramTopic: Topic
    var viewSource: ContentView? = null
    var topicWrapped: TopicItemModel? = null
    
    /**
     * Height of the common-topic text as measured before its first draw. It stays null until then,
     * and the common-topic observer does nothing while it is null.
     */
    var initContentHeight: Int? = null

    // first: the update was not made by a tap on the hide-parts option, second: hide-parts option checked
    val checkState = MutableLiveData<Pair<Boolean, Boolean>>()

    private lateinit var views: ActivityShareLongimageToWeiboBinding
    
    /**
     * Returns false for an extra that is not a Param, for an UnknownTopic, and for a QATopic with
     * no answer or not marked answered. Only a true result sets the lateinit paramTopic, and
     * onCreate finishes on false before anything reads it.
     */
    private fun loadParam(): Boolean {
        val shareParam = param2 as? Param ?: return false
        val topic = shareParam.topic
        if (topic is UnknownTopic) {
            return false
        }
        if (topic is QATopic && (topic.answer == null || !topic.isAnswered)) {
            return false
        }
        
        paramTopic = topic
        viewSource = shareParam.viewSource
        topicWrapped = shareParam.topicShowAdapter
        
        return true
    }
    
    private fun bindListeners() {
        views.flHideParts.setOnClickListener {
            // A null value or a null second flag gives false. Otherwise the flag flips: false
            // gives true and true gives false. first=false marks this update as user-made.
            val nextCheckState = checkState.value?.second == false
            checkState.value = Pair(false, nextCheckState)
        }
        views.toolbar.setOnCancelClickListener {
            onBackPressed()
        }
    }

    private fun setupContent() {
        val qaTopic = paramTopic as? QATopic
        if (qaTopic != null) {
            val itemView = layoutInflater.inflate(
                R.layout.topic_item_qa_topic_long_answer, views.container, false
            )
            val holder = QaTopicViewHolder(itemView)
            holder.bindTopic(qaTopic, this, QATopicImageFragment.LayoutType.L1)
            views.container.addView(itemView)
    
            // handle partially hide parts & setup share to weibo button
            checkState.postValue(Pair(true, true))
    
            // The emitter is passed into bindTopicAsync. Success and error both post (true, true),
            // so the observer applies hideParts again once the asynchronous bind ends.
            val callback = Single.create<Boolean> { emitter ->
                holder.bindTopicAsync(qaTopic, this, emitter)
            }
            callback.subscribe({
                checkState.postValue(Pair(true, true))
            }, {
                checkState.postValue(Pair(true, true))
            })
            
            // Unlike the common-topic path, this observer ignores the first flag and has no height
            // limit.
            checkState.observe(this) {
                it ?: return@observe
                val isChecked = it.second
                views.ivCheck.isActivated = isChecked
                if (isChecked) {
                    holder.hideParts()
                } else {
                    holder.showAnswererParts()
                }
            }
            views.vShareLayout.setOnActionListener { shareType ->
                if (shareType != BottomShareLayoutView.ShareType.WeiBo) {
                    return@setOnActionListener
                }
                EventTracker.trackLongPictureShareClick(
                    viewSource,
                    null,
                    views.ivCheck.isActivated,
                    ShareDestination.Weibo,
                    paramTopic,
                )
                holder.shareToWeibo(
                    ShareTextBuilder.buildShareText(paramTopic)
                )
            }
        }

        if (paramTopic is CommonTopic) {
            val itemView = layoutInflater.inflate(
                R.layout.topic_item_common_topic_long_content, views.container, false
            )
            val holder = CommonTopicViewHolder(itemView)
            // If no wrapped model is present, the holder is added without being bound.
            topicWrapped?.also {
                holder.bindTopic(it, this, CommonTopicImageFragment.ImageType.L2)
            }

            // The listener runs once, after layout, so tv.height is the real measured height. The
            // post then fires the first useful observer run.
            holder.tvContent?.also { tv ->
                OneShotPreDrawListener.add(tv) {
                    initContentHeight = tv.height
                    checkState.postValue(Pair(true, true))
                }
            }
            views.container.addView(itemView)
            
            checkState.observe(this) {
                it ?: return@observe
                val isOriginChecked = it.second
                // Example: at density 3, minHeight is 540px. With h=1000, hideParts gets max(540,
                // 500) = 540. With h=400, nothing changes; the toast is shown only when the update
                // came from a tap.
                val h = initContentHeight ?: return@observe
                val minHeight = DensityUtils.dpToPx(this, 180)
                // content lower than the minimum height can't be partly hidden
                if (h < minHeight) {
                    // Returning here also leaves ivCheck as it was, so the indicator does not
                    // follow the tapped state.
                    if (!it.first) {
                        ToastUtils2.postShortRes(R.string.short_content_can_not_share_to_weibo)
                    }
                    return@observe
                }
                
                views.ivCheck.isActivated = isOriginChecked
                if (isOriginChecked) {
                    holder.hideParts(max(minHeight, h / 2))
                } else {
                    holder.showFullContent()
                }
            }
            views.vShareLayout.setOnActionListener { shareType ->
                if (shareType != BottomShareLayoutView.ShareType.WeiBo) {
                    return@setOnActionListener
                }
                // This path logs through a different tracking call from the QA path, and it
                // records whether hiding is on.
                EventTracker.trackLongPictureWeiboClick(
                    viewSource,
                    views.ivCheck.isActivated,
                    paramTopic,
                )
                holder.shareToWeibo(
                    ShareTextBuilder.buildShareText(paramTopic)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishing before the binding is inflated keeps views and paramTopic from being read
        // while unset.
        if (!loadParam()) {
            finish()
            return
        }

        views = ActivityShareLongimageToWeiboBinding.inflate(layoutInflater)
        setContentView(views.root)

        setupContent()
        bindListeners()
    }

    data class Param @JvmOverloads constructor(
        val topic: Topic,
        val viewSource: ContentView? = null,
        var topicShowAdapter: TopicItemModel? = if (topic is CommonTopic) TopicItemModel(topic) else null,
    )
}
