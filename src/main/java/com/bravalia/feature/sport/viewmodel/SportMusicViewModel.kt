/*
 * Fetches the featured album list and a single album's details from the sport API and posts each
 * result to its own LiveData.
 */
package com.bravalia.feature.sport.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.sport.SportAlbumInfoBean
import com.bravalia.common.network.entity.sport.SportFeaturedPlayBean

/**
 * Sport music: the featured albums and one album with its songs.
 */
class SportMusicViewModel : BaseViewModel() {
    val albumList = MutableLiveData<SportFeaturedPlayBean>()
    val albumInfo = MutableLiveData<SportAlbumInfoBean>()

    /**
     * The methods here never change it, so every featured request asks for page 1 with 20 albums.
     */
    private var pageNum = 1
    private val pageSize = 20

    fun getSportFeaturedPlayList() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiSport.getSportFeaturedPlayList(pageNum, pageSize)
        }, {
            albumList.value = it
        })
    }

    fun getSportAlbumInfo(albumId: Long) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiSport.getPlaylistInformation(albumId)
        }, {
            albumInfo.value = it
        })
    }
}
