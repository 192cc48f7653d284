package com.bravalia.module.gpt.entity

/**
 * 创作模板：type 决定打开的页面
 */
data class CreateTypeEntity(val type: Int, val title: String, val content: String)
