/*
 * Shows a group's QR code cards in an endlessly scrolling pager and lets the user save or share
 * the card on screen. onCreate reads the start Param, adds one indicator button per page, and
 * starts the pager deep inside a huge virtual range. getRealIndex then maps any raw position to a
 * page with a modulo on getPageCount. The adapter records the fragment currently shown. Save and
 * share clicks go through shareQrCode, which fetches an invite link, loads it into that fragment,
 * optionally stores a remark through requestQrCode, and finally saveQrCodeImage writes the card
 * image once storage permission is granted.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import analytics.EventTracker
import analytics.InviteChannel
import analytics.RoleResolver
import app.checkin3.ShareTarget
import app.dialog.PromoType
import app.dialog.ShareUrlDialog
import app.image.ImageSaver
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.databinding.ActivityGroupQrCodeBinding
import com.ellerio.quan.fragments.QrCodeFragment
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.SetQRCodeRemarkRequest
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.ShareChannel
import com.ellerio.quan.utils.ShareChannel.ShareParams
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.AlertDialogPlus
import com.ellerio.quan.views.BottomShareLayoutView.OnShareActionListener
import com.ellerio.quan.views.BottomShareLayoutView.ShareType
import com.ellerio.quan.views.EditLayout
import invite.GroupQrRequest
import permission.PermissionCallback
import permission.PermissionRequester
import permission.PermissionType

/**
 * 群二维码页面
 */
class GroupQrCodeActivity : WeiboBaseActivity(), ImageSaver {

  /**
   * Set in onCreate before the adapter or any listener can read it. The adapter's getItem and
   * getPageCount both depend on it.
   */
  lateinit var param: Param
  private lateinit var views: ActivityGroupQrCodeBinding

  /**
   * Built at field initialisation, but getItem reads param, so pages are only requested after
   * onCreate assigns the adapter to the pager.
   */
  private val pagerAdapter: QrCodePagerAdapter = QrCodePagerAdapter(supportFragmentManager)
  private val shareListener = ShareClickListener()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Without a Param the activity finishes before inflating, so param and views stay
    // uninitialised. The return keeps the rest of onCreate from touching them.
    val startParam = getParam() as? Param ?: run {
      finish()
      return
    }
    this.param = startParam

    setWindowBgStatusBarColorResource(R.color.white)
    views = ActivityGroupQrCodeBinding.inflate(layoutInflater)
    setContentView(views.root)

    views.toolbar.setOnBackClickListener { onBackClicked() }

    val userId = Session.userId
    val isOwner = GroupUtils.isOwner(param.group, userId)
    // Only the group owner sees the confirm button, which opens the share-URL dialog.
    views.toolbar.setConfirmVisible(isOwner)
    views.toolbar.setOnConfirmClickListener { showShareDialog() }

    // 指示器 id 只对实际添加的按钮递增
    var indicatorId = 0
    // Indicator ids count only the buttons actually added, so they match getRealIndex values and
    // indicators.check(realIndex) selects the right button. For a non-payment group TYPE_2 is
    // skipped, and the ids follow the same order getItem uses.
    QrCodeFragment.Type.values().forEach { type ->
      if (type != QrCodeFragment.Type.TYPE_2 || param.group.isPaymentGroup) {
        val indicatorView = AppCompatRadioButton(this)
        indicatorView.setButtonDrawable(R.drawable.view_selector_qr_code_indicator)
        indicatorView.id = indicatorId
        indicatorView.isClickable = false
        views.indicators.addView(indicatorView)
        indicatorId++
      }
    }

    val isScrollTipsShown = AppPrefs.getInstance().isGroupQrCodeScrollTipsShown
    views.llGroupQrCodeScrollTips.setVisibility(if (isScrollTipsShown) View.GONE else View.VISIBLE)

