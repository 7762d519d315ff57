/*
 * Shows a question-and-answer topic from the activity-scoped TopicViewModel as a long-image card
 * that a subclass draws in makeCard. The card's data sits in one state flow, built lazily from the
 * topic with a placeholder QR code URL. On first composition loadQrCode fetches the topic's share
 * URL and copies it into that flow, which recomposes the card; callers can also pass a callback to
 * learn when the URL is set.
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
import app.image.ResultCallback
import app.longimage.LongImageQaEntity
import app.viewmodel.TopicViewModel
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.utils.ToastUtils2
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import share.ShareHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.Instant

@AndroidEntryPoint
abstract class BaseQaComposeLongImageFragment : Hilt_BaseQaComposeLongImageFragment() {
    private val vm by activityViewModels<TopicViewModel>()
    /**
     * The cast throws on first access if the view model's topic is not a QATopic, and every lazy
     * field below reads it.
     */
    val topic: QATopic by lazy { vm.topic as QATopic }
    /**
     * Missing answer fields fall back to empty text, empty image lists and a null voice length;
     * qrCodeUrl keeps its placeholder until onUrlReady replaces it.
     */
    private val entity: MutableStateFlow<LongImageQaEntity> by lazy {
        MutableStateFlow(
            LongImageQaEntity(
                questionerName = MemberUtils.getDisplayName(topic.groupId, topic.question.owner),
                answerName = MemberUtils.getDisplayName(topic.groupId, topic.answer?.owner),
                answerAvatar = topic.answer?.owner?.avatarUrl ?: "?",
                questionText = topic.question.text ?: "",
                answerText = topic.answer?.text ?: "",
                groupName = topic.groupName,
                createTime = Instant.ofEpochMilli(topic.createTime),
                like = topic.likesCount,
                comment = topic.commentsCount,
                questionImages = topic.question.images?.map { it.greaterUrl } ?: emptyList(),
                answerImages = topic.answer?.images?.map { it.greaterUrl } ?: emptyList(),
                qrCodeUrl = "?",
                durationSecond = topic.answer?.voice?.length,
            )
        )
    }

    private val userDescFlow : Flow<String> by lazy {
        vm.getMemberDescription(topic.groupId, topic.owner.id)
    }


    @Composable
    override fun getContent() {
        // The constant key runs the fetch once per entry into composition, not on each
        // recomposition; with no callback, only a blank URL is shown to the user, through the
        // toast.
        LaunchedEffect(1) {
            loadQrCode(null, null, null)
        }
        // A null LiveData value, as before the first emission, counts as not selectable.
        val canSelect = vm.canSelect.observeAsState().value ?: false
        val userDesc = userDescFlow.collectAsState("")

        makeCard(
            entity.collectAsState().value, canSelect, userDesc.value
        )
    }

    @Composable
    abstract fun makeCard(entity: LongImageQaEntity, canSelect: Boolean, userDesc: String)

    /**
     * 读取二维码
     *
     * @param callback 返回结果
     */
    override fun loadQrCode(source: PaySource?, shareFrom: ShareTarget?, callback: ResultCallback<Void, String>?) {
        ShareHelper.forTopic(topic.id)
            .fetchShareUrl(context, source, shareFrom, object : ShareHelper.QrCodeCallback {
                override fun onError(msg: String?) {
                    callback?.onError(msg)
                }

                override fun onUrlReady(url: String?) {
                    if (!url.isNullOrBlank()) {
                        // copy keeps all other fields, and the new value makes collectAsState
                        // recompose the card.
                        entity.value = entity.value.copy(qrCodeUrl = url)
                        // Success is reported 200 ms after the state update, inside
                        // lifecycleScope, so the pending report is dropped if that lifecycle ends
                        // first.
                        lifecycleScope.launch {
                            delay(200)
                            callback?.onSuccess(null)
                        }
                    } else {
                        val msg = "获取分享链接为空"
                        callback?.onError(msg)
                        ToastUtils2.postShort(msg)
                    }
                }

                override fun onCancel() {
                    callback?.onError("onCancel")
                }
            })
    }
}
