/*
 * Pairs a translation request, whose mutable fields default to empty, with its response.
 */
package com.bravalia.common.network.entity.ai

object TransferLang {

    data class Request(
        var fromLanguageId: String = "",
        var toLanguageId: String = "",
        var text: String = ""
    )

    /**
     * Response is not a data class, so it is compared by identity and has no copy.
     */
    class Response {
        val requestId: String? = ""
        val sourceLanguage: String? = ""
        val sourceContent: String? = ""
        val transLanguage: String? = ""
        val transContent: String? = ""
    }
}
