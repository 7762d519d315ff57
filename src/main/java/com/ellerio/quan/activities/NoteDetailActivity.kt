/*
 * Shows one note, chosen by id, in a Compose screen with pull-to-refresh, an action sheet for
 * editing or deleting that only the owner can open, and a like button. The id travels as the
 * "noteId" extra: launch() puts it on the route, and the router injection in onCreate copies it
 * into noteId. The view model is built lazily from that id, so it must not be read before
 * injection. The screen draws from viewModel.noteFlow and viewModel.state, refreshes on first
 * composition and on pull, and finishes when viewModel.deleted emits true.
 */
package com.ellerio.quan.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerio.quan.R
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.draft2.Draft
import com.ellerio.quan.draft2.NoteDraft
import com.ellerio.quan.views.AlertDialogPlus
import dagger.hilt.android.AndroidEntryPoint
import app.draft.DraftStatusChangeEvent
import app.draft.DraftType
import app.group.UserProfilePresenter
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.compose.ui.AppColors
import app.compose.ui.AppToolbar
import app.compose.ui.NoteDetail
import app.compose.ui.NoteDetailEntity
import app.viewmodel.NoteDetailViewModel
import app.viewmodel.NoteDetailViewModel.NoteDetailState
import app.viewmodel.NoteDetailViewModel.NoteDetailViewModelFactory
import javax.inject.Inject

@Route(path = "/activity/NoteDetailActivity")
@AndroidEntryPoint
class NoteDetailActivity : Hilt_NoteDetailActivity() {

    /**
     * Stays 0 if the extra is absent. The view model factory and the delete action both read this
     * value.
     */
    @Autowired(name = "noteId")
    @JvmField
    var noteId: Long = 0

    /**
     * Hilt sets this during super.onCreate, so the view model factory below can only run after
     * that call.
     */
    @Inject
    lateinit var vmFactory: NoteDetailViewModelFactory

