/*
 * Shows the device's external videos in a four-column grid, lets the user pick one, and returns it
 * to the caller after processing it in the background. onCreate wires the toolbar, then the grid,
 * then loadVideos, which fills the videos list from the media store and submits it through the
 * adapter set in setupRecyclerView. Tapping a thumbnail checks the duration and size limits from
 * settings, then opens LocalVideoPreviewActivity for REQ_SELECT_VIDEO. When that returns RESULT_OK
 * with a video param, processVideo calls toLocalCacheFile off the main thread and finishes with
 * the video as this activity's result.
 */
package com.ellerio.quan.activities

import display.DensityUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore.Video
import android.provider.MediaStore.Video.Thumbnails.MINI_KIND
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.manager.SettingManager
import com.ellerio.quan.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.databinding.ActivitySelectVideoBinding
import com.ellerio.quan.objectbox.entity.ObVideo
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.ToastUtils2
import permission.PermissionCallback
import permission.PermissionRequester
import permission.PermissionType
import decoration.DividerDecoration
import decoration.SpacingItemDecoration

class SelectVideoActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any setup method runs, and every setup method and loadVideos
     * read it, so none of them may be called before inflation.
     */
    private lateinit var views: ActivitySelectVideoBinding
    /**
     * Filled by loadVideos in query order, which is newest modified first, and then submitted to
     * the adapter as the grid's list.
     */
    private val videos: MutableList<ObVideo> = ArrayList()

    /**
     * Grid adapter that inflates one item_select_video cell per video and lets the supplied item
     * callback, VIDEO_DIFF here, decide which cells change on submit.
     */
    class VideoAdapter(diff: DiffUtil.ItemCallback<ObVideo>) :
        ListAdapter<ObVideo, VideoViewHolder>(diff) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
            return VideoViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_select_video, parent, false)
            )
        }

        override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
            val video: ObVideo = getItem(position)
            holder.bind(video)
        }
    }

    /**
     * The as? casts leave a field null if the id is missing or has another view type, and every
     * use goes through ?., so the holder then skips that view.
     */
    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView? = itemView.findViewById<View>(R.id.image) as? ImageView
        private val durationView: TextView? = itemView.findViewById<View>(R.id.duration) as? TextView

        init {
            // Set once per holder, so the current video is read from the view tag, not captured.
            // bind leaves the tag null for unsupported MIME types, so such taps are only tracked.
            // Every exit path calls trackViewOnClick.
            imageView?.setOnClickListener { v ->
                val video = v.tag as? ObVideo
                if (video == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@setOnClickListener
                }
                // The preview is started for a result, so the context must be a BaseActivity to
                // receive REQ_SELECT_VIDEO back.
                val activity = v.context as? BaseActivity
                if (activity == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@setOnClickListener
                }

                // Read on each tap. Example: a setting of 300 gives a threshold of 300 * 1000 =
                // 300000 compared with durationMs, and the message shows 300 / 60.0 = "5.0".
                val maxVideoDurationMinutes: Long = SettingManager.getInstance().settings.topic.max_video_duration
                val maxVideoDurationMinutesString: String = (maxVideoDurationMinutes / 60.0).toString()
                if (video.durationMs > maxVideoDurationMinutes * 1000) {
                    val warningString = itemView
                        .context
                        .getString(R.string.warning_video_too_long, maxVideoDurationMinutesString)
                    ToastUtils2.postShort(warningString)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@setOnClickListener
                }

                // Compared with totalSize as is, while the message divides by 1024 three times.
                // Example: 104857600 is shown as "0.09765625".
                val maxVideoSizeMb: Long = SettingManager.getInstance().settings.topic.max_video_size
                val maxVideoSizeMbString: String = (maxVideoSizeMb.toDouble() / 1024.0 / 1024.0 / 1024.0).toString()
                if (video.totalSize > maxVideoSizeMb) {
                    val warningText = itemView
                        .context
                        .getString(R.string.warning_too_large_video, maxVideoSizeMbString)
                    ToastUtils2.postShort(warningText)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@setOnClickListener
                }

                // The outcome returns to this activity's onActivityResult under REQ_SELECT_VIDEO.
                LocalVideoPreviewActivity.start(activity, video, REQ_SELECT_VIDEO)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        /**
         * The thumbnail is fetched by media store content id on every bind, on the calling thread.
         */
        fun bind(item: ObVideo) {
            val bmThumbnail = Video.Thumbnails.getThumbnail(
                itemView.context.contentResolver,
                item.localVideoContentId,
                MINI_KIND,
                BitmapFactory.Options()
            )
            imageView?.setImageBitmap(bmThumbnail)

            // Only video/mp4 entries get a tag and full opacity. Others are dimmed to 0.2 with a
            // null tag, so the click listener ignores them. Both branches set tag and alpha
            // because holders are recycled across items.
            if (item.mimeType == SUPPORT_MIME_TYPE) {
                imageView?.setTag(item)
                imageView?.alpha = 1.0f

            } else {
                imageView?.setTag(null)
                imageView?.alpha = 0.2f
            }

            durationView?.setText(DateUtils2.formatDurationClock(item.durationMs))
        }
    }

    companion object {
        /**
         * Request code for the preview screen. onActivityResult acts only on this code.
         */
        const val REQ_SELECT_VIDEO: Int = 9
        const val SUPPORT_MIME_TYPE: String = "video/mp4"

        /**
         * Rows count as the same item when their content id matches. Contents compare dbId, size,
         * id and dimensions only, so a change in name, duration or MIME type alone does not rebind
         * a cell.
         */
        private val VIDEO_DIFF: DiffUtil.ItemCallback<ObVideo> = object : DiffUtil.ItemCallback<ObVideo>() {
            override fun areItemsTheSame(oldItem: ObVideo, newItem: ObVideo): Boolean {
                return oldItem.localVideoContentId == newItem.localVideoContentId
            }

            override fun areContentsTheSame(oldItem: ObVideo, newItem: ObVideo): Boolean {
                return oldItem.dbId == newItem.dbId &&
                        oldItem.totalSize == newItem.totalSize &&
                        oldItem.localVideoContentId == newItem.localVideoContentId &&
                        oldItem.width == newItem.width &&
                        oldItem.height == newItem.height
            }
        }

        /**
         * Columns read by loadVideos. It looks each index up by name, so the order here does not
         * matter.
         */
        private val PROJECTION: Array<String?> = arrayOf(
            Video.Media._ID,
            Video.Media.DISPLAY_NAME,
            Video.Media.DURATION,
            Video.Media.WIDTH,
            Video.Media.MIME_TYPE,
            Video.Media.HEIGHT,
            Video.Media.SIZE
        )

        /**
         * For a BaseActivity caller, storage permission is asked first and the screen opens only
         * if all are granted, so a denial opens nothing. Any other Activity opens the screen
         * directly with no request.
         */
        @JvmStatic
        fun startForResult(context: Activity, requestCode: Int) {
            val baseActivity: BaseActivity? = context as? BaseActivity
            if (baseActivity != null) {
                PermissionRequester
                     .request(baseActivity, object : PermissionCallback {
                         override fun onPermissionResult(grantedPermissions: List<String>, deniedPermissions: List<String>, isAllGranted: Boolean) {
                             if (isAllGranted) {
                                 BaseActivity.startForResult(
                                     context,
                                     SelectVideoActivity::class.java,
                                     0,
                                     requestCode
                                 )
                             }
                         }
                     }, PermissionType.STORAGE)
            }
            else{
                BaseActivity.startForResult(
                    context,
                    SelectVideoActivity::class.java,
                    0,
                    requestCode
                )
            }
        }
    }

    /**
     * Queries every external video, newest modified first. A null cursor returns with the list
     * unchanged. A column the cursor lacks falls back to "?" for text and 0 for numbers, and
     * cursor.use closes the cursor even if reading throws.
     */
    private fun loadVideos() {
        val cursor: Cursor? = contentResolver.query(
            Video.Media.EXTERNAL_CONTENT_URI,
            PROJECTION,
            null,
            null,
            Video.Media.DATE_MODIFIED + " DESC"  /* 新创建的在前面 */
        )
        if (cursor == null) {
            return
        }
        cursor.use { cursor ->
            val index_id = cursor.getColumnIndex(Video.Media._ID)
            val index_name = cursor.getColumnIndex(Video.Media.DISPLAY_NAME)
            val index_duration = cursor.getColumnIndex(Video.Media.DURATION)
            val index_size = cursor.getColumnIndex(Video.Media.SIZE)
            val index_height = cursor.getColumnIndex(Video.Media.HEIGHT)
            val index_width = cursor.getColumnIndex(Video.Media.WIDTH)
            val index_mime = cursor.getColumnIndex(Video.Media.MIME_TYPE)

            while (cursor.moveToNext()) {
                var name = "?"
                if (index_name != -1) {
                    name = cursor.getString(index_name)
                }
                var duration = 0L
                if (index_duration != -1) {
                    duration = cursor.getLong(index_duration)
                }
                var size = 0L
                if (index_size != -1) {
                    size = cursor.getLong(index_size)
                }
                var height = 0
                if (index_height != -1) {
                    height = cursor.getInt(index_height)
                }
                var width = 0
                if (index_width != -1) {
                    width = cursor.getInt(index_width)
                }
                var mimeType = "?"
                if (index_mime != -1) {
                    mimeType = cursor.getString(index_mime)
                }

                val id = cursor.getLong(index_id)
                // Builds the row's content URI by appending its id, e.g. id 42 becomes
                // EXTERNAL_CONTENT_URI followed by /42.
                val contentUri = ContentUris.withAppendedId(Video.Media.EXTERNAL_CONTENT_URI, id)

                val obVideo = ObVideo()
                obVideo.uri = contentUri
                obVideo.name = name
                obVideo.durationMs = duration
                obVideo.totalSize = size
                obVideo.localVideoContentId = id
                obVideo.width = width
                obVideo.height = height
                obVideo.mimeType = mimeType
                videos.add(obVideo)
            }

            // Found by cast, so if setupRecyclerView has not set a VideoAdapter, the loaded list
            // is never shown.
            val videoAdapter = views.recyclerView.adapter as? VideoAdapter
            videoAdapter?.submitList(videos)
        }
    }

    private fun setupRecyclerView() {
        views.recyclerView.adapter = VideoAdapter(
            VIDEO_DIFF
        )
        // Four columns. The two decorations below each add 1 dp of horizontal and vertical
        // spacing, including edges, with color 0.
        views.recyclerView.layoutManager = GridLayoutManager(this, 4)

        views.recyclerView.addItemDecoration(
            DividerDecoration.Builder(this)
                .setColor(0)
                .enableEdges()
                .setHorizontalSpacing(DensityUtils.dpToPx(this, 1))
                .setVerticalSpacing(DensityUtils.dpToPx(this, 1))
                .build()
        )
        views.recyclerView.addItemDecoration(
            SpacingItemDecoration.Builder(this)
                .setColor(0)
                .enableEdges()
                .setHorizontalSpacing(DensityUtils.dpToPx(this, 1))
                .setVerticalSpacing(DensityUtils.dpToPx(this, 1))
                .build()
        )
    }

    private fun setupToolbar() {
        // Back finishes without setting a result, while confirm returns RESULT_OK with no data and
        // so no selected video.
        views.toolbar.setOnBackClickListener {
            finish()
        }
        views.toolbar.setOnConfirmClickListener {
            setResult(Activity.RESULT_OK, null)
            finish()
        }
    }

    /**
     * A mask covers the screen while toLocalCacheFile runs on the AsyncTask background thread.
     * onPostExecute runs on the main thread to hide it, return the video through
     * setResultWithParam and finish. The anonymous task holds a reference to the activity until
     * then.
     */
    @SuppressLint("StaticFieldLeak")
    private fun processVideo(video: ObVideo) {
        showMaskProgress(getString(R.string.v_processing_video))
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void): Void? {
                video.toLocalCacheFile()
                return null
            }

            @Deprecated("Deprecated in Java")
            override fun onPostExecute(v: Void?) {
                hideMaskProgress()
                setResultWithParam(Activity.RESULT_OK, video)
                finish()
            }
        }.execute()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful REQ_SELECT_VIDEO is handled here. A param that is not an ObVideo is
        // ignored and the screen stays open. Other results go to the base class.
        if (requestCode == REQ_SELECT_VIDEO && resultCode == Activity.RESULT_OK) {
            val video = takeParam(data) as? ObVideo
            video?.let {
                processVideo(it)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        views = ActivitySelectVideoBinding.inflate(layoutInflater)
        setContentView(views.root)

        // The order matters: loadVideos submits through the adapter that setupRecyclerView
        // installs.
        setupToolbar()
        setupRecyclerView()
        loadVideos()
    }

    override fun shouldObserveAudio(): Boolean {
        return false
    }
}
