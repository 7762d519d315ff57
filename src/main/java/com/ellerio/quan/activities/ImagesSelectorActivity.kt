/*
 * Lets the user pick images from the device's media buckets, or take one photo, and returns the
 * chosen file paths to the caller. Callers launch it through start, which passes a Params limit
 * object, and later read the outcome with getResult. onCreate reads the Params, loads the buckets
 * asynchronously and shows the first one. The running selection lives in mSelectedImages, which
 * grid checks and results from the preview screen both change; previewingAll records which list
 * the preview was given so its answer can be merged back. Finishing runs loadImages, which turns
 * each selected uri into a file path on a background task and hands back ResultParams.
 */
package com.ellerio.quan.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import app.image.ResultCallback
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityImagesSelectorBinding
import com.ellerio.quan.utils.CameraUtils
import com.ellerio.quan.utils.FileSizeUtils
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.album.BucketImagesLayout
import com.ellerio.quan.views.album.BucketsLayout
import path.PathUtils
import content.ContentBucket
import content.ContentImage
import content.ContentImageLoader
import content.ContentImageMapper
import permission.PermissionCallback
import permission.PermissionRequester
import permission.PermissionType
import app.storage.StorageHub
import java.io.File

class ImagesSelectorActivity : PopupDialogActivity() {
    companion object {
        /**
         * Request codes that tell preview results apart from camera results in onActivityResult.
         */
        private const val REQ_CODE_PREVIEW = 1000
        private const val REQ_CODE_CAMERA = 1001

        /**
         * Only BaseActivity callers get a storage permission request, and the selector opens only
         * if every permission is granted. Both paths set maxTotalSize to Long.MAX_VALUE.
         */
        fun start(activity: Activity, maxImageCount: Int, perImageMaxSize: Long, requestCode: Int) {
            Logger2.debug("ImagesSelectorActivity", "activity=$activity")
            if (activity is BaseActivity) {
                PermissionRequester.requestPermissions(activity, object : PermissionCallback {
                    override fun onPermissionResult(
                        grantedPermissions: List<String>,
                        deniedPermissions: List<String>,
                        isAllGranted: Boolean
                    ) {
                        if (isAllGranted) {
                            val params = Params(maxImageCount, perImageMaxSize, Long.MAX_VALUE)
                            BaseActivity.startForResult(activity, ImagesSelectorActivity::class.java, params, requestCode)
                        }
                    }
                }, PermissionType.STORAGE)
            } else {
                val params = Params(maxImageCount, perImageMaxSize, Long.MAX_VALUE)
                BaseActivity.startForResult(activity, ImagesSelectorActivity::class.java, params, requestCode)
            }
        }

        /**
         * Falls back to an empty ResultParams whenever takeParam yields anything other than a
         * ResultParams, so callers never get null.
         */
        fun getResult(activity: BaseActivity, data: Intent?): ResultParams {
            val result = activity.takeParam(data)
            if (result is ResultParams) {
                return result
            }
            return ResultParams(ArrayList())
        }
    }

    /**
     * Limits passed in from start and read back in parseParams; maxImageCount and perImageMaxSize
     * drive the checks in canCheckImage.
     */
    private data class Params(
        val maxImageCount: Int,
        val perImageMaxSize: Long,
        val maxTotalSize: Long
    )

    data class ResultParams(
        private val images: List<String>
    ) {
        /**
         * Returns true for every result.
         */
        fun isComplete(): Boolean {
            return true
        }

        fun getImageList(): List<String> {
            return images
        }
    }

    private lateinit var views: ActivityImagesSelectorBinding
    private lateinit var mParams: Params

    // 选择结果.
    private var mSelectedImages = ArrayList<ContentImage>()

    // 用于从相机获取结果.
    private var cameraFile: File? = null

    // Whether the running preview shows all selected images rather than the current bucket.
    private var previewingAll = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before parseParams, because a failed parse finishes the activity right away.
        cameraFile = savedInstanceState?.getString("camera_file")?.let { File(it) }