    views.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageSelected(position: Int) {
        val realIndex = getRealIndex(position)
        views.indicators.check(realIndex)

        // The scroll tip is hidden, and remembered as shown, once the user leaves the starting
        // page. That page is 0 for untrialed groups and 1 for trialed ones, matching the index++
        // below.
        if ((realIndex != 0 && !param.group.isTrialed)
          || (realIndex != 1 && param.group.isTrialed)
        ) {
          if (views.llGroupQrCodeScrollTips.visibility == View.VISIBLE) {
            views.llGroupQrCodeScrollTips.setVisibility(View.GONE)
            AppPrefs.getInstance().isGroupQrCodeScrollTipsShown = true
          }
        }
      }
    })

    views.viewPager.adapter = pagerAdapter
    // The pager starts at a multiple of the page count, so the real index is 0, and 1 for trialed
    // groups, with plenty of room to scroll backwards. With 3 pages: 30000 % 3 = 0, and 30001 % 3
    // = 1.
    var index = getPageCount() * 10000
    if (param.group.isTrialed) index++
    views.viewPager.setCurrentItem(index, false)

    val realIndex = getRealIndex(index)
    views.indicators.check(realIndex)

    views.vShareLayout.setOnActionListener(shareListener)
  }

  /**
   * A non-payment group has one page fewer because TYPE_2 is left out.
   */
  private fun getPageCount(): Int {
    return if (param.group.isPaymentGroup)
      QrCodeFragment.Type.values().size
    else
      QrCodeFragment.Type.values().size - 1
  }

  private fun onBackClicked() = onBackPressed()

  private fun shareQrCode(
    shareParams: ShareParams,
    shareTarget: ShareTarget,
    remark: String?
  ) {
    // The non-null assertion throws if the group has no id.
    GroupQrRequest.create(param.group.id!!)
      .withLoading(true)
      .request(
        this,
        shareTarget,
        object : GroupQrRequest.InviteLinkCallback() {
          override fun onFailure(error: String?) {
            ToastUtils2.postShort(error.toString())
          }

          override fun onSuccess(inviteUrl: String?, qrcodeId: Long?) {
            // The link can arrive after the user has left, so a finishing activity ignores it.
            if (isFinishing) return

            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
              if (!TextUtils.isEmpty(inviteUrl)) {
                // The new link is loaded into the visible card, so the image saved afterwards
                // shows it.
                pagerAdapter.currentFragment?.loadQrCode(inviteUrl!!)
              }

              // A null or empty remark goes straight to saving. Otherwise the remark is stored
              // first, and saving happens only after the server accepts it.
              if (TextUtils.isEmpty(remark)) {
                saveQrCodeImage(shareParams)
              } else {
                requestQrCode(shareParams, param.group.id ?: 0L, remark.toString(), qrcodeId)
              }
            }
          }

          override fun onCancel() {}
        })
  }

  private fun saveQrCodeImage(shareParams: ShareParams) {
    PermissionRequester.request(this, object : PermissionCallback {
      override fun onPermissionResult(
        grantedPermissions: List<String>,
        deniedPermissions: List<String>,
        isAllGranted: Boolean
      ) {
        // If any permission is denied, nothing is saved and no message is shown.
        if (isAllGranted) {
          val currentFragment = pagerAdapter.currentFragment

          // Captures the visible fragment's card as an ARGB_8888 bitmap. currentFragment is null
          // until the adapter has set a primary item.
          saveImage(
            currentFragment?.cardView, shareParams, Bitmap.Config.ARGB_8888, null,
            null, true, null
          )
        }
      }

    }, PermissionType.STORAGE)
  }

  private fun showShareDialog() {
    // The share text embeds the group's short operation URL through a string-resource format.
    val shortUrl = LinkUrls.operationCodeUrl(param.group.id)
    val shareContent = StringResUtils.getFormattedString(
      R.string.str_group_subscribe_share_content,
      shortUrl
    )

    ShareUrlDialog(this, PromoType.QR_CODE_DATA, shareContent).show()
  }

  private fun showRemarkDialog(
    shareParams: ShareParams,
    shareTarget: ShareTarget
  ) {
    val isManager = GroupUtils.isManager(param.group, Session.userId)
    // Non-managers get no dialog, so the save action does nothing for them on this path.
    if (!isManager) return

    val dialog = AlertDialogPlus(this)
    dialog.setTitle(R.string.str_qr_code_remark_dialog_title)
    val remarkView =
      LayoutInflater.from(this).inflate(R.layout.dialog_qr_code_remark, dialog.contentContainer, false)
    dialog.setCustomView(remarkView)

    val editLayout: EditLayout = remarkView.findViewById(R.id.et_remark_qr_code)

    dialog.setNegativeButton(R.string.btn_cancel) { onRemarkCancelled(it) }
    dialog.setNegativeButtonColor(ResourcesCompat.getColor(resources, R.color.quan_color_gray, null))
    // The dialog is shown without any prior check of the remark text. Confirming passes the
    // entered text on to shareQrCode.
    dialog.setPositiveButton(R.string.btn_ok) { onRemarkConfirmed(shareParams, shareTarget, editLayout, it) }
    dialog.show()
  }

  private fun onRemarkCancelled(dialog: AlertDialogPlus) {}

  private fun onRemarkConfirmed(
    shareParams: ShareParams,
    shareTarget: ShareTarget,
    editLayout: EditLayout,
    dialog: AlertDialogPlus
  ) {
    val remark = editLayout.text
    // The remark is trimmed, so whitespace-only input becomes empty and the image is saved without
    // setting a remark.
    shareQrCode(shareParams, shareTarget, remark.trim())
  }

  /**
   * Maps a raw pager position to a page index. With 4 pages, position 40002 gives 40002 % 4 = 2.
   */
  fun getRealIndex(position: Int): Int {
    return position % getPageCount()
  }

  private fun requestQrCode(
    shareParams: ShareParams,
    groupId: Long,
    remark: String,
    qrcodeId: Long?
  ) {
    val builder = object : SetQRCodeRemarkRequest.BaseBuilder() {
      override fun onResult(
        result: ApiResult,
        respData: SetQRCodeRemarkRequest.SetQRCodeRemarkResponse?
      ) {
        if (isFinishing) return

        if (result.isFailed) {
          ToastUtils2.postLong(
            ErrorParser.getResultMessage(
              result
            )
          )
        } else {
          saveQrCodeImage(shareParams)
        }
      }
    }
    // A missing or zero qrcodeId returns before any request, so neither the remark nor the image
    // is saved.
    if (qrcodeId == null || qrcodeId == 0L) {
      return
    }
    val request = SetQRCodeRemarkRequest.Builder(
      groupId,
      qrcodeId,
      remark,
      builder
    ).execute()
    RequestTagHandler.instance.sendRequest(this, request)
  }

  inner class QrCodePagerAdapter internal constructor(fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    var currentFragment: QrCodeFragment? = null
      private set

    /**
     * Turns the real index into a card type. For non-payment groups index 2 maps to TYPE_3,
     * skipping TYPE_2. Any unexpected index falls back to TYPE_0.
     */
    override fun getItem(rawPosition: Int): Fragment {
      val type: QrCodeFragment.Type
      if (param.group.isPaymentGroup) {
        when (getRealIndex(rawPosition)) {
          0 -> type = QrCodeFragment.Type.TYPE_0
          1 -> type = QrCodeFragment.Type.TYPE_1
          2 -> type = QrCodeFragment.Type.TYPE_2
          3 -> type = QrCodeFragment.Type.TYPE_3
          else -> type = QrCodeFragment.Type.TYPE_0
        }
      } else {
        when (getRealIndex(rawPosition)) {
          0 -> type = QrCodeFragment.Type.TYPE_0
          1 -> type = QrCodeFragment.Type.TYPE_1
          2 -> type = QrCodeFragment.Type.TYPE_3
          else -> type = QrCodeFragment.Type.TYPE_0
        }
      }

      return QrCodeFragment
        .create(
          this@GroupQrCodeActivity,
          QrCodeFragment.Param(param.group, param.url, type)
        )
    }

    /**
     * The very large count lets the pager scroll without end. Each position wraps to a page
     * through getRealIndex.
     */
    override fun getCount(): Int = Int.MAX_VALUE // 支持无限滚动

    override fun setPrimaryItem(container: ViewGroup, rawPosition: Int, obj: Any) {
      super.setPrimaryItem(container, rawPosition, obj)

      // The primary item is updated whenever a page becomes current. shareQrCode and
      // saveQrCodeImage act on this fragment.
      currentFragment = obj as? QrCodeFragment
    }
  } // end inner class QrCodePagerAdapter

  private inner class ShareClickListener : OnShareActionListener {

    override fun onShareClick(shareType: ShareType?) {
      // 保存图片到相册
      if (shareType == ShareType.SaveToAlbum) {
        EventTracker.trackGroupQRInviteClick(
          param.group, InviteChannel.Save,
          RoleResolver.getGroupRole(param.group)
        )
        val isManager = GroupUtils.isManager(param.group, Session.userId)
        val shareParams = ShareChannel.withSave()
        val shareTarget = ShareTarget.GroupQRCodeSaved
        if (param.group.isPaymentGroup && isManager) {
          showRemarkDialog(shareParams, shareTarget)
        } else {
          shareQrCode(shareParams, shareTarget, null)
        }
        return
      }

      var shareParams: ShareParams
      var shareTarget: ShareTarget

      // Only WeChat and Moments lead to a share. Any other type, including null, returns without a
      // request or tracking.
      when (shareType) {
        ShareType.WeChat -> {
          shareParams = ShareChannel.withWxSession()
          shareTarget = ShareTarget.ShareToWechat
        }

        ShareType.Moments -> {
          shareParams = ShareChannel.withWxTimeline()
          shareTarget = ShareTarget.ShareToMoments
        }

        else -> return
      }

      shareQrCode(shareParams, shareTarget, null)
      // 跟踪群二维码邀请点击事件
      val channel = when (shareParams.channel) {
        ShareChannel.WX_SESSION -> InviteChannel.Wechat
        ShareChannel.WX_TIMELINE -> InviteChannel.Moments
        else -> null
      }
      if (channel != null) {
        EventTracker.trackGroupQRInviteClick(param.group, channel, RoleResolver.getGroupRole(param.group))
      }
    }
  } // end inner class ShareClickListener

  companion object {

    fun start(context: Context, param: Param) =
      BaseActivity.startWithContext(context, GroupQrCodeActivity::class.java, param)

    /**
     * group and url are passed into every page's QrCodeFragment.Param.
     */
    data class Param(
      val group: Group,
      val url: String,
      val QrCodeId: Long
    )
  }
}
