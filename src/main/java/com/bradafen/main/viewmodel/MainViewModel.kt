/*
 * Exposes calls on MainRepository as LiveData through requestAsLiveData, and sends failures of
 * three of them into separate error LiveData fields that observers watch on their own. It also
 * stores two sets of pop-up ad IDs in SpUtils as Gson JSON: a map from string keys to ID lists,
 * and a flat ID list. The public suspend methods move each read or write onto Dispatchers.IO and
 * hand it to a private helper that does the JSON work. Reads return empty collections when nothing
 * is stored, so no save is needed before the first read.
 */
package com.bradafen.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bradafen.base.utils.SpUtils
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.model.PopAdBean
import com.bradafen.common.model.VoucherPageMine
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.main.model.AppUpdateModel
import com.bradafen.main.model.FrontConfigBean
import com.bradafen.main.model.ProtocolPrivateBean
import com.bradafen.main.repo.MainRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import rxhttp.wrapper.entity.c_2

class MainViewModel(private val repository: MainRepository) : CommonViewModel() {
    /**协议加载失败**/
    var errorPrivacyLiveData = MutableLiveData<Throwable>()

    /**获取升级信息失败**/
    var errorAppUpdateLiveData = MutableLiveData<Throwable>()

    /**下载apk失败**/
    var errorDownloadApk = MutableLiveData<Throwable>()


    /**下载最新版本**/
    fun downLoadApk(url: String, localPath: String): LiveData<c_2<String>> {
        // Failures reach errorDownloadApk through postValue, which accepts calls from any thread.
        return requestAsLiveData(
            block = {
                repository.downLoadApk(url, localPath)
            },
            errBlock = {
                errorDownloadApk.postValue(it)
            }
        )
    }

    /**获取弹窗广告列表**/
    fun getAppPopupList(): LiveData<List<PopAdBean>> {
        // With a null error handler, a failure here reaches none of this class's error LiveData
        // fields. The three false flags are passed by position, so their order must match
        // requestAsLiveData's parameters.
        return requestAsLiveData(
            block = {
                repository.getAppPopupList()
            },
            errBlock = null,
            false,
            false,
            false
        )
    }

    /**获取隐私协议**/
    fun getAppProtocolPrivate(): LiveData<ProtocolPrivateBean> {
        // Unlike most calls here, this one leaves requestAsLiveData's flags at their defaults.
        return requestAsLiveData(
            block = {
                repository.getAppProtocolPrivate()
            },
            errBlock = {
                errorPrivacyLiveData.postValue(it)
            })
    }

    /**获取升级信息**/
    fun getAppUpdateInfo(): LiveData<AppUpdateModel> {
        return requestAsLiveData(
            block = {
                repository.getAppUpdateInfo()
            },
            errBlock = {
                errorAppUpdateLiveData.postValue(it)
            },
            false,
            false,
            false)
    }

    /**获取首页配置中心**/
    fun getFrontConfig(): LiveData<FrontConfigBean> {
        return requestAsLiveData(
            block = {
                repository.getFrontConfig()
            },
            errBlock = null,
            false,
            false,
            false)
    }


    /**首页弹窗广告根据天数显示的广告位ID**/
    suspend fun getLocalDayShowPopAdIdList(): Map<String, ArrayList<Int>> {
        // The SharedPreferences read and the Gson parse block the thread, so they run on the IO
        // dispatcher and not on the caller's thread.
        return withContext(Dispatchers.IO) {
            localDayShowPopAdIdList()
        }
    }

    /**首页弹窗广告显示一次的广告位ID**/
    suspend fun getLocalOnceShowPopAdIdList(): ArrayList<Int> {
        return withContext(Dispatchers.IO) {
            localOnceShowPopAdIdList()
        }
    }

    /**获取弹窗广告图**/
    fun getPopAd(): LiveData<PopAdBean> {
        return requestAsLiveData(
            block = {
                repository.getPopAd()
            },
            errBlock = null,
            false,
            false,
            false)
    }

    /**获取用户显示在我的里面的代金券信息**/
    fun getVoucherPageMine(): LiveData<VoucherPageMine> {
        return requestAsLiveData(
            block = {
                repository.getVoucherPageMine()
            })
    }

    /**store首页弹窗广告根据天数显示的广告位ID**/
    suspend fun saveDayShowPopAdIdList(map: Map<String, ArrayList<Int>>) {
        // The whole map is written again on each call, so the caller must pass the full map and
        // not only the changed entries.
        withContext(Dispatchers.IO) {
            saveDayShowPopAdIdListBlock(map)
        }
    }

    /**store首页弹窗广告显示一次的广告位ID**/
    suspend fun saveOnceShowPopAdIdList(fullAdIds: List<Int>?) {
        // Like the day map, this overwrites the stored list instead of appending to it.
        withContext(Dispatchers.IO) {
            saveOnceShowPopAdIdListBlock(fullAdIds)
        }
    }

    /**更新隐私协议版本**/
    fun updateProtocolPrivateVersion(protocolVersion: String): LiveData<String> {
        return requestAsLiveData(
            block = {
                repository.updateProtocolPrivateVersion(protocolVersion)
            },
            errBlock = null,
            false,
            false,
            false)
    }

    /**
     * The TypeToken makes Gson build a HashMap of ArrayList<Int>. For example, stored {"3":[1,2]}
     * returns the key "3" mapped to [1, 2].
     */
    private fun localDayShowPopAdIdList(): Map<String, ArrayList<Int>> {
        val json = SpUtils.getString(KEY_POP_AD_ID_LIST_DAY_SHOW, null)
        // Both a missing key (null) and an empty string give a fresh, mutable empty map.
        if (json.isNullOrEmpty()) return HashMap()
        return Gson().fromJson(json, object : TypeToken<HashMap<String, ArrayList<Int>>>() {}.type)
    }

    private fun localOnceShowPopAdIdList(): ArrayList<Int> {
        // Reads the same key that saveOnceShowPopAdIdListBlock writes.
        val json = SpUtils.getString(KEY_POP_AD_ID_LIST_ONCE_SHOW, null)
        if (json.isNullOrEmpty()) return ArrayList()
        return Gson().fromJson(json, object : TypeToken<ArrayList<Int>>() {}.type)
    }

    private fun saveDayShowPopAdIdListBlock(map: Map<String, ArrayList<Int>>) {
        SpUtils.putString(KEY_POP_AD_ID_LIST_DAY_SHOW, Gson().toJson(map))
    }

    private fun saveOnceShowPopAdIdListBlock(fullAdIds: List<Int>?) {
        // A null list is written as [], so a later read parses an empty list. If it were written
        // as null, Gson would return null for this non-null return type.
        SpUtils.putString(KEY_POP_AD_ID_LIST_ONCE_SHOW, Gson().toJson(fullAdIds ?: emptyList<Int>()))
    }

    /**
     * The load and save helpers share these keys, so renaming one leaves data stored under the old
     * key unread.
     */
    companion object {
        const val KEY_POP_AD_ID_LIST_DAY_SHOW = "key_pop_ad_id_list_day_show"
        const val KEY_POP_AD_ID_LIST_ONCE_SHOW = "key_pop_ad_id_list_once_show"
    }
}
