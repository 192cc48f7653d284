/*
 * Keeps the running Application in a static field set in onCreate, so code without a Context can
 * still reach it. Any call before onCreate throws, because the field is lateinit.
 */
package com.bravalia.common.base

import android.app.Application
import android.content.Context

/**
 * Application基类：保存进程内的Application，供没有Context的地方使用
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        private lateinit var application: BaseApplication

        @JvmStatic
        fun getApplication(): BaseApplication = application

        @JvmStatic
        fun getContext(): Context = application.applicationContext

        val context: Context
            /**
             * The JVM name keeps this property's getter apart from the getContext() function.
             */
            @JvmName("appContext") get() = application.applicationContext
    }
}
