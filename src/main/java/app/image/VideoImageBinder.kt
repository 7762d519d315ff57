/*
 * Shows a post's video cover image, or hides the image view when the post is not a CommonTopic or
 * has no video.
 */
package app.image

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.data.CommonTopic
import com.ellerio.quan.data.RemoteVideo
import com.ellerio.quan.data.Topic

/**
 * 帖子详情里视频封面的渲染：
 * [bindVideoImage] 根据 [CommonTopic.getVideo] 设置视频封面图 URL，没有视频时隐藏。
 */
interface VideoImageBinder {
    fun bindVideoImage(topic: Topic?, videoImage: SimpleDraweeView) {
        val video: RemoteVideo? = (topic as? CommonTopic)?.video
        if (null == video) {
            videoImage.visibility = View.GONE
            return
        }
        // A view hidden by an earlier call without a video is made visible again here.
        videoImage.visibility = View.VISIBLE
        videoImage.setImageURI(video.cover.url)
    }
}
