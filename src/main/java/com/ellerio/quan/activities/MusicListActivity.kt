/*
 * Shows the current playlist as a full-screen list over a tappable background, and lets the user
 * play, pause, reorder and toggle auto-advance through AudioPlayer. onCreate inflates the binding,
 * then sets up the adapter, then the LiveData observers, then the click listeners. The playlist
 * observer copies AudioPlayer's list into the adapter's own mutable list only when the sequence of
 * entity ids has changed. The currentAudio and orderAsc observers redraw the rows and the two
 * order labels. Opening and closing this screen both suppress the window animation.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityMusicListBinding
import com.ellerio.quan.objectbox.entity.ObAudio
import app.manager.AudioPlayer
import ui.setColor
import ui.setRightDrawable
import kotlin.math.max

class MusicListActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            showFromContext(context)
        }

        /**
         * Opens the music list without a transition animation.
         */
        @JvmStatic
        fun showFromContext(ctx: Context) {
            // The transition is suppressed only when ctx is an Activity; launched from any other
            // Context, the screen opens with the default animation.
            BaseActivity.startWithContext(ctx, MusicListActivity::class.java, 0)
            (ctx as? Activity)?.overridePendingTransition(0, 0)
        }
    }

    private lateinit var views: ActivityMusicListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        views = ActivityMusicListBinding.inflate(layoutInflater)
        setContentView(views.root)

        // Clearing the translucent flag and letting the window draw system bar backgrounds is what
        // lets statusBarColor take effect; the colour is a light grey with 0xCC alpha.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = 0xCCF9F9F9.toInt()

        // initViews must run before observeViewModel, because the playlist observer returns early
        // unless the RecyclerView already holds an AudioAdapter.
        initViews()
        observeViewModel()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        views.tvClose.setOnClickListener {
            close()
        }

        // A tap on the background outside the list also closes the screen.
        views.vBackground.setOnClickListener {
            close()
        }

        // This listener is attached after initViews sets the checkbox's starting state, so that
        // programmatic check does not call setAutoPlayNext.
        views.cbAutoPlayNext.setOnCheckedChangeListener { _, isChecked ->
            AudioPlayer.setAutoPlayNext(isChecked)
        }

        views.tvAsc.setOnClickListener {
            // A tap on the order that is already selected does nothing, so reversePlaylist runs
            // only to switch direction. A null orderAsc passes both checks, so either label
            // reverses the list.
            if (AudioPlayer.orderAsc.value == true) {
                return@setOnClickListener
            }
            AudioPlayer.reversePlaylist()
        }

        views.tvDesc.setOnClickListener {
            if (AudioPlayer.orderAsc.value == false) {
                return@setOnClickListener
            }
            AudioPlayer.reversePlaylist()
        }
    }

    private fun initViews() {
        views.recyclerView.apply {
            adapter = AudioAdapter()
            layoutManager = LinearLayoutManager(this@MusicListActivity)
        }

        views.cbAutoPlayNext.isChecked = AudioPlayer.isAutoPlayNext()
    }

    private fun observeViewModel() {
        AudioPlayer.getPlaylist().observe(this) { newList ->
            val audioAdapter = (views.recyclerView.adapter as? MusicListActivity.AudioAdapter)
                ?: return@observe
            // Ids are compared in order: a list [1,2,3] replacing [1,2,3] is skipped, while
            // [3,2,1] differs and triggers a full replace.
            val audioIds = audioAdapter.getItems().map {
                it.dbEntityId
            }.toLongArray()
            val newAudioIds = newList.map {
                it.dbEntityId
            }.toLongArray()
            if (audioIds.contentEquals(newAudioIds)) {
                return@observe
            }

            audioAdapter.getItems().clear()
            audioAdapter.getItems().addAll(newList)
            audioAdapter.notifyDataSetChanged()

            // indexOfFirst gives -1 when there is no current audio or it is not in the list; max
            // clamps that to 0, so the list scrolls to the top.
            val replayIndex = audioAdapter.getItems().indexOfFirst { audio ->
                audio.dbEntityId == AudioPlayer.currentAudio.value?.dbEntityId
            }
            views.recyclerView.scrollToPosition(max(0, replayIndex))
        }

        // A full refresh is needed because each row's view type depends on which audio is current.
        AudioPlayer.currentAudio.observe(this) { newAudio ->
            views.recyclerView.adapter?.notifyDataSetChanged()
        }

        // The selected order is drawn green with the checked icon; the other label is grey and
        // gets 0 instead of a drawable.
        AudioPlayer.orderAsc.observe(this) { isOrderAsc ->
            views.tvAsc.setColor(if (isOrderAsc) 0xFF16B998.toInt() else 0xFF808080.toInt())
            views.tvAsc.setRightDrawable(if (isOrderAsc) R.drawable.icon_light_music_order_checked else 0)

            views.tvDesc.setColor(if (isOrderAsc) 0xFF808080.toInt() else 0xFF16B998.toInt())
            views.tvDesc.setRightDrawable(if (isOrderAsc) 0 else R.drawable.icon_light_music_order_checked)
        }
    }

    private fun close() {
        finish()
        overridePendingTransition(0, 0)
    }

    override fun shouldObserveAudio(): Boolean {
        return false;
    }

    /**
     * Routing back through close keeps the exit free of animation.
     */
    override fun onBackPressed() {
        close()
    }

    inner class AudioAdapter() : RecyclerView.Adapter<AudioAdapter.AudioViewHolder>() {

        private val playingType = 1
        private val pauseType = 2
        private val musicType = 3

        /**
         * getItems exposes this list itself, so the playlist observer mutates it directly and must
         * call notifyDataSetChanged afterwards.
         */
        private val items = mutableListOf<ObAudio>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            // An unknown view type gets a holder around a bare View; bind finds no tv_audio_name
            // there and shows nothing.
            return when (viewType) {
                playingType -> PlayingViewHolder(
                    inflater.inflate(
                        R.layout.item_music_playing,
                        parent,
                        false
                    )
                )

                pauseType -> PauseViewHolder(
                    inflater.inflate(
                        R.layout.item_music_pause,
                        parent,
                        false
                    )
                )

                musicType -> MusicViewHolder(
                    inflater.inflate(
                        R.layout.item_music,
                        parent,
                        false
                    )
                )

                else -> object : AudioViewHolder(View(parent.context)) {}
            }
        }

        override fun getItemViewType(position: Int): Int {
            val item = items[position]
            val isCurrentAudio = AudioPlayer.currentAudio.value?.dbEntityId == item.dbEntityId

            // Only the current audio gets playingType (streaming) or pauseType (not streaming).
            // Every other row, and the current row when isStreaming yields neither true nor false,
            // is musicType.
            val itemType =
                if (isCurrentAudio && AudioPlayer.isStreaming() == true)
                    playingType
                else if (isCurrentAudio && AudioPlayer.isStreaming() == false)
                    pauseType
                else
                    musicType
            return itemType
        }

        fun getItems() = items

        override fun onBindViewHolder(holder: AudioViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item)
        }

        override fun getItemCount() = items.size

        abstract inner class AudioViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * Kept so that a click listener set once in init acts on whichever item is bound after
             * the holder is recycled.
             */
            private var audio: ObAudio? = null

            fun bind(data: ObAudio) {
                this.audio = data

                // The safe cast skips layouts whose tv_audio_name is missing or is not a TextView.
                itemView.findViewById<View>(R.id.tv_audio_name).let { it as? TextView }?.apply {
                    text = data.name
                }
            }

            fun getAudio() = audio
        }

        inner class PlayingViewHolder(v: View) : AudioViewHolder(v) {
            init {
                itemView.setOnClickListener {
                    // Tapping the row that is playing pauses playback.
                    AudioPlayer.pausePlayer()
                }
            }
        }

        inner class PauseViewHolder(v: View) : AudioViewHolder(v) {
            init {
                itemView.setOnClickListener {
                    // Tapping the paused current row toggles play and pause, which resumes it.
                    AudioPlayer.togglePlayPause()
                }
            }
        }

        inner class MusicViewHolder(v: View) : AudioViewHolder(v) {
            init {
                itemView.setOnClickListener {
                    // getAudio is null until the first bind, so a tap before then does nothing.
                    getAudio()?.let {
                        AudioPlayer.playAudio(it)
                    }
                }
            }
        }
    }
}
