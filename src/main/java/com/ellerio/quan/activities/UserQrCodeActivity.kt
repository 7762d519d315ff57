/*
 * onCreate inflates the card, wires the share bar and asks FootprintViewModel for the session
 * user's statistics. Each emitted value fills the card's texts and, once a footprint URL arrives,
 * a QR bitmap drawn from it. A share action picks ShareChannel params for the chosen type and asks
 * for storage permission. Only when every permission is granted does it hand the card view to
 * ImageSaver's helper. views is inflated before the observer is registered because bindStatistics
 * writes into it.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.image.ImageSaver
import app.image.ResultCallback
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.databinding.ActivityUserQrCodeBinding
import com.ellerio.quan.objectbox.entity.ObUserStatistics
import com.ellerio.quan.utils.ShareChannel
import com.ellerio.quan.viewmodel.FootprintViewModel
import com.ellerio.quan.views.BottomShareLayoutView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import dagger.hilt.android.AndroidEntryPoint
import permission.PermissionCallback
import permission.PermissionRequester
import permission.PermissionType

/**
 * The current user's card with a QR code of their footprint page; the card can be saved to the
 * album or shared to WeChat as an image.
 */
@AndroidEntryPoint
class UserQrCodeActivity : Hilt_UserQrCodeActivity(), ImageSaver {

    companion object {
        /**
         * This is the width and height asked of QRCodeWriter; the bitmap itself is sized from the
         * matrix that comes back.
         */
        private const val QR_CODE_SIZE = 480

        @JvmStatic
        fun start(context: Context) {
            // No extras are passed, because the page always shows the user held in Session.
            context.startActivity(Intent(context, UserQrCodeActivity::class.java))
        }
    }

    private lateinit var views: ActivityUserQrCodeBinding
    private lateinit var viewModel: FootprintViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        views = ActivityUserQrCodeBinding.inflate(layoutInflater)
        setContentView(views.root)
        views.toolbar.setOnBackClickListener { finish() }
        // shareCard maps exactly these three types and ignores any other.
        views.vShareLayout.setShareTypes(
            BottomShareLayoutView.ShareType.WeChat,
            BottomShareLayoutView.ShareType.Moments,
            BottomShareLayoutView.ShareType.SaveToAlbum
        )
        views.vShareLayout.setOnActionListener { type -> shareCard(type) }

        viewModel = ViewModelProvider(this)[FootprintViewModel::class.java]
        // The user id is set before refresh is called, so the load has a user to ask for.
        viewModel.setUserId(Session.userId)
        viewModel.statisticsLiveData.observe(this) { bindStatistics(it) }
        viewModel.refresh()
    }

    private fun bindStatistics(statistics: ObUserStatistics?) {
        // A null value leaves whatever the card showed before.
        if (statistics == null) {
            return
        }
        views.avatar.setImageURI(statistics.avatarUrl)
        views.tvUsername.text = statistics.username
        views.tvUniqueId.text = statistics.uniqueId
        views.tvDesc.text = statistics.introduction
        views.tvFollowersCount.text = statistics.followersCount.toString()
        views.tvTopicsCount.text = statistics.topicsCount.toString()
        // The code stays empty until the footprint page is known.
        val url = statistics.footprintUrl
        if (!url.isNullOrBlank()) {
            views.qrCodeView.setImageBitmap(encodeQrCode(url))
        }
    }

    /**
     * Each dark module of the ZXing BitMatrix becomes a black pixel and every other one white,
     * column by column; RGB_565 is enough since no alpha is drawn. A 480 by 480 matrix means
     * 230,400 setPixel calls, all on the thread that delivers the LiveData value.
     */
    private fun encodeQrCode(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }

    private fun shareCard(type: BottomShareLayoutView.ShareType) {
        val shareParams = when (type) {
            BottomShareLayoutView.ShareType.WeChat -> ShareChannel.withWxSession()
            BottomShareLayoutView.ShareType.Moments -> ShareChannel.withWxTimeline()
            BottomShareLayoutView.ShareType.SaveToAlbum -> ShareChannel.withSave()
            else -> return
        }
        // The card is drawn into an image file, which needs the storage permission.
        PermissionRequester.request(this, PermissionCallback { _, _, isAllGranted ->
            if (isAllGranted) {
                // The card view is captured at ARGB_8888 with the chosen share params; no width,
                // callback or toast is given.
                saveImage(views.card, shareParams, Bitmap.Config.ARGB_8888, null, null, true, null)
            }
        }, PermissionType.STORAGE)
    }

    override fun saveImage(
        view: View?,
        shareWrap: ShareChannel.ShareParams?,
        config: Bitmap.Config,
        bitmapWidth: Int?,
        callback: ResultCallback<Nothing?, String?>?,
        scanToPhoto: Boolean?,
        savedToPhotoToast: String?
    ) {
        // Every argument goes through unchanged to the shared helper, with this activity added as
        // the first argument.
        ImageSaver.ImageSaverHelper.saveImageImpl(this, view, shareWrap, config, bitmapWidth, callback, scanToPhoto, savedToPhotoToast)
    }
}
