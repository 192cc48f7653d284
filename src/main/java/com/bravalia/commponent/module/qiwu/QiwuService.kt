/*
 * Declares the novel module's operations as an ARouter IProvider, so other modules can set up the
 * module, open works by name and get its Fragment and Activity through the router.
 */
package com.bravalia.commponent.module.qiwu

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider

interface QiwuService : IProvider {
    //初始化小说模块
    fun initNovel(context: Context)

    //获取推荐作品
    fun getRecommend(deviceId: String, context: Context)

    //打开指定作品
    fun openNovel(currentActivity: Activity, workName: String)

    //获取QiwuFragment
    fun getQiwuFragment(): Fragment
    //获取QiwuActivity
    fun getQiwuActivity(): Activity

    //退出登录
    fun loginOut()
}
