package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.file.LabeledIcon
import com.ellerio.quan.views.FileView2
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * A topic's files, one row each with the file's icon and name. When [openable], a tap asks the
 * topic's presenter to open the file at that position; previews and topics in review pass false.
 */
class FilesAdapter(private val openable: Boolean) : RecyclerView.Adapter<FilesAdapter.FileHolder>() {

    private var items: List<LabeledIcon> = emptyList()

    /** A null list shows no files. */
    fun setItems(items: List<LabeledIcon>?) {
        this.items = items ?: emptyList()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder {
        val fileView = FileView2(parent.context)
        fileView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return FileHolder(fileView)
    }

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        holder.fileView.setFileName(items[position].label)
        if (!openable) {
            holder.fileView.setOnClickListener(null)
            holder.fileView.isClickable = false
            return
        }
        holder.fileView.setOnClickListener { v ->
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                v.topicPresenter()?.showLikeCount(index)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class FileHolder(val fileView: FileView2) : RecyclerView.ViewHolder(fileView)
}
