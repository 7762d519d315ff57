/*
 * Shows a post's video cover in one of two layouts chosen by the cover's shape, or hides the whole
 * container when the post carries no video. Only a CommonTopic can supply a video; any other topic
 * or null counts as none. Any view passed as null is skipped.
 */
package app.image

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.data.CommonTopic
import com.ellerio.quan.data.RemoteVideo
import com.ellerio.quan.data.Topic
import com.ellerio.quan.utils.DateUtils2

/**
 * 帖子详情里视频封面的渲染：
 * [bindVideoCover] 为竖屏和横屏 Drawee 子布局绑定封面图（根据视频比例选择显示哪块）和时长文字。
 */
interface TopicVideoViews {

    fun bindVideoCover(
        topic: Topic?,
        container: View,
        videoImage: SimpleDraweeView?,
        videoPortraitImage: SimpleDraweeView?,
        videoDurationLabel: TextView?,
        videoDurationLabelOfPortrait: TextView?,
        maskOfPortrait: View?,
        videoIcon: View?,
    ) {
        val video: RemoteVideo? = (topic as? CommonTopic)?.video
        if (video == null) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        // Square covers count as portrait, so 720×1280 and 500×500 use the portrait views while
        // 1280×720 uses the landscape ones.
        val isPortrait = video.cover.width <= video.cover.height

        videoImage?.visibility = if (isPortrait) View.GONE else View.VISIBLE
        videoDurationLabel?.visibility = if (isPortrait) View.GONE else View.VISIBLE
        videoIcon?.visibility = if (isPortrait) View.GONE else View.VISIBLE
        if (!isPortrait) {
            videoImage?.setImageURI(video.cover.url)
            // The duration is multiplied by 1000 before clock formatting, so a value of 75 is
            // passed on as 75000.
            videoDurationLabel?.text = DateUtils2.formatDurationClock(video.duration * 1000)
        }

        // Portrait views take the opposite visibility of the landscape ones, so only the set
        // matching the cover's shape is shown.
        videoPortraitImage?.visibility = if (isPortrait) View.VISIBLE else View.GONE
        videoDurationLabelOfPortrait?.visibility = if (isPortrait) View.VISIBLE else View.GONE
        maskOfPortrait?.visibility = if (isPortrait) View.VISIBLE else View.GONE
        if (isPortrait) {
            videoPortraitImage?.setImageURI(video.cover.url)
            videoDurationLabelOfPortrait?.text = DateUtils2.formatDurationClock(video.duration * 1000)
        }
    }
}
