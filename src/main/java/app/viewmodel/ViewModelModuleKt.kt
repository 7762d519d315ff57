/*
 * Koin module that registers one shared repository and injects it into each TransactionViewModel
 * it creates.
 */
@file:JvmName("ViewModelModuleKt")

package app.viewmodel

import app.groupsync.TransactionViewModel as TransactionRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    viewModel { TransactionViewModel(get()) }
    single { TransactionRepository() }
}
