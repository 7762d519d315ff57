/*
 * Shows a group's share card with a QR code for a URL, in one of four layouts chosen by a Type.
 * create stores a Param as the fragment argument, and onCreateView reads it back and inflates that
 * type's layout. onViewCreated then looks up the card's views, starts a member request and draws
 * the QR code. When the request returns, the group, member and URL go to bind, with the current
 * user standing in as the member if the request fails. The param field carries the Param between
 * these lifecycle calls.
 */
package com.ellerio.quan.fragments

import qrcode.QrCodeBuilder
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.ThemeColors
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Member
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetMemberRequest
import com.ellerio.quan.utils.ActivityUtils
import display.DensityUtils
import com.ellerio.quan.utils.ImageViewUtils
import api.ApiResult

/**
 * Implements GroupInfoView by exposing the card's views as properties; each is null until
 * onViewCreated finds it, and stays null if the inflated layout lacks that id or holds another
 * view type there.
 */
class QrCodeFragment : BaseFragment(), GroupInfoView {

    /**
     * Set in onCreateView; null when no Param was supplied, which makes onViewCreated and
     * loadQrCode return early.
     */
    var param: Param? = null

    override var groupName: TextView? = null
    override var tvGroupDesc: TextView? = null
    override var background: SimpleDraweeView? = null
    var qrCodeView: ImageView? = null
    override var tvGroupAmount: TextView? = null
    override var tvMemberNumber: TextView? = null
    override var tvTopicNumber: TextView? = null
    override var tvGroupTime: TextView? = null
    override var groupOwnerPrefix: TextView? = null
    override var tvGroupOwnerName: TextView? = null
    override var groupOwnerAvatar: SimpleDraweeView? = null
    override var tvUserName: TextView? = null
    override var sdvUserAvatar: SimpleDraweeView? = null
    override var clGroupData: ConstraintLayout? = null
    override var clMemberCount: ConstraintLayout? = null

    /**
     * Looked up on each access rather than cached, so it is null before the view exists or after
     * it is destroyed.
     */
    val cardView: View?
        get() = view?.findViewById(R.id.qr_card_container)

    /**
     * Draws url as a square bitmap into qrCodeView, or does nothing if the activity is gone or no
     * Param was set.
     */
    fun loadQrCode(url: String) {
        if (!ActivityUtils.isActivityAlive(activity)) return

        val type = param?.type ?: return

        val activity = requireActivity()
        // QR code image is 200dp square
        val size = DensityUtils.dpToPx(activity, 200)

        val qr = QrCodeBuilder.create(url).setSize(size, size)

        // Colours are applied only when both are given, so TYPE_2 leaves the builder's colours
        // untouched.
        if (type.onColor != null && type.offColor != null) qr.setColors(type.onColor, type.offColor)

        qrCodeView?.let { ImageViewUtils.setBitmap(it, qr.generatePlain()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing or wrongly typed argument gives a null Param and no view, so onViewCreated is
        // not reached.
        val p = getParam() as? Param
        param = p

        return if (p == null) {
            null
        } else {
            inflater.inflate(p.type.layout, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val p = param ?: return

        groupName = this.view?.findViewById<View>(R.id.group_name) as? TextView
        tvGroupDesc = this.view?.findViewById<View>(R.id.group_desc) as? TextView
        background = this.view?.findViewById<View>(R.id.background) as? SimpleDraweeView
        qrCodeView = this.view?.findViewById<View>(R.id.qr_content) as? ImageView
        tvGroupAmount = this.view?.findViewById<View>(R.id.tv_group_amount) as? TextView
        tvMemberNumber = this.view?.findViewById<View>(R.id.tv_member_number) as? TextView
        tvTopicNumber = this.view?.findViewById<View>(R.id.tv_topic_number) as? TextView
        tvGroupTime = this.view?.findViewById<View>(R.id.tv_group_time) as? TextView
        groupOwnerPrefix = this.view?.findViewById<View>(R.id.owner_prefix) as? TextView
        tvGroupOwnerName = this.view?.findViewById<View>(R.id.tv_group_owner_name) as? TextView
        groupOwnerAvatar = this.view?.findViewById<View>(R.id.owner_avatar) as? SimpleDraweeView
        tvUserName = this.view?.findViewById<View>(R.id.user_name) as? TextView
        sdvUserAvatar = this.view?.findViewById<View>(R.id.user_avatar) as? SimpleDraweeView
        clGroupData = this.view?.findViewById<View>(R.id.cl_group_data) as? ConstraintLayout
        clMemberCount = this.view?.findViewById<View>(R.id.cl_member_count) as? ConstraintLayout

        // Asks for the session user's membership in this group; Session.userId is read when the
        // builder is made.
        val builder: RequestBuilder<GetMemberRequest> =
            GetMemberRequest.GetMemberBuilder(p.group.id.toLong(), Session.userId, object : GetMemberRequest.GetMemberRequestBase() {

                override fun onResult(result: ApiResult, respData: GetMemberRequest.GetMemberResponse?) {
                    // The reply can arrive after the activity has finished, so it returns before
                    // requireActivity could throw.
                    if (!ActivityUtils.isActivityAlive(activity)) return

                    // On failure the card is still bound, with the current user converted to a
                    // Member; on success respData must be non-null.
                    val member: Member = if (result.isSucceed) {
                        respData!!.member
                    } else {
                        CurrentUserUtils.currentUserToMember()
                    }

                    bind(p.type, p.group, member, p.url, requireActivity())
                }
            })

        RequestTagHandler.instance.sendRequest(this, builder.execute())

        // Drawn right away, without waiting for the member request, so the QR code can show before
        // the rest of the card is bound.
        loadQrCode(p.url)
    }

    /**
     * Fragment argument: the group whose data fills the card, the URL to encode and the layout and
     * colour variant.
     */
    data class Param(val group: Group, val url: String, val type: Type)

    /**
     * Each variant pairs a layout with the two colours handed to setColors; TYPE_0 and TYPE_1
     * share the theme colours, TYPE_2 has none, and TYPE_3 pairs a fixed on colour with the theme
     * off colour.
     */
    enum class Type(val layout: Int, val onColor: Int?, val offColor: Int?) {
        TYPE_0(R.layout.fragment_qr_code_type_0, ThemeColors.qrOnColor, ThemeColors.qrOffColor),
        TYPE_1(R.layout.fragment_qr_code_type_1, ThemeColors.qrOnColor, ThemeColors.qrOffColor),
        TYPE_2(R.layout.fragment_qr_code_type_2, null, null),
        TYPE_3(R.layout.fragment_qr_code_type_3, 0xFF61A079.toInt(), ThemeColors.qrOffColor);
    }

    companion object {

        private const val TAG = "QrCodeFragment"

        /**
         * Stores param as the fragment's argument through newInstanceWithParam, which onCreateView
         * reads back with getParam.
         */
        fun create(context: Context, param: Param): QrCodeFragment {
            return newInstanceWithParam(context, QrCodeFragment::class.java, param)
        }
    }
}
