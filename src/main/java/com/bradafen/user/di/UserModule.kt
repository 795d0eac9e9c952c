/*
 * Declares the user feature's Koin modules: repositories as single, created once and shared, and
 * view models as factory, built anew on each request. Each get() resolves a constructor argument
 * by type from the loaded modules, so a view model module works only when the module providing its
 * repository is loaded too.
 */
package com.bradafen.user.di

import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.user.repo.CreditCardRepository
import com.bradafen.user.repo.OrderRepository
import com.bradafen.user.repo.UserRepository
import com.bradafen.user.viewmodel.AddressViewModel
import com.bradafen.user.viewmodel.BookGoodsViewModel
import com.bradafen.user.viewmodel.CreditCardViewModel
import com.bradafen.user.viewmodel.DeliverViewModel
import com.bradafen.user.viewmodel.IntegralViewModel
import com.bradafen.user.viewmodel.MineViewModel
import com.bradafen.user.viewmodel.OrderViewModel
import com.bradafen.user.viewmodel.SingleCardViewModel
import com.bradafen.user.viewmodel.UserViewModel
import org.koin.dsl.module

val userRepoModule = module {
    single { UserRepository() }
}

val userViewModelModule = module {
    factory { UserViewModel(get()) }
    factory { MineViewModel(get()) }
    factory { BookGoodsViewModel(get()) }
    factory { IntegralViewModel(get()) }
    // CommonViewModel takes no arguments, so it resolves without any repository module.
    factory { CommonViewModel() }
}

val addressViewModelModule = module {
    factory { AddressViewModel(get()) }
}

val creditCardRepoModule = module {
    single { CreditCardRepository() }
}

val creditCardModelModule = module {
    factory { CreditCardViewModel(get()) }
}

val orderRepoViewModelModule = module {
    single { OrderRepository() }
}

val orderViewModelModule = module {
    // DeliverViewModel gets the one OrderRepository instance from the single in
    // orderRepoViewModelModule.
    factory { OrderViewModel(get()) }
    factory { DeliverViewModel(get()) }
}

val singleCardaViewModelModule = module {
    factory { SingleCardViewModel(get()) }
}
