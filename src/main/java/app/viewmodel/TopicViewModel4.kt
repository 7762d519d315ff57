/*
 * Builds share-card data for one topic and shares the captured card image. loadTopic and
 * loadSource each wait for the topic's share URL and then for the topic itself, because each
 * request suspends until its callback resumes it. Each one then publishes an entity into one of
 * four state flows, or raises errorFlag. The share URL is passed into every entity as its QR code
 * value. share does not read the loaded state; it uses the file that the holder captures from the
 * shown card.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.longimage.CheckinShareEntity
import app.longimage.SelectionShareEntity
import app.longimage.SolutionShareEntity
import app.longimage.TaskShareEntity
import api.ApiResult
import app.compose.ui.ShareChannel
import app.compose.ui.ViewSnapshotHolder
import app.share.QQShareHelper
import app.share.WeChatShare
import app.storage.StorageHub
import com.ellerio.quan.activities.WeiboBaseActivity
import com.ellerio.quan.utils.ShareChannel as WxScene
import api.ErrorParser
import com.ellerio.quan.data.SolutionTopic
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetTopicInfoRequest
import com.ellerio.quan.network.apireq.request.GetTopicUrlRequest
import com.ellerio.quan.utils.ToastUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime

class TopicViewModel4 @AssistedInject constructor(
  @Assisted private val topicId: Long
) : ViewModel() {

  /**
   * Only ever set to true here, and nothing resets it, so once raised it stays raised for the life
   * of this view model.
   */
  val errorFlag = MutableLiveData(false)
  /**
   * A successful load fills at most one of these flows, chosen by topic type; the rest stay null.
   */
  val taskState = MutableStateFlow<TaskShareEntity?>(null)
  val talkState = MutableStateFlow<CheckinShareEntity?>(null)
  val solutionState = MutableStateFlow<SolutionShareEntity?>(null)
  val sourceState = MutableStateFlow<SelectionShareEntity?>(null)

  /**
   * The two requests run one after the other, not in parallel, and any toasts for failures are
   * already shown inside the fetch helpers.
   */
  suspend fun loadTopic() {
    val qrCode = fetchQrCode()
    val topic = fetchTopic(topicId)

    // A blank share URL counts as a failure even when its request succeeded.
    if (qrCode.isNullOrBlank() || topic == null) {
      errorFlag.value = true
      return
    }

    when {
      topic is TaskTopic -> {
        taskState.value = TaskShareEntity(
          topic.groupName,
          topic.owner.name,
          topic.owner.avatarUrl,
          DateTime(topic.createTime),
          topic.likesCount,
          topic.commentsCount,
          topic.contentText,
          topic.contentImages?.map { it.greaterUrl } ?: emptyList(),
          topic.contentFiles?.map { it.name } ?: emptyList(),
          qrCode
        )
      }
      // A TalkTopic with no checkin, or a topic of any type not matched here, falls through: no
      // state is set and errorFlag is not raised.
      topic is TalkTopic && topic.checkin != null -> {
        talkState.value = CheckinShareEntity(
          topic.groupName,
          topic.owner.name,
          topic.owner.avatarUrl,
          DateTime(topic.createTime),
          topic.likesCount,
          topic.commentsCount,
          topic.checkin?.title.orEmpty(),
          topic.contentText,
          topic.contentImages?.map { it.greaterUrl } ?: emptyList(),
          topic.contentFiles?.map { it.name } ?: emptyList(),
          qrCode
        )
      }
      topic is SolutionTopic -> {
        // This is a second topic request, using the solution's taskId. If it fails, errorFlag is
        // raised and solutionState keeps its previous value.
        val task = fetchTopic(topic.taskId)
        if (task == null) {
          errorFlag.value = true
        } else {
          // A task without text is described by the kind of attachment it carries
          val taskText = task.contentText.let {
            // The checks run in order, so a text-less task with both images and files gets the
            // image label. A task with none of the three gets an empty string.
            if (it.isNullOrBlank()) {
              when {
                task.includeImages() -> "「图片」"
                task.includeFiles() -> "「文件」"
                task.includeVideos() -> "「视频」"
                else -> ""
              }
            } else {
              it
            }
          }
          solutionState.value = SolutionShareEntity(
            topic.groupName,
            topic.owner.name,
            topic.owner.avatarUrl,
            DateTime(topic.createTime),
            topic.likesCount,
            topic.commentsCount,
            topic.contentText,
            topic.contentImages?.map { it.greaterUrl } ?: emptyList(),
            topic.contentFiles?.map { it.name } ?: emptyList(),
            qrCode,
            taskText
          )
        }
      }
    }
  }

  /**
   * A null selection becomes empty text in the entity.
   */
  suspend fun loadSource(selection: String?) {
    // This uses the same two-step fetch and failure rule as loadTopic, but it does not depend on
    // the topic type.
    val qrCode = fetchQrCode()
    val topic = fetchTopic(topicId)
    if (qrCode.isNullOrBlank() || topic == null) {
      errorFlag.value = true
      return
    }

    // The owner's name is resolved through MemberUtils with the topic's group id, not taken
    // straight from the owner object.
    sourceState.value = SelectionShareEntity(
      groupName = "来自 ${topic.groupName}",
      createTime = DateTime(topic.createTime),
      topicOwner = MemberUtils.getDisplayName(topic.groupId, topic.owner),
      text = selection ?: "",
      qrCodeUrl = qrCode
    )
  }

  /**
   * A failed result shows a toast but still resumes with the share URL if a response arrived. A
   * missing response resumes with null.
   */
  private suspend fun fetchQrCode() = suspendCoroutine<String?> {
    val callback = object : GetTopicUrlRequest.RequestParams() {
      override fun onResult(result: ApiResult, respData: GetTopicUrlRequest.Response?) {
        if (result.isFailed) ToastUtil.toastShort("获取二维码失败: ${ErrorParser.getResultMessage(result)}")
        it.resume(respData?.shareUrl)
      }
    }
    val request = GetTopicUrlRequest.Builder(topicId, callback).build()
    RequestTagHandler.sendRequest(this@TopicViewModel4, request)
  }

  private suspend fun fetchTopic(topicId: Long) = suspendCoroutine<Topic?> {
    val callback = object : GetTopicInfoRequest.GetTopicInfoCallback() {
      override fun onResult(result: ApiResult, respData: GetTopicInfoRequest.GetTopicInfoResponse?) {
        val topic = respData?.topic
        // A failure or a missing topic both resume with null, so callers only need a null check.
        if (result.isFailed || topic == null) {
          ToastUtil.toastShort("获取主题失败: ${ErrorParser.getResultMessage(result)}")
          it.resume(null)
        } else {
          it.resume(topic)
        }
      }
    }
    val request = GetTopicInfoRequest.GetTopicInfoBuilder(topicId, callback).build()
    RequestTagHandler.sendRequest(this@TopicViewModel4, request)
  }

  /**
   * Captures the shown card and hands the image to the chosen channel. Save only writes it to the
   * album; any other channel also writes it there when [saveToAlbum] is set. Nothing happens when
   * no image can be captured.
   */
  suspend fun share(activity: WeiboBaseActivity, channel: ShareChannel, snapshotHolder: ViewSnapshotHolder,
                    saveToAlbum: Boolean = false) {
    // If no file can be captured, the method returns before any channel call or album write.
    val path = snapshotHolder.loadViewFile()?.absolutePath ?: return
    when (channel) {
      ShareChannel.Wechat -> WeChatShare.getInstance().shareImage(path, WxScene.WX_SESSION)
      ShareChannel.WechatMoment -> WeChatShare.getInstance().shareImage(path, WxScene.WX_TIMELINE)
      ShareChannel.QQ -> QQShareHelper.shareImageToQQ(activity, path)
      ShareChannel.SinaWeibo -> activity.shareMessageToWeibo(null, path)
      ShareChannel.Save -> Unit
    }
    // For example, WechatMoment with saveToAlbum true shares the image and also saves it, while
    // Save with saveToAlbum false still saves it.
    if (saveToAlbum || channel == ShareChannel.Save) {
      StorageHub.getSharedStorage().saveLocalImage(path)
    }
  }

  /**
   * Dagger generates this factory. The topic id is supplied when the view model is created, not
   * from the dependency graph.
   */
  @AssistedFactory
  interface Factory2 {
    fun create(topicId: Long): TopicViewModel4
  }
}
