/*
 * ARouter provider contract exposing a single clearPlay call.
 */
package com.bravalia.commponent.module.device.music

import com.alibaba.android.arouter.facade.template.IProvider

interface MusicLibraryModuleService : IProvider {
    fun clearPlay()

}
