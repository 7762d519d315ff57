/*
 * Renders a topic as a long-image card in Compose and fetches the topic's share URL for the card's
 * QR code. The topic comes from an activity-scoped TopicViewModel and is turned once into a
 * LongImageEntity held in a MutableStateFlow. On first composition, getContent starts the share
 * URL fetch, and ShareLinkCallback writes the returned URL into that flow, which recomposes the
 * card. The owner description comes from a separate flow and is merged into the entity at each
 * composition. Subclasses supply the card layout through makeCard.
 */
package com.ellerio.quan.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.checkin3.PaySource
import app.checkin3.ShareTarget
import com.ellerio.quan.data.utils.MemberUtils
import dagger.hilt.android.AndroidEntryPoint
import app.image.ResultCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.longimage.LongImageEntity
import org.joda.time.Instant
import share.ShareHelper
import app.video.VideoEntity
import app.viewmodel.TopicViewModel

@AndroidEntryPoint
abstract class BaseCommonComposeLongImageFragment : BaseCommonLongImageFragment() {
    private val vm : TopicViewModel by activityViewModels()
    val topic by lazy { vm.topic }
    @Composable
    abstract fun makeCard(topicComponentModel: LongImageEntity,isSelectEnable:Boolean)

    /**
     * Built lazily from the topic on first access, so the view model's topic must be available by
     * then. qrCodeUrl starts as "?" until ShareLinkCallback replaces it with the fetched URL.
     */
    internal val entity : MutableStateFlow<LongImageEntity> by lazy {
        MutableStateFlow(
            LongImageEntity(
                ownerName = MemberUtils.getDisplayName(topic.groupId,topic.owner),
                ownerDesc = "",
                ownerAvatar = topic.owner.avatarUrl,
                text = topic.contentText ?: "",
                groupName = topic.groupName,
                like = topic.likesCount, comment = topic.commentsCount,
                images = topic.contentImages?.map { it.greaterUrl } ?: emptyList(),
                files = topic.contentFiles?.map { it.name } ?: emptyList(),
                qrCodeUrl = "?",
                video = topic.video?.let { VideoEntity(
                    id = it.videoId ?: 0L,
                    coverUrl = it.cover.url,
                    durationSecond = it.duration,
                    width = it.cover.width, height = it.cover.height,
                    size = it.size
                )},
                createTime = Instant.ofEpochMilli(topic.createTime)
            )
        )
    }
    private val userDescFlow : Flow<String> by lazy {
        vm.getMemberDescription(
            topic.groupId.toLong(),
            topic.owner.id.toLong()
        )
    }
    @Composable
    override fun getContent() {
        // The constant key makes this run once when getContent enters the composition, not on
        // every recomposition. The null arguments pass no pay source, share target or result
        // callback.
        LaunchedEffect(1){
            loadQrCode(null,null,null)
        }

        // Holds an empty description until the view model's flow emits.
        val divStr = userDescFlow.collectAsState("")

        val isSelectEnable = vm.canSelect.observeAsState().value ?: false

        // The description is copied in at each recomposition rather than written into entity.
        makeCard(
            topicComponentModel = entity.collectAsState().value.copy(ownerDesc = divStr.value),
            isSelectEnable = isSelectEnable
        )
    }

    override fun loadQrCode(
        source: PaySource?,
        shareFrom: ShareTarget?,
        callback: ResultCallback<Void, String>?
    ) {
        val shareCallback = ShareLinkCallback(callback,this)
        ShareHelper.forTopic(topic.id.toLong()).fetchShareUrl(context, source, shareFrom , shareCallback )
    }

    class ShareLinkCallback(
        private val callback : ResultCallback<Void,String>?,
        private val fragment : BaseCommonComposeLongImageFragment
    ) : ShareHelper.QrCodeCallback {
        override fun onUrlReady(url: String?) {
            when{
                // A null or blank URL is reported as a failure and leaves entity unchanged.
                url.isNullOrBlank() -> callback?.onFailure("获取分享链接为空")
                else -> {
                    // Assigning the flow value recomposes getContent with the new QR code URL.
                    fragment.entity.value = fragment.entity.value.copy(
                        qrCodeUrl = url
                    )
                    // Success is reported 200 ms after the state change, on the fragment's
                    // lifecycle scope. The launch is cancelled if that scope ends first.
                    fragment.lifecycleScope.launch {
                        delay(200)
                        callback?.onSuccess(null)
                    }
                }
            }
        }

        override fun onError(error: String?) {
            callback?.onFailure(error)
        }

        /**
         * Cancellation reaches the caller as a failure with the message "onCancel".
         */
        override fun onCancel() {
            callback?.onFailure("onCancel")
        }
    }
}
