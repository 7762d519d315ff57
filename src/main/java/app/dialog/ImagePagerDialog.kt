/*
 * Dialog showing a horizontally scrolling strip of images with an indicator whose position follows
 * the scroll. onCreate sizes the window first, then turns each scroll change into a fraction of
 * the scrollable range and passes it to the indicator.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import com.ellerio.quan.R
import com.ellerio.quan.utils.DeviceInfo
import com.ellerio.quan.views.IndicatorView

class ImagePagerDialog(context: Context) : Dialog(context, R.style.QuanDialog) {

    @Suppress("UNUSED_PARAMETER")
    private fun syncIndicatorOffset(horizontalScrollView: HorizontalScrollView, dialogWidth: Int, indicatorView: IndicatorView, view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val childAt = horizontalScrollView.getChildAt(0)
        // The offset is the scroll position over the scrollable distance: content 2000 px wide,
        // dialog 900 px and scrollX 550 give 0.5, and scrollX 1100 gives 1.
        val offset = scrollX.toFloat() / (childAt.width - dialogWidth)
        indicatorView.setOffset(offset)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutParams = window!!.attributes
        // The dialog is 85% of the screen width, so 1080 px gives 918; this width is also the
        // visible viewport used in the offset calculation.
        layoutParams.width = (DeviceInfo.getScreenWidth(context) * 0.85f).toInt()
        val dialogWidth = layoutParams.width
        window!!.attributes = layoutParams

        val view = View.inflate(context, R.layout.quan_dialog_image_pager, null)
        setContentView(view)

        val indicatorView = view.findViewById<IndicatorView>(R.id.indicator_view)!!
        val horizontalScrollView = view.findViewById<HorizontalScrollView>(R.id.horizontal_scroll_view)!!

        horizontalScrollView.setOnScrollChangeListener(
                View.OnScrollChangeListener{v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    syncIndicatorOffset(horizontalScrollView, dialogWidth, indicatorView, v, scrollX, scrollY, oldScrollX, oldScrollY) })

        view.findViewById<View>(R.id.iv_close)!!.setOnClickListener { onCloseClicked(it) }
    }
}
