/*
 * Declares the health-data contract as an ARouter provider. It selects the user and queries days
 * or months for lists of Long values. It starts uploads per device MAC, downloads from OSS over a
 * time range, and saves, replaces or clears local records. Queries and the download suspend; the
 * other calls do not.
 */
package com.bravalia.commponent.module.data.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.bravalia.common.base.BaseCallback
import com.bravalia.commponent.module.data.HealthConfig
import com.bravalia.commponent.module.data.HealthData

interface HealthDataService : IProvider {

    fun setUid(uid: Int)

    suspend fun queryDataMonth(type: Int, time: Long, mac: String?): List<Long>

    suspend fun queryDataDay(type: Int, time: Long, mac: String?): List<Long>

    fun startUpload(mac: String)

    /**
     * This overload also passes the given data types. The single-argument form passes only the
     * MAC.
     */
    fun startUpload(mac: String, vararg dataType: Int)

    suspend fun queryData(config: HealthConfig?): List<HealthData>

    suspend fun downloadOssData(startTime: Long, endTime: Long, healthType: Int)

    /**
     * Reports through the callback, when one is given. The List overload below takes none.
     */
    fun saveData(datas: Array<out HealthData>, callback: BaseCallback<List<HealthData>>?)

    fun saveData(dataList: List<HealthData>)

    fun replaceData(oldData: HealthData, newData: HealthData)

    fun deleteAllData()

}
