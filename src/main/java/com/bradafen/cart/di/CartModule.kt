/*
 * Registers Koin definitions: one CartRepository reused by every lookup, and view models built
 * anew on each request, with their argument resolved by get().
 */
package com.bradafen.cart.di

import com.bradafen.cart.repo.CartRepository
import com.bradafen.cart.viewmodel.CartViewModel
import com.bradafen.cart.viewmodel.ConfirmOrderViewModel
import org.koin.dsl.module

val cartRepoModule = module {
    single { CartRepository() }
}

val cartViewModelModule = module {
    factory { CartViewModel(get()) }
}

val confirmOrderViewModelModule = module {
    factory { ConfirmOrderViewModel(get()) }
}
