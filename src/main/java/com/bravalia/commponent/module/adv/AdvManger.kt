/*
 * Caches a list of dialog adverts as JSON under one key and later rebuilds it to show them in a
 * FullDialog. Saving writes on a background IO coroutine, while loadData reads the cache
 * synchronously on the calling thread.
 */
package com.bravalia.commponent.module.adv

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.model.AdvEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AdvManger {
    companion object {
        val instance: AdvManger
            get() = SingletonHolder.instance
    }

    private object SingletonHolder {
        /**
         * Created on first access to instance, through the holder object's class initialization.
         */
        val instance = AdvManger()
    }
    private val CACHE_DIALOG_ADV_KEY = "CACHE_DIALOG_ADV_KEY"

    fun loadData(context: Context, advFlag: Int) {
        val jsonAdv = CacheManager.getString(CACHE_DIALOG_ADV_KEY)
        // Nothing cached yet means no dialog is shown.
        if (TextUtils.isEmpty(jsonAdv)) {
            return
        }
        val type = object : TypeToken<List<AdvEntity>>() {}.type
        val list: List<AdvEntity> = Gson().fromJson(jsonAdv, type)
        if (CollectionUtils.isNotEmpty(list)) {
            FullDialog(context).loadDialog(
                list,
                advFlag
            )
        }

    }

    fun saveCacheDialogAdv(list: List<AdvEntity>) {
        // GlobalScope ties the write to no lifecycle, so a loadData right after saving may still
        // read the previous value.
        launchIO {
            CacheManager.saveString(
                CACHE_DIALOG_ADV_KEY,
                Gson().toJson(list)
            )
        }
    }
    private fun launchIO(block: suspend CoroutineScope.() -> Unit): Job =
        GlobalScope.launch(Dispatchers.IO, block = block)
}
