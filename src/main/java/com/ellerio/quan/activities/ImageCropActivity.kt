/*
 * A square image-crop screen built on the uCrop gesture and overlay views. A caller launches it
 * with start(), passing a source and destination URI. onCreate reads these from saved state or the
 * intent, binds the layout, configures a fixed 1:1 crop with rotation off and the output capped at
 * 640 pixels per side, then loads the source. Tapping the crop button saves the crop
 * asynchronously and returns its URI as the activity result, which the caller reads back with
 * getOutputUri. The arguments are written to the instance state under the same keys, so a
 * recreated activity restores them.
 */
package com.ellerio.quan.activities

import display.DensityUtils
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityZsxqUcropBinding
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ToastUtils2
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView

class ImageCropActivity : BaseActivity() {
    private lateinit var views: ActivityZsxqUcropBinding
    private lateinit var cropView: UCropView
    private lateinit var mGestureCropImageView: GestureCropImageView
    private lateinit var mOverlayView: OverlayView

    /**
     * Both URIs stay null until readArguments runs, and onCreate finishes the activity if either
     * is still null afterwards.
     */
    private var sourceUri: Uri? = null
    private var destinationUri: Uri? = null
    /**
     * Shows or hides vGroupBdDemo in initViews. It defaults to false when neither bundle supplies
     * it.
     */
    private var cropGroupBg = false

    private fun cropAndSave() {
        val compressFormat = UCropActivity.DEFAULT_COMPRESS_FORMAT
        val compressQuality: Int = 90
        // Disabling the button and gestures stops a second tap or a pan from starting another save
        // while the asynchronous crop runs. They are never re-enabled because both callbacks end
        // the activity.
        views.btnCrop.isEnabled = false
        views.vGroupBdDemo.isEnabled = false
        mGestureCropImageView.isScaleEnabled = false
        mGestureCropImageView.isEnabled = false

        mGestureCropImageView.cropAndSaveImage(compressFormat, compressQuality, object : BitmapCropCallback {
            override fun onBitmapCropped(
                resultUri: Uri,
                offsetX: Int,
                offsetY: Int,
                imageWidth: Int,
                imageHeight: Int
            ) {
                // If the user has already left while the save was running, no result is set.
                if (isFinishing) {
                    return
                }

                val resultIntent = Intent()
                // The caller reads this URI back through getOutputUri, using the same key.
                resultIntent.putExtra(EXTRA_OUT_IMAGE, resultUri)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }

            override fun onCropFailure(e: Throwable) {
                Logger2.d("ImageCropActivity", e)
                // Finishing without setResult returns RESULT_CANCELED to the caller.
                ToastUtils2.postLong("$e")
                finish()
            }
        })
    }

    private inner class CropTransformListener : TransformImageView.TransformImageListener {
        override fun onLoadComplete() {
            // Fades the crop view in to full opacity over 300 ms once the source bitmap has
            // loaded. A ViewPropertyAnimator starts by itself, so no start() call is needed.
            views.vUcrop.animate().alpha(1f).setDuration(300L).setInterpolator(AccelerateInterpolator())
        }

        override fun onLoadFailure(e: Exception) {
            Logger2.d("ImageCropActivity", e)
            ToastUtils2.postLong("$e")
            finish()
        }

        override fun onRotate(currentAngle: Float) {
        }

        override fun onScale(currentScale: Float) {
        }
    }

    private fun initViews() {
        cropView = views.vUcrop
        mGestureCropImageView = views.vUcrop.cropImageView
        mOverlayView = views.vUcrop.overlayView

        // Going back sets no result, so the caller sees a cancellation.
        views.ibBack.setOnClickListener { v -> onBackPressed() }
        views.btnCrop.setOnClickListener { v -> cropAndSave() }
        mGestureCropImageView.setTransformImageListener(CropTransformListener())
        views.vGroupBdDemo.visibility = if (cropGroupBg) View.VISIBLE else View.GONE
    }