        // Without Params the activity finishes before views is inflated, so nothing below may run
        // in that case.
        if (!parseParams()) {
            finish()
            return
        }

        views = ActivityImagesSelectorBinding.inflate(layoutInflater)
        setWindowBgStatusBarColorResource(R.color.af_black_7)
        setContentView(views.root)

        initListeners()
        loadBuckets()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cameraFile?.let { outState.putString("camera_file", it.absolutePath) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // This branch runs whatever the resultCode is. The id map is built from the list the
        // preview was given: every selected image when previewingAll, otherwise the current
        // bucket. Example: A and B come from this bucket and C from another. The preview shows A,
        // B and D, and returns [A, D]. The loop keeps A, drops B and keeps C, because C is not in
        // the map. The next loop adds D, which gives A, C, D.
        if (requestCode == REQ_CODE_PREVIEW) {
            // 从预览页回来, 更新选择结果.
            val imageIdMapper = ContentImageMapper.indexById(
                if (previewingAll) ArrayList(mSelectedImages) else views.vBucketImages.bucket?.images
            )
            // A null export means nothing is merged and no view is refreshed.
            val result = ViewSelectedImageActivity.exportResult(this, data) ?: return
            val selectedImages = result.paths
            Logger2.debug("ImagesSelectorActivity", "selectedImageUris: $selectedImages")

            // 更新本地缓存.
            val iterator = mSelectedImages.iterator()
            while (iterator.hasNext()) {
                val image = iterator.next()

                // 添加判断, 如果本次显示的映射中不存在, 说明本次该图片未经过处理.
                val imageId = image.uri.toString()
                // Images not shown in preview were not offered there, so they keep
                // their selection as is.
                if (!imageIdMapper.containsKey(imageId)) {
                    continue
                }

                // 没有选中则移除.
                if (!selectedImages.contains(imageId)) {
                    iterator.remove()
                }
            }
            // Adds images newly checked in the preview, and the contains test stops duplicates.
            for ((uri, image) in imageIdMapper) {
                if (selectedImages.contains(uri) && !mSelectedImages.contains(image)) {
                    mSelectedImages.add(image)
                }
            }
            Logger2.debug("ImagesSelectorActivity", "mSelectedImages: $mSelectedImages")

            // A confirmed preview finishes at once. Otherwise the grid is refreshed so its
            // checkmarks match the merged selection.
            if (result.isConfirmed) {
                finishWithResult()
            } else {
                views.vBucketImages.notifyDataChanged()
            }
            updateViews()
        } else if (requestCode == REQ_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // 相机拍照结果. 拍照完成后直接返回结果, 不进入预览页.
            cameraFile?.let {
                if (it.exists() && it.length() > 0) {
                    val cameraImage = ContentImage(
                        uri = Uri.fromFile(it),
                        displayName = it.name,
                        size = it.length()
                    )
                    mSelectedImages.clear()
                    mSelectedImages.add(cameraImage)
                    finishWithResult()
                }
            }
        }
    }

    override fun onPopupAction(type: PopupDialogActivity.PopupType, dialogTag: Any?) {
    }

    private fun initListeners() {
        views.tbBar.setOnBackClickListener {
            onBackPressed()
        }

        views.tvBucketName.setOnClickListener {
            if (views.vBucketList.isShowing) {
                views.vBucketList.hide()
            } else {
                views.vBucketList.show()
            }
        }

        // A null bucket from the list is ignored.
        views.vBucketList.onActionListener = object : BucketsLayout.BucketSelectionListener() {
            override fun onBucketSelected(view: BucketsLayout?, bucket: ContentBucket?) {
                showBucket(bucket ?: return)
            }
        }

        views.vBucketImages.onActionHandler = BucketImagesListener()

        views.btnPreview.setOnClickListener {
            previewAllSelected()
        }

        views.btnDone.setOnClickListener {
            finishWithResult()
        }

        updateViews()
    }

