/*
 * Lets the user pick hashtags, either for a group in general or for an existing topic. The static
 * start methods first fetch the full group, and `LaunchCallback` then opens the screen with a
 * `StartParams`. `onCreate` reads those params, preselects the topic's existing tags and requests
 * the group-owner and recent tag lists for the selector view. The selector's add and delete
 * listeners keep `selectedHashtags` and `contentHashtags` in step with what is shown. On Done,
 * group mode returns the selection at once, while topic mode first saves it to the server and
 * finishes only after the request succeeds.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import android.os.Bundle
import api.ApiResult
import api.ErrorParser
import api.events.TopicHashtagsEvent
import app.checkin3.SortType
import com.ellerio.quan.R
import com.ellerio.quan.RichTextCodec
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Hashtag
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.databinding.ActivityHashtagSelectorBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupOwnerHashtagsRequest
import com.ellerio.quan.network.apireq.request.RecentHashtagsRequest
import com.ellerio.quan.network.apireq.request.SetTopicHashtagsAndAnnotationRequest
import com.ellerio.quan.utils.KeyboardUtils
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.SearchBarView2
import org.greenrobot.eventbus.EventBus

class HashTagsSelectorActivity : BaseActivity() {
    /**
     * Passed through `startForResult` and read back by `parseParam`; a null `mTopic` means group
     * mode, with nothing to save on the server.
     */
    private data class StartParams(val mGroup: Group, val mTopic: Topic?)

    /**
     * Filled from the selector view's current selection, not from this activity's own lists, and
     * returned through `finishWithParam`.
     */
    data class ResultData(
        val selectedHashtags: ArrayList<Hashtag> = ArrayList<Hashtag>() //已选择的话题标签,包括内容和尾部
    )

    private lateinit var views: ActivityHashtagSelectorBinding
    private lateinit var mGroup: Group
    private var topic: Topic? = null //当前是编辑话题,如果不为空
    /**
     * Serialized into the annotation string by `saveTopicHashtags`; it receives annotation tags
     * and every tag the user adds.
     */
    private val selectedHashtags: ArrayList<Hashtag> = ArrayList() //话题附注中的标签和新添加的标签
    /**
     * Only the ids of these tags are sent on save, so a tag found here is stored as an id rather
     * than as annotation text.
     */
    private val contentHashtags = ArrayList<Hashtag>() //从话题内容中选择的标签
    /**
     * `saveTopicHashtags` returns false only when there is no topic; in that case the selection is
     * returned directly, otherwise finishing waits for the request callback.
     */
    private fun confirmSelection() {
        if (!saveTopicHashtags()) {
            setResultAndFinish(true)
        }
    }

    /**
     * 设置返回结果并结束Activity
     */
    private fun setResultAndFinish(resultOK: Boolean) {
        // With false the activity closes without a result; both callers shown pass true.
        if (resultOK) {
            val resultData = ResultData()
            val selectedHashtags: MutableList<Hashtag> = resultData.selectedHashtags
            selectedHashtags.addAll(views.vHashtagsSelector.getSelectedHashtags())
            finishWithParam(resultData)
        }
        finish()
    }

    private fun setupViews() {
        views.searchBar.setOnActionListener(object : SearchBarView2.SearchBarListener() {
            override fun onBackClicked(v: SearchBarView2) {

                //1、 hide keyboard first.
                KeyboardUtils.hideKeyboard(this@HashTagsSelectorActivity)

                //2、call finish later.
                views.searchBar.postDelayed({ finish() }, 200)
            }

            override fun onDoneClicked(v: SearchBarView2) {
                confirmSelection()
            }

            override fun onSearchSubmitted(
                v: SearchBarView2,
                searchType: SearchBarView2.SearchType,
                searchText: String
            ) {
            }

            override fun onSearchTextChanged(
                v: SearchBarView2,
                searchType: SearchBarView2.SearchType,
                newSearchText: String
            ) {
                views.vHashtagsSelector.setKeyword(newSearchText)
            }
        })
        // Computed once during setup from the current session user; it is not re-evaluated while
        // the screen is open.
        views.vHashtagsSelector.setPrivilegedMember(
            GroupUtils.isPrivilegedMember(
                mGroup,
                Session.userId
            )
        )
        // Clears the search bar after any selector action, so the keyword does not linger after a
        // pick.
        views.vHashtagsSelector.setOnActionListener { _, _ ->
            views.searchBar.setSearchText("")
        }
        // A deleted tag may have come from either list, so it is removed from both; `remove` drops
        // only the first equal element.
        views.vHashtagsSelector.setOnDeleteTagListener { tag ->
            selectedHashtags.remove(tag)
            contentHashtags.remove(tag)
        }
        // Added tags always go to `selectedHashtags`, so on save they end up in the annotation and
        // not in the id list.
        views.vHashtagsSelector.setOnAddTagListener { tag ->
            selectedHashtags.add(tag)
        }
    }

    /**
     * 加载群里的话题标签
     */
    private fun loadGroupHashtags() {
        val builder: GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsRequestBuilder =
            GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsRequestBuilder(
                mGroup.getId(),
                object : GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsBaseBuilder() {
                    override fun onResult(
                        result: ApiResult,
                        respData: GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsResponse?
                    ) {
                        // The response may arrive after the user has left, so view updates are
                        // skipped once the activity is finishing.
                        if (this@HashTagsSelectorActivity.isFinishing()) {
                            return
                        }
                        if (result
                                .isFailed()
                        ) {
                            // On failure only a toast is shown, and the owner tag list in the
                            // selector stays unset.
                            ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                            return
                        }
                        // A null response body is passed through as null.
                        views.vHashtagsSelector.setGroupOwnerHashtags(
                            respData?.hashtags
                        )
                    }
                })
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    //按时间排序加载话题标签
    private fun loadHashtagsByTime() {
        val builder: RecentHashtagsRequest.RecentHashtagsRequestBuilder =
            RecentHashtagsRequest.RecentHashtagsRequestBuilder(
                mGroup.getId(),
                object : RecentHashtagsRequest.RecentHashtagsCallback() {
                    override fun onResult(result: ApiResult, respData: RecentHashtagsRequest.RecentHashtagsResponse?) {
                        // Same guard as the owner-tag request: nothing is touched once the
                        // activity is finishing.
                        if (this@HashTagsSelectorActivity.isFinishing()) {
                            return
                        }
                        if (result
                                .isFailed()
                        ) {
                            ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                            return
                        }
                        views.vHashtagsSelector.setRecentHashtags(
                            respData?.hashtags
                        )
                    }
                })
        // Asks for recent tags ordered by time.
        builder.setSortType(SortType.BY_TIME)
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    private fun showHashtags() {
        // Group mode has no existing tags to preselect.
        if (topic == null) {
            return
        }
        // A null annotation or content becomes an empty string, which yields no tags.
        val annotation: String = topic!!.annotation ?: ""
        val content: String = topic!!.contentText ?: ""
        val allSelectedTags = ArrayList<Hashtag>() //页面中已选择的标签
        //1. 处理话题内容中的标签,添加到选中的话题标签列表中
        var entityScanner: RichTextCodec.EntityScanner = RichTextCodec.EntityScanner.scan(
            content,
            4
        )
        // Only hashtag entities are kept, deduplicated by id: content holding tag id 5 twice adds
        // one entry. An entity with a null id never matches, so each such entity is added.
        while (entityScanner.next()) {
            val e: RichTextCodec.Entity2 = entityScanner.current
            if (e is RichTextCodec.HashtagEntity) {
                var exist = false
                for (hashtag in contentHashtags) {
                    if (e.hashtagId != null && hashtag.hashtag_id == e.hashtagId) {
                        exist = true
                    }
                }
                if (!exist) {
                    contentHashtags.add(
                        Hashtag(
                            e.hashtagId,
                            e.render()
                        )
                    )
                }
            }
        }

        //2. 处理话题附注中的标签,添加到选中的话题标签列表中
        val hashtags: Set<String> =
            RichTextCodec.extractHashtags(annotation)
        // `extractHashtags` returns a `Set`, so repeated annotation tags collapse; these tags
        // carry only a title.
        for (hashtag in hashtags) {
            val tag = Hashtag(title = hashtag)
            selectedHashtags.add(tag)
        }
        // The selector receives content tags first, then annotation tags.
        allSelectedTags.addAll(contentHashtags)
        allSelectedTags.addAll(selectedHashtags)
        views.vHashtagsSelector.setSelectedHashtags(allSelectedTags)
    }

    /**
     * True means a request was sent and the outcome arrives asynchronously; false means nothing
     * was sent.
     */
    private fun saveTopicHashtags(): Boolean {
        //组装参数
        val listenerTopicId: Long = topic?.id ?: return false
        val hashtagIds: ArrayList<Long> = ArrayList<Long>()
        for (tag in contentHashtags) {
            hashtagIds.add(tag.hashtag_id)
        }
        // Annotation tags and user-added tags are stored as formatted text rather than as ids.
        val annotation: String = RichTextCodec.formatHashtags(selectedHashtags)

        //发送请求
        views.searchBar.setRightButtonEnable(false)
        val builder: SetTopicHashtagsAndAnnotationRequest.TopicHashtagsBuilder =
            SetTopicHashtagsAndAnnotationRequest.TopicHashtagsBuilder(
                listenerTopicId,
                object : SetTopicHashtagsAndAnnotationRequest.TopicHashtagsListener() {
                    override fun onResult(
                        result: ApiResult,
                        respData: SetTopicHashtagsAndAnnotationRequest.TopicHashtagsData?
                    ) {
                        // If the activity is already finishing, the button is left disabled and
                        // nothing else happens.
                        if (this@HashTagsSelectorActivity.isFinishing()) {
                            return
                        }
                        if (result
                                .isFailed()
                        ) {
                            views.searchBar.setRightButtonEnable(true)
                            ToastUtils2.postLong(
                                ErrorParser.getResultMessage(
                                    result
                                )
                            )
                            return
                        }
                        views.searchBar.setRightButtonEnable(true)

                        //附注话题标签成功
                        ToastUtils2.postShortRes(R.string.toast_set_topic_hashtags_success)
                        // Other screens are notified with the topic id and the returned topic,
                        // which may be null.
                        EventBus.getDefault().post(
                            TopicHashtagsEvent(
                                listenerTopicId,
                                respData?.topic
                            )
                        )
                        // The result comes from the selector's current selection, the same as in
                        // group mode.
                        setResultAndFinish(true)
                    }
                })
        builder.annotation = annotation
        builder.hashtags = hashtagIds
        RequestTagHandler.instance.sendRequest(this, builder.execute())
        return true
    }

    private fun parseParam(): Boolean {
        // Holds whatever was passed to `startForResult`; anything other than a `StartParams` fails
        // parsing.
        val param: Any? = getParam2()
        if (param is StartParams) {
            mGroup = param.mGroup
            topic = param.mTopic
            return true
        }
        return false
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without params `mGroup` is never initialized, so the activity closes before any view or
        // member that reads it runs.
        if (!parseParam()) {
            finish()
            return
        }
        views = ActivityHashtagSelectorBinding.inflate(layoutInflater)
        setContentView(views.root)
        setWindowBgStatusBarColorResource(R.color.color_black20)
        setupViews()
        // Preselection is set before the two requests, which run independently and may complete in
        // either order.
        showHashtags()
        loadGroupHashtags()
        loadHashtagsByTime()
        // The keyboard is shown after a 300 ms delay, focused on the search field.
        MainHandler.postDelayed({  //显示键盘
            KeyboardUtils.showSoftInput(
                this@HashTagsSelectorActivity,
                views.searchBar.getSearchEditText()
            )
        }, 300)
    }

    companion object {
        private fun fetchGroupAndLaunch(
            activity: Activity, groupId: Long?, topic: Topic?, requestCode: Int,
            startCompleteCallback: Runnable?
        ) {
            // Opening is deferred until the full group is available, because the activity needs it
            // to set the privileged-member flag.
            FullGroupDelegate.getFullGroup(
                activity,
                groupId,
                LaunchCallback(activity, topic, requestCode, startCompleteCallback)
            )
        }

        /**
         * Group mode: no topic, so confirming returns the selection without a server save.
         */
        fun startForGroup(
            activity: Activity, groupId: Long, requestCode: Int,
            startCompleteCallback: Runnable?
        ) {
            fetchGroupAndLaunch(activity, groupId, null, requestCode, startCompleteCallback)
        }

        /**
         * For topic[edit hashtag of topic]
         */
        fun startForTopic(
            activity: Activity, topic: Topic, requestCode: Int,
            startCompleteCallback: Runnable?
        ) {
            // The group is looked up from the topic's own `groupId`.
            fetchGroupAndLaunch(
                activity,
                topic.groupId,
                topic,
                requestCode,
                startCompleteCallback
            )
        }

        /**
         * `startCompleteCallback` runs on both failure and success, so callers are always told
         * when the launch attempt ends.
         */
        private class LaunchCallback(
            private val activity: Activity,
            private val topic: Topic?,
            private val requestCode: Int,
            private val startCompleteCallback: Runnable?
        ) : FullGroupDelegate.Callback() {
            override fun onFailure(
                validContext: Context,
                error: String?,
                apiCode: Long
            ) {
                // On failure the error text is shown as a toast and the screen is not opened.
                ToastUtils2.postLong(error)
                startCompleteCallback?.run()
            }

            override fun onSuccess(
                validContext: Context,
                group: Group,
                isFromServer: Boolean
            ) {
                BaseActivity.startForResult(
                    activity,
                    HashTagsSelectorActivity::class.java,
                    StartParams(group, topic),
                    requestCode
                )
                startCompleteCallback?.run()
            }
        }
    }
}
