/*
 * Registers with Koin a factory that gives each TopicListViewModel its own new
 * TopicListRepository.
 */
@file:JvmName("TopicModule")

package app.viewmodel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@get:JvmName("getModule")
val TopicModule = module {
    viewModel { TopicListViewModel(get()) }
    factory { TopicListRepository() }
}
