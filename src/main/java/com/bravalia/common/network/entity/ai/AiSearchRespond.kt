/*
 * Holds one reply's ids and content type; message is typed Any, so readers must cast it.
 */
package com.bravalia.common.network.entity.ai

data class AiSearchRespond(
    var conversationId: String,
    var messageId: String,
    var parentId: String,
    var contentType: String,
    var message: Any,
)
