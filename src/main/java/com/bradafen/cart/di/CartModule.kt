package com.bradafen.cart.di

import com.bradafen.cart.repo.CartRepository
import com.bradafen.cart.viewmodel.CartViewModel
import com.bradafen.cart.viewmodel.ConfirmOrderViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val cartRepoModule = module {
    single { CartRepository() }
}

val cartViewModelModule = module {
    viewModel { CartViewModel(get()) }
}

val confirmOrderViewModelModule = module {
    viewModel { ConfirmOrderViewModel(get()) }
}
