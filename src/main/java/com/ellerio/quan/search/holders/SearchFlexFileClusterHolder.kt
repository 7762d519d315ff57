/*
 * Fills a flexbox row with one inflated TextView per file cluster, showing the cluster's name.
 * Tapping one opens ClusterFilesActivity for that cluster and group, then reports the click to the
 * SensorsData tracker. bindClusters may run many times on the same recycled holder, so it rebuilds
 * the row from scratch each time.
 */
package com.ellerio.quan.search.holders

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.activities.ClusterFilesActivity
import com.ellerio.quan.models.FileCluster

class SearchFlexFileClusterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val flexLayout: FlexboxLayout = itemView.findViewById(R.id.flex_file)

    fun bindClusters(clusters: List<FileCluster>, groupId: Long) {
        // The holder is reused across rows, so without this the buttons from earlier binds would
        // pile up next to the new ones.
        flexLayout.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)
        for (cluster in clusters) {
            // Inflating against flexLayout with attachToRoot false gives the button the flexbox
            // layout params, while the addView below attaches it.
            val textView = inflater.inflate(R.layout.item_file_cluster_button, flexLayout, false) as TextView
            textView.text = cluster.name
            textView.setOnClickListener(FileClusterItemClick(cluster, groupId))
            flexLayout.addView(textView)
        }
    }

    inner class FileClusterItemClick(
            private val mCluster: FileCluster,
            private val groupId: Long)
        : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View) {
            ClusterFilesActivity.start(v.context, mCluster, groupId)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

}
