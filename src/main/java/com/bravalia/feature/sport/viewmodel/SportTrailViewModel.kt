package com.bravalia.feature.sport.viewmodel

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.bravalia.common.ProxyVideoCacheManager
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.sport.SportShareMusicBean
import com.bravalia.module.record.MediaMuxerUtils
import java.io.File
import java.net.URL

/**
 * The trail replay: the music on offer, the recorded clip put together with the chosen music, and
 * the clip kept in the phone's videos.
 */
class SportTrailViewModel : BaseViewModel() {
    val trailMusicList = MutableLiveData<List<SportShareMusicBean.Music>>()
    /** The file to share: the clip with its music, or the clip alone. */
    val muxerResult = MutableLiveData<String>()

    fun getTrailMusic() {
        launchOnlyResult({ RetrofitManager.getInstance().apiWake.getShareMusic() },
            { trailMusicList.value = it.records }, isShowDialog = false)
    }

    /**
     * musicUrl is the chosen track's address: its file as the music proxy keeps it, or else fetched
     * beside the clip, goes under the clip. "null" (or a track that can't be had) keeps the clip
     * without music.
     */
    fun mux(sourceFile: String, musicUrl: String) {
        launchIO {
            val target = File(File(sourceFile).parentFile, FileUtils.getFileNameNoExtension(sourceFile) + "_muxer.mp4")
            val music = musicFile(musicUrl, target.parentFile!!)
            val result = music.isFile && MediaMuxerUtils.muxAudioVideo(target, music, File(sourceFile))
            muxerResult.postValue(if (result) target.path else sourceFile)
        }
    }

    private fun musicFile(musicUrl: String, dir: File): File {
        val cached = ProxyVideoCacheManager.getMusicProxy().getCacheFile(musicUrl)
        if (cached.isFile || !musicUrl.startsWith("http")) return cached
        val fetched = File(dir, cached.name)
        runCatching { URL(musicUrl).openStream().use { input -> fetched.outputStream().use { input.copyTo(it) } } }
            .onFailure { fetched.delete() }
        return fetched
    }

    fun saveToAlbum(context: Context, path: String) {
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, File(path).name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        }
        val uri = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return
        context.contentResolver.openOutputStream(uri)?.use { out -> File(path).inputStream().use { it.copyTo(out) } }
    }
}
