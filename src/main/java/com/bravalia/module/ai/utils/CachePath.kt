/*
 * Builds the AI module's storage paths under AppPath.getAiFileDir(); only the ts and capture
 * directories are created on disk, once, on first read.
 */
package com.bravalia.module.ai.utils

import com.blankj.utilcode.util.FileUtils
import com.bravalia.common.utils.AppPath

/**
 * AI聊天类型的文件存储路径
 */
val CHAT_TEXT_DIR = AppPath.getAiFileDir() + "chat/"

/**
 * AI单聊文件目录
 */
val CHAT_SINGLE_DIR = AppPath.getAiFileDir() + "chatSingle/"

/**
 * AI翻译类型的文件存储路径
 */
val TS_DIR: String by lazy {
    val dir = AppPath.getAiFileDir() + "ts/"
    FileUtils.createOrExistsDir(dir)
    dir
}

/**
 * AI翻译类型图片存储路径
 */
val TS_CAPTURE_DIR: String by lazy {
    val dir = AppPath.getAiFileDir() + "capture/"
    FileUtils.createOrExistsDir(dir)
    dir
}

/**
 * AI翻译类型录音存储路径
 */
val TS_RECORD_DIR = AppPath.getAiFileDir() + "record/"
