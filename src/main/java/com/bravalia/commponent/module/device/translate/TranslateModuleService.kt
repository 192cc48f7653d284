/*
 * Provider contract for translation: callers pass a string and a language code and get the result
 * asynchronously through BaseCallback, either as a String or as a TextEntity.
 */
package com.bravalia.commponent.module.device.translate

import com.alibaba.android.arouter.facade.template.IProvider
import com.bravalia.common.base.BaseCallback
import com.bravalia.commponent.module.translate.TextEntity

interface TranslateModuleService : IProvider {
    fun startTranslate(context:String,languageCode:String,callback:BaseCallback<String>)

    fun textTranslate(context:String,languageCode:String,callback:BaseCallback<TextEntity>)

    fun isWorking():Boolean
}