    /**
     * The loading view stays until success. A failure shows the error as a toast and closes the
     * activity, unless it is already finishing.
     */
    private fun loadBuckets() {
        views.vLoading.visibility = View.VISIBLE
        views.vContent.visibility = View.GONE
        ContentImageLoader.loadBucketsAsync(applicationContext, null, object :
            ResultCallback<ContentBucket, String>() {
            override fun onFailure(error: String?) {
                if (isFinishing) {
                    return
                }
                ToastUtils2.postLong(error)
                finish()
            }

            override fun onSuccess(allBucket: ContentBucket?) {
                if (isFinishing || allBucket == null) {
                    return
                }

                // An empty bucket list still reveals the content area, but no bucket is shown.
                val buckets = ContentImageLoader.groupByBucket(allBucket)
                views.vBucketList.setBuckets(buckets)
                if (buckets.isNotEmpty()) {
                    showBucket(buckets[0])
                }

                views.vLoading.visibility = View.GONE
                views.vContent.visibility = View.VISIBLE
            }
        })
    }

    private fun parseParams(): Boolean {
        val params: Any? = getParam2()
        if (params is Params) {
            mParams = params
            return true
        }
        return false
    }

    private fun showBucket(bucket: ContentBucket) {
        views.tvBucketName.text = bucket.bucketDisplayName
        views.vBucketImages.showBucket(bucket, bucket.bucketId == null)
    }

    /**
     * The mask progress covers the screen while paths are collected in the background.
     * onPostExecute then delivers them through finishWithParam and closes the activity.
     */
    @SuppressLint("StaticFieldLeak")
    private fun loadImages() {
        showMaskProgress(getString(R.string.ig_loading))
        object : AsyncTask<Void, Void, ResultParams>() {
            override fun onPostExecute(result: ResultParams) {
                hideMaskProgress()
                finishWithParam(result)
                finish()
            }

            override fun doInBackground(vararg params: Void?): ResultParams {
                val paths = collectSelectedPaths()
                return ResultParams(paths)
            }
        }.execute()
    }

    private fun finishWithResult() {
        loadImages()
    }

    /**
     * Every selected image starts checked, and the preview opens at index 0. The count limit
     * equals the list size, so only these images can be rechecked. Example: three selected gives
     * selections {0, 1, 2} and a limit of 3.
     */
    private fun previewAllSelected() {
        previewingAll = true
        val images = ContentImageMapper.idList(mSelectedImages)
        val selections = HashSet<Int>()
        for (i in images.indices) {
            selections.add(i)
        }
        ViewSelectedImageActivity.startForResult(
            this,
            images,
            0,
            selections,
            mParams.perImageMaxSize,
            images.size.toLong(),
            REQ_CODE_PREVIEW
        )
    }

    private fun previewBucketImage(bucket: ContentBucket, image: ContentImage) {
        previewingAll = false
        // 先获取本次加载的所有图片.
        val images = ContentImageMapper.idList(bucket.images)
        // Gives -1 if the clicked image's uri is not in the bucket list.
        val imgIndex = images.indexOf("${image.uri}")

        // 计算已选图片在本次列表中的位置, 然后跳转到预览页.
        val PH = HashSet<Int>()
        for (sIdx in mSelectedImages) {
            val idx = images.indexOf("${sIdx.uri}")
            if (idx >= 0) {
                PH.add(idx)
            }
        }
        // 这里需要把之外的已经选择的数目给扣掉.
        val availCount = mParams.maxImageCount - (mSelectedImages.size - PH.size)
        ViewSelectedImageActivity.startForResult(
            this,
            images,
            imgIndex,
            PH,
            mParams.perImageMaxSize,
            availCount.toLong(),
            REQ_CODE_PREVIEW
        )
    }

