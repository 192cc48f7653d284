package com.bravalia.commponent.module.chatGpt

/**
 *    desc   : gpt分类
 */
enum class ChatGptClassify {

    //问答
    CLASSIFY_QUESTION,

    //健康 血压
    CLASSIFY_HEALTH,

    //训练 计划
    CLASSIFY_SPORT,

    //膳食 计划
    CLASSIFY_DIET,

    //视频脚本
    CLASSIFY_VIDEO_SCRIPT,

    //小红书
    CLASSIFY_RED_BOOK,

    //爆款文案
    CLASSIFY_REPORTS,

    //跨境商品评论
    CLASSIFY_COMMERCE,

    //标题分析
    CLASSIFY_TITLE,

    //旅游
    CLASSIFY_TRAVEL,

    //TikTok脚本
    CLASSIFY_TIKTOK_SCRIPT,

    //instagram
    CLASSIFY_INSTAGRAM,

    //facebook
    CLASSIFY_FACEBOOK_WORDS,

    //翻译
    CLASSIFY_TRANSLATE
}
