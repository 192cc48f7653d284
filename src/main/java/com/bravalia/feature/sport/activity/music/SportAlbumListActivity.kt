/*
 * Shows an AlbumListDialog as soon as initData runs, with an empty layout hosting it.
 */
package com.bravalia.feature.sport.activity.music

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commonui.databinding.ActivityEmptyBinding
import com.bravalia.feature.sport.dialog.AlbumListDialog

class SportAlbumListActivity : BaseActivity<BaseViewModel, ActivityEmptyBinding>() {

    override fun initData() {
        AlbumListDialog().show(supportFragmentManager, "AlbumListDialog")
    }
}