    /**
     * The target file is created before the permission request, and its path is stored in the
     * field so onActivityResult can read it. If permission is denied the camera never starts.
     */
    private fun openCamera() {
        // 先创建本地文件.
        cameraFile = StorageHub.getPrivateStorage().getFileSavePath2(null, extension = "jpg")

        // 然后需要申请权限, 申请成功后拉起相机.
        PermissionRequester.requestPermissions(this, object : PermissionCallback {
            override fun onPermissionResult(
                grantedPermissions: List<String>,
                deniedPermissions: List<String>,
                isAllGranted: Boolean
            ) {
                if (isAllGranted) {
                    CameraUtils.startCameraCapture(this@ImagesSelectorActivity, cameraFile, REQ_CODE_CAMERA)
                }
            }
        }, PermissionType.CAMERA)
    }

    /**
     * Needs both views and mParams to be initialised. Preview is enabled only while something is
     * selected.
     */
    private fun updateViews() {
        views.btnPreview.isEnabled = mSelectedImages.isNotEmpty()
        views.btnDone.text = getString(
            R.string.if_selector_done_with_count,
            mSelectedImages.size,
            mParams.maxImageCount
        )
    }

    private fun getTotalSelectedSize(): Long {
        var totalSize = 0L
        for (image in mSelectedImages) {
            totalSize += image.size
        }
        return totalSize
    }

    private fun collectSelectedPaths(): List<String> {
        val resultImages = mSelectedImages
        val paths = ArrayList<String>()
        for (image in resultImages) {
            val uri = image.uri ?: continue
            val uriString = "$uri"
            var filePath: String = if (uriString.startsWith("file://")) {
                uriString.substring(7, uriString.length)
            } else {
                StorageHub.getFileCache().getCacheFile(this, uri).absolutePath
            }
            if (!views.cbOriginalImage.isChecked && PathUtils.needsCompress(filePath)) {
                filePath = PathUtils.compress(filePath)
            }
            paths.add(filePath)
        }
        return paths
    }

    /**
     * Connects the grid to mSelectedImages, which the grid reads and changes only through these
     * callbacks.
     */
    private inner class BucketImagesListener : BucketImagesLayout.ImageSelectionHandler {
        override fun onImageChecked(
            view: BucketImagesLayout,
            image: ContentImage,
            checked: Boolean
        ) {
            // Removing first means no duplicates, and a rechecked image moves to the end of the
            // selection.
            mSelectedImages.remove(image)
            if (checked && !mSelectedImages.contains(image)) {
                mSelectedImages.add(image)
            }
            updateViews()
        }

        /**
         * A selected image can always be unchecked. A new one is refused with a toast if it would
         * pass the count or per-image size limit. Example: with a limit of 9 and 9 selected,
         * willSize is 10 and the check fails.
         */
        override fun canCheckImage(view: BucketImagesLayout, image: ContentImage): Boolean {
            if (mSelectedImages.contains(image)) {
                // 已经选择的, 一定可以勾选中移除.
                return true
            }

            // 判断数字约束.
            val willSize = mSelectedImages.size + 1
            if (willSize > mParams.maxImageCount) {
                ToastUtils2.postShort(getString(R.string.if_selector_max_image_count, mParams.maxImageCount))
                return false
            }

            // 判断大小约束.
            if (image.size > mParams.perImageMaxSize) {
                ToastUtils2.postShort(getString(R.string.if_selector_max_per_image_size, FileSizeUtils.formatFileSize(mParams.perImageMaxSize)))
                return false
            }

            // 总大小约束目前不生效.
            val totalSize = getTotalSelectedSize()
            if (totalSize + image.size > mParams.maxTotalSize) {
                // 不做限制.
            }
            return true
        }

        /**
         * Opens the preview on this bucket, starting at the clicked image. Nothing happens if the
         * layout holds no bucket.
         */
        override fun onImageClicked(view: BucketImagesLayout, image: ContentImage) {
            val bucket = view.bucket ?: return
            previewBucketImage(bucket, image)
        }

        override fun onCameraClicked(view: BucketImagesLayout) {
            openCamera()
        }

        /**
         * Membership uses contains, so ContentImage equality decides whether a cell shows as
         * checked.
         */
        override fun isImageChecked(view: BucketImagesLayout, image: ContentImage): Boolean {
            return mSelectedImages.contains(image)
        }
    }

}
