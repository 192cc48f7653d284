package com.bravalia.commonui.bean

import com.bravalia.common.network.entity.ai.AiLanguage

/**
 * A group of languages under one index letter (type); an empty type is the ungrouped list.
 */
class AiLanguageType(val type: String, val dataList: MutableList<AiLanguage>)
