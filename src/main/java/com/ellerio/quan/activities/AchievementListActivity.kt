/*
 * Shows achievement summaries from AchievementListViewModel in a Compose screen whose toolbar
 * closes the activity. onCreate starts a refresh before composing. The content then observes the
 * view model's load state and list and picks one of three views: an error screen with a retry, a
 * loading text, or the content list, which calls loadMore for further pages.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerio.quan.R
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter
import app.compose.ui.AppToolbar

@AndroidEntryPoint
@Route(path = "/activity/achievements")
class AchievementListActivity: Hilt_AchievementListActivity() {

    private val viewModel: AchievementListViewModel by viewModels()

    companion object {
        // Navigates by ARouter path, so this string must match the @Route path on the class.
        @JvmStatic
        fun launch(ctx: Context) {
            ARouter
                    .getInstance()
                    .build("/activity/achievements")
                    .navigation(ctx)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on each creation, including after rotation. The view model survives recreation, so
        // if a request is still in flight this call returns early.
        viewModel.refresh()

        setContent {
            Scaffold(
                    topBar = { AppToolbar(getString(R.string.achievements_title), onNavigationClick = { finish() }) },
                    backgroundColor = Color(0xfff5f6f7)
            ) {
                val loadState = viewModel.loadState.observeAsState(AchievementListViewModel.LoadState.Loading).value
                val achievements = viewModel.achievements.observeAsState(listOf()).value
                val entities = achievements.map { obtain(it) }

                // The error and loading views replace the list only while it is empty. Once items
                // are loaded, a failed load-more keeps them on screen and passes the failure flag
                // to ContentScreen instead.
                if (loadState == AchievementListViewModel.LoadState.Failed && entities.isEmpty()) {
                    ErrorScreen(viewModel.refreshError) { viewModel.refresh() }
                } else if (loadState == AchievementListViewModel.LoadState.Loading && entities.isEmpty()) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(getString(R.string.loading), color = Color.Gray)
                    }
                } else {
                    // hasMore and the error strings are plain fields, not LiveData, so new values
                    // reach the screen only when a LiveData change recomposes this block.
                    ContentScreen(
                            entities, viewModel.hasMore, loadState == AchievementListViewModel.LoadState.Failed, viewModel.loadMoreError
                    ) { viewModel.loadMore() }
                }
            }
        }
    }

}
