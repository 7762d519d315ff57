/*
 * Shows one user's notes as a paged, pull-to-refresh list, with an empty state and a bottom action
 * sheet for editing or deleting a note. ARouter fills userId in onCreate, then the lazily built
 * NoteListViewModel is initialized and refreshed before the Compose content is set. The UI reads
 * the view model's notes flow and load state. Scrolling to the footer while Idle triggers
 * loadMore. The list's more button and the sheet share currentActionNote. EventBus delivers draft
 * status events, and a note draft that published successfully is forwarded to the view model by
 * its note id.
 */
package com.ellerio.quan.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerio.quan.R
import com.ellerio.quan.database.model.NotePO
import com.ellerio.quan.draft2.Draft
import com.ellerio.quan.draft2.NoteDraft
import com.ellerio.quan.views.AlertDialogPlus
import dagger.hilt.android.AndroidEntryPoint
import app.draft.DraftStatusChangeEvent
import app.draft.DraftType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.group.UserProfilePresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.compose.material.Scaffold
import app.compose.ui.AppColors
import app.compose.ui.AppToolbar
import app.compose.ui.EmptyViewContent
import app.compose.ui.FailedItemContent
import app.compose.ui.NoMoreContentItem
import app.compose.ui.LoadingItem
import app.compose.ui.NotesEmptyLine
import app.viewmodel.NoteListViewModel
import javax.inject.Inject

@OptIn(ExperimentalMaterialApi::class)
@AndroidEntryPoint
@Route(path = "/activity/NoteListActivity")
class UserNotesActivity : Hilt_UserNotesActivity() {

    /**
     * Filled from the "userId" extra by ARouter's inject call in onCreate, the key that launch
     * writes with withLong. It stays 0L until that call runs.
     */
    @Autowired(name = "userId")
    @JvmField
    var userId: Long = 0L

    @Inject lateinit var vmFactory: NoteListViewModel.NoteListViewModelFactory

