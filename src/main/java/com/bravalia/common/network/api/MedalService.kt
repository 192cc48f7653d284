/*
 * Declares two parameterless suspend GET calls for medal data, each returning BaseResult.
 */
package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.user.MedalGroupModel
import com.bravalia.common.network.entity.user.OldMedia
import retrofit2.http.GET

interface MedalService {

    /**
     * locale=zh is fixed in the path string, so callers cannot change it.
     */
    @GET("user/auth/showmedal?locale=zh")
    suspend fun getMeMedal(): BaseResult<OldMedia>

    //自己获得勋章和和未获得勋章列表（展示在积分商城上面）
    @GET("user/auth/medal")
    suspend fun getMedalList(): BaseResult<List<MedalGroupModel>>

}
