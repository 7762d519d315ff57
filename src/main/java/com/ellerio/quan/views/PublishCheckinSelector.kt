/*
 * Shows a panel of check-in cards over a clickable mask, with a publish control and a close
 * control that only managers see. setCheckins copies the check-ins into one shared list, which the
 * inner adapter, view holder and card handler all read, and then switches between the card list
 * and an empty-state message. Card clicks pass from each card view through CheckinCardHandler,
 * which takes the Checkin from the card's tag and forwards it to the registered
 * CheckinSelectorListener. show and setShowAnimated change the panel's visibility and report each
 * change to that listener, so the listener should be registered before either is called.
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
import com.ellerio.quan.data.Checkin
import com.ellerio.quan.databinding.SubviewPublishCheckinSelectorBinding
import com.ellerio.quan.utils.ViewAnimations
import com.ellerio.quan.utils.setVisibilityIfChanged

class PublishCheckinSelector : FrameLayout {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  private val views: SubviewPublishCheckinSelectorBinding
  /**
   * Backing list for the adapter. setCheckins refills it in place and never reassigns it, so the
   * adapter and holders always read the current contents.
   */
  private val checkins = ArrayList<Checkin>()
  private val cardAdapter = CheckinCardAdapter()
  /**
   * One handler instance is shared by every card view the adapter creates.
   */
  private val cardListener = CheckinCardHandler()
  private var listener: CheckinSelectorListener? = null

  init {
    // Inflates the layout and attaches it to this FrameLayout, so the binding's views are this
    // view's children.
    views = SubviewPublishCheckinSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    views.vGoPublish.isVisible = false
    views.vClose.isVisible = false
    views.rvCheckinCards.isVisible = false
    views.tvEmptyCheckin.isVisible = false

    views.vMask.setOnClickListener { setShowAnimated() }
    views.vGoPublish.setOnClickListener {
      // Counts the ongoing check-ins. With 8 or more, for example 8 ongoing out of 10, a dialog
      // explains the limit and onGoPublish is not called; with 7 ongoing the publish request goes
      // through.
      var ongoingCount = 0
      checkins.forEach { if (it.isOngoingStatus()) ongoingCount++ }
      if (ongoingCount >= 8) {
        AlertDialogPlus(context).apply {
          setMessage(this@PublishCheckinSelector.context.getString(R.string.tips_checkin_max, 8))
          setPositiveButton(R.string.i_know, null)
          show()
        }
      } else {
        listener?.onGoPublish(this)
      }
    }
    views.vClose.setOnClickListener { setShowAnimated() }

    // for layout of RecyclerView!
    val llm = LinearLayoutManager(context)
    views.rvCheckinCards.layoutManager = llm
    views.rvCheckinCards.adapter = cardAdapter
    // Starts hidden. The listener is still null here, so no visibility callback fires during
    // construction.
    setShowAnimated(false)
  }

  /**
   * Hides the panel. With false it goes GONE at once; with true the mask fades out and the content
   * slides away, and the view is set GONE only when that animation ends.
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
        this@PublishCheckinSelector.setVisibilityIfChanged(GONE)
      }
    })

    // The listener hears about the hide right away, before the animation ends and the view is set
    // GONE.
    listener?.onVisibilityChanged(this, false)
  }

  /**
   * A null list is treated like an empty one, which shows the empty-state message instead of the
   * cards.
   */
  fun setCheckins(checkins: List<Checkin>?, isManager: Boolean) {
    this.checkins.clear()
    checkins?.let { this.checkins.addAll(checkins) }
    updateVisibility(this.checkins.size == 0, isManager)
    // Rebinds every card so that the expanded flag moves to the new last item.
    cardAdapter.notifyDataSetChanged()
  }

  /**
   * Makes the panel visible and notifies the listener before fading the mask in and animating the
   * content in from the bottom.
   */
  fun show() {
    this.setVisibilityIfChanged(VISIBLE)
    listener?.onVisibilityChanged(this, true)

    ViewAnimations.fadeIn(views.vMask, 300)
    ViewAnimations.showBottom(context, views.vContent, 300)
  }

  fun isShowing(): Boolean = isVisible

  /**
   * Returns the live backing list, not a copy, so its contents change on the next setCheckins
   * call.
   */
  fun getCheckins(): List<Checkin> = checkins

  fun setOnActionListener(a_listener: CheckinSelectorListener?) {
    listener = a_listener
  }

  /**
   * Manager status alone controls the publish and close controls. Emptiness alone chooses between
   * the card list and the message, and manager status picks the message text.
   */
  private fun updateVisibility(empty: Boolean, isManager: Boolean) {
    views.vGoPublish.isVisible = isManager
    views.vClose.isVisible = isManager
    views.rvCheckinCards.isVisible = !empty
    views.tvEmptyCheckin.isVisible = empty
    views.tvEmptyCheckin.setText(if (isManager) R.string.empty_checkin_manager_tips else R.string.empty_checkin_user_tips)
  }

  // --------------------------------------------------------------
  // inner class: card view's click listener
  // --------------------------------------------------------------
  private inner class CheckinCardHandler : CheckinSelectorCardView.OnActionListener {
    /**
     * Cards whose tag is not a Checkin are ignored, so the cast cannot fail.
     */
    override fun onCardClick(view: CheckinSelectorCardView) {
      if (view.tag is Checkin) listener?.onCheckinClick(this@PublishCheckinSelector, view.tag as Checkin)
    }

    /**
     * A tap on the card's go-checkin action is reported through onCheckinLongClick.
     */
    override fun onGoCheckinClick(view: CheckinSelectorCardView) {
      if (view.tag is Checkin) {
        listener?.onCheckinLongClick(this@PublishCheckinSelector, view.tag as Checkin)
      }
    }
  }

  // --------------------------------------------------------------
  // inner class: CheckinViewHolder for view reuse!
  // --------------------------------------------------------------
  private inner class CheckinViewHolder internal constructor(private val cardView: CheckinSelectorCardView) : RecyclerView.ViewHolder(cardView) {
    /**
     * Reads the check-in at this position from the shared list and stores it as the card's tag for
     * CheckinCardHandler. Only the last card is expanded.
     */
    fun bind(position: Int, isLast: Boolean) {
      val checkin = checkins[position]
      cardView.tag = checkin
      cardView.setCheckin(checkin)
      cardView.setExpanded(isLast)
    }
  }

  // --------------------------------------------------------------
  // inner class: CheckinCardAdapter for view reuse!
  // --------------------------------------------------------------
  private inner class CheckinCardAdapter : RecyclerView.Adapter<CheckinViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckinViewHolder {
      val context = parent.context
      val cardView = CheckinSelectorCardView(context)
      // Every card created here reports its clicks to the shared cardListener.
      cardView.setOnActionListener(cardListener)
      cardView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      return CheckinViewHolder(cardView)
    }

    override fun onBindViewHolder(holder: CheckinViewHolder, position: Int) {
      // With 3 check-ins, only position 2 gets isLast = true.
      holder.bind(position, position == itemCount - 1)
    }

    override fun getItemCount(): Int {
      return checkins.size
    }
  }

  // --------------------------------------------------------------
  // interface: CheckinSelectorListener listener
  // --------------------------------------------------------------
  interface CheckinSelectorListener {
    /**
     * Receives false from each setShowAnimated call and true from each show call, as long as a
     * listener is set.
     */
    fun onVisibilityChanged(view: PublishCheckinSelector, isShowing: Boolean)
    fun onManageRequested(view: PublishCheckinSelector) // for checkin-manager
    fun onGoPublish(view: PublishCheckinSelector)

    /**
     * Declared with a nullable Checkin, although the card handler only passes the non-null tag
     * value.
     */
    fun onCheckinClick(view: PublishCheckinSelector, checkin: Checkin?)
    fun onCheckinLongClick(view: PublishCheckinSelector, checkin: Checkin)
  }
}
