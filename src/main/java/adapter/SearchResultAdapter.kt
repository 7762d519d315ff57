/*
 * Renders mixed search results (files, groups, users, topics, section titles and more-results
 * rows) in one recycler list, picking each row's layout from the bean's type field. convert
 * dispatches on the view type to a bind method. Group, file and topic rows share setPaymentIcon.
 * Topic rows trim their snippet with setSnippetText and fill their attachment strips with
 * bindFileList and bindImageList, which reuse the child views already in a recycled container
 * instead of rebuilding them. contentWidth is computed once at construction, and snippet trimming
 * and image-slot counts are measured against it.
 */
package adapter

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.file2.FileTypes
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.SearchResultBean
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.FileUtils
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.data.utils.ImageUtils
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.DeviceInfo
import com.ellerio.quan.utils.HtmlUtils2
import com.ellerio.quan.utils.ViewUtils
import com.ellerio.quan.views.DynamicImageView
import com.ellerio.quan.views.FileView2
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView
import kotlin.math.min

class SearchResultAdapter(context: Context) : BaseDelegateMultiAdapter<SearchResultBean, BaseViewHolder>(null),
    LoadMoreModule {

    /**
     * Pixel width available for row text and image strips: the screen width minus 66dp. It is set
     * once in init, so it keeps the width from construction time. For example, a 1080 px screen at
     * density 3 gives 1080 − 198 = 882.
     */
    private var contentWidth: Int//内容宽度

    init {
        // The delegate has to be set before getMultiTypeDelegate is used. Otherwise the safe-call
        // chain below would run on null and register no layouts.
        setMultiTypeDelegate(ItemTypeResolver())
        // GROUP and NO_JOIN_GROUP share the group layout, and TITLE and TITLE_GROUP share the title
        // layout. MORE is only inflated; convert binds nothing for it.
        getMultiTypeDelegate()
            ?.addItemType(SearchResultBean.FILE, R.layout.item_search_result_file)
            ?.addItemType(SearchResultBean.GROUP, R.layout.item_search_result_group)
            ?.addItemType(SearchResultBean.NO_JOIN_GROUP, R.layout.item_search_result_group)
            ?.addItemType(SearchResultBean.TOPIC, R.layout.item_search_result_topic)  //社群详情内容匹配搜索结果
            ?.addItemType(SearchResultBean.USER, R.layout.item_search_result_user)
            ?.addItemType(SearchResultBean.MORE, R.layout.item_search_result_divider)
            ?.addItemType(SearchResultBean.TITLE, R.layout.item_search_result_title)
            ?.addItemType(SearchResultBean.TITLE_GROUP, R.layout.item_search_result_title)
            ?.addItemType(SearchResultBean.FILTER, R.layout.item_search_result_more)

        // Registers child views whose clicks go to the adapter's child-click listener rather than
        // the row click. The ids span several row layouts.
        addChildClickViewIds(R.id.iv_add)
        addChildClickViewIds(R.id.tv_try_out)
        addChildClickViewIds(R.id.iv_delete)
        addChildClickViewIds(R.id.btn_manage)
        addChildClickViewIds(R.id.tv_column_add)
        addChildClickViewIds(R.id.topic_item)
        addChildClickViewIds(R.id.tv_column_update)
        addChildClickViewIds(R.id.tv_column_add_topic)
        addChildClickViewIds(R.id.iv_new_tip)
        addChildClickViewIds(R.id.join_group_level_item_id, R.id.join_group_topic_item_id, R.id.join_group_catalogue_item_id,
            R.id.join_group_topic_user_item_id, R.id.join_group_topic_user_avatar_item_id, R.id.join_group_topic_more_item_id)

        contentWidth = (DeviceInfo.getScreenWidth(context) - DensityUtils.dpToPx(66f)).toInt()
    }

    class ItemTypeResolver : BaseMultiTypeDelegate<SearchResultBean>() {

        /**
         * The view type is the bean's own type value, so each bean's type must be one of those
         * registered in init.
         */
        override fun getItemType(data: List<SearchResultBean>, position: Int): Int {
            return data[position].type
        }
    }

    override fun convert(holder: BaseViewHolder, item: SearchResultBean) {
        // Only the listed types are bound. The rows of any other registered type, such as MORE,
        // keep their layout exactly as inflated.
        when (holder.itemViewType) {
            SearchResultBean.FILE -> bindFileItem(holder, item)
            SearchResultBean.GROUP -> bindJoinedGroupItem(holder, item)
            SearchResultBean.NO_JOIN_GROUP -> bindNonJoinedGroupItem(holder, item)
            SearchResultBean.USER -> bindUserItem(holder, item)
            SearchResultBean.TITLE -> bindTitleItem(holder, item)
            SearchResultBean.TITLE_GROUP -> bindGroupTitleItem(holder, item)
            SearchResultBean.FILTER -> bindMoreItem(holder, item)
            SearchResultBean.TOPIC -> bindTopicItem(holder, item)
        }
    }

    /**
     * Shared by both group row types; isJoined only decides which bean field supplies the group. A
     * null group still binds, with an empty group number.
     */
    private fun bindGroupItem(helper: BaseViewHolder, item: SearchResultBean, isJoined: Boolean) {
        val group = if (isJoined) item.group else item.nonJoinedGroupItem
        // The trial label appears only when the group is in trial and the session user is its
        // owner. Every other case hides it explicitly, which also clears a label left on a
        // recycled row.
        if (group?.isTrialed == true) {
            val isGroupManager = group.owner?.id == Session.userId
            helper.setGone(R.id.tv_try_out, !isGroupManager)
        } else {
            helper.setGone(R.id.tv_try_out, true)
        }

        val bgIv = helper.getView<SimpleDraweeView>(R.id.iv_group_background)
        val summaryTv = helper.getView<TextView>(R.id.tv_user_session_summary)
        val groupNameTv = helper.getView<TextView>(R.id.tv_group_name)
        val groupOwnerTv = helper.getView<TextView>(R.id.tv_group_owner_name)
        bgIv.setImageURI(GroupUtils.getBackgroundUri(group))
        val name = group?.name
        groupNameTv.text = HtmlUtils2.fromHtmlWithColor(name, item.keyword)
        val number = if (group?.number != null) group?.number.toString() else ""
        // The number is highlighted only when the keyword equals the whole number. For example,
        // keyword "1234" highlights group number 1234 but not 12345.
        if (item.keyword == number) {
            summaryTv.text =
                HtmlUtils2.fromHtmlWithColor(context.resources.getString(R.string.group_number, number), item.keyword)
        } else {
            summaryTv.text = context.resources.getString(R.string.group_number, number)
        }

        val ownerName = group?.owner?.name
        // The owner name is highlighted only on an exact match with the keyword, whereas the group
        // name is always passed through the highlighter.
        val groupOwnerText = if (item.keyword == ownerName) {
            HtmlUtils2.fromHtmlWithColor(ownerName, item.keyword)
        } else {
            ownerName
        }
        groupOwnerTv.text = groupOwnerText
        setPaymentIcon(groupNameTv, group)
    }

    /**
     * setCompoundDrawables draws with the drawable's current bounds, so they are set to its
     * minimum size first. The non-payment branch clears the icon so that a recycled view does not
     * keep one from an earlier group.
     */
    private fun setPaymentIcon(textView: TextView, group: Group?) {
        val drawable = ResourcesCompat.getDrawable(context.resources, R.mipmap.ic_group_rmb, null)
        drawable?.let { it.setBounds(0, 0, it.minimumWidth, it.minimumHeight) }
        if (group != null && group.isPaymentGroup) {
            textView.setCompoundDrawables(null, null, drawable, null)
        } else {
            textView.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun bindJoinedGroupItem(helper: BaseViewHolder, item: SearchResultBean) {
        bindGroupItem(helper, item, true)
    }

    private fun bindNonJoinedGroupItem(helper: BaseViewHolder, item: SearchResultBean) {
        bindGroupItem(helper, item, false)
    }

    /**
     * Reuses the container's existing children, adding views or removing them from the end until
     * there is exactly one per name, then sets the names in order. Every child must be a
     * FileView2, as the cast below requires. An empty list hides the container but keeps its
     * children for later reuse.
     */
    private fun bindFileList(fileListContainer: LinearLayout, fileNameList: List<String>) {
        var childCount = fileListContainer.childCount
        val fileNameListSize = fileNameList.size

        if (fileNameListSize == 0) {
            fileListContainer.visibility = View.GONE
            return
        } else {
            fileListContainer.visibility = View.VISIBLE
        }

        // 先填充新的视图
        if (childCount < fileNameListSize) {
            for (i in childCount until fileNameListSize) {
                val view = createFileView()
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.bottomMargin = DensityUtils.dpToPx(4f).toInt()
                fileListContainer.addView(view, layoutParams)
            }
        } else if (childCount > fileNameListSize) {
            // The surplus is removed from the end. For example, 5 children and 3 names removes the
            // views at indices 3 and 4.
            val num = childCount - fileNameListSize
            fileListContainer.removeViews(childCount - num, num)
        }
        childCount = fileListContainer.childCount
        // 此时的视图数与组数对应。
        for (i in 0 until childCount) {
            val fileView = fileListContainer.getChildAt(i) as FileView2
            val fileName = fileNameList[i]
            fileView.setFileName(fileName)
        }

    }

    /**
     * Plain title rows share a layout with group-title rows, so the add icon is hidden explicitly
     * here in case the view was recycled.
     */
    private fun bindTitleItem(helper: BaseViewHolder, item: SearchResultBean) {
        val iconIv = helper.getView<ImageView>(R.id.iv_add)
        iconIv.visibility = View.GONE
        helper.setText(R.id.tv_title, item.title)
    }

    /**
     * Same layout as plain titles, but with the add icon shown. iv_add is one of the registered
     * child-click ids.
     */
    private fun bindGroupTitleItem(helper: BaseViewHolder, item: SearchResultBean) {
        val iconIv = helper.getView<ImageView>(R.id.iv_add)
        iconIv.visibility = View.VISIBLE
        helper.setText(R.id.tv_title, item.title)
    }

    private fun bindFileItem(helper: BaseViewHolder, item: SearchResultBean) {
        val fileIconIv = helper.getView<SimpleDraweeView>(R.id.iv_file_icon)
        // The icon is chosen from the file name, and a missing name becomes an empty string.
        fileIconIv.setImageResource(FileTypes.getFileIconResId(item.file?.file?.name ?: ""))

        val fileNameTv = helper.getView<TextView>(R.id.tv_file_name)
        val groupNameTv = helper.getView<TextView>(R.id.tv_file_group_name)
        val uplodInfoTv = helper.getView<TextView>(R.id.tv_upload_info)
        fileNameTv.text = HtmlUtils2.fromHtmlWithColor(item.file?.file?.name, item.keyword)
        groupNameTv.text = item.file?.group?.name
        // A missing create time is formatted as 0 rather than being skipped.
        val createTime = item.file?.file?.createTime ?: 0L
        uplodInfoTv.text = DateUtils2.formatMinuteDate(createTime)
        setPaymentIcon(groupNameTv,item.file?.group)
    }

    private fun bindUserItem(helper: BaseViewHolder, item: SearchResultBean) {
        val avatarIv = helper.getView<SimpleDraweeView>(R.id.iv_user_avatar)
        avatarIv.setImageURI(item.userItem?.user?.avatarUrl)
        val userNumberTv = helper.getView<TextView>(R.id.tv_user_number)
        val userNameTv = helper.getView<TextView>(R.id.tv_user_Name)
        userNameTv.text = HtmlUtils2.fromHtmlWithColor(item.userItem?.user?.name, item.keyword)

        // The number row is hidden when the unique id is null or empty, but its text is still set.
        if (TextUtils.isEmpty(item.userItem?.user?.uniqueId)) {
            userNumberTv.visibility = View.GONE
        } else {
            userNumberTv.visibility = View.VISIBLE
        }

        userNumberTv.text = HtmlUtils2.fromHtmlWithColor(
            context.resources.getString(R.string.unique_id) + item.userItem?.user?.uniqueId, item.keyword)

        // The new-group tip shows when the user has at least one created group; a null or empty
        // list hides it.
        if (item.userItem?.createGroup != null && item.userItem?.createGroup?.isNotEmpty() == true) {
            helper.setGone(R.id.iv_new_tip, false)
        } else {
            helper.setGone(R.id.iv_new_tip, true)
        }
    }

    private fun bindTopicItem(helper: BaseViewHolder, item: SearchResultBean) {
        val talk = item.topic
        val topic = talk?.topic
        val group = item.topic?.group
        // Without a topic or its group, nothing in the row is bound.
        if (topic == null || group == null) {
            return
        }
        var snippet: String = ""
        // Talk topics with an article use the article title and content joined by a space, so
        // title "A" and content "B" give "A B". Every other topic uses its digest text.
        topic.let {
            val talkTopic = it as? TalkTopic
            if (talkTopic?.talk?.article != null) {
                talkTopic.talk?.article?.title?.let { s -> snippet += s }
                talkTopic.talk?.article?.content?.let { s -> snippet += " $s" }
            } else {
                snippet = it.digestText
            }
        }

        val nameTv = helper.getView<TextView>(R.id.tv_name)
        val avatarIv = helper.getView<ForegroundSimpleDraweeView>(R.id.iv_avatar)
        val snippetTv = helper.getView<TextView>(R.id.tv_snippet)
        val groupTv = helper.getView<TextView>(R.id.tv_topic_group_name)
        val timeTv = helper.getView<TextView>(R.id.tv_time)
        val filesLl = helper.getView<LinearLayout>(R.id.vg_files)
        val imagesLl = helper.getView<LinearLayout>(R.id.vg_images)
        val filesList = FileUtils.collectFilesName(topic.contentFiles)
        bindFileList(filesLl, filesList)
        val imageList = ImageUtils.collectImagesThumbnail(topic.contentImages)
        bindImageList(imagesLl, imageList)
        // The snippet is trimmed to a window around the keyword before the keyword is highlighted.
        setSnippetText(snippetTv, snippet, item.keyword)
        avatarIv.setImageURI(MemberUtils.getDisplayAvatar(topic.owner))
        nameTv.text = MemberUtils.getDisplayName(topic.owner)
        groupTv.text = group.name
        setPaymentIcon(groupTv,group)
        timeTv.text = DateUtils2.formatMinuteDate(topic.createTime)
    }

    /**
     * Fits a long text into the view's maxLines by keeping a window around the first keyword
     * match, then highlights the keyword. The text stays whole when either argument is null, when
     * the keyword is absent, or when the estimated line count does not exceed maxLines. Any
     * exception is printed and the untrimmed content is shown.
     */
    fun setSnippetText(textView: TextView, content: String?, keyword: String?) {
        //1.判断文本内容是否会超过最大行数
        //2.keyword是否存在
        //3.获取关键字在文本内容中的索引
        //4.获取text的文本内容宽度集合
        //5.以关键字为起点向两侧截取字符
        var content = content
        if (content != null && keyword != null) {
            try {
                val bounds = Rect()
                textView.paint.getTextBounds(content, 0, content.length, bounds)
                // The estimate is single-line text width divided by contentWidth. For example, a
                // 3000 px string with contentWidth 882 gives about 3.4 lines, so with maxLines 3
                // it gets trimmed.
                val estimatedLines = bounds.width() * 1.0f / contentWidth
                if (estimatedLines > textView.maxLines) {
                    var index = content.indexOf(keyword)
                    if (index >= 0) {
                        val len = content.length
                        val widths = FloatArray(len)
                        textView.paint.getTextWidths(content, widths)
                        val tempSB = StringBuilder()
                        var widths_left: Int = index
                        var widths_right: Int = index + 1
                        var newStrLength = 0.0f
                        var left_position = index
                        val suspensionPointWidth = FloatArray(3)
                        textView.paint.getTextWidths("...", suspensionPointWidth)
                        //因为省略号也有宽度占着，所以提前占位
                        val suspensionPointWidthSum = suspensionPointWidth.sum() * 2
                        //获取TextView最大可以显示多个文字的宽度
                        val availableWidth = textView.maxLines * contentWidth - suspensionPointWidthSum
                        // Each pass adds at most one character to each side. The left side grows
                        // from the match start back toward index 0 while the total stays under
                        // availableWidth. The right side grows from the character after the match
                        // start while the total stays within maxLines × contentWidth, a bound that
                        // leaves out the ellipsis allowance.
                        while (widths_left >= 0 || widths_right < len) {
                            if (widths_left >= 0 && newStrLength + widths[widths_left] < availableWidth) {
                                tempSB.insert(0, content[widths_left])
                                newStrLength += widths[widths_left]
                                left_position = widths_left
                            } else {
                                // Once one character fails to fit, -1 (then decremented) keeps the
                                // left side off for all remaining passes.
                                widths_left = -1
                            }
                            if (widths_right < len && newStrLength <= textView.maxLines * contentWidth) {
                                tempSB.append(content[widths_right])
                                newStrLength += widths[widths_right]
                            }
                            widths_left--
                            widths_right++
                        }
                        // A left_position above 0 means characters before the window were dropped,
                        // so "..." is prefixed. No ellipsis is added at the end.
                        if (left_position > 0) {
                            tempSB.insert(0, "...")
                        }

                        content = tempSB.toString()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        textView.text = HtmlUtils2.fromHtmlWithColor(content, keyword)
    }

    /**
     * Shows as many 54dp thumbnails, each with a 4dp margin, as fit in contentWidth. Existing
     * children are reused, and extras are made INVISIBLE rather than removed.
     */
    fun bindImageList(linearLayout : LinearLayout, images : List<String>){
        var originChildCount = linearLayout.childCount //之前的视图数
        val imageSize = DensityUtils.dpToPx(54f)
        val marginHorizontal = DensityUtils.dpToPx(4f)
        // Integer division floors the slot count, which is then capped by the number of images.
        // For example, contentWidth 882 at density 3 gives 882 / 174 = 5 slots.
        val show_num = min(contentWidth / (imageSize + marginHorizontal).toInt(), images.size)
        // 没有可显示的图片，隐藏所有视图
        if (show_num == 0) {
            // With nothing to show, the children are made INVISIBLE and the container GONE, and
            // the children stay for reuse.
            for (i in 0 until originChildCount) {
                val view = linearLayout.getChildAt(i)
                ViewUtils.setVisibilityIfChanged(view, View.INVISIBLE)
            }
            linearLayout.visibility = View.GONE
            return
        }else{
            linearLayout.visibility = View.VISIBLE
        }
        // 视图不足时补充新的视图
        if (originChildCount < show_num) {
            for (i in originChildCount until show_num) {
                val view = createImageView()
                // New views start INVISIBLE and become visible in the loop below.
                ViewUtils.setVisibilityIfChanged(view, View.INVISIBLE)
                val layoutParams = LinearLayout.LayoutParams(imageSize.toInt(),imageSize.toInt())
                layoutParams.rightMargin = marginHorizontal.toInt()
                linearLayout.addView(view, layoutParams)
            }
            // After adding, the child count equals show_num, so the trailing hide loop runs zero
            // times.
            originChildCount = show_num
        }
        for (i in 0 until show_num) {
            val view = linearLayout.getChildAt(i) as DynamicImageView
            ViewUtils.setVisibilityIfChanged(view, View.VISIBLE)
            view.setImage(images[i])
            // Each shown slot's remaining count is reset, which clears counts left by recycled
            // views.
            view.setRemainCount(0)
        }
        //显示更多
        if (images.size > show_num) {
            // The last shown slot carries the number of images that did not fit. For example, 8
            // images in 5 slots gives 3.
            val view = linearLayout.getChildAt(show_num - 1) as DynamicImageView
            view.setRemainCount(images.size - show_num)
        }
        // 将多余的视图隐藏。
        for (i in show_num until originChildCount) {
            val view = linearLayout.getChildAt(i)
            ViewUtils.setVisibilityIfChanged(view, View.INVISIBLE)
        }
    }

    private fun bindMoreItem(helper: BaseViewHolder, item: SearchResultBean) {
        val countTv = helper.getView<TextView>(R.id.tv_more_count)
        // Counts above 99 are shown as "99+".
        val count = if (item.interceptedCount > 99) "99+" else item.interceptedCount.toString()
        // moreType uses the item type codes: FILE and GROUP get their own texts. Any other value
        // gets the user text.
        if (item.moreType == SearchResultBean.FILE) {
            countTv.text = context.resources.getString(R.string.more_result_in_file, count)
        } else if (item.moreType == SearchResultBean.GROUP) {
            countTv.text = context.resources.getString(R.string.more_result_in_group, count)
        } else {
            countTv.text = context.resources.getString(R.string.more_result_in_user, count)
        }
    }

    private fun createFileView(): FileView2 {
        return FileView2(context)
    }

    fun createImageView(): DynamicImageView {
        return DynamicImageView(context)
    }
}
