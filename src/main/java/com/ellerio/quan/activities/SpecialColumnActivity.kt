/*
 * Shows a group's columns in a draggable list, where the user can create, rename, delete and
 * reorder columns and open a column's details. loadColumns fills ColumnAdapter from the server.
 * Every edit changes the adapter first and then sends its request. A failed delete or reorder
 * calls loadColumns again to restore the server's list. groupId must be read by readParams before
 * any request is built, because every request is scoped by it. The details screen returns an
 * updated topic count through onActivityResult.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.ellerio.quan.R
import com.ellerio.quan.data2.Column
import com.ellerio.quan.databinding.ActivitySpecialColumnBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.CreateGroupColumnRequest
import com.ellerio.quan.network.apireq.request.DeleteGroupColumnRequest
import com.ellerio.quan.network.apireq.request.GetGroupColumnsRequest
import com.ellerio.quan.network.apireq.request.SetGroupColumnsRequest
import com.ellerio.quan.utils.ActivityViewUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewBindingDelegate
import com.ellerio.quan.views.AlertDialogPlus

import display.DensityUtils

import adapter.ColumnAdapter
import adapter.ColumnTouchCallback

import app.adapter.multitype.BaseGroupAdapter
import app.dialog.ColumnActionDialog
import app.dialog.ImagePagerDialog
import app.dialog.TextInputDialog

import api.ApiResult

/**
 * Implements View.OnClickListener so the create button and the view-rules text share one onClick
 * handler.
 */
