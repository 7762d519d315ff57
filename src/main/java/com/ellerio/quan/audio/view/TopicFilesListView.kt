/*
 * Shows a topic's attached files as a vertical list, using MusicItemView rows for audio files and
 * FileView2 rows for all other files. setTopic fills the files list and calls rebuildChildViews,
 * which reuses existing child views of the matching kind before it creates new ones. The
 * onlyPreview flag is shared state: setOnlyPreview applies it to the current rows and the bind
 * methods apply it to new rows, so setTopic and setOnlyPreview can be called in either order.
 * Clicks on non-audio rows reach mOnActionListener together with the File stored in the row's tag.
 */
package com.ellerio.quan.audio.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ellerio.quan.data.File
import com.ellerio.quan.data.Topic
import com.ellerio.quan.views.FileView2
import app.checkin3.DraftTopicType as TopicType
import com.ellerio.quan.utils.DensityUtils
import androidx.core.view.isVisible
import java.util.LinkedList

class TopicFilesListView : LinearLayout {

    private val musicItemListener = MusicItemCallback()
    private val fileItemListener = FileItemViewListener()
    /**
     * Holds the files currently shown, in row order, and is rebuilt on each setTopic call.
     */
    private val files = ArrayList<File>()

    private var topic: Topic? = null

    var mOnActionListener: OnActionListener? = null

    private var onlyPreview = false

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * For a null topic, or any type other than talk, task or solution, files stays empty and the
     * rebuild removes every row.
     */
    fun setTopic(topic: Topic?) {
        this.topic = topic
        files.clear()
        when (this.topic?.type) {
            TopicType.talk,
            TopicType.task,
            TopicType.solution -> {
                topic?.contentFiles?.let { files.addAll(it) }
                rebuildChildViews()
            }

            else -> {
                rebuildChildViews()
                return
            }
        }
    }

    /**
     * In preview mode, audio rows stay visible but are switched into preview, while plain file
     * rows are hidden entirely.
     */
    fun setOnlyPreview(onlyPreview: Boolean) {
        this.onlyPreview = onlyPreview
        for (index in 0 until childCount) {
            val item = getChildAt(index)
            if (item is MusicItemView) {
                item.setOnlyPreview(this.onlyPreview)
            } else if (item is FileView2) {
                item.isVisible = !this.onlyPreview
            }
        }
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        orientation = VERTICAL
    }

    private fun rebuildChildViews() {
        // Rows are collected before removeAllViews so their views can be reused; push and pop both
        // work at the head of the list, so the last collected view of each kind is reused first.
        val musicViews = LinkedList<MusicItemView>()
        val fileViews = LinkedList<FileView2>()
        for (index in 0 until childCount) {
            val item = getChildAt(index)
            when (item) {
                is MusicItemView -> musicViews.push(item)
                is FileView2 -> fileViews.push(item)
            }
        }

        removeAllViews()
        for ((index, file) in files.withIndex()) {
            val item = if (file.isAudio()) {
                bindMusicView(musicViews, file)
            } else {
                bindFileView(fileViews, file)
            }
            val lp = generateDefaultLayoutParams()
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Every row except the last gets a 5dp gap below it; with three files, rows 0 and 1
            // get the margin and row 2 does not.
            if (files.size > 0 && index != files.size - 1) {
                // not last
                lp.bottomMargin = DensityUtils.dpToPx(5f).toInt()
            }
            addView(item, lp)
        }
    }

    private fun bindFileView(fileViews: LinkedList<FileView2>, file: File): FileView2 {
        val fileView = if (fileViews.size > 0) {
            fileViews.pop()
        } else {
            FileView2(context)
        }

        fileView.setFileName(file.name)
        fileView.tag = file
        fileView.setOnClickListener(fileItemListener)
        fileView.isVisible = !onlyPreview
        return fileView
    }

    private fun bindMusicView(musicViews: LinkedList<MusicItemView>, file: File): MusicItemView {
        val musicView = if (musicViews.size > 0) {
            musicViews.pop()
        } else {
            MusicItemView(context)
        }

        // A null duration is passed on as 0.
        musicView.bindTrackInfo(file.name, file.size, file.duration?.toLong() ?: 0)
        musicView.tag = file
        musicView.mOnActionListener = musicItemListener
        musicView.setOnlyPreview(onlyPreview)

        return musicView
    }

    private inner class MusicItemCallback : MusicItemView.MusicItemActionListener {

        override fun onPlayOrPause(view: MusicItemView, currentStatus: MusicItemView.ShowStatus) {
        }

        override fun onSeek(view: MusicItemView, progress: Float) {
        }
    }

    private inner class FileItemViewListener : View.OnClickListener {

        override fun onClick(v: View?) {
            // Only FileView2 rows register this listener, so the tag read here is the File set in
            // bindFileView.
            mOnActionListener?.onAction(this@TopicFilesListView, topic, v?.tag as File?)
        }
    }

    interface OnActionListener {

        fun onAction(view: TopicFilesListView, topic: Topic?, file: File?)
    }
}
