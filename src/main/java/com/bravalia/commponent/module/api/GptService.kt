/*
 * ARouter provider with a single call that pushes notes to the device.
 */
package com.bravalia.commponent.module.api

import com.alibaba.android.arouter.facade.template.IProvider

interface GptService : IProvider {
    fun sendNotesToDevice()
}
