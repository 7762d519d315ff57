package app.viewmodel

import groupsync.TransactionRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    viewModel { TransactionViewModel(get()) }
    // single gives every TransactionViewModel that Koin creates the same TransactionRepository.
    single { TransactionRepository() }
}
