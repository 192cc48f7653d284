package com.bravalia.common.base

/**
 * 不需要业务ViewModel的页面使用
 */
class NoViewModel : BaseViewModel()
