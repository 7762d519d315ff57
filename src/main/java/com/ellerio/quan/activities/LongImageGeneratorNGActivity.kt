/*
 * Shows a topic as a long image in several page templates inside a ViewPager, and shares or saves
 * the page currently shown. launch sends task, solution and check-in talk topics to
 * ShareSpecialTopicActivity and starts this activity for all other topics. onCreate then checks
 * the Param, builds the pager and wires the listeners. The TopicViewModel, built from paramTopic,
 * holds the per-page scroll info that places the exit covers around the image, plus the canManage
 * and canSelect flags that the two action buttons toggle. A share first loads a QR code into the
 * current page and then captures and shares it; after a successful share the activity closes the
 * next time it is started.
 */
package com.ellerio.quan.activities

import analytics.ContentView
import analytics.EventTracker
import analytics.ShareDestination
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.LongSparseArray
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R
import com.ellerio.quan.data.CommonTopic
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.SolutionTopic
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.UnknownTopic
import com.ellerio.quan.databinding.ActivityLongImageGeneratorNgBinding
import com.ellerio.quan.fragments.CommonComposeLongImageFragment2
import com.ellerio.quan.fragments.CommonComposeLongImageFragment3
import com.ellerio.quan.fragments.CommonTopicImageFragment
import com.ellerio.quan.fragments.QATopicImageFragment
import com.ellerio.quan.fragments.QaComposeLongImageFragment2
import com.ellerio.quan.fragments.QaComposeLongImageFragment3
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.ShareChannel
import com.ellerio.quan.utils.ShareChannel.ShareParams
import com.ellerio.quan.utils.ShareTextBuilder
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.BottomShareLayoutView.OnShareActionListener
import com.ellerio.quan.views.BottomShareLayoutView.ShareType
import dagger.hilt.android.AndroidEntryPoint
import app.image.CaptureViewProvider
import app.image.CoverLayoutProvider
import app.image.ImageSaver
import app.image.ResultCallback
import app.image.TemplateIdSource
import app.image.TopicItemModel
import javax.inject.Inject
import display.DensityUtils
import app.checkin3.ShareTarget
import app.viewmodel.LMScrollInfo
import app.viewmodel.TopicViewModel

/**
 * 长图生成页：按不同模板预览话题长图，并分享或保存。
 */
@AndroidEntryPoint
class LongImageGeneratorNGActivity : Hilt_LongImageGeneratorNGActivity() {
  /**
   * Comes from Param. It tags the visit event, and when it is null no share-click event is sent.
   */
  private var viewSource: ContentView? = null

  /**
   * Set only by parseParam. The view model factory reads it, so viewModel must not be touched
   * before parseParam has returned true.
   */
  private lateinit var paramTopic: Topic
  /**
   * When null, page 0 cannot be a common image fragment and falls back to the QA fragment.
   */
  private var topicShowAdapter: TopicItemModel? = null
  /**
   * Set to true by the captureAndShare success callback. onStart reads it to close the page once
   * the user comes back from the share target.
   */
  var shared = false

