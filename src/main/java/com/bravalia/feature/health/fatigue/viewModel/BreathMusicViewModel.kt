/*
 * Fetches breath-music data from the apiBreath service and publishes each result to a LiveData
 * that the screen observes: the music details, the user's favourite status and the recommendations
 * for a given music id. Each fetch method writes only its own LiveData, so a repeated call
 * replaces the earlier value. submitPlayTime sends a request without exposing its result.
 */
package com.bravalia.feature.health.fatigue.viewModel

import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicResponse
import kotlinx.coroutines.Job

class BreathMusicViewModel : BaseViewModel() {
    // 根据id获取白噪音音频信息
    val musicInfoLiveData = MutableLiveData<BasicResponse.MusicInfo>()

    fun musicInfo(id: Long) {
        // Assigning value rather than postValue requires this result callback to run on the main
        // thread.
        launchOnlyResult({ RetrofitManager.instance.apiBreath.getMusicInfo(id) }, { revice ->
            musicInfoLiveData.value = revice
        })
    }

    // 测量音频时长（秒），结果未使用
    private fun getMusicDuration(audioUrl: String): Job = launchIO {
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(audioUrl)
            mediaPlayer.prepare()
            val totalDuration = mediaPlayer.duration
            if (-1 != totalDuration) {
                val duration = totalDuration / 1000
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mediaPlayer.release()
        }
    }

    // 音乐收藏状态
    val userFavoriteLiveData = MutableLiveData<BasicResponse.MusicFavorite>()

    fun userFavorite(musicId: Long) {
        launchOnlyResult({ RetrofitManager.instance.apiBreath.userMusicFavorites(musicId) },
            { revice ->
                userFavoriteLiveData.value = revice
            })
    }

    // 推荐白噪音
    val recommendedLiveData = MutableLiveData<List<BasicResponse.MusicItemBean>>()

    fun getRecommendedData(musicId: Long) {
        launchOnlyResult({ RetrofitManager.instance.apiBreath.listRecommend(musicId) }, {
            recommendedLiveData.value = it
        })
    }

    fun submitPlayTime(musicId: Long) {
        // Only the request is issued and no LiveData changes, so callers get no confirmation from
        // it.
        launchGo({ RetrofitManager.instance.apiBreath.submitPlayTime(musicId) })
    }
}
