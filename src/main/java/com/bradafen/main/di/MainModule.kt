/*
 * Koin modules: each view-model injection builds a new instance from get(), while MainRepository
 * is one shared single.
 */
package com.bradafen.main.di

import com.bradafen.main.repo.MainRepository
import com.bradafen.main.viewmodel.MainViewModel
import com.bradafen.main.viewmodel.VoucherViewModel
import org.koin.dsl.module

val mainViewModelModule = module {
    factory { MainViewModel(get()) }
    factory { VoucherViewModel(get()) }
}

val mainRepoModule = module {
    single { MainRepository() }
}
