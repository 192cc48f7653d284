/*
 * Declares one Retrofit endpoint that posts an ErrorPost body and returns a string result through
 * an Observable.
 */
package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.BasicRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface ErrorUpService {

    @POST("interface/error/save")
    fun netErrorPost(@Body netError: BasicRequest.ErrorPost): Observable<BaseResult<String>>
}
