/*
 * Displays a vertical list of drafts, or an empty placeholder when there are none, and reports
 * taps on a row or its menu to one registered listener. The view keeps its own copy of the drafts.
 * setDrafts loads a whole list and installs a fresh adapter, while removeDraft and upsertDraft
 * edit that copy and notify the current adapter. Each row's holder fills the row from a draft and
 * stores the draft in the row's tag, and the shared callbacks read it back from there.
 */
package com.ellerio.quan.views.draft

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellerio.quan.R
import com.ellerio.quan.SpannableMaker
import com.ellerio.quan.databinding.SubviewDraftsListView2Binding
import com.ellerio.quan.draft2.AnswerDraft2
import com.ellerio.quan.draft2.CommentDraft2
import com.ellerio.quan.draft2.Draft
import com.ellerio.quan.draft2.TopicDraft2
import com.ellerio.quan.utils.DraftTextUtils
import com.ellerio.quan.utils.ViewUtils

import app.draft.DraftStore

class DraftsListView : FrameLayout {

    /**
     * As a property initializer this runs before either constructor body, so recyclerView already
     * exists when setupRecyclerView is called.
     */
    private val binding = SubviewDraftsListView2Binding.inflate(LayoutInflater.from(context), this, true)
    val recyclerView: RecyclerView = binding.recyclerView

    interface OnDraftActionListener {
        fun onDraftClick(view: DraftsListView, draft: Draft<*>)
        fun onDraftMenuClick(view: DraftsListView, draft: Draft<*>, menu: View)
    }

    private var onActionListener: OnDraftActionListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupRecyclerView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupRecyclerView()
    }

    private val itemCallbacks = DraftViewCallbacks()
    /**
     * Rows are read from this list by position, so each change to it is paired with an adapter
     * notification or a new adapter.
     */
    private val drafts = ArrayList<Draft<*>>()

    fun setOnActionListener(listener: OnDraftActionListener?) {
        onActionListener = listener
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun updateEmptyState() {
        ViewUtils.setVisibilityIfChanged(recyclerView, if (drafts.isNotEmpty()) View.VISIBLE else View.GONE)
        ViewUtils.setVisibilityIfChanged(binding.vEmpty, if (drafts.isNotEmpty()) View.GONE else View.VISIBLE)
    }

    /**
     * A null list is treated as empty. Replacing the adapter rebinds every row instead of working
     * out changes item by item.
     */
    fun setDrafts(drafts: List<Draft<*>>?) {
        this.drafts.clear()
        if (drafts != null) {
            this.drafts.addAll(drafts)
        }
        updateEmptyState()
        recyclerView.adapter = DraftsAdapter()
    }

    fun removeDraft(draftId: String?) {
        // An unknown or null id matches nothing, and the call then only refreshes the empty state.
        val index = drafts.indexOfFirst { it.draftId == draftId }
        if (index >= 0) {
            drafts.removeAt(index)
            recyclerView.adapter?.notifyItemRemoved(index)
            // Only the last row shows the no-more marker, so when the last draft goes, the new
            // last row is rebound. For example, with three drafts, removing index 2 leaves size 2
            // and rebinds index 1.
            if (index == drafts.size && index > 0) recyclerView.adapter?.notifyItemChanged(index - 1)
        }
        updateEmptyState()
    }

    fun upsertDraft(draft: Draft<*>) {
        val index = drafts.indexOfFirst { it.draftId == draft.draftId }
        if (index >= 0) {
            drafts.removeAt(index)
            // An existing draft is replaced in place and a new one is appended; the sort below
            // then places either one by time.
            drafts.add(index, draft)
        } else {
            drafts.add(draft)
        }
        drafts.sortWith(DraftStore.DraftTimeComparator)
        // Sorting can move any row, so the whole list is refreshed rather than a single position.
        recyclerView.adapter?.notifyDataSetChanged()
        updateEmptyState()
    }

    private inner class DraftsAdapter : RecyclerView.Adapter<DraftViewHolder>() {

        override fun onBindViewHolder(holder: DraftViewHolder, position: Int) {
            val draft = drafts[position]
            holder.bind(draft, position == (drafts.size - 1))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftViewHolder {
            val view = DraftView2(parent.context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.setOnActionListener(itemCallbacks)
            return DraftViewHolder(view)
        }

        override fun getItemCount(): Int = drafts.size
    }

    private inner class DraftViewHolder(private val draftView: DraftView2) : RecyclerView.ViewHolder(draftView) {

        fun bind(draft: Draft<*>, isLast: Boolean) {
            with(draftView) {
                setGroupName(draft.groupName)
                // Drafts that are publishing hide the menu, so no menu action can be started for
                // them.
                setMenuVisible(draft.status.statusType != Draft.StatusType.PUBLISHING)

                setContent(SpannableMaker.newInstance()
                        .setGroupId(draft.groupId)
                        .setIconSizeDp(getContentTextView().textSize)
                        .buildWithEmojis(DraftTextUtils.TextTrimmerHolder.trim(draft.contentText)))

                setImage(draft.getFileUri(), draft.getFileType())

                when (draft) {
                    is TopicDraft2 -> setDraftType(DraftView2.DraftType.TOPIC)
                    is AnswerDraft2 -> setDraftType(DraftView2.DraftType.TOPIC)
                    is CommentDraft2 -> setDraftType(DraftView2.DraftType.COMMENT)
                    else -> setDraftType(null)
                }

                setTime(draft.lastModifiedTime)

                when (draft.status.statusType) {
                    Draft.StatusType.PUBLISHING -> {
                        // The progress fraction is scaled to a percent and truncated, so 0.457
                        // shows as 45%. A missing value shows 0%.
                        val progress = "${((draft.status.publishProgress ?: 0f) * 100).toInt()}%"
                        setStatus(this@DraftsListView.context.getString(R.string.draft_publishing_progress, progress), false)
                    }
                    Draft.StatusType.PUBLISH_FAILED -> {
                        setStatus(this@DraftsListView.resources.getString(R.string.com_failed) + ": ${draft.status.publishFailedHintText}", true)
                    }
                    else -> {
                        setStatus(null)
                    }
                }

                setNoMoreVisible(isLast)
                // The callbacks below cast this tag back to Draft, so it must be set on every
                // bind.
                tag = draft
            }
        }
    }

    /**
     * One instance serves every row, and it tells the rows apart only through the tag set in bind.
     */
    private inner class DraftViewCallbacks : DraftView2.OnActionListener {

        override fun onContentClicked(view: DraftView2) {
            onActionListener?.onDraftClick(this@DraftsListView, view.tag as Draft<*>)
        }

        override fun onMenuClicked(view: DraftView2, menu: View) {
            onActionListener?.onDraftMenuClick(this@DraftsListView, view.tag as Draft<*>, menu)
        }

    }

}
