/*
 * Shows a talk topic's check-in on a view holder. bindViews looks up the layout and title views
 * first; bindCheckin then makes the layout visible and sets the title.
 */
package app.image

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ellerio.quan.R
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.fragments.CommonTopicImageFragment

interface CheckinView {
    var checkinLayout: View?
    var checkinTitle: TextView?

    object CheckinViewHelper {
        fun bindViews(checkinView: CheckinView, view: View) {
            checkinView.checkinLayout = view.findViewById(R.id.checkin_layout)
            // A view that is not a TextView yields null here instead of throwing.
            checkinView.checkinTitle = view.findViewById<View>(R.id.checkin_title) as? TextView
        }

        fun bindCheckin(
            checkinView: CheckinView,
            itemModel: TopicItemModel,
            context: Context,
            imageType: CommonTopicImageFragment.ImageType
        ) {
            // Topics that are not TalkTopic, or that have no checkin, return early and leave the
            // layout's visibility as it was.
            val checkin = (itemModel.topic as? TalkTopic)?.checkin ?: return
            checkinView.checkinLayout?.visibility = View.VISIBLE
            checkinView.checkinTitle?.text = checkin.title
        }
    }
}
