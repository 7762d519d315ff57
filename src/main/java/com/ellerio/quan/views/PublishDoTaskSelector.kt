/*
 * Shows a panel of task cards over a clickable mask, with a publish control that only managers
 * see. setTasks takes a mixed topic list and keeps at most ten TaskTopic entries in one shared
 * list, which the inner adapter, view holder and card handler all read. It then switches between
 * the card list and an empty-state message. Card clicks pass from each card view through
 * TaskCardHandler, which takes the TaskTopic from the card's tag and forwards it to the registered
 * TaskSelectorListener. show and setShowAnimated change the panel's visibility and report each
 * change to that listener, so the listener should be registered first.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellerio.quan.R
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.databinding.SubviewPublishDoTaskSelectorBinding
import com.ellerio.quan.utils.ViewAnimations
import com.ellerio.quan.utils.setVisibilityIfChanged

class PublishDoTaskSelector : FrameLayout {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Inflated in the property initializer, which runs before the init block, so views is ready
   * there.
   */
  private val views: SubviewPublishDoTaskSelectorBinding = SubviewPublishDoTaskSelectorBinding.inflate(LayoutInflater.from(context), this, true)
  private val tasks = ArrayList<TaskTopic>()
  private val cardAdapter = TaskCardAdapter()
  private val cardListener = TaskCardHandler()
  private var listener: TaskSelectorListener? = null

  init {
    views.vGoPublish.isVisible = false
    views.rvTaskCards.isVisible = false
    views.tvEmptyTask.isVisible = false

    // The mask and the close control both start the animated hide. Unlike the publish control,
    // vClose keeps the visibility set in its layout.
    views.vMask.setOnClickListener { setShowAnimated() }
    // Unlike the check-in selector, publishing here has no count limit and goes straight to the
    // listener.
    views.vGoPublish.setOnClickListener { listener?.onGoPublish(this) }
    views.vClose.setOnClickListener { setShowAnimated() }

    val llm = LinearLayoutManager(context)
    views.rvTaskCards.layoutManager = llm
    views.rvTaskCards.adapter = cardAdapter
    // Starts hidden. The listener is still null, so no callback fires during construction.
    setShowAnimated(false)
  }

  /**
   * With false the view goes GONE immediately. With true the mask fades and the content slides
   * away, and GONE is set only when the slide finishes.
   */
  fun setShowAnimated(showAnimation: Boolean = true) {
    if (!showAnimation) {
      this.setVisibilityIfChanged(GONE)
      listener?.onVisibilityChanged(this, false)
      return
    }

    ViewAnimations.fadeOut(views.vMask, 295)
    ViewAnimations.hideLeft(context, views.vContent, 300, object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {}
      override fun onAnimationRepeat(animation: Animation) {}
      override fun onAnimationEnd(animation: Animation) {
        this@PublishDoTaskSelector.setVisibilityIfChanged(GONE)
      }
    })

    // Reported before the hide animation completes.
    listener?.onVisibilityChanged(this, false)
  }

  /**
   * Non-task topics are skipped and do not count toward the cap. With 15 topics of which 12 are
   * TaskTopic, the first 10 TaskTopic entries in list order are kept. A null list gives an empty
   * list and the empty message.
   */
  fun setTasks(topics: List<Topic>?, isManager: Boolean) {
    tasks.clear()
    topics?.let {
      for (topic in it) {
        if (topic is TaskTopic) {
          tasks.add(topic)
          if (tasks.size >= 10) break
        }
      }
    }
    updateVisibility(tasks.size == 0, isManager)
    // Rebinds all cards so that the bottom space moves to the new last item.
    cardAdapter.notifyDataSetChanged()
  }

  /**
   * Makes the panel visible and notifies the listener, then fades the mask in and slides the
   * content up from the bottom.
   */
  fun show() {
    this.setVisibilityIfChanged(VISIBLE)
    listener?.onVisibilityChanged(this, true)

    ViewAnimations.fadeIn(views.vMask, 300)
    ViewAnimations.showBottom(context, views.vContent, 300)
  }

  fun isShowing(): Boolean = isVisible

  /**
   * Returns the live backing list, typed as Topic, not a copy.
   */
  fun getTasks(): List<Topic> = tasks

  fun setOnActionListener(a_listener: TaskSelectorListener?) {
    listener = a_listener
  }

  /**
   * Only the publish control depends on manager status. Emptiness chooses between the card list
   * and the message, and manager status picks the message text.
   */
  private fun updateVisibility(empty: Boolean, isManager: Boolean) {
    views.vGoPublish.isVisible = isManager
    views.rvTaskCards.isVisible = !empty
    views.tvEmptyTask.isVisible = empty
    views.tvEmptyTask.setText(if (isManager) R.string.empty_pick_task_manager_tips else R.string.empty_checkin_user_tips)
  }

  // --------------------------------------------------------------
  // inner class: card view's click listener
  // --------------------------------------------------------------
  private inner class TaskCardHandler : TaskSelectorCardView.OnActionListener {
    override fun onCardClick(view: TaskSelectorCardView) {
      // Cards whose tag is not a TaskTopic are ignored, so the cast cannot fail.
      if (view.tag is TaskTopic) {
        listener?.onTaskClick(this@PublishDoTaskSelector, view.tag as TaskTopic)
      }
    }

    /**
     * The do-task action on a card is reported through onTaskLongClick.
     */
    override fun onDoTaskClick(view: TaskSelectorCardView) {
      if (view.tag is TaskTopic) {
        listener?.onTaskLongClick(this@PublishDoTaskSelector, view.tag as TaskTopic)
      }
    }
  }

  // --------------------------------------------------------------
  // inner class: TaskViewHolder for view reuse!
  // --------------------------------------------------------------
  private inner class TaskViewHolder internal constructor(private val cardView: TaskSelectorCardView) : RecyclerView.ViewHolder(cardView) {
    /**
     * Stores the topic as the card's tag for TaskCardHandler. Only the last card shows its bottom
     * space.
     */
    fun bind(position: Int, isLast: Boolean) {
      val topic = tasks[position]
      cardView.tag = topic
      cardView.setTask(topic)
      cardView.setBottomSpaceVisible(isLast)
    }
  }

  // --------------------------------------------------------------
  // inner class: TaskCardAdapter for view reuse!
  // --------------------------------------------------------------
  private inner class TaskCardAdapter : RecyclerView.Adapter<TaskViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
      val context = parent.context
      val cardView = TaskSelectorCardView(context)
      // All cards share cardListener for their clicks.
      cardView.setOnActionListener(cardListener)
      cardView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      return TaskViewHolder(cardView)
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
      // With 4 tasks, only position 3 gets isLast = true.
      holder.bind(position, position == itemCount - 1)
    }

    override fun getItemCount(): Int {
      return tasks.size
    }
  }

  // --------------------------------------------------------------
  // interface: TaskSelectorListener listener
  // --------------------------------------------------------------
  interface TaskSelectorListener {
    fun onVisibilityChanged(view: PublishDoTaskSelector, isShowing: Boolean)
    fun onGoPublish(view: PublishDoTaskSelector)

    /**
     * Declared with a nullable task, although TaskCardHandler only passes the non-null tag value.
     */
    fun onTaskClick(view: PublishDoTaskSelector, task: TaskTopic?)
    fun onTaskLongClick(view: PublishDoTaskSelector, task: TaskTopic)
  }
}
