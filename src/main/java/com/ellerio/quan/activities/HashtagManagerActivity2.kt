/*
 * Lets a group owner view, add, edit, reorder and delete the group's hashtags, with every change
 * sent to the server through request builders dispatched by RequestTagHandler. onCreate validates
 * the group id, sets up the views, then loads the list. The toolbar confirm button switches
 * reorder mode: entering it snapshots the id order into savedOrder, and leaving it sends a sort
 * request only when the order changed. Each server callback returns early once the activity is
 * finishing; otherwise it re-enables the list and, on success, refreshes the confirm button.
 * finish posts GroupOwnerHashtagsChangedEvent every time, whether or not anything changed.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import api.ApiResult
import api.ErrorParser
import api.events.GroupOwnerHashtagsChangedEvent
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R
import com.ellerio.quan.data.Hashtag
import com.ellerio.quan.databinding.ActivityHashtagManager2Binding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.CreateGroupOwnerHashtagRequest
import com.ellerio.quan.network.apireq.request.DeleteGroupOwnerHashtagRequest
import com.ellerio.quan.network.apireq.request.GetGroupOwnerHashtagsRequest
import com.ellerio.quan.network.apireq.request.SetGroupOwnerHashtagsSortRequest
import com.ellerio.quan.utils.DeviceInfo
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.AddHashtagEditorLayout
import com.ellerio.quan.views.AlertDialogPlus
import com.ellerio.quan.views.HashtagListView
import com.ellerio.quan.views.MultiStateView
import org.greenrobot.eventbus.EventBus

class HashtagManagerActivity2 : BaseActivity() {
    /**
     * Set only by readGroupId; stays 0 until a valid Long parameter is read.
     */
    private var groupId: Long = 0
    /**
     * True while reorder mode is on; it picks the confirm label and whether the list lets tags
     * move.
     */
    private var editing = false
    /**
     * Hashtag ids in list order, captured by startEditing and compared against the list in
     * commitOrder.
     */
    private var savedOrder = ArrayList<Long>()
    private lateinit var binding: ActivityHashtagManager2Binding

    /**
     * Succeeds only when param2 is a Long greater than zero: 12L passes, while 0L, -1L or a
     * non-Long value fail and make onCreate close the activity.
     */
    private fun readGroupId() : Boolean {
        val param = param2
        return if (param is Long) {
            groupId = param
            groupId > 0L
        } else {
            false
        }
    }

    override fun finish() {
        super.finish()

        // Posted after super.finish, so listeners are told to refresh on every exit path.
        EventBus.getDefault().post(GroupOwnerHashtagsChangedEvent(groupId))
    }

    override fun onBackPressed() {
        // Back closes the topmost overlay first: the timeline description, then the editor, and
        // only then the activity.
        if (binding.vHashtagTimelineDescLayout.isShowing()) {
            binding.vHashtagTimelineDescLayout.hide()
        } else if (binding.vAddHashtagEditorLayout.isShowing()) {
            binding.vAddHashtagEditorLayout.hideWithAnimation()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns before binding is inflated; without the return, later code would touch the
        // uninitialised lateinit binding and throw.
        if (!readGroupId()) {
            finish()
            return
        }

        binding = ActivityHashtagManager2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // The status bar is transparent and content draws beneath it, so vContent gets top padding
        // equal to the status bar height to stay visible.
        window.statusBarColor = 0x00_00_00_00
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        binding.vContent.setPadding(0, DeviceInfo.getStatusBarHeight(this), 0, 0)
        setupViews()
        loadHashtags()
    }

    private fun setupViews() {
        binding.tbBar.setOnBackClickListener {
            onBackPressed()
        }
        // The 50 shown here is the same limit that onAddClick enforces.
        binding.tvDesc.text = getString(R.string.label_hashtag_manager_desc, 50)
        binding.tbBar.setOnConfirmClickListener {
            toggleEditing(this)
        }
        // Empty list and not editing, so the button starts disabled; loadHashtags then keeps it
        // disabled while loading.
        updateConfirmButton(false)
        binding.vHashtags.setOnActionListener(object : HashtagListView.HashtagActionListener {
            override fun onHashtagClick(view: HashtagListView, tag: Hashtag) {
                binding.vAddHashtagEditorLayout.setHashtag(tag)
                binding.vAddHashtagEditorLayout.showWithAnimation()
            }

            override fun onAddClick(view: HashtagListView) {
                // With 50 tags already listed, a toast is shown and the editor does not open.
                if (binding.vHashtags.hashtags.size >= 50) {
                    ToastUtils2.postLongRes(R.string.error_max_hashtag_per_user)
                    return
                }

                // A null hashtag opens the editor for a new tag rather than an existing one.
                binding.vAddHashtagEditorLayout.setHashtag(null)
                binding.vAddHashtagEditorLayout.showWithAnimation()
            }

            override fun onHashtagDragged(view: HashtagListView, tag: Hashtag, position: Int) {
                // Dragging a tag only asks for confirmation; nothing is removed until the dialog's
                // delete action succeeds on the server.
                showDeleteDialog(tag)
            }
        })
        binding.vAddHashtagEditorLayout.setOnActionListener(object : AddHashtagEditorLayout.HashtagEditorListener() {
            override fun onHelpClick(view: AddHashtagEditorLayout) {
                binding.vAddHashtagEditorLayout.hideKeyboard()
                binding.vHashtagTimelineDescLayout.show()
            }

            override fun onSave(view: AddHashtagEditorLayout, hashtagId: Long?, title: String, showInFeeds: Boolean, privileged: Boolean) {
                // The duplicate check runs only for new tags (id null or 0). It compares titles
                // with the flag stripped, so "x" clashes with a listed tag whose noFlagTitle is
                // "x"; edits of existing tags skip it.
                if (hashtagId == null || hashtagId == 0L) {
                    for (hashtag in binding.vHashtags.hashtags) {
                        if (hashtag.noFlagTitle == Hashtag.getNoFlagTitle(title)) {
                            ToastUtils2.postLong(getString(R.string.error_hashtag_title_duplicate))
                            return
                        }
                    }
                }
                saveHashtag(hashtagId, title, showInFeeds, privileged)
            }
        })
    }

    private fun loadHashtags() {
        updateConfirmButton(true)
        // The confirm button stays disabled for the whole request, and both callback branches
        // re-enable it through updateConfirmButton(false).
        binding.msvContainer.showLoading()
        val request = GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsRequestBuilder(groupId, object : GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsBaseBuilder() {
            override fun onResult(result: ApiResult, respData: GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsResponse?) {
                // Stops callbacks from touching views after the activity has started finishing.
                if (isFinishing) return
                if (result.isFailed) {
                    binding.msvContainer.showError()
                    binding.msvContainer.errorViewText = getString(
                        R.string.error_failed_load_with_message_p,
                        ErrorParser.getResultMessage(result)
                    )
                    // Tapping the error view retries the whole load.
                    binding.msvContainer.getView(MultiStateView.VIEW_STATE_ERROR)?.setOnClickListener { view ->
                        loadHashtags()
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                    updateConfirmButton(false)
                } else {
                    // A successful result is expected to carry data; a null respData would throw
                    // here.
                    val hashtags = respData!!.hashtags
                    binding.vHashtags.setHashtags(hashtags)
                    binding.msvContainer.showContent()
                    updateConfirmButton(false)
                }
            }
        })
        RequestTagHandler.instance.sendRequest(this, request.execute())
    }

    /**
     * The label reads Save in edit mode and Manage otherwise. Loading always disables the button,
     * edit mode always enables it so the user can leave, and otherwise it is enabled only when at
     * least one tag is listed.
     */
    private fun updateConfirmButton(loading: Boolean) {
        binding.tbBar.setConfirmText(getString(if (editing) R.string.action_save else R.string.label_manage))
        if (loading) {
            binding.tbBar.setConfirmButtonEnable(false)
            return
        }
        if (editing) {
            binding.tbBar.setConfirmButtonEnable(true)
        } else {
            binding.tbBar.setConfirmButtonEnable(binding.vHashtags.hashtags.isNotEmpty())
        }
    }

    /**
     * self is always this activity. commitOrder or startEditing flips editing first, so the label
     * and setMoving below read the new mode.
     */
    private fun toggleEditing(self: HashtagManagerActivity2) {
        if (self.editing) {
            self.commitOrder()
        } else {
            self.startEditing()
        }
        updateConfirmButton(false)
        binding.vHashtags.setMoving(editing)
    }

    private fun startEditing() {
        editing = true
        savedOrder.clear()
        for (hashtag in binding.vHashtags.hashtags) {
            savedOrder.add(hashtag.hashtag_id)
        }
    }

    /**
     * Example: saved [3,5,7] and current [5,3,7] differ at index 0, so the new order is sent once;
     * identical lists send nothing and just clear the snapshot.
     */
    private fun commitOrder() {
        editing = false

        val orders = ArrayList<Long>()
        for (hashtag in binding.vHashtags.hashtags) {
            orders.add(hashtag.hashtag_id)
        }

        // Only send the order when it differs from the one saved on entering edit mode
        if (savedOrder.size != orders.size) {
            // With differing sizes the new order is sent without an index check, and the early
            // return leaves savedOrder uncleared.
            sortHashtags(orders)
            return
        }

        for (i in savedOrder.indices) {
            if (savedOrder[i] != orders[i]) {
                sortHashtags(orders)
                break
            }
        }

        savedOrder.clear()
    }

    private fun sortHashtags(orders: ArrayList<Long>) {
        // An empty order sends no request; the button is only refreshed.
        if (orders.size == 0) {
            updateConfirmButton(false)
            return
        }
        // The list is locked until the callback, which re-enables it on both success and failure;
        // a failure leaves the local order as it is and only shows a toast.
        binding.vHashtags.isEnabled = false
        val request = SetGroupOwnerHashtagsSortRequest.Builder(groupId, object : SetGroupOwnerHashtagsSortRequest.SetGroupOwnerHashtagsSortRequestOptions() {
            override fun onResult(result: ApiResult, respData: SetGroupOwnerHashtagsSortRequest.SetGroupOwnerHashtagsSortResponse?) {
                if (isFinishing) return
                binding.vHashtags.isEnabled = true
                if (!result.isFailed) {
                    updateConfirmButton(false)
                } else {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                }
            }
        })
        request.setSorts(orders)

        RequestTagHandler.instance.sendRequest(this, request.execute())
    }

    /**
     * The id goes unchanged to the create builder, null or 0 for a new tag. On success the
     * returned tag is added to the list or replaces its existing entry.
     */
    private fun saveHashtag(id: Long?, title: String, showOnTimeline: Boolean, privileged: Boolean) {
        binding.vHashtags.isEnabled = false
        val request = CreateGroupOwnerHashtagRequest.Builder(groupId, id, object : CreateGroupOwnerHashtagRequest.BaseBuilder() {
            override fun onResult(result: ApiResult, respData: CreateGroupOwnerHashtagRequest.CreateGroupOwnerHashtagResponse?) {
                if (isFinishing) return
                binding.vHashtags.isEnabled = true
                if (!result.isFailed) {
                    binding.vHashtags.addOrUpdateHashtag(respData?.hashtag)
                    updateConfirmButton(false)
                } else {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                }
            }
        })
        // The title is converted with getRLFlagTitle before sending, while comparisons elsewhere
        // use the flag-stripped form.
        request.setTitle(Hashtag.getRLFlagTitle(title))
        request.setShowOnTimeline(showOnTimeline)
        request.setPrivileged(privileged)

        RequestTagHandler.instance.sendRequest(this, request.execute())
    }

    private fun showDeleteDialog(hashtag: Hashtag) {
        val dialog = AlertDialogPlus(this)
        dialog.setMessage(R.string.message_hashtag_delete_confirm)
        dialog.setNegativeButton(R.string.label_cancel, null)
        // Only the positive button deletes; cancel just closes the dialog.
        dialog.setPositiveButton(R.string.action_delete) { deleteHashtag(hashtag) }
        dialog.setPositiveButtonColor(AppCompatResources.getColorStateList(this, R.color.red006c))
        dialog.show()
    }

    /**
     * The tag is removed locally only after the server confirms, and the removal is matched by its
     * flag-stripped title, not by its id.
     */
    private fun deleteHashtag(hashtag: Hashtag) {
        binding.vHashtags.isEnabled = false
        val request = DeleteGroupOwnerHashtagRequest.DeleteGroupOwnerHashtagBuilder(groupId, hashtag.hashtag_id, object : DeleteGroupOwnerHashtagRequest.DeleteGroupOwnerHashtagBaseBuilder() {
            override fun onResult(result: ApiResult, respData: DeleteGroupOwnerHashtagRequest.DeleteGroupOwnerHashtagResponse?) {
                if (isFinishing) return
                binding.vHashtags.isEnabled = true
                if (!result.isFailed) {
                    binding.vHashtags.removeHashtag(hashtag.noFlagTitle)
                    updateConfirmButton(false)
                } else {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                }
            }
        })
        RequestTagHandler.instance.sendRequest(this, request.execute())
    }

    companion object {
        /**
         * Both launchers pass groupId with the target class; the activity closes at once unless
         * readGroupId finds a positive Long.
         */
        fun start(context: Context, groupId: Long) {
            BaseActivity.startWithContext(context, HashtagManagerActivity2::class.java, groupId)
        }

        fun startForResult(activity: Activity?, groupId: Long, requestCode: Int) {
            BaseActivity.startForResult(activity, HashtagManagerActivity2::class.java, groupId, requestCode)
        }
    }
}
