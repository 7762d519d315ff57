package app.viewmodel

import app.groupsync.StatisticsViewModel
import app.groupsync.TransactionRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val DiModule2: Module = module {
    viewModel {
        TransactionListViewModel(
                transRepo = get(),
                statusRepo = get())
    }

    // Both repositories are singletons, so every TransactionListViewModel shares the same LiveData
    // they expose.
    single {
        TransactionRepository()
    }
    single {
        StatisticsViewModel()
    }
}