  @Inject
  lateinit var vmFactory: TopicViewModel.Factory2
  /**
   * The view model is created lazily on first access. The factory ignores modelClass and casts
   * whatever vmFactory builds for paramTopic.
   */
  private val viewModel by viewModels<TopicViewModel> {
    object : ViewModelProvider.Factory {
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return vmFactory.create(paramTopic) as T
      }
    }
  }

  private lateinit var views: ActivityLongImageGeneratorNgBinding

  companion object {

    const val IMAGE_FILE_WIDTH = 750
    const val UI_SCALE = 0.67f
    const val SCALE_IMAGE_TOP_PADDING_DP = 98f
    const val SCALE_IMAGE_EXTRA_BOTTOM_DP = 170f
    const val MIN_HIDE_ABLE_LINE_COUNT = 7

    @JvmStatic
    fun launch(context: Context, param: Param) {
      // 任务、成事直接跳转至专题分享页
      val topic = param.topic
      // && binds tighter than ||, so this reads TaskTopic || SolutionTopic || (TalkTopic &&
      // checkin != null). A talk topic without a check-in still gets a long image.
      if (topic is TaskTopic || topic is SolutionTopic || topic is TalkTopic && topic.checkin != null) {
        ShareSpecialTopicActivity.run {
          navigate(param.topic.id)
        }
        return
      }

      // 普通类型生成长图
      if (topic is CommonTopic && param.topicShowAdapter == null) {
        // Param's default already builds the model for a CommonTopic. This covers callers that
        // passed null explicitly.
        param.topicShowAdapter = TopicItemModel(topic)
      }

      // The transition is disabled only when the context is an Activity. Other contexts keep the
      // default animation.
      BaseActivity.startWithContext(context, LongImageGeneratorNGActivity::class.java, param)
      // 关闭转场动画
      (context as? Activity)?.overridePendingTransition(0, 0)
    }
  }

  data class Param @JvmOverloads constructor(
    val topic: Topic,
    val viewSource: ContentView?,
    var topicShowAdapter: TopicItemModel? = if (topic is CommonTopic) TopicItemModel(topic) else null,
  )

  inner class TopicImagePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Always five entries, indices 0 to 4. createFragment returns null for 3 and 4, and it may
     * also return null for 0 when no common model or QA topic exists.
     */
    val fragments = (0..4).map { createFragment(it) }
    override fun getCount(): Int = TemplateLevel.values().size
    /**
     * A null entry is served as an empty Fragment, so such a page shows nothing and is ignored by
     * onShareAction.
     */
    override fun getItem(position: Int): Fragment = fragments[position] ?: Fragment()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // parseParam must succeed before anything reads paramTopic or viewModel. On failure the page
    // closes without inflating a layout.
    if (!parseParam()) {
      close()
      return
    }

    // requestWindowFeature has to run before setContentView adds content to the window.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setStatusBarColorResource(R.color.color_BG_04)
    views = ActivityLongImageGeneratorNgBinding.inflate(layoutInflater)
    setContentView(views.root)
    // canSelect is reset to false before observeViewModel subscribes, so the hide-parts button
    // starts out inactive.
    viewModel.updateCanSelect(false)
    setupToolbar()
    setupClickListeners()
    setupViewPager()
    observeViewModel()
    showArticleTip()
    EventTracker.trackLongPictureVisit(viewSource, paramTopic)
  }

  override fun onStart() {
    super.onStart()
    // Runs on every return to the foreground. After a share has succeeded, coming back from the
    // share target closes this page.
    if (shared) {
      close()
    }
  }

  /**
   * 设置保存
   */
  private fun onSaveToPhotoStateChanged(canSave: Boolean?) {
    // A null LiveData value leaves the button state unchanged.
    canSave ?: return
    views.ivSaveToPhoto.isActivated = canSave
  }

  private fun onHidePartsStateChanged(canSelect: Boolean?) {
    canSelect ?: return
    views.ivHideParts.isActivated = canSelect
  }

  /**
   * 设置分享之后的处理
   */
  private fun onShareAction(shareType: ShareType?) {
    // Shares from the page currently shown. A missing adapter or a null page entry ends the action
    // silently.
    val adapter = views.viewPager.adapter as? TopicImagePagerAdapter ?: return
    val currentFragment = adapter.fragments[views.viewPager.currentItem] ?: return
    // Sharing works only from a page that is a QrCodeLoader, an ImageSaver and a
    // CaptureViewProvider. Any other page ignores the share action.
    if (currentFragment !is QrCodeLoader) {
      return
    }
    if (currentFragment !is ImageSaver) return
    if (currentFragment !is CaptureViewProvider) return
    val targetView = currentFragment.getCaptureView() ?: return
    // Any other share type, including null, returns before any tracking or sharing happens.
    val shareParams: ShareParams = when (shareType) {
      ShareType.WeChat -> {
        ShareChannel.withWxSession()
      }
      ShareType.Moments -> {
        ShareChannel.withWxTimeline()
      }
      ShareType.WeiBo -> {
        val shareText = ShareTextBuilder.buildShareText(paramTopic)
        ShareChannel.withWeibo(shareText)
      }
      ShareType.SaveToAlbum -> {
        ShareChannel.withSave()
      }
      ShareType.QQ -> {
        ShareChannel.withQQ()
      }
      else -> return
    }

    val eventTrackViewSource = viewSource
    // The share click is tracked only when a view source was passed in. The share itself goes
    // ahead either way.
    if (eventTrackViewSource != null) {
      val shareDestination = when (shareParams.channel) {
        ShareChannel.WX_SESSION -> ShareDestination.Wechat
        ShareChannel.WX_TIMELINE -> ShareDestination.Moments
        ShareChannel.WEIBO -> ShareDestination.Weibo
        ShareChannel.SAVE -> ShareDestination.Save
        // QQ has no tracking destination, so it is tracked with a null destination but still
        // shared below.
        ShareChannel.QQ -> null
        else -> null
      }
      val templateId = (currentFragment as? TemplateIdSource)?.getTemplateId()
      // The template id is sent only when the topic is not a talk topic with a check-in; for every
      // other topic, talk or not, the cast check yields null and the id is kept.
      EventTracker.trackLongPictureShareClick(
        eventTrackViewSource,
        if ((paramTopic as? TalkTopic)?.checkin == null) templateId else null,
        views.ivHideParts.isActivated,
        shareDestination,
        paramTopic
      )
    }

    // The share target is what loadQrCode receives for this channel. An unmapped channel stops
    // here, even after tracking has fired.
    val shareTarget = when (shareParams.channel) {
      ShareChannel.WX_SESSION -> ShareTarget.LongPictureShareToWechat
      ShareChannel.WX_TIMELINE -> ShareTarget.LongPictureShareToMoments
      ShareChannel.WEIBO -> ShareTarget.LongPictureShareToWeibo
      ShareChannel.SAVE -> ShareTarget.LongPictureSaved
      ShareChannel.QQ -> ShareTarget.LongPictureShareToQQ
      else -> return
    }

    currentFragment.loadQrCode(null, shareTarget, object : ResultCallback<Void, String>() {
      override fun onError(reason: String?) {
        // Callbacks that arrive after the activity has dropped below STARTED are dropped, so no
        // toast or capture runs on a hidden page.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        ToastUtils2.postShort(reason.toString())
      }

      override fun onSuccess(result: Void?) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        currentFragment.captureAndShare(
          root = targetView,
          shareParams,
          outputWidth = IMAGE_FILE_WIDTH,
          callback = object : ResultCallback<Void?, String?>() {
            override fun onSuccess(result: Void?) {
              // Only success marks the page as shared. A failed capture leaves it open when the
              // user comes back.
              shared = true
            }
          },
          canManage = viewModel.canManage.value,
          markerBitmap = null
        )
      }
    })
  }

  /**
   * 创建对应位置的Fragment
   */
  private fun createFragment(position: Int): Fragment? = when (position) {
    // Page 0 prefers the common image fragment, which needs topicShowAdapter, then the QA
    // fragment, which needs a QATopic; otherwise it is null. Pages 1 and 2 always exist and pick
    // the QA or common compose variant.
    0 -> {
      createCommonImageFragment(CommonTopicImageFragment.ImageType.L1)
        ?: createQaImageFragment(QATopicImageFragment.LayoutType.L1)
    }
    1 -> {
      if (paramTopic !is QATopic) {
        CommonComposeLongImageFragment2()
      } else {
        QaComposeLongImageFragment2()
      }
    }
    2 -> {
      if (paramTopic is QATopic) {
        QaComposeLongImageFragment3()
      } else {
        CommonComposeLongImageFragment3()
      }
    }
    else -> null
  }

  private fun onNavClick(v: View) {
    when (v.id) {
      R.id.ivLongImageLast -> {
        val last = views.viewPager.currentItem - 1
        // Example: on page 1, last is 0, so the back arrow hides before moving to the first page.
        // Otherwise the next arrow is shown again.
        if (last <= 0) {
          views.ivLongImageLast.visibility = View.INVISIBLE
        } else {
          views.ivLongImageNext.visibility = View.VISIBLE
        }
        views.viewPager.setCurrentItem(last, true)
      }
      R.id.ivLongImageNext -> {
        val next = views.viewPager.currentItem + 1
        // Example with a count of 3: from page 1, next is 2 and 3 - 1 <= 2, so the next arrow
        // hides on the last page. Otherwise the back arrow is shown.
        if ((views.viewPager.adapter?.count ?: 0) - 1 <= next) {
          views.ivLongImageNext.visibility = View.INVISIBLE
        } else {
          views.ivLongImageLast.visibility = View.VISIBLE
        }
        views.viewPager.setCurrentItem(next, true)
      }
    }
    // Only clicks with a handled id change pages, but every click on this listener is reported to
    // the analytics helper.
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

  private fun showArticleTip() {
    if (paramTopic !is TalkTopic) return
    val talkTopic = paramTopic as TalkTopic
    // The tip is shown only for talk topics that carry an article.
    if (talkTopic.talk.article == null) {
      return
    }
    views.tvLongArticleTip.visibility = View.VISIBLE
    val alphaAnimation = AlphaAnimation(0f, 1f).apply {
      duration = 500
      fillAfter = true
    }
    views.tvLongArticleTip.startAnimation(alphaAnimation)
    // The tip fades in over 500 ms and starts fading out 5000 ms after it is shown.
    views.tvLongArticleTip.postDelayed({ hideArticleTip() }, 5000)
  }

  private fun hideArticleTip() {
    // fillAfter keeps the view at alpha 0 after fading out, while its visibility stays VISIBLE.
    val alphaAnimation = AlphaAnimation(1f, 0f).apply {
      duration = 500
      fillAfter = true
    }
    views.tvLongArticleTip.startAnimation(alphaAnimation)
  }

  private fun setupClickListeners() {
    views.ivLongImageNext.setOnClickListener(navClickListener)
    views.ivLongImageLast.setOnClickListener(navClickListener)
    views.shareLayout.setOnActionListener(shareActionListener)
    views.llActionSaveToPhoto.setOnClickListener(::onSaveToPhotoClick)
    views.llActionHideParts.setOnClickListener(::onHidePartsClick)
    views.tvCancel.setOnClickListener(::onCancelClick)
    views.exitCoverLeft.setOnClickListener(::onCoverLeftClick)
    views.exitCoverRight.setOnClickListener(::onCoverRightClick)
    views.exitCoverTop.setOnClickListener(::onCoverTopClick)
    views.exitCoverBottom.setOnClickListener(::onCoverBottomClick)
    // Returning true consumes a long press on a cover, so holding a cover does not close the page.
    views.exitCoverLeft.setOnLongClickListener(::onCoverLeftLongClick)
    views.exitCoverRight.setOnLongClickListener(::onCoverRightLongClick)
    views.exitCoverTop.setOnLongClickListener(::onCoverTopLongClick)
    views.exitCoverBottom.setOnLongClickListener(::onCoverBottomLongClick)
  }

  private fun setupViewPager() {
    // One 6 dp dot per template with an 8 dp gap between dots. Only the first starts highlighted,
    // to match the pager's initial page 0.
    for (i in TemplateLevel.values().indices) {
      // 添加一个下标点
      val params = LinearLayout.LayoutParams(
        /* width = */ DensityUtils.dpToPx(this, 6),
        /* height = */ DensityUtils.dpToPx(this, 6)
      )
      val v = View(this)
      if (i == 0) {
        params.leftMargin = 0
        v.setBackgroundResource(R.drawable.bg_point_primary_24dp)
      } else {
        params.leftMargin = DensityUtils.dpToPx(this, 8)
        v.setBackgroundResource(R.drawable.shape_point_gray_02_point_24dp)
      }
      views.llLongImagePosition.addView(v, params)
    }
    // A limit equal to the page count keeps every page alive, so the fragments list and the scroll
    // info stay valid for pages that were swiped away.
    views.viewPager.offscreenPageLimit = TemplateLevel.values().size
    views.viewPager.adapter = TopicImagePagerAdapter(supportFragmentManager)
    views.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
      override fun onPageSelected(position: Int) {
        // Scroll info is keyed by page position as a Long. If the page has none yet, the covers
        // are left in place and only the dots and arrows are updated here.
        val scrollInfo = viewModel.scrollStates.value?.get(position.toLong())
        if (scrollInfo != null) {
          // The top cover's bottom edge is placed at rTop - scrollY. Example: scrollY 200, rTop
          // 300, height 100 gives translationY 0; the bottom cover goes to rBottom 1500 - 200 =
          // 1300.
          views.exitCoverTop.translationY = (-scrollInfo.scrollY + scrollInfo.rTop - views.exitCoverTop.height).toFloat()
          views.exitCoverBottom.translationY = (scrollInfo.rBottom - scrollInfo.scrollY).toFloat()
        }
        changePointColor(position)
        // 处理左右键状态
        if (position <= 0) {
          views.ivLongImageLast.visibility = View.INVISIBLE
          return
        }
        views.ivLongImageNext.visibility = View.VISIBLE
        if ((views.viewPager.adapter?.count ?: 0) - 1 <= position) {
          views.ivLongImageNext.visibility = View.INVISIBLE
        } else {
          views.ivLongImageLast.visibility = View.VISIBLE
        }
      }
    })
    // A second listener shows or hides the covers: they are hidden on pages whose fragment is a
    // CoverLayoutProvider and shown on all others.
    views.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageSelected(position: Int) {
        val fragment = (views.viewPager.adapter as? TopicImagePagerAdapter?)?.fragments?.get(position)
        val isCover = fragment is CoverLayoutProvider
        views.exitCoverBottom.visibility = if (isCover) View.GONE else View.VISIBLE
        views.exitCoverTop.visibility = if (isCover) View.GONE else View.VISIBLE
        views.exitCoverRight.visibility = if (isCover) View.GONE else View.VISIBLE
        views.exitCoverLeft.visibility = if (isCover) View.GONE else View.VISIBLE
      }
    })
    // The observer is registered after the adapter is set, so each update is matched against a
    // real current page.
    viewModel.scrollStates.observe(this, ::onScrollStatesChanged)
  }

  private fun onScrollStatesChanged(scrollInfoMap: LongSparseArray<LMScrollInfo>?) {
    scrollInfoMap ?: return
    // Only the current page's entry moves the covers. Updates for other pages are applied when
    // onPageSelected selects them.
    val scrollInfo = scrollInfoMap.get(views.viewPager.currentItem.toLong()) ?: return
    val translationY = -scrollInfo.scrollY + scrollInfo.rTop
    views.exitCoverTop.translationY = (translationY - views.exitCoverTop.height).toFloat()
    views.exitCoverBottom.translationY = (scrollInfo.rBottom - scrollInfo.scrollY).toFloat()
  }

  private fun setupToolbar() {
    val saveImageTitle = getString(R.string.p_long)
    views.toolbar.title = saveImageTitle
    views.toolbar.setOnCancelClickListener { onToolbarCancel() }
  }

  private fun observeViewModel() {
    viewModel.canManage.observe(this, ::onSaveToPhotoStateChanged)
    viewModel.canSelect.observe(this, ::onHidePartsStateChanged)
  }

  private fun createCommonImageFragment(imageType: CommonTopicImageFragment.ImageType): CommonTopicImageFragment? {
    val adapter = topicShowAdapter ?: return null
    return CommonTopicImageFragment.newInstance(
      this, CommonTopicImageFragment.Param(adapter, imageType)
    )
  }

  private fun createQaImageFragment(imageType: QATopicImageFragment.LayoutType): QATopicImageFragment? {
    val topic = paramTopic as? QATopic ?: return null
    return QATopicImageFragment.create(this, QATopicImageFragment.Param(topic, imageType))
  }

  private fun parseParam(): Boolean {
    // A missing or wrongly typed parameter closes the page without a message, while an unknown
    // topic shows a toast first.
    val param = getParam2() as? Param
    if (param == null) {
      return false
    } else if (param.topic is UnknownTopic) {
      ToastUtils2.postShort(getString(R.string.failed_load_topic_data))
      return false
    } else if (param.topic is QATopic) {
      val qaTopic = param.topic as QATopic
      // A QA topic needs both an answer object and isAnswered to be true; otherwise an unanswered
      // toast is shown and the page closes.
      if (qaTopic.answer == null || !qaTopic.isAnswered) {
        ToastUtils2.postShort(getString(R.string.unanswered))
        return false
      }
    }
    paramTopic = param.topic
    viewSource = param.viewSource
    topicShowAdapter = param.topicShowAdapter
    return true
  }

  fun changePointColor(position: Int) {
    // Exactly one dot, the one at position, gets the primary background. A position outside the
    // dot range leaves every dot gray.
    for (i in 0 until views.llLongImagePosition.childCount) {
      val v = views.llLongImagePosition.getChildAt(i)
      if (i == position) {
        v.setBackgroundResource(R.drawable.bg_point_primary_24dp)
      } else {
        v.setBackgroundResource(R.drawable.shape_point_gray_02_point_24dp)
      }
    }
  }

  fun close() {
    finish()
    // 关闭转场动画
    overridePendingTransition(0, 0)
  }

  /**
   * Property initializers run when the activity is constructed, so these listeners exist before
   * onCreate uses them, even though they are declared further down.
   */
  private val navClickListener = View.OnClickListener { v -> onNavClick(v) }

  private val shareActionListener = OnShareActionListener { type -> onShareAction(type) }

  private fun onSaveToPhotoClick(v: View) {
    // Toggles canManage, treating null as false. The new value is saved as the default-scan
    // preference and is later passed to captureAndShare as canManage.
    val newCanSelect = !(viewModel.canManage.value ?: false)
    AppPrefs.getInstance().isDefaultScan = newCanSelect
    viewModel.canManage.value = newCanSelect
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

  private fun onHidePartsClick(v: View) {
    val newCanSelect = !(viewModel.canSelect.value ?: false)
    AppPrefs.getInstance().isDefaultHideParts = newCanSelect
    // multiSelect and canSelect are set to the same new value. ivHideParts reflects canSelect
    // through its observer, and its activated state is sent with share tracking.
    viewModel.multiSelect.value = newCanSelect
    viewModel.canSelect.value = newCanSelect
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

  private fun onCancelClick(v: View) {
    close()
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

  /**
   * A tap on any of the four covers around the image closes the page, just like the cancel button.
   */
  private fun onCoverLeftClick(v: View) {
    close()
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

  private fun onCoverRightClick(v: View) {
    close()
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

  private fun onCoverTopClick(v: View) {
    close()
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

  private fun onCoverBottomClick(v: View) {
    close()
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

  /**
   * These handlers consume long presses on the covers and do nothing else.
   */
  private fun onCoverLeftLongClick(view: View): Boolean = true
  private fun onCoverRightLongClick(view: View): Boolean = true
  private fun onCoverTopLongClick(view: View): Boolean = true
  private fun onCoverBottomLongClick(view: View): Boolean = true

  private fun onToolbarCancel() {
    // The toolbar's cancel goes through back handling instead of calling close, so the default
    // transition animation is not turned off.
    onBackPressed()
  }
}
