/*
 * Serializable language record whose constructor fields all have defaults, so it can be built with
 * no arguments. The three flags declared in the class body are left out of equals, hashCode,
 * toString and copy.
 */
package com.bravalia.common.network.entity.ai

import java.io.Serializable
import java.util.ArrayList

/**
 * Language class.
 */
data class AiLanguage(
    var languageId: Int = 0,

    var languageZhName: String = "",

    var languageEnName: String = "",

    var languageCode: String? = "",

    val productId: Int = 0,

    val ruleContentType: Int = 0,

    /**
     * 固件的languageId
     */

    val firmwareLanguageId: Int = 0,

    val supplierType: Int = 0,

    /**
     * 互斥语言LanguageId
     */

    var unMutualTranslationList: ArrayList<Int>? = null

) : Serializable {

    var isCheck : Boolean = false

    var isMutualTran: Boolean = false

    /**
     * Starts true, while isCheck and isMutualTran start false.
     */
    var isEnable: Boolean = true

}