    // 由 vmFactory 根据 noteId 创建 viewModel
    val viewModel: NoteDetailViewModel by ViewModelLazy(
        NoteDetailViewModel::class,
        { viewModelStore },
        {
            // Ignores modelClass and always builds the model from vmFactory. The unchecked cast
            // holds because this lazy only ever asks for NoteDetailViewModel.
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // noteId is read on first access to viewModel, so the value injected at that
                    // moment is the one the model keeps.
                    return vmFactory.create(noteId) as T
                }
            }
        },
        { defaultViewModelCreationExtras }
    )

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModel is first read just below; otherwise the model is created with
        // noteId 0.
        ARouter.getInstance().inject(this)
        setStatusBarColorResource(R.color.white)

        // Tied to the activity lifecycle. A false value is ignored, and only true closes the
        // screen.
        viewModel.deleted.observe(this) { deleted ->
            if (deleted) {
                finish()
            }
        }

        setContent {

            val state = remember { viewModel.state }
            val coroutineScope = rememberCoroutineScope()
            // True only while state equals Loading. derivedStateOf recomputes only when
            // state.value changes, and this one flag drives both the pull gesture and the
            // indicator.
            val refreshing by remember(key1 = state) {
                derivedStateOf { state.value == NoteDetailState.Loading }
            }
            // The refresh runs in the composition's scope, so it is cancelled if the content
            // leaves composition.
            val pullRefreshState = rememberPullRefreshState(
                refreshing = refreshing,
                onRefresh = { coroutineScope.launch { viewModel.refresh() } }
            )

            // With the half-expanded stop skipped, show() goes straight from Hidden to fully
            // expanded.
            val sheetState =
                rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

            // Null until the flow emits, and the note body below is skipped while it is null.
            val note = viewModel.noteFlow.collectAsState(initial = null).value

            ModalBottomSheetLayout(
                sheetContent = {
                    NoteActionDialog(
                        onDeleteClick = {
                            AlertDialogPlus(this@NoteDetailActivity).apply {
                                // Confirming calls deleteNote; the screen closes only through the
                                // deleted observer in onCreate.
                                setTitle(R.string.note_confirm_delete)
                                setPositiveButton(R.string.dialog_ok) { _ ->
                                    viewModel.deleteNote(this@NoteDetailActivity.noteId)
                                }
                                setNegativeButton(R.string.dialog_cancel) { dialog ->
                                    dialog.dismiss()
                                }
                            }.show()
                        },
                        onEditClick = {
                            note?.apply {
                                // If the note has not loaded yet, the editor is not opened, but
                                // the sheet is still hidden afterwards.
                                NoteEditorActivity.startEditNote(
                                    this@NoteDetailActivity,
                                    noteId,
                                    text,
                                    refTopicText,
                                    refTopicOwnerName,
                                    refTopicId
                                )
                            }
                            coroutineScope.launch {
                                // hide() suspends while it animates, so it has to run in a
                                // coroutine.
                                sheetState.hide()
                            }
                        },
                        onCancelClick = {
                            coroutineScope.launch {
                                sheetState.hide()
                            }
                        }
                    )
                },
                sheetState = sheetState,
            ) {
                Scaffold(
                    topBar = {
                        AppToolbar(
                            title = stringResource(id = R.string.note_detail_title),
                            backgroundColor = Color.White,
                            onNavigationClick = {
                                finish()
                            }
                        )
                    },
                    backgroundColor = Color.White
                ) {
                    // The pull gesture reaches this Box through the scrolling Column's nested
                    // scroll. The indicator is aligned inside the same Box.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxSize()
                            .pullRefresh(pullRefreshState)
                    ) {

                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,

                            ) {
                            note?.let { note ->
                                val entity = NoteDetailEntity.create(note)
                                // Compares the note owner with the signed-in user; only a match
                                // gets the more-actions handler.
                                val isHost = entity.ownerId == Session.userId
                                NoteDetail(
                                    entity, onProfileClick = {
                                        // 进入用户信息界面
                                        UserDetailsActivity.open(
                                            this@NoteDetailActivity,
                                            UserProfilePresenter.Params(entity.ownerId)
                                        )
                                    },
                                    onReferenceClick = {
                                        TopicActivity.start(
                                            this@NoteDetailActivity,
                                            TopicActivity.TopicParam(entity.refTopicId)
                                        )
                                    },
                                    onMoreClick = if (isHost) {
                                        {
                                            // Opening the sheet is also a suspending animation, so
                                            // it is launched in the same scope.
                                            coroutineScope.launch {
                                                sheetState.show()
                                            }
                                        }
                                    } else {
                                        // 不设置点击事件
                                        null
                                    }
                                )

                                Spacer(modifier = Modifier.size(36.dp))

                                // If the note is liked, a tap calls publishNote; if it is not
                                // liked, a tap calls archiveNote.
                                LikeBtn(
                                    liked = entity.liked,
                                    onClick = {
                                        if (entity.liked) {
                                            viewModel.publishNote()
                                        } else {
                                            viewModel.archiveNote()
                                        }
                                    }
                                )

                                Spacer(modifier = Modifier.size(44.dp))
                            }
                        }
                        // Declared after the Column so that it draws on top of the scrolling
                        // content.
                        PullRefreshIndicator(
                            refreshing = refreshing,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter),
                            contentColor = AppColors.primaryGreen
                        )
                    }
                }
            }

            // 第一次进入
            LaunchedEffect(key1 = 1) {
                // A constant key means this starts once, when the content first enters
                // composition, and is not restarted by recomposition.
                viewModel.refresh()
            }
        }
    }

    /**
     * Delivered on the main thread, so it can call the view model directly. Each check below
     * returns early, and only a successfully published note draft that has an id gets through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotePublished(event: DraftStatusChangeEvent) {
        val draft = event.draft
        // Drafts of any other type are ignored.
        if (draft.draftType != DraftType.NoteDraft) {
            return
        }
        // 不是已经发布完成
        if (draft.status.statusType != Draft.StatusType.PUBLISH_SUCCEED) {
            return
        }
        // The type check makes the smart cast that lets noteId be read on the next line.
        if (draft !is NoteDraft) {
            return
        }
        // Only a non-null draft id is required; after that, the note is reloaded through
        // refreshNote.
        draft.noteId?.let { noteId ->
            viewModel.refreshNote()
        }
    }

    companion object {

        @JvmStatic
        fun launch(noteId: Long) {
            // The path has to match @Route, and the "noteId" key has to match @Autowired, so that
            // injection can read the id back.
            ARouter.getInstance()
                .build("/activity/NoteDetailActivity")
                .withLong("noteId", noteId)
                .navigation()
        }
    }
}
