/*
 * Shows a bottom sheet over a dimmed screen that lets the user add one topic to one or more of
 * their columns, opened through the router path with topic and group ids as extras. On first open
 * it shows an intro card until a DataStore flag records that it was dismissed. After that it shows
 * either a create-column prompt, when the view model's column list is empty, or a selectable list
 * of columns. Toggling a row updates both the activity's selectedIdList and that row's enable flag
 * in the shared snapshot list. Confirming hands a copy of the selected ids to the view model,
 * which is given finish to call back; opening and closing run without transition animations.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ellerio.quan.R
import com.ellerio.quan.utils.DeviceInfo
import com.ellerio.quan.utils.dataStore
import dagger.hilt.android.AndroidEntryPoint
import image.Picture
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.compose.ui.AppColors
import display.DensityUtils

/**
 * The route path here must equal the string built in launch, since ARouter resolves this activity
 * by it.
 */
@AndroidEntryPoint
@Route(path = "/activity/add_topic_to_column")
class AddTopicToColumnActivity : Hilt_AddTopicToColumnActivity() {
    @Autowired(name = "GroupId")
    @JvmField
    var groupId: Long = 0

    /**
     * Injected the same way as groupId, from the "TopicId" extra. Both ids matter only once, when
     * the view model is first created.
     */
    @Autowired(name = "TopicId")
    @JvmField
    var topicId: Long = 0

    @Inject
    lateinit var viewModelFactory: TopicColumnViewModel.ColumnViewModelFactory