    /**
     * The factory ignores modelClass and always returns vmFactory.create(userId) cast to T.
     * Because the delegate is lazy, the view model is built on first access and captures userId at
     * that moment, so it must not be touched before ARouter has injected the field.
     */
    val viewModel: NoteListViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return vmFactory.create(userId) as T
            }
        }
    }

    @Composable
    private fun NoteListContent(
        innerPadding: PaddingValues,
        currentActionNote: MutableState<NoteItemEntity?>,
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState
    ) {
        // remember keeps the same flow instance across recompositions, so collectAsState does not
        // resubscribe each time. The list is empty until the flow first emits.
        val notes by remember { viewModel.observeNotes() }.collectAsState(initial = emptyList())
        // Reading the load state through the delegate makes this composable recompose whenever the
        // view model changes it.
        val loadState by remember { viewModel.state }
        // True only in the Refreshing state. It drives both the pull gesture state and the
        // indicator, so they agree on when a refresh is running.
        val refreshing by derivedStateOf { loadState == NoteListViewModel.LoadState.Refreshing }
        val pullRefreshState = rememberPullRefreshState(
            refreshing = refreshing,
            onRefresh = {
                scope.launch {
                    viewModel.refresh()
                }
            }
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
        ) {
            // The empty view appears only when the view model reports NoMore and there are no
            // notes. For example, while Refreshing with no notes, NoteListItems still renders:
            // just the top spacer with no footer, because Refreshing matches none of its footer
            // branches.
            if (loadState == NoteListViewModel.LoadState.NoMore && notes.isEmpty()) {
                Column(
                    modifier = Modifier.padding(innerPadding),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    EmptyContent()
                }
            } else {
                NoteListItems(innerPadding, notes, loadState, currentActionNote, scope, sheetState)
            }

            // Declared after the content so it draws on top. It is pushed down by the Scaffold's
            // top padding so it stays below the toolbar.
            PullRefreshIndicator(
                refreshing = refreshing,
                state = pullRefreshState,
                modifier = Modifier
                    .padding(top = innerPadding.calculateTopPadding())
                    .align(Alignment.TopCenter),
                contentColor = AppColors.primaryGreen
            )
        }
    }

    @Composable
    private fun NoteListItems(
        innerPadding: PaddingValues,
        notes: List<NotePO>,
        loadState: NoteListViewModel.LoadState,
        currentActionNote: MutableState<NoteItemEntity?>,
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                // The Scaffold's top padding is consumed as the first list item, so the first note
                // starts below the toolbar.
                Spacer(Modifier.size(innerPadding.calculateTopPadding()))
            }
            items(notes.size) { index ->
                val po = notes[index]
                // The entity is rebuilt from the NotePO each time this item composes. Every
                // callback below captures this particular item.
                val item = NoteItemEntity.create(po)

                NoteListItem(
                    entity = item,
                    onUserClick = {
                        UserDetailsActivity.open(
                            this@UserNotesActivity,
                            UserProfilePresenter.Params(item.ownerId)
                        )
                    },
                    onRefTopicClick = {
                        TopicActivity.start(
                            this@UserNotesActivity,
                            TopicActivity.TopicParam(item.refTopicId)
                        )
                    },
                    onNoteClick = {
                        NoteDetailActivity.launch(item.id)
                    },
                    onLikeClick = {
                        if (item.liked) {
                            // This branches on the liked snapshot taken when the item was built
                            // from its NotePO.
                            viewModel.unlikeNote(item.id)
                        } else {
                            viewModel.likeNote(item.id)
                        }
                    },
                    onMoreClick = {
                        currentActionNote.value = item
                        scope.launch {
                            sheetState.show()
                        }
                    }
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = AppColors.grey,
                    thickness = Dp.Hairline
                )
            }

            // 加载更多状态
            if (loadState == NoteListViewModel.LoadState.Idle && notes.isNotEmpty()) {
                // In Idle with notes present, this footer is composed only once the user has
                // scrolled to the end of the list. SideEffect calls loadMore after each
                // composition of it. Once the state leaves Idle, this item is no longer emitted,
                // so it stops calling.
                item {
                    LoadingItem()
                    SideEffect {
                        viewModel.loadMore()
                    }
                }
            } else if (loadState == NoteListViewModel.LoadState.LoadingMore) {
                item {
                    LoadingItem()
                }
            } else if (loadState == NoteListViewModel.LoadState.NoMore) {
                item {
                    NoMoreContentItem()
                }
            } else if (loadState == NoteListViewModel.LoadState.LoadMoreFailed) {
                // After a failed page load, tapping the footer retries the same loadMore call.
                item {
                    FailedItemContent(
                        onClick = {
                            viewModel.loadMore()
                        }
                    )
                }
            }
        }
    }

    /**
     * The vertical scroll lets a pull on this static content reach the pullRefresh modifier on the
     * parent Box, so an empty list can still be refreshed.
     */
    @Composable
    fun EmptyContent() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(Modifier.size(40.dp))
            EmptyViewContent(
                text = stringResource(id = R.string.compose_empty_view_message_1)
            )

            Spacer(Modifier.size(40.dp))
            NotesEmptyLine()

            Spacer(Modifier.size(30.dp))
            Text(
                text = " 看到好内容有感而发，发在星球又觉得有压力？\n可以试试「笔记」功能～",
                color = AppColors.shadow,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.size(24.dp))
            EmptyNoteTip()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModel is first read on the next lines. Otherwise the lazy factory
        // would build the view model with the default userId of 0L.
        ARouter.getInstance().inject(this)
        setStatusBarColorResource(R.color.theme_color_foreground)

        // initialize is called synchronously, before the first refresh is launched in
        // lifecycleScope. That refresh is cancelled if the activity is destroyed.
        viewModel.initialize()
        lifecycleScope.launch {
            viewModel.refresh()
        }

        // Paired with unregister in onDestroy, so events are delivered only while the activity
        // exists.
        EventBus.getDefault().register(this)

        setContent {
            // 笔记操作 ActionSheet
            val scope = rememberCoroutineScope()
            // With half expansion skipped, the sheet moves only between Hidden and Expanded.
            val sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )
            // Holds the note last picked through a more button and survives recomposition. It is
            // null until the first pick, and the sheet actions do nothing for a null note.
            val currentActionNote = remember {
                mutableStateOf<NoteItemEntity?>(null)
            }
            ModalBottomSheetLayout(
                sheetContent = {
                    NoteActionDialog(
                        onDeleteClick = {
                            val dialog = AlertDialogPlus(this@UserNotesActivity)
                            dialog.setTitle(R.string.delete_note_title)
                            dialog.setPositiveButton(R.string.delete) { shownDialog ->
                                currentActionNote.value?.let {
                                    // currentActionNote is read when the positive button is
                                    // pressed, not when the dialog opens. The sheet is already
                                    // hidden by then, because hide is launched right after show.
                                    viewModel.deleteNote(it.id)
                                }
                                shownDialog.dismiss()
                            }
                            dialog.setNegativeButton(R.string.cancel) { shownDialog ->
                                shownDialog.dismiss()
                            }
                            dialog.show()
                            scope.launch {
                                sheetState.hide()
                            }
                        },
                        onEditClick = {
                            currentActionNote.value?.let {
                                // Passes the note's text and referenced topic fields so the editor
                                // opens with the current content. The sheet is hidden whether or
                                // not a note was selected.
                                NoteEditorActivity.startEditNote(
                                    this@UserNotesActivity,
                                    it.id,
                                    it.note,
                                    it.refTopicText,
                                    it.refTopicOwnerName,
                                    it.refTopicId
                                )
                            }
                            scope.launch {
                                sheetState.hide()
                            }
                        },
                        onCancelClick = {
                            scope.launch {
                                sheetState.hide()
                            }
                        }
                    )
                },
                sheetState = sheetState
            ) {
                Scaffold(
                    topBar = {
                        AppToolbar(
                            title = stringResource(id = R.string.note_list_title),
                            backgroundColor = Color.White,
                            onNavigationClick = { finish() }
                        )
                    },
                    backgroundColor = Color.White
                ) { innerPadding ->
                    NoteListContent(innerPadding, currentActionNote, scope, sheetState)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun launch(userId: Long) {
            // The path must match this class's @Route, and the "userId" key must match the
            // @Autowired name, or the activity opens with userId 0L.
            ARouter.getInstance().build("/activity/NoteListActivity")
                .withLong("userId", userId)
                .navigation()
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the activity during teardown.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread, so the view model is called from the same thread as the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotePublished(event: DraftStatusChangeEvent) {
        // Only note drafts are handled. Other draft types are ignored.
        if (event.draft.draftType != DraftType.NoteDraft) {
            return
        }

        // Only a successful publish updates the list. Every other status change for a note draft
        // is ignored.
        if (event.draft.status.statusType != Draft.StatusType.PUBLISH_SUCCEED) {
            return
        }

        // A draft that is not a NoteDraft instance or has no noteId is dropped silently, so the
        // view model only receives a real note id.
        val noteDraft = event.draft as? NoteDraft ?: return
        val noteId = noteDraft.noteId ?: return
        viewModel.onNotePublished(noteId)
    }
}
