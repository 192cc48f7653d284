/*
 * Declares one RxJava GET decoded straight into BaiduTranslate, without BaseResult.
 */
package com.bravalia.common.network.api

import com.bravalia.common.net.entity.baidu.BaiduTranslate
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Url

interface OtherService {
    /**
     * The caller passes the full request URL, query included.
     */
    @GET
    fun textTranslateBaidu(@Url url: String?): Observable<BaiduTranslate>
}
