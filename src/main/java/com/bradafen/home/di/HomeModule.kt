/*
 * Koin definitions: each repository is a single shared instance, while every injection of a view
 * model builds a new one given that repository by get().
 */
package com.bradafen.home.di

import com.bradafen.home.repo.FukaRepository
import com.bradafen.home.repo.HomeRepository
import com.bradafen.home.viewmodel.FukaViewModel
import com.bradafen.home.viewmodel.HomeViewModel
import org.koin.dsl.module

val homeRepoModule = module {
    single { HomeRepository() }
}

val homeViewModelModule = module {
    factory { HomeViewModel(get()) }
}

val fukaRepository = module {
    single { FukaRepository() }
}

val fukaViewModel = module {
    factory { FukaViewModel(get()) }
}