    /**
     * The viewModels delegate is lazy, so the factory below runs on the first access of viewModel,
     * in onCreate after ARouter injection. Touching viewModel earlier would build it with both ids
     * still 0, and the retained view model does not see later changes to the fields.
     */
    internal val viewModel by viewModels<TopicColumnViewModel> {
        // Ignores modelClass and always builds a TopicColumnViewModel from the injected factory.
        // The unchecked cast holds only because this provider is used for that one type.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return viewModelFactory.create(topicId, groupId) as T
            }
        }
    }

    /**
     * Boolean DataStore key set to true once the intro card has been dismissed. isIntroTagShown
     * treats a missing key as false.
     */
    internal val introTagKey = booleanPreferencesKey("isShowedIntroTag")
    /**
     * Ids of the columns the user has checked. It is a plain hash set, not Compose state, so
     * changing it recomposes nothing; the visible checkmarks come from each entity's enable flag.
     * Confirm copies it into the list passed to onSelected.
     */
    val selectedIdList = hashSetOf<Long>()

    /**
     * Every close path (cancel, an empty confirm, the add callback) goes through finish, so
     * overriding it here removes the exit animation for all of them.
     */
    override fun finish() {
        super.finish()
        //禁用页面关闭转场动画
        overridePendingTransition(0, 0)
    }

    companion object {
        @JvmStatic
        fun launch(ctx: Context, topicId: Long, groupId: Long) {
            ARouter.getInstance()
                .build("/activity/add_topic_to_column")
                .withLong("GroupId", groupId)
                .withLong("TopicId", topicId)
                //禁用页面打开转场动画
                .withTransition(0, 0)
                .navigation(ctx)
        }
    }

    /**
     * One row of the column list. Here enable doubles as the row's checked state and is flipped on
     * each tap. isCollected marks a column that already holds the topic: a badge is shown and taps
     * are refused with a toast. count drives dimming at 100 or more.
     */
    data class ColumnCardInfoEntity(
        val backgroundUrl: String,
        val title: String,
        val count: Long,
        val columnId: Long,
        val isCollected: Boolean,
        val enable: Boolean
    )

    /**
     * Order matters: super.onCreate lets Hilt fill viewModelFactory, ARouter.inject then fills the
     * ids, and only then is viewModel touched, which creates it with both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Invoke inject asap.
        ARouter.getInstance().inject(this@AddTopicToColumnActivity)

        /**
         * This is the first access of viewModel, so the factory runs here. Both list calls are
         * made before setContent, and the UI reads viewModel.columnCardList as snapshot state, so
         * its later changes show up through recomposition.
         */
        viewModel.getMyColumnList()

        viewModel.refreshMyColumnList()

        setContent {
            // A 30% black is used for both the status bar and the Scaffold background, so the
            // whole area above the sheet reads as one dim overlay.
            val maskColor = Color.Black.copy(alpha = 0.3f)
            val systemUiController = rememberSystemUiController()

            // SideEffect runs after every successful composition, so the status bar color is
            // reapplied each time.
            SideEffect {
                systemUiController.setStatusBarColor(maskColor)
            }

            Scaffold(backgroundColor = maskColor) {
                // remember limits the blocking DataStore read to the first composition. Later
                // recompositions use this in-memory flag, which the intro click sets directly.
                var introTagShown by remember { mutableStateOf(isIntroTagShown()) }
                Column(modifier = Modifier.fillMaxSize()) {
                    // The weighted spacer takes all leftover height, pushing whichever card
                    // follows to the bottom of the screen.
                    Box(modifier = Modifier.weight(1f))
                    if (!introTagShown) {
                        // The Boolean the card passes (false for skip, true for go edit) is not
                        // read here. Either button stores the flag and hides the intro.
                        IntroEditTitleCard(
                            onClick = {
                                lifecycleScope.launch {
                                    // The DataStore write runs asynchronously in lifecycleScope,
                                    // while introTagShown is set at once so the UI switches
                                    // without waiting for it.
                                    dataStore.edit { preferences ->
                                        preferences[introTagKey] = true
                                    }
                                }
                                introTagShown = true
                            }
                        )
                    } else if (viewModel.columnCardList.isEmpty()) {
                        // Shown once the intro is dismissed and the view model's list is empty.
                        // Because isEmpty is read on a snapshot list, this branch recomposes into
                        // the list view when columns arrive.
                        CreateColumnCard(
                            onClick = {
                                OpenSpecialColumnAction(this@AddTopicToColumnActivity)()
                            }
                        )
                    } else {
                        // Cancel always sends an empty list, and so does confirm with nothing
                        // checked, so both just close. Otherwise the ids go to addColumns, which
                        // is given finish to call when done.
                        GroupColumnCards(
                            entities = viewModel.columnCardList,
                            onSelected = { ids ->
                                // an empty selection (cancel) just closes the page
                                if (ids.isEmpty())
                                    finish()
                                else
                                    viewModel.addColumns(ids) { finish() }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Design-time preview: a weighted spacer above the card places it at the bottom, as on screen,
     * over a translucent black background.
     */
    @Preview(backgroundColor = 0x33000000, showBackground = true, showSystemUi = true)
    @Composable
    fun PreviewCreateColumnCard() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(modifier = Modifier.weight(1f))
            CreateColumnCard(onClick = {})
        }
    }

    /**
     * Bottom sheet with rounded top corners, shown when the user has no columns. Its only action
     * is the button, which calls onClick.
     */
    @Composable
    fun CreateColumnCard(
        onClick: () -> Unit = {}
    ) {
        val primary = AppColors

        // Padding comes after background here, so the grey fill reaches the screen edges and only
        // the content is inset 47 dp on each side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = primary.backgroundGrey,
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .padding(
                    start = 47.dp,
                    end = 47.dp,
                    top = 0.dp,
                    bottom = 0.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Fixed-size empty Boxes act as vertical spacers: 40 dp above the image, then 12, 8,
            // 32 and 36 dp between the later items.
            Box(modifier = Modifier.size(40.dp))
            Image(
                painter = painterResource(id = R.drawable.column_new_tips),
                contentDescription = null,
                modifier = Modifier
                    .size(90.dp),
                contentScale = ContentScale.FillBounds,
            )
            Box(modifier = Modifier.size(12.dp))
            Text(
                text = stringResource(R.string.new_column_title),
                color = primary.grey,
                fontSize = 14.sp
            )
            Box(modifier = Modifier.size(8.dp))
            Text(
                text = stringResource(R.string.create_column_tips),
                color = primary.silverGrey,
                textAlign = TextAlign.Center,
                fontSize = 12.sp
            )
            Box(modifier = Modifier.size(32.dp))
            // Fixed at 180 x 50 dp with a 25 dp corner radius, half the height, so both ends are
            // fully round.
            TextButton(
                onClick = onClick,
                modifier = Modifier
                    .size(
                        width = 180.dp,
                        height = 50.dp
                    ),
                shape = RoundedCornerShape(25.dp),
                colors = ButtonDefaults.buttonColors(primary.primaryGreen),
            ) {
                Text(text = stringResource(R.string.create_column))
            }
            Box(modifier = Modifier.size(36.dp))
        }
    }

    /**
     * Preview of the intro card at the bottom of the screen, with the default no-op onClick.
     */
    @Preview(backgroundColor = 0x33000000, showBackground = true, showSystemUi = true)
    @Composable
    fun PreviewIntroCard() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(modifier = Modifier.weight(1f))
            IntroEditTitleCard()
        }
    }

    /**
     * Floating intro card with two buttons. onClick receives false from the skip button and true
     * from the go-edit button; the default is a no-op for previews.
     */
    @Composable
    fun IntroEditTitleCard(
        onClick: (Boolean) -> Unit = {}
    ) {
        val primary = AppColors

        // Padding comes before background, so the grey fill is inset 12 dp on every side. This
        // card floats, unlike the edge-to-edge sheets.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(12.dp)
                .background(
                    color = primary.backgroundGrey,
                    shape = RoundedCornerShape(12.dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Box(modifier = Modifier.size(20.dp))
            Text(
                text = stringResource(R.string.column_intro_title),
                color = primary.nearBlack,
                fontSize = 16.sp
            )
            Box(modifier = Modifier.size(8.dp))
            Text(
                text = stringResource(R.string.column_intro_tips),
                color = primary.mediumGrey,
                fontSize = 12.sp
            )
            Box(modifier = Modifier.size(16.dp))
            // The image is fixed at 296 x 246 dp, and FillBounds stretches the drawable to that
            // box without keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.intro_edit_title),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        width = 296.dp,
                        height = 246.dp
                    ),
                contentScale = ContentScale.FillBounds,
            )
            Box(modifier = Modifier.size(20.dp))
            // Two 138 dp buttons with a 20 dp gap make a 296 dp row, the same width as the image
            // above.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(
                    onClick = {
                        onClick(false)
                    },
                    modifier = Modifier.size(
                        width = 138.dp,
                        height = 50.dp
                    ),
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(Color.White),
                ) {
                    Text(text = stringResource(R.string.intro_skip))
                }
                Box(modifier = Modifier.size(20.dp))
                TextButton(
                    onClick = {
                        onClick(true)
                    },
                    modifier = Modifier.size(
                        width = 138.dp,
                        height = 50.dp
                    ),
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(primary.primaryGreen),
                ) {
                    Text(text = stringResource(R.string.intro_go_edit))
                }
            }
            Box(modifier = Modifier.size(24.dp))
        }
    }

    /**
     * Seven sample rows cover what a row can render: plain, a long title that ellipsizes, enable
     * false with the unchecked icon, and isCollected with the badge. All have count 3, so none are
     * dimmed.
     */
    @Preview(backgroundColor = 0x33000000, showBackground = true, showSystemUi = true)
    @Composable
    fun PreviewGroupColumnCards() {
        val list = mutableStateListOf(
            ColumnCardInfoEntity(
                "",
                "标题-已选择",
                3L,
                1L,
                false,
                true
            ),
            ColumnCardInfoEntity(
                "",
                "普通标题普通标题普通标题普通标题普通标题",
                3L,
                2L,
                false,
                true
            ),
            ColumnCardInfoEntity(
                "",
                "标题已满",
                3L,
                3L,
                false,
                false
            ),
            ColumnCardInfoEntity(
                "",
                "标题-已收录",
                3L,
                4L,
                true,
                false
            ),
            ColumnCardInfoEntity(
                "",
                "普通标题",
                3L,
                5L,
                false,
                true
            ),
            ColumnCardInfoEntity(
                "",
                "普通标题",
                3L,
                6L,
                false,
                true
            ),
            ColumnCardInfoEntity(
                "",
                "普通标题",
                3L,
                7L,
                false,
                true
            )
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            GroupColumnCards(
                list,
                onSelected = {

                }
            )
        }
    }

    /**
     * Column picker sheet: a header with cancel, title and confirm, a divider, then a fixed-height
     * area with a tip and a LazyColumn of rows. A row tap edits the activity's selectedIdList and
     * replaces that entity in entities. The header texts report results through onSelected.
     */
    @Composable
    fun GroupColumnCards(
        entities: SnapshotStateList<ColumnCardInfoEntity>,
        onSelected: (ArrayList<Long>) -> Unit
    ) {
        // Each header text has its own interaction source, so its pressed state can be collected
        // to dim its color. The clickables pass a null indication, so this dimming is the only
        // press feedback.
        val interactionSourceCancel = remember { MutableInteractionSource() }
        val pressCancel = interactionSourceCancel.collectIsPressedAsState()

        val interactionSourceConfirm = remember { MutableInteractionSource() }
        val pressConfirm = interactionSourceConfirm.collectIsPressedAsState()

        val primary = AppColors

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = primary.white,
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                        top = 0.dp,
                        bottom = 0.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // fillMaxHeight before clickable makes the full 56 dp row height tappable, and
                // wrapContentHeight afterwards centers the text inside that area.
                Text(
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable(
                            interactionSourceCancel,
                            null
                        ) {
                            onSelected.invoke(arrayListOf())
                        }
                        .wrapContentHeight(),
                    text = stringResource(R.string.cancel),
                    color = Color(
                        if (pressCancel.value) {
                            // The same grey, with alpha byte 0x80 (about half) while pressed and
                            // 0xFF otherwise.
                            0x80808080
                        } else {
                            0xFF808080
                        }
                    ),
                    fontSize = 15.sp
                )
                Text(
                    text = stringResource(R.string.column_list_title),
                    color = primary.nearBlack,
                    fontSize = 16.sp
                )
                Text(
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable(
                            interactionSourceConfirm,
                            null
                        ) {
                            // Copies the set into a fresh ArrayList, so the callback holds a
                            // snapshot that later taps cannot change. HashSet iteration is not
                            // insertion order, so the ids may arrive in any order.
                            val selectedIdList = arrayListOf<Long>()
                            this@AddTopicToColumnActivity.selectedIdList.forEach {
                                selectedIdList.add(it)
                            }
                            onSelected.invoke(selectedIdList)
                        }
                        .wrapContentHeight(),
                    text = stringResource(R.string.confirm),
                    color = Color(
                        if (pressConfirm.value) {
                            // Green at alpha 0x80 while pressed and opaque otherwise, the same
                            // press treatment as the cancel text.
                            0x8016B998
                        } else {
                            0xFF16B998
                        }
                    ),
                    fontSize = 15.sp
                )
            }
            // A hairline divider in black at alpha 0x14.
            Divider(
                color = Color(0x14000000),
                thickness = 0.5.dp
            )

            // Despite the name, this is applied as an exact height below. It is 70% of the screen
            // height in pixels, truncated: for 2400 px, (2400 * 0.7f).toInt() = 1680 px goes to
            // px2dp, and the result is used as dp. The area's height does not depend on the number
            // of rows.
            val minHeight = DensityUtils.px2dp(
                this@AddTopicToColumnActivity,
                (DeviceInfo.getScreenHeight(applicationContext) * 0.7f).toInt()
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(minHeight.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Box(modifier = Modifier.size(12.dp))
                Text(
                    text = stringResource(R.string.select_column_tip),
                    color = primary.mediumGrey,
                    fontSize = 12.sp
                )
                Box(modifier = Modifier.size(12.dp))
                // One item is added per entity, with no keys, so identity is by position. Since
                // the builder reads entities, replacing an element rebuilds the items, and the
                // changed row shows its new icon.
                LazyColumn {
                    entities
                        .forEachIndexed { index, entity ->
                            item {
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    GroupColumnCard(
                                        entity = entity
                                    ) { checked ->
                                        if (checked) {
                                            // Checked adds the id and unchecked removes it. The
                                            // contains checks leave the set unchanged on a
                                            // repeated add or on removing an absent id.
                                            if (!selectedIdList.contains(entity.columnId)) {
                                                selectedIdList.add(entity.columnId)
                                            }
                                        } else {
                                            //remove
                                            if (selectedIdList.contains(entity.columnId)) {
                                                selectedIdList.remove(entity.columnId)
                                            }
                                        }
                                        // Writing a copy back into the snapshot list recomposes
                                        // the row, since enable picks the check icon. For example,
                                        // tapping an unchecked row sends checked = true, adds its
                                        // columnId and stores the entity with enable = true; the
                                        // next tap sends false and reverses both.
                                        entities[index] = entity.copy(enable = checked)
                                    }
                                }
                            }
                        }
                }

                Box(modifier = Modifier.size(20.dp))
            }
        }
    }

    /**
     * One 76 dp row: check icon, cover image, title, topic count and an optional collected badge.
     * A tap on a collected row shows a toast and never reaches onClick. Any other tap passes the
     * negation of the current enable flag.
     */
    @Composable
    fun GroupColumnCard(
        entity: ColumnCardInfoEntity,
        onClick: (Boolean) -> Unit
    ) {
        val primary = AppColors

        val context = LocalContext.current

        Box(
            modifier = Modifier
                .height(76.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(Color.White)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        if (entity.isCollected) {
                            Toast.makeText(context, R.string.already_collected, Toast.LENGTH_SHORT).show()
                        } else {
                            onClick(!entity.enable)
                        }
                    }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                        top = 16.dp,
                        bottom = 16.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // make_choice is drawn when enable is true, no_choice otherwise.
                Image(
                    modifier = Modifier.padding(end = 16.dp)
                        .width(20.dp)
                        .height(20.dp),
                    painter = painterResource(
                        if (entity.enable) {
                            R.drawable.make_choice
                        } else {
                            R.drawable.no_choice
                        }
                    ),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )

                // Picture gets backgroundUrl plus the same grey ColorPainter for its loading,
                // error and empty placeholders, cropped into a 44 dp rounded square.
                Picture(
                    image = entity.backgroundUrl,
                    contentDescription = null,
                    loadingPlaceholder = ColorPainter(primary.backgroundGrey),
                    errorPlaceholder = ColorPainter(primary.backgroundGrey),
                    emptyPlaceholder = ColorPainter(primary.backgroundGrey),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(44.dp)
                        .clip(
                            RoundedCornerShape(2.dp)
                        )
                        .alpha(
                            if (entity.count < 100) {
                                // Rows with count 100 or more are drawn at half alpha here and in
                                // both texts: 99 stays opaque, 100 is dimmed. The dimming is
                                // visual only, because the click handler does not check count.
                                1.0f
                            } else {
                                0.5f
                            }
                        )
                )

                Box(modifier = Modifier.size(8.dp))

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Shown on a single line, ellipsized at the end when the title does not fit
                    // the remaining width.
                    Text(
                        text = entity.title,
                        color = primary.grey.copy(
                            alpha = if (entity.count < 100) {
                                1.0f
                            } else {
                                0.5f
                            }
                        ),
                        fontSize = 15.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Box(modifier = Modifier.size(5.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The count and the topic_count string are joined with no space, so a
                        // count of 3 shows as 3 followed directly by that text.
                        Text(
                            text = "${entity.count}${stringResource(R.string.topic_count)}",
                            color = primary.mediumGrey.copy(
                                alpha = if (entity.count < 100) {
                                    1.0f
                                } else {
                                    0.5f
                                }
                            ),
                            fontSize = 12.sp
                        )

                        // This weighted spacer pushes the collected badge to the row's right end.
                        Box(modifier = Modifier.weight(1f))

                        if (entity.isCollected) {
                            // Shown only when isCollected is true. It uses green text on a rounded
                            // background of the same green at alpha 0x14.
                            Text(
                                modifier = Modifier.background(
                                    color = Color(0x1416B998),
                                    shape = RoundedCornerShape(4.dp)
                                )
                                    .padding(6.dp, 2.dp, 6.dp, 2.dp),
                                text = stringResource(R.string.already_collected),
                                color = Color(0xFF16B998),
                                fontSize = 10.sp
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Blocks the calling thread until DataStore emits its first snapshot, then returns the stored
     * flag, or false when the key has never been written. It is called from composition inside
     * remember, so it runs on the main thread the first time the content is composed.
     */
    internal fun isIntroTagShown(): Boolean = runBlocking {
        dataStore.data.first()[introTagKey] ?: false
    }
}
