/*
 * Builds the privacy info menu. The toolbar closes the activity. Two rows navigate within the nav
 * graph, and two rows open URLs taken from app settings in TBSX5BrowserActivity.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ellerio.quan.R
import app.manager.SettingManager
import app.compose.ui.AppToolbar

@Composable
internal fun PrivacyInfoRoute(activity: MyPrivacyActivity, navCtrl: NavHostController, entry: NavBackStackEntry) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // LocalContext can only be read during composition, so it is captured here for the click
        // lambdas below.
        val context = LocalContext.current
        // Back finishes the whole activity instead of popping navCtrl.
        AppToolbar(title = activity.getString(R.string.privacy_personal_info), onNavigationClick = {
            activity.finish()
        })
        Spacer(modifier = Modifier.size(12.dp))
        LabelText(activity.getString(R.string.info_copy)) {
            // Routes must match destinations registered in navCtrl's graph, or navigate throws for
            // an unknown route.
            navCtrl.navigate("myInfo")
        }
        Spacer(modifier = Modifier.size(12.dp))
        LabelText(activity.getString(R.string.info_push)) {
            navCtrl.navigate("myFavAds")
        }
        Spacer(modifier = Modifier.size(12.dp))
        LabelText(activity.getString(R.string.info_collect)) {
            // The URL is read from SettingManager at click time, so the latest settings are used.
            TBSX5BrowserActivity.start(context, SettingManager.getInstance().settings.guidance_support.personal_information_collection_list_url)
        }
        Spacer(modifier = Modifier.size(12.dp))
        LabelText(activity.getString(R.string.third_list)) {
            TBSX5BrowserActivity.start(context, SettingManager.getInstance().settings.guidance_support.third_party_information_sharing_list_url)
        }
    }
}
