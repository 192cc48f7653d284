package com.bravalia.module.gpt.baidu

/**
 * The chat service under the name its screens check while an answer is streaming: the queries
 * themselves go through WeikeChatGpt, so its working state is the one read here.
 */
typealias BaiduChatGpt = WeikeChatGpt
