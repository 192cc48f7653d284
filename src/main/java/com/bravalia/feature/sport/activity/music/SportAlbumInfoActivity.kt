/*
 * Shows an AlbumDetailsDialog for the album id from the intent (0 when absent), using an empty
 * layout as the host screen.
 */
package com.bravalia.feature.sport.activity.music

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commonui.databinding.ActivityEmptyBinding
import com.bravalia.feature.sport.dialog.AlbumDetailsDialog

class SportAlbumInfoActivity : BaseActivity<BaseViewModel, ActivityEmptyBinding>() {
    /**
     * The intent is read lazily, on first access inside initData.
     */
    private val albumId: Long by lazy {
        intent.getLongExtra("albumId", 0)
    }

    override fun initData() {
        AlbumDetailsDialog().apply {
            setAlbumId(this@SportAlbumInfoActivity.albumId)
            show(supportFragmentManager, "AlbumDetailsDialog")
        }
    }
}