class SpecialColumnActivity : BaseActivity(), View.OnClickListener {
    @JvmField
    var adapter: ColumnAdapter? = null
    /**
     * Stays 0 when the launch parameter is not a Long; every request builder still receives this
     * value.
     */
    private var groupId: Long = 0
    /**
     * Bound lazily from the activity's content view, so it can only be read after setContentView
     * has run in onCreate.
     */
    private val binding: ActivitySpecialColumnBinding by ViewBindingDelegate(factory = { activity: ComponentActivity ->
        ActivitySpecialColumnBinding.bind(ActivityViewUtils.getContentView(activity))
    })
    /**
     * Passed to the details screen and matched in onActivityResult to recognise its result.
     */
    private val detailsRequestCode = 80

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_special_column)
        // Runs before loadColumns at the end of onCreate so the first fetch already carries the
        // group id.
        readParams()
        binding.tvColumnCreate.setOnClickListener(this)

        adapter = ColumnAdapter()
        // Called when a drag finishes; sends the full id order as it now stands in the adapter.
        // Example: rows with ids [5, 9] dragged into [9, 5] send [9, 5].
        val config = ColumnTouchCallback(adapter!!) {
            val sort = arrayListOf<Long>()
            adapter?.data?.forEach {
                sort.add(it.column_id)
            }
            sortColumns(sort)
        }
        // The same helper is handed to the adapter and attached to the RecyclerView so drags can
        // start from rows and be tracked by the list.
        val itemTouchHelper = ItemTouchHelper(config)
        adapter?.setTouchHelper(itemTouchHelper)
        itemTouchHelper.attachToRecyclerView(binding.recyclerViewColumn)
        adapter?.setOnItemClickListener { _: BaseGroupAdapter<*, *>, _: View, position: Int ->
            val column = adapter?.getItem(position)
            if (column != null)
                // Opened for a result so the topic count of this column can be refreshed on
                // return; a null name is sent as an empty string.
                SpecialColumnDetailsActivity.start(
                    this,
                    groupId,
                    column.column_id,
                    column.name ?: "",
                    detailsRequestCode
                )

        }
        // Header and footer are added before any data arrives, so data positions in the
        // RecyclerView are offset by the header count.
        addHeaderAndFooter()
        adapter?.apply {
            // Only taps on the row's more icon open the action dialog; inside this lambda, adapter
            // is the callback parameter, not the activity field.
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.iv_more) {
                    this@SpecialColumnActivity.adapter?.getItem(position)?.let { column ->
                        ColumnActionDialog(
                            this@SpecialColumnActivity,
                            column,
                            {
                                // Delete needs a confirmation dialog; cancel does nothing.
                                AlertDialogPlus(this@SpecialColumnActivity).apply {
                                    setMessage(R.string.tip_delete_column)
                                    setPositiveButton(R.string.dialog_button_ok) {
                                        // The row is removed locally before the delete request is
                                        // sent. If the request fails, the list is reloaded from the
                                        // server.
                                        adapter.removeAt(position)
                                        deleteColumn(column.column_id)
                                        // Hides the whole list, header included, once the last row
                                        // is gone.
                                        if (adapter.data.size == 0) {
                                            binding.recyclerViewColumn.visibility = View.GONE
                                        }
                                    }
                                    setNegativeButton(R.string.dialog_button_cancel) { }
                                    show()
                                }
                            }
                        ) {
                            // Second action of the dialog: rename.
                            showRenameDialog(column, position)
                        }.show()
                    }
                }
            }
        }
        binding.recyclerViewColumn.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewColumn.adapter = adapter
        binding.tbBar.setOnBackClickListener {
            finish()
        }
        binding.tvColumnViewRules.setOnClickListener(this)
        // Initial fetch; the list stays as set up above until the response arrives.
        loadColumns()
    }

    /**
     * Renames optimistically: the row shows the new name at once, then saveColumn runs in update
     * mode, and on success the server's copy replaces the row with the same column_id.
     */
    private fun showRenameDialog(column: Column?, position: Int) {
        TextInputDialog(this@SpecialColumnActivity,
            R.string.dialog_title_rename_column,
            column?.name?.trim() ?: "",
            saveListener = {
                column?.name = it
                adapter?.setData(position, column!!)
                saveColumn(it, false, column?.column_id)
            }).show()

    }

    /**
     * Returns true only when param2 holds a Long, which becomes groupId.
     */
    private fun readParams(): Boolean {
        val param = param2
        if (param is Long) {
            groupId = param
            return true
        }
        return false
    }

    private fun addHeaderAndFooter() {
        // header
        val ruleString = SpannableString(this@SpecialColumnActivity.resources.getString(R.string.hint_column_rules_view))
        // Colours and makes clickable only the last four characters of the rule hint, so the
        // string resource must have at least four characters or setSpan throws.
        ruleString.setSpan(
            ForegroundColorSpan(Color.parseColor("#ff567895")),
            ruleString.length - 4,
            ruleString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ruleString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the same dialog as the view-rules text in onClick.
                ImagePagerDialog(this@SpecialColumnActivity).show()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Keeps the link text without an underline; only its colour marks it.
                ds.isUnderlineText = false
            }
        }, ruleString.length - 4, ruleString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val textView = TextView(this@SpecialColumnActivity).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this@SpecialColumnActivity, 52))
            setPadding(DensityUtils.dpToPx(this@SpecialColumnActivity, 16), 0, DensityUtils.dpToPx(this@SpecialColumnActivity, 16), 0)
            text = ruleString
            gravity = Gravity.BOTTOM
            setLineSpacing(0f, 1.3f)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(Color.parseColor("#b3b3b3"))
            // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
        adapter?.addHeaderView(textView)
        // footer
        val textViewFooter = TextView(this@SpecialColumnActivity).apply {
            // Empty spacer so the last row can scroll clear of the bottom of the screen.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this@SpecialColumnActivity, 103))
        }
        adapter?.addFooterView(textViewFooter)
    }

    /**
     * Serves both create and rename. The column id is sent only when isCreate is false; a null
     * isCreate is treated like true. Example: renaming id 9 sends name plus columnId 9, and the
     * returned column replaces the adapter row whose column_id is 9.
     */
    private fun saveColumn(name: String?, isCreate: Boolean? = true, column_id: Long? = 0) {
        val builder = CreateGroupColumnRequest.Builder(
            groupId,
            object : CreateGroupColumnRequest.Listener() {
                override fun onResult(
                    result: ApiResult,
                    respData: CreateGroupColumnRequest.RespData?
                ) {
                    // Ignores responses that arrive while the activity is finishing, so no view or
                    // adapter is touched after that.
                    if (isFinishing) return

                    if (!result.isSucceed) {
                        ToastUtils2.postShort(result.info)
                        return
                    }

                    // Update mode returns early and never appends, even when the response carries
                    // a column.
                    if (isCreate == false) {
                        adapter?.data?.let { list ->
                            list.forEachIndexed { index, column ->
                                if (column_id != null && column_id == column.column_id && respData?.column != null) {
                                    respData.column?.let {
                                        adapter?.setData(index, it)
                                    }
                                }
                            }
                        }

                        return
                    }

                    // Create mode appends the new column and shows the list again in case it was
                    // hidden when empty.
                    if (respData?.column != null) {
                        binding.recyclerViewColumn.visibility = View.VISIBLE
                        adapter?.addData(respData.column!!)
                    }
                }
            })
        if (isCreate == false) builder.columnId = column_id
        builder.name = name
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    /**
     * On success nothing is done, since the adapter already holds the new order; on failure the
     * server order is reloaded.
     */
    private fun sortColumns(sorts: ArrayList<Long>) {
        val builder = SetGroupColumnsRequest.SetColumnsBuilder(
            groupId,
            object : SetGroupColumnsRequest.SetColumnsListener() {
                override fun onResult(
                    result: ApiResult,
                    respData: SetGroupColumnsRequest.SetColumnsRespData?
                ) {
                    if (isFinishing) return
                    if (!result.isSucceed) {
                        ToastUtils2.postShort(result.info)
                        loadColumns()
                    }
                }
            })
        builder.setSorts(sorts)
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    /**
     * The row has already been removed locally; a failed request reloads the list so the column
     * reappears.
     */
    private fun deleteColumn(columnId: Long) {
        val builder = DeleteGroupColumnRequest.DeleteColumnBuilder(
            groupId,
            columnId,
            object : DeleteGroupColumnRequest.DeleteColumnListener() {
                override fun onResult(
                    result: ApiResult,
                    respData: DeleteGroupColumnRequest.DeleteColumnRespData?
                ) {
                    if (isFinishing) return
                    if (!result.isSucceed) {
                        ToastUtils2.postShort(result.info)
                        loadColumns()
                    }
                }
            })
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    /**
     * Replaces the whole adapter list with the server's columns.
     */
    private fun loadColumns() {
        val builder = GetGroupColumnsRequest.Builder(
            groupId,
            object : GetGroupColumnsRequest.Listener() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetGroupColumnsRequest.RespData?
                ) {
                    if (isFinishing) return
                    // Called before the success check, so the state view leaves its initial state
                    // even when the request fails.
                    binding.stateView.showContent()
                    if (!result.isSucceed) {
                        ToastUtils2.postShort(result.info)
                        return
                    }
                    // A null or empty column list hides the RecyclerView instead of showing only
                    // the header.
                    if (respData?.columns.isNullOrEmpty().not()) {
                        binding.recyclerViewColumn.visibility = View.VISIBLE
                        adapter?.setList(respData?.columns!!)
                    } else {
                        binding.recyclerViewColumn.visibility = View.GONE
                    }
                }
            })
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.tvColumnCreate -> {
                TextInputDialog(
                    this@SpecialColumnActivity,
                    R.string.dialog_title_create_column,
                    saveListener = { saveColumn(it) }).show()
            }
            binding.tvColumnViewRules -> {
                ImagePagerDialog(this).show()
            }
        }
    }

    /**
     * Expects "id" and "count" extras from the details screen. A missing or zero id is ignored;
     * otherwise the matching row's topics_count is set to count.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                detailsRequestCode -> {
                    val count = data?.getIntExtra("count", 0) ?: 0
                    val id = data?.getLongExtra("id", 0)
                    val list = adapter?.data
                    if (id == null || id == 0L || list == null) return
                    list.forEachIndexed { index, column ->
                        if (column.column_id == id) {
                            (adapter?.getItem(index))?.statistics?.topics_count = count
                            // Adapter positions include header rows. Example: data index 2 with
                            // one header refreshes position 3.
                            adapter?.notifyItemChanged(index + adapter?.headerLayoutCount!!)
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun start(context: Context, groupId: Long) {
            // The group id is handed to BaseActivity.startWithContext as the launch value that
            // readParams checks.
            BaseActivity.startWithContext(context, SpecialColumnActivity::class.java, groupId)
        }
    }
}
