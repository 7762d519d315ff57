/*
 * Shows a share sheet over a dimmed backdrop: a scaled-down preview of a topic card, a row of
 * share channels and a cancel row. onCreate first injects the routed arguments. It then watches
 * the view model's error flag, starts loading, and builds the Compose UI from the view model's
 * four state flows. The view model is built by the injected factory from topicId, so ARouter
 * injection must happen before the view model is first read. A non-empty selectionText switches
 * loading to the source for that text and hides the check action. Sharing passes the
 * ViewSnapshotHolder that wraps the card to the view model.
 */
package com.ellerio.quan.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.compose.ui.HostContent
import app.compose.ui.ShareAction
import app.compose.ui.ShareChannel
import app.compose.ui.ViewSnapshotHolder
import app.viewmodel.TopicViewModel4

@AndroidEntryPoint
@Route(path = "/activity/share_special_topic_activity")
class ShareSpecialTopicActivity : Hilt_ShareSpecialTopicActivity() {

    /**
     * Filled from the "topicIdKey" extra by ARouter.inject, and stays 0 when that extra is
     * missing.
     */
    @Autowired(name = "topicIdKey")
    @JvmField
    var topicId: Long = 0L

    /**
     * An empty string means there is no selection, so the topic is loaded and the check action is
     * shown.
     */
    @Autowired(name = "selectionKey")
    @JvmField
    var selectionText: String = ""

    @Inject
    lateinit var factory: TopicViewModel4.Factory2

    /**
     * Created lazily on first access from the injected factory and the current topicId. The
     * anonymous factory ignores modelClass and always returns the factory's TopicViewModel4 cast
     * to T.
     */
    private val viewModel: TopicViewModel4 by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                factory.create(topicId) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before viewModel is first read on the next statement, otherwise the view model
        // would be built with topicId still 0.
        ARouter.getInstance().inject(this)

        // Closes the sheet whenever the flag becomes true; false values do nothing.
        viewModel.errorFlag.observe(this) {
            if (it) finish()
        }

        loadTopicData()

        setContent {
            // Black at 30% alpha, used for both the status bar and the full-screen backdrop so the
            // two match.
            val shareDialogBackgroundColor = Color.Black.copy(alpha = 0.3f)
            val systemUiController = rememberSystemUiController()
            SideEffect {
                systemUiController.setStatusBarColor(shareDialogBackgroundColor)
            }
            // Each flow reads as null until the view model emits, so ShareSpecialTopic is first
            // drawn with missing data.
            val solution = viewModel.solutionState.collectAsState(initial = null).value
            val talk = viewModel.talkState.collectAsState(initial = null).value
            val task = viewModel.taskState.collectAsState(initial = null).value
            val talkSource = viewModel.sourceState.collectAsState(initial = null).value
            // Shared by the ShareAction toggle and the card; remember keeps the value across
            // recompositions.
            val isChecked = remember { mutableStateOf(false) }
            val canHideImageState = remember { CanHideState(canHide = true) }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(shareDialogBackgroundColor),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Created anew on each recomposition of this column. The instance HostContent
                // receives is the one the share callback captures in that same composition.
                val snapshotHolder = ViewSnapshotHolder()
                val coroutineScope = rememberCoroutineScope()
                val interactionSource = remember { MutableInteractionSource() }
                // Takes all the height left above the actions. A tap anywhere in it closes the
                // sheet, with no ripple because indication is null.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                        ) {
                            finish()
                        }
                        .wrapContentHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Scaled-down, scrollable preview of the card that gets shared
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .verticalScroll(rememberScrollState())
                            .graphicsLayer(
                                scaleX = 0.67f,
                                scaleY = 0.67f,
                                transformOrigin = TransformOrigin(0.5f, 0f),
                            )
                            .layout { measurable, constraints ->
                                val placeable = measurable.measure(constraints)
                                // Places the child at its own measured size. The 0.67 scale from
                                // graphicsLayer, around the top centre, changes only how the card
                                // is drawn, not the size it takes in layout.
                                layout(placeable.width, placeable.height) {
                                    placeable.place(0, 0)
                                }
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Adds 147dp of blank space above the card, matched below, inside the
                        // scrolling area.
                        Spacer(modifier = Modifier.size(147.dp))
                        // Wraps the card with snapshotHolder, which viewModel.share later receives
                        // to capture it.
                        HostContent(controller = snapshotHolder) {
                            ShareSpecialTopic(
                                talkSource = talkSource,
                                solution = solution,
                                isChecked = isChecked,
                                canHideImage = canHideImageState,
                                talk = talk,
                                task = task,
                            )
                        }
                        Spacer(modifier = Modifier.size(147.dp))
                    }
                }
                // Read from the injected field on each composition; a non-empty selection hides
                // the check action.
                val isSelection = selectionText.isNotEmpty()
                // Unchecking resets canHideImageState.canHide to true, while checking leaves it as
                // it is. Each share click launches in the composition's coroutine scope, so the
                // work is cancelled if this content leaves composition.
                ShareAction(
                    supportedShare = ShareChannel.values(),
                    showScanToggle = true,
                    showAction = !isSelection,
                    isSelected = isChecked.value,
                    onAction = {
                        isChecked.value = !isChecked.value
                        if (!isChecked.value) canHideImageState.canHide = true
                    },
                    onclick = { shareChannel, saveToAlbum ->
                        coroutineScope.launch {
                            // Suspends while sharing; it gets the activity, the chosen channel,
                            // the snapshot holder and the saveToAlbum flag.
                            viewModel.share(this@ShareSpecialTopicActivity, shareChannel, snapshotHolder, saveToAlbum)
                        }
                    },
                )
                // Bottom cancel row, 50dp high, that closes the sheet just as a tap on the
                // backdrop does.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(Color.White)
                        .clickable {
                            finish()
                        }
                        .wrapContentSize(),
                    text = "取消",
                    color = Color(0xff808080),
                    fontSize = 15.sp,
                )
            }
        }
    }

    /**
     * Runs in lifecycleScope, so loading is cancelled when the activity is destroyed. The branch
     * uses the same non-empty test as isSelection in setContent.
     */
    private fun loadTopicData() {
        lifecycleScope.launch {
            if (selectionText.isNotEmpty()) {
                viewModel.loadSource(selectionText)
            } else {
                viewModel.loadTopic()
            }
        }
    }

    companion object {

        /**
         * Opens the sheet for a topic without a selection, so the topic itself is loaded.
         */
        fun navigate(topic: Long) {
            ARouter.getInstance()
                .build("/activity/share_special_topic_activity")
                .withLong("topicIdKey", topic)
                .navigation()
        }

        /**
         * Also passes the selection text. An empty string behaves like the one-argument overload
         * because the activity only checks for emptiness.
         */
        fun navigate(topic: Long, selection: String) {
            ARouter.getInstance()
                .build("/activity/share_special_topic_activity")
                .withLong("topicIdKey", topic)
                .withString("selectionKey", selection)
                .navigation()
        }
    }
}
