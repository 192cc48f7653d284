/*
 * Declares an ARouter provider contract for clearing headline notifications and building the home
 * view.
 */
package com.bravalia.commponent.api

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider

interface HeadlineService: IProvider {
    fun clearHeadlinesNotify()
    suspend fun getHomeView(context: Context): View
}
