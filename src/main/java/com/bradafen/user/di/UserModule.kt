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
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val userRepoModule = module {
    single { UserRepository() }
}

val userViewModelModule = module {
    viewModel { UserViewModel(get()) }
    viewModel { MineViewModel(get()) }
    viewModel { BookGoodsViewModel(get()) }
    viewModel { IntegralViewModel(get()) }
    viewModel { CommonViewModel() }
}

val addressViewModelModule = module {
    viewModel { AddressViewModel(get()) }
}

val creditCardRepoModule = module {
    single { CreditCardRepository() }
}

val creditCardModelModule = module {
    viewModel { CreditCardViewModel(get()) }
}

val orderRepoViewModelModule = module {
    single { OrderRepository() }
}

val orderViewModelModule = module {
    viewModel { OrderViewModel(get()) }
    viewModel { DeliverViewModel(get()) }
}

val singleCardaViewModelModule = module {
    viewModel { SingleCardViewModel(get()) }
}
