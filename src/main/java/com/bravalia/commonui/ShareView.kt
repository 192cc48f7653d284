package com.bravalia.commonui

/**
 * @Describe: 分享协调类
 */
interface ShareView{
    /**
     * Called by a host to start sharing; implementers decide the content.
     */
    fun share()
}
