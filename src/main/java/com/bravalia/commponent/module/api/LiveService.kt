/*
 * ARouter provider that only reports whether its work is running.
 */
package com.bravalia.commponent.module.api

import com.alibaba.android.arouter.facade.template.IProvider

interface LiveService : IProvider {
    fun isWorking(): Boolean
}