    private fun readArguments(savedInstanceState: Bundle?) {
        // Saved state takes precedence over the extras, so after recreation the values come from
        // onSaveInstanceState rather than from the original launch intent.
        val argBundle = savedInstanceState ?: intent.extras
        sourceUri = argBundle?.getParcelable(EXTRA_IN_SOURCE)
        destinationUri = argBundle?.getParcelable(EXTRA_IN_DESTINATION)
        // A missing bundle leaves the current value, false on a first launch.
        cropGroupBg = argBundle?.getBoolean(EXTRA_IN_CROP_GROUP_BG) ?: cropGroupBg
    }

    private fun configureCropViews() {
        mGestureCropImageView.maxBitmapSize = 0
        mGestureCropImageView.setMaxScaleMultiplier(10f)
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(300L)
        mGestureCropImageView.isRotateEnabled = false

        mOverlayView.setPadding(0, 0, 0, 0)
        // setupCropBounds must follow the ratio change so that the crop rectangle is recomputed as
        // a square.
        mOverlayView.setTargetAspectRatio(1F)
        mOverlayView.setupCropBounds()
        mOverlayView.isFreestyleCropEnabled = false
        mOverlayView.setDimmedColor(resources.getColor(R.color.cb))
        mOverlayView.setCircleDimmedLayer(false)
        mOverlayView.setShowCropFrame(false)
        mOverlayView.setCropFrameColor(resources.getColor(R.color.c9))
        mOverlayView.setCropFrameStrokeWidth(DensityUtils.dpToPx(this, 0.5F))
        mOverlayView.setShowCropGrid(false)
        mOverlayView.setCropGridStrokeWidth(DensityUtils.dpToPx(this, 0.5F))

        // Caps the saved image at 640 pixels per side. For example, a 2000 by 2000 crop area is
        // written out at 640 by 640.
        mGestureCropImageView.setMaxResultImageSizeX(640)
        mGestureCropImageView.setMaxResultImageSizeY(640)
    }

    private fun startCrop() {
        configureCropViews()

        try {
            // The non-null assertion holds here because onCreate returns before startCrop whenever
            // either URI is null. Any load error closes the screen with no result.
            mGestureCropImageView.setImageUri(sourceUri!!, destinationUri)
        } catch (e: Exception) {
            finish()
        }
    }

    // Edge-to-edge layout with transparent status and navigation bars
    private fun setupWindowFlags() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Clearing the light-status-bar bit makes the status bar icons draw light.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        window.statusBarColor = Color.TRANSPARENT

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.navigationBarColor = Color.TRANSPARENT

        // These layout flags let the content extend behind both transparent system bars.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments(savedInstanceState)
        if (sourceUri == null || destinationUri == null) {
            finish()
            return
        }

        setupWindowFlags()
        // The binding has to exist before initViews assigns the lateinit view fields that
        // configureCropViews and startCrop use.
        views = ActivityZsxqUcropBinding.inflate(layoutInflater)
        setContentView(views.root)
        initViews()
        startCrop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The same keys as in start() are used, so readArguments can restore the values from
        // either bundle.
        writeArguments(outState, sourceUri, destinationUri, cropGroupBg)
    }

    companion object {
        private const val EXTRA_IN_SOURCE = "extra_in_source"
        private const val EXTRA_IN_DESTINATION = "extra_in_destination"
        private const val EXTRA_IN_CROP_GROUP_BG = "extra_in_crop_group_bg"
        private const val EXTRA_OUT_IMAGE = "extra_out_image"

        private fun writeArguments(bundle: Bundle, source: Uri?, destination: Uri?, cropGroupBg: Boolean) {
            bundle.putParcelable(EXTRA_IN_SOURCE, source)
            bundle.putParcelable(EXTRA_IN_DESTINATION, destination)
            bundle.putBoolean(EXTRA_IN_CROP_GROUP_BG, cropGroupBg)
        }

        fun start(context: Activity, source: Uri, destination: Uri, requestCode: Int, cropGroupBg: Boolean) {
            val intent = Intent(context, ImageCropActivity::class.java)
            val bundle = Bundle()
            writeArguments(bundle, source, destination, cropGroupBg)
            intent.putExtras(bundle)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * Returns null when the intent is null or carries no output extra, as happens when the
         * crop was cancelled or failed.
         */
        fun getOutputUri(intent: Intent?): Uri? {
            return intent?.getParcelableExtra(EXTRA_OUT_IMAGE)
        }
    }
}
