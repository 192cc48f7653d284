package com.bravalia.common.net.entity.baidu

import com.bravalia.common.network.entity.BaiduText

/**
 * Baidu's text translation reply. A successful reply carries no error_code, so it reads as "0".
 */
class BaiduTranslate {
    var error_code: String = "0"
    var trans_result: List<BaiduText> = emptyList()
}
