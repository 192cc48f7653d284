/*
 * Turns JSON arrays into typed objects with Gson, and merges cloud entities into a local list by
 * time stamp. Each newly added entry is also recorded in a second list, and the local list itself
 * is returned sorted newest first.
 */
package com.bravalia.module.data.sync.upload

import com.google.gson.Gson
import com.bravalia.module.data.entity.HealthEntity
import org.json.JSONArray

object OssUploadHandler {

    /**
     * 将 JSONArray 中的每个对象解析为指定类型
     */
    fun <T> convertList(clazz: Class<T>, array: JSONArray): MutableList<T> {
        val gson = Gson()
        val lst = ArrayList<T>()
        val size = array.length()
        if (size > 0) {
            for (i in 0 until size) {
                // An element that is not a JSON object makes getJSONObject throw.
                val jsonObject = array.getJSONObject(i)
                lst.add(
                    gson.fromJson(jsonObject.toString(), clazz)
                )
            }
        }
        return lst
    }

    /**
     * 合并云端与本地数据：本地没有相同时间的记录时，同时加入 daoList 与 serverDaoList
     */
    fun handlerOssAndDaoIntegration(
        ossList: List<HealthEntity>,
        daoList: MutableList<HealthEntity>,
        dataType: Int,
        serverDaoList: MutableList<HealthEntity>
    ): List<HealthEntity> {

        ossList.forEach { ossBean ->
            val isExist = daoList.any { it.time == ossBean.time }
            // Added entries join daoList, so a repeated time later in ossList is skipped.
            if (!isExist) {
                daoList.add(ossBean)
                serverDaoList.add(ossBean)
            }

        }
        daoList.sortByDescending { it.time }
        return daoList
    }

}
