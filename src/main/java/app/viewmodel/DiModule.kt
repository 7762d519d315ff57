/*
 * Koin module: TopicViewModel2 gets a new TopicRepository from the factory binding.
 */
@file:JvmName("DiModule")

package app.viewmodel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@get:JvmName("getModule")
val diModule = module {
    viewModel { TopicViewModel2(get()) }
    factory { TopicRepository() }
}
