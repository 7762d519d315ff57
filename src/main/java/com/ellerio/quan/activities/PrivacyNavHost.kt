/*
 * Builds the privacy screen's navigation graph as a composable function object that is invoked
 * with padding values. One remembered navigation controller drives three routes, starting at
 * "privacy". The first two routes delegate to route composables that receive the activity and the
 * same controller. The "myFavAds" route draws its own toolbar, a switch row and a tip. The
 * switch's checked state comes from a view model flow, and toggling it goes to a handler built
 * from the activity.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ellerio.quan.R
import app.compose.ui.AppColors
import app.compose.ui.AppToolbar

internal class PrivacyNavHost(private val activity: MyPrivacyActivity) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(it: PaddingValues) {
        // Remembered so the back stack survives recomposition, and shared by all three routes.
        val navController = rememberNavController()
        NavHost(
            navController = navController,
            startDestination = "privacy",
            modifier = Modifier,
            builder = {
                composable(route = "privacy") {
                    PrivacyInfoRoute(activity, navController, it)
                }
                composable(route = "myInfo") {
                    MyInfoRouteContent(activity, navController)
                }
                composable(route = "myFavAds") {

                    val lifecycleOwner = LocalLifecycleOwner.current
                    // Keyed on the lifecycle owner, so the effect is disposed and rerun when the
                    // owner changes, and disposed when this route leaves composition.
                    DisposableEffect(key1 = lifecycleOwner, effect = FavAdsDisposeEffect(lifecycleOwner, activity))

                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // The navigation click goes to a handler object built around the shared
                        // controller.
                        AppToolbar(title = activity.getString(R.string.my_privacy_profile_fav_ads), onNavigationClick = FavAdsBackHandler(navController))
                        Spacer(modifier = Modifier.size(12.dp))

                        // The row is a fixed 55 dp high on white; the weight(1f) spacer takes all
                        // leftover width, so the switch sits at the right edge, with 16 dp insets
                        // on both sides.
                        Row(modifier = Modifier
                            .height(55.dp)
                            .background(Color.White), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                            Spacer(modifier = Modifier.size(16.dp))
                            Text(text = activity.getString(R.string.cus_service), color = AppColors.nearBlack, fontSize = 15.sp)
                            Spacer(modifier = Modifier.weight(1f))
                            // collectAsState with no initial value needs a StateFlow, so the
                            // current value shows at once. Toggling only calls the handler, so the
                            // switch moves only when the flow emits.
                            Switch(checked = activity.viewModel.getFlagFlow().collectAsState().value,
                                onCheckedChange = FavAdsSwitchHandler(activity), colors = SwitchDefaults.colors(
                                    checkedThumbColor = AppColors.primaryGreen,
                                    checkedTrackAlpha = 0.4f
                                )
                            )
                            Spacer(modifier = Modifier.size(16.dp))
                        }
                        Spacer(modifier = Modifier.size(12.dp))
                        // The 16 dp start padding lines this tip up with the row's label.
                        Text(modifier = Modifier.padding(start = 16.dp), text = activity.getString(R.string.close_tip), color = AppColors.silverGrey, fontSize = 12.sp)
                    }
                }

            })
    }
}
