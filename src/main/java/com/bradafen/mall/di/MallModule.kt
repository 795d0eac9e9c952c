/*
 * Koin wiring for the mall: MallRepository is one shared singleton, and each view model is a
 * factory, so every injection builds a new instance around that repository through get().
 */
package com.bradafen.mall.di

import com.bradafen.mall.repo.MallRepository
import com.bradafen.mall.viewmodel.GoodsDetailViewModel
import com.bradafen.mall.viewmodel.MdViewModel
import com.bradafen.mall.viewmodel.MerchantViewModel
import com.bradafen.mall.viewmodel.SearchViewModel
import com.bradafen.mall.viewmodel.TopicViewModel
import org.koin.dsl.module

val mallRepoModule = module {
    single { MallRepository() }
}

val mallGoodsViewModelModule = module {
    factory { GoodsDetailViewModel(get()) }
}

val mallViewModelModule = module {
    factory { MdViewModel(get()) }
    factory { MerchantViewModel(get()) }
    factory { SearchViewModel(get()) }
    factory { TopicViewModel(get()) }
}
