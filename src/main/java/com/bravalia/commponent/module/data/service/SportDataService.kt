/*
 * Declares the sport-record contract as an ARouter provider. Every method except setUid suspends.
 * Queries take an id, a type or a SportConfig filter. uploadSport returns the server's record
 * response, while uploadSportNoResponse returns nothing. queryById and queryByType declare
 * JSONException for Java callers.
 */
package com.bravalia.commponent.module.data.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.bravalia.common.network.entity.sport.SportUploadRecordResponse
import com.bravalia.commponent.module.data.SportConfig
import com.bravalia.commponent.module.data.SportData
import org.json.JSONException

interface SportDataService : IProvider {

    fun setUid(uid : Int)

    @Throws(JSONException::class)
    suspend fun queryById(id: Int): SportData

    @Throws(JSONException::class)
    suspend fun queryByType(type: Int): List<SportData>

    suspend fun queryByData(sportConfig: SportConfig): List<SportData>

    /**
     * The count is nullable, so callers must handle null as well as zero.
     */
    suspend fun queryAllCount( sportConfig: SportConfig): Long?

    suspend fun queryUnCompleteData(synState : Int): List<SportData>?

    suspend fun queryDataMonth()

    suspend fun uploadSport(sportData: SportData) : SportUploadRecordResponse

    suspend fun uploadSportNoResponse(sportData: SportData)

    suspend fun uploadDevice()

    suspend fun save(data: SportData)

    suspend fun replace(data: SportData)

    suspend fun delete(dataList: Array<SportData>)

}
