/*
 * Starts screens either by Activity class with a plain Intent or by ARouter path through a
 * Postcard. Short overloads fill in defaults and forward to the two five-argument versions, which
 * do the actual work. Both of those call the for-result start only when the context is an
 * Activity. Otherwise the class version adds FLAG_ACTIVITY_NEW_TASK, and the route version ignores
 * the request code.
 */
package com.bravalia.commponent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

// 页面跳转工具类，支持按Activity类或ARouter路径跳转
object Navigator {

    @JvmStatic
    fun start(context: Context, clazz: Class<*>) {
        start(context, clazz, null)
    }

    @JvmStatic
    fun start(context: Context, clazz: Class<*>, bundle: Bundle?) {
        // Passing -1 as the request code means the Activity branch launches without expecting a
        // result.
        start(context, clazz, bundle, -1)
    }

    @JvmStatic
    fun start(context: Context, path: String, isSingle: Boolean) {
        start(context, path, null, null, isSingle)
    }

    @JvmStatic
    fun start(context: Context, clazz: Class<*>, bundle: Bundle?, requestCode: Int) {
        start(context, clazz, bundle, requestCode, false)
    }

    @JvmStatic
    fun start(context: Context, clazz: Class<*>, bundle: Bundle? = null, requestCode: Int = -1, isSingle: Boolean = false) {
        // Only an Activity context gets requestCode; with the default -1,
        // startActivityForResult expects no result.
        if (context is Activity) {
            val intent = Intent(context, clazz)
            bundle?.let { intent.putExtras(it) }
            // Assigning flags replaces any flags set earlier on this Intent, so the new-task pair
            // is the only flag set.
            if (isSingle){
                // 清空原有任务栈，在新任务中启动
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            }
            context.startActivityForResult(intent, requestCode)
        } else {
            val intent = Intent(context, clazz)
            bundle?.let { intent.putExtras(it) }
            // Starting an Activity from a non-Activity context needs a new task, so this flag is
            // added even when isSingle is false.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (isSingle) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }
    }

    @JvmStatic
    fun start(context: Context, path: String) {
        start(context, path, null)
    }

    @JvmStatic
    fun start(context: Context, path: String, bundle: Bundle? = null) {
        val postCard = ARouter.getInstance().build(path)
        postCard.with(bundle)
        postCard.navigation(context)
    }

    @JvmStatic
    fun start(context: Context, path:String, bundle: Bundle? = null, requestCode:Int? = null, isSingle: Boolean = false) {
        val postCard = ARouter.getInstance()
            .build(path)
        postCard.with(bundle)
        if (isSingle) {
            // 清空原有任务栈，在新任务中启动
            postCard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // A request code given with a non-Activity context is dropped, and the route opens with no
        // result.
        if (requestCode != null && context is Activity) {
            postCard.navigation(context, requestCode)
        } else {
            postCard.navigation(context)
        }
    }

}
