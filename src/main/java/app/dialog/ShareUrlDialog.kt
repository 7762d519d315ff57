/*
 * Bottom sheet that shows a promotion-specific title and message and, on its single button, copies
 * the given share text to the clipboard, shows a toast and closes. The layout comes from a view
 * binding created in onCreate; bindContent reads that binding, so it must run only after the
 * binding is assigned.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.ellerio.quan.R
import com.ellerio.quan.databinding.DialogShareUrlDataBinding
import com.ellerio.quan.utils.ClipboardUtils
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtil

class ShareUrlDialog(
    private val context: Context,
    private val dialogType: PromoType,
    private val shareContent: String
) : Dialog(context, R.style.BottomDialog) {
  /**
   * Assigned in onCreate; touching it earlier throws because it is lateinit.
   */
  private lateinit var binding: DialogShareUrlDataBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DialogShareUrlDataBinding.inflate(layoutInflater)
    setContentView(binding.root)
    window?.setGravity(Gravity.BOTTOM)
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    bindContent()
    binding.tvSendToWechat.setOnClickListener {
      // The full shareContent string is copied unchanged, whatever the dialog type.
      ClipboardUtils.copyToClipboard(shareContent)
      ToastUtil.postShortRes(R.string.copy_link_success_18)
      dismiss()
    }
  }

  private fun bindContent() {
    // The image message and secondary title are hidden for every type, and the primary title is
    // set to 14 sp.
    binding.tvImageMessage.visibility = View.GONE
    binding.tvDialogTitleSencondary.visibility = View.GONE
    binding.tvDialogTitlePrimary.setTextSize(14f)
    // Each listed type loads its title as HTML and a plain message; any other type keeps the
    // layout's own texts.
    when (dialogType) {
      PromoType.COUPON -> {
        binding.tvDialogTitlePrimary.text = Html.fromHtml(StringResUtils.getString(R.string.coupon_refresh))
        binding.tvMessage1.text = StringResUtils.getString(R.string.cupon_huoqu_5)
      }

      PromoType.GROUP_PROMOS -> {
        binding.tvDialogTitlePrimary.text =
          Html.fromHtml(StringResUtils.getString(R.string.group_discount_refresh))
        binding.tvMessage1.text = StringResUtils.getString(R.string.group_discount_message)
      }

      PromoType.MEMBER_ACTIVE -> {
        binding.tvDialogTitlePrimary.text =
          Html.fromHtml(StringResUtils.getString(R.string.active_member_discount_custom))
        binding.tvMessage1.text = StringResUtils.getString(R.string.active_member_delete_tip)
      }

      PromoType.MEMBER_SCORE_RANKING -> {
        binding.tvDialogTitlePrimary.text = Html.fromHtml(StringResUtils.getString(R.string.top_list_10))
        binding.tvMessage1.text = StringResUtils.getString(R.string.top_list_tip_7)
      }

      PromoType.OPEN_MEMBER_SCORE_RANKING -> {
        binding.tvDialogTitlePrimary.text =
          Html.fromHtml(StringResUtils.getString(R.string.top_list_payed_15))
        binding.tvMessage1.text = StringResUtils.getString(R.string.top_list_delete_tip)
      }

      PromoType.QR_CODE_DATA -> {
        binding.tvDialogTitlePrimary.text =
          Html.fromHtml(StringResUtils.getString(R.string.qr_code_refresh_1))
        binding.tvMessage1.text = StringResUtils.getString(R.string.qr_code_refresh_tip_3)
      }

      else -> {}
    }
  }
}
