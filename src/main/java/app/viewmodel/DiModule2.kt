/*
 * Wires the transaction list screen for Koin by building its view model from two shared objects.
 */
@file:JvmName("DiModule2")

package app.viewmodel

import app.groupsync.StatisticsViewModel
import app.groupsync.TransactionListViewModel as TransactionRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

@get:JvmName("getModule")
val DiModule2: Module = module {
    viewModel {
        // Each get() resolves to one of the single instances declared below, by constructor
        // parameter type.
        TransactionListViewModel(
                transRepo = get(),
                statusRepo = get())
    }

    single {
        TransactionRepository()
    }
    single {
        StatisticsViewModel()
    }
}
