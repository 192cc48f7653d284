/*
 * Shows one paged list of AI music for the tab's "type" argument and hands tapped tracks to the
 * shared player. Pages are requested through the view model from initData, pull-to-refresh and
 * load-more, and the musicList observer either replaces the rows or appends them and queues them
 * to the player. The host activity drives song creation: startCreate inserts placeholder rows
 * (itemType 1) at the top, complete reloads page 1, and setCreateErr drops the placeholders.
 * pageNum is shared state that the observer reads to choose between replacing and appending, so it
 * must be set before each getMusicList call. refreshPlayState marks the row whose id matches the
 * player's current entry.
 */
package com.bravalia.module.sound.music

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AICreateMusicBean
import com.bravalia.common.network.entity.ai.AIMusicBean
import com.bravalia.common.network.entity.ai.AIMusicLrc
import com.bravalia.module.play.AudioPlayManager
import com.bravalia.module.play.models.AudioEntity
import com.bravalia.module.sound.adapter.AiMusicAdapter
import com.bravalia.module.sound.databinding.FragmentMusicPageBinding
import com.bravalia.module.sound.viewmodel.AiMusicViewModel
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MusicPageFragment : BaseFragment<AiMusicViewModel, FragmentMusicPageBinding>() {
    private val adapter by lazy {
        AiMusicAdapter()
    }
    /**
     * Read once from the arguments. With no bundle it is null and no list is ever requested; with
     * a bundle that lacks the key, Bundle.getInt gives 0.
     */
    private val type: Int? by lazy {
        arguments?.getInt("type")
    }
    /**
     * One-based page counter, reset to 1 for refresh and complete and raised by loadMore.
     */
    private var pageNum = 1
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        LogUtils.i(TAG, "initViews")
        mBinding.musicRefresh.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                // While songs are being created, a page-1 reload would replace the list and drop
                // the placeholder rows, so no request is sent and the spinner is closed after 1000
                // ms.
                if (mViewModel.isCreating()) {
                    LogUtils.i(TAG, " 停止刷新，因为正在生成歌曲")
                    Handler(Looper.getMainLooper()).postDelayed({
                        mBinding.musicRefresh.finishRefresh()
                    }, 1000)
                } else {
                    pageNum = 1
                    type?.let {
                        mViewModel.getMusicList(it, pageNum)
                    }
                }
            }

            override fun loadMore() {
                // Raised before the request. If type is null it still grows even though nothing is
                // fetched.
                pageNum += 1
                type?.let {
                    mViewModel.getMusicList(it, pageNum)
                }
            }
        })
        mBinding.musicRv.adapter = adapter
        adapter.setOnItemClickListener { _, view, position ->
            //过滤重复点击
            if (DebouncingUtils.isValid(view, 600)) {
                val item = adapter.data[position]
                // Only finished tracks (itemType 0) play; taps on placeholder rows do nothing.
                when (item.itemType) {
                    0 -> {
                        playMusic(position)
                    }
                }
            }
        }
    }

    private fun playMusic(position: Int) {
        // If the tapped row is already the player's current entry, matched by the id in its ext
        // JSON, it only toggles play/pause. If ext does not parse, it falls through and rebuilds
        // the playlist.
        AudioPlayManager.getCurrentPlay()?.let { play ->
            val music = GsonUtils.fromJson(play.ext, AIMusicLrc::class.java) ?: return@let
            if (music.id == adapter.data[position].id) {
                LogUtils.i(TAG, "playMusic Playing ${music.id}")
                AudioPlayManager.playPause()
                return
            }
        }
        val list: ArrayList<AIMusicBean> = arrayListOf()
        adapter.data.forEach {
            if (it.itemType == 0) {
                list.add(it)
            }
        }
        // items still being created sit in front of the finished ones
        val creatingCount = adapter.data.size - list.size
        val gson = Gson()
        val playList: ArrayList<AudioEntity> = arrayListOf()
        val bean = adapter.data[position]
        val item = AudioEntity(
            bean.audioUrl,
            bean.audioTitle,
            bean.imageUrl
        )
        val lrc = AIMusicLrc(
            bean.id,
            bean.audioLyric,
            bean.audioUser,
            bean.status
        )
        item.ext = gson.toJson(lrc)
        // Uses the same index scheme as the entity.type = index values in the background list
        // below, so both refer to the same track.
        item.type = position - creatingCount
        playList.add(item)
        (activity as AiMusicActivity).playMusic(playList, 0, type == AiMusicViewModel.CREATE_TYPE)
        // The full list of finished tracks is queued off the main thread with position -2. The
        // beans were collected into list on the main thread before launch.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val data: ArrayList<AudioEntity> = arrayListOf()
                list.forEachIndexed { index, musicBean ->
                    val entity = AudioEntity(
                        musicBean.audioUrl,
                        musicBean.audioTitle,
                        musicBean.imageUrl
                    )
                    val itemLrc = AIMusicLrc(
                        musicBean.id,
                        musicBean.audioLyric,
                        musicBean.audioUser,
                        musicBean.status
                    )
                    entity.ext = gson.toJson(itemLrc)
                    entity.type = index
                    data.add(entity)
                }
                AudioPlayManager.addMusicList(data, -2)
            } catch (e: Exception) {
                LogUtils.i(TAG, "playMusic addMusicList err " + e.message)
            }
        }
    }

    override fun initData() {
        super.initData()
        type?.let {
            mViewModel.getMusicList(it, pageNum)
        }

    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.musicList.observe(this) {
            // Both indicators are closed, because the observer cannot tell whether a refresh or a
            // load-more started the request.
            mBinding.musicRefresh.finishRefresh()
            mBinding.musicRefresh.finishLoadMore()
            // An empty or null page shows the empty view only on page 1. On later pages the
            // existing rows stay and pageNum is not lowered.
            if (it == null || CollectionUtils.isEmpty(it.records)) {
                if (pageNum == 1) {
                    mBinding.notMusic.visibility = View.VISIBLE
                    mBinding.musicRv.visibility = View.GONE
                }
            } else {
                mBinding.notMusic.visibility = View.GONE
                mBinding.musicRv.visibility = View.VISIBLE
                // Page 1 replaces every row, including placeholders, re-syncs the play marker and
                // returns, so those records are neither appended nor queued.
                if (pageNum == 1) {
                    adapter.setNewInstance(it.records.toMutableList())
                    refreshPlayState()
                    return@observe
                }
                adapter.addData(it.records)
                adapter.notifyDataSetChanged()
                // -1 never matches an index in addData, so every record of the page is queued.
                addData(it.records, -1)
            }
        }
    }

    private fun addData(records: List<AIMusicBean>, position: Int) {
        // Tracks are queued only while something is loaded and the player's business type equals
        // this tab's type as a string.
        if (AudioPlayManager.getCurrentPlay() != null && AudioPlayManager.getBusinessType() == type.toString()) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val gson = Gson()
                    val data: ArrayList<AudioEntity> = arrayListOf()
                    records.forEachIndexed { index, bean ->
                        if (position != index) {
                            val item = AudioEntity(
                                bean.audioUrl,
                                bean.audioTitle,
                                bean.imageUrl
                            )
                            val music = AIMusicLrc(
                                bean.id,
                                bean.audioLyric,
                                bean.audioUser,
                                bean.status
                            )
                            item.ext = gson.toJson(music)
                            // The index restarts at 0 for each page, so it is relative to these
                            // records rather than to the whole list.
                            item.type = index
                            data.add(item)
                        }
                    }
                    AudioPlayManager.addMusicList(data, position)
                } catch (e: Exception) {
                    LogUtils.i(TAG, " addData err " + e.message)
                }
            }
        }
    }

    /**
     * Clears every marker first, then sets only the row whose id matches the current entry.
     * isPlaying keeps a paused track unmarked.
     */
    fun refreshPlayState() {
        adapter.data.forEach {
            it.playState = false
        }
        adapter.notifyDataSetChanged()
        if (CollectionUtils.isEmpty(adapter.data)) {
            return
        }
        AudioPlayManager.getCurrentPlay()?.let { play ->
            GsonUtils.fromJson(play.ext, AIMusicLrc::class.java)?.let { music ->
                adapter.data.find {
                    it.id == music.id
                }?.let {
                    it.playState = AudioPlayManager.isPlaying()
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * Acts only on the create tab. Each created bean becomes a placeholder with itemType 1, and
     * they are inserted at index 0 in order, which keeps them in front of the finished tracks as
     * playMusic's offset expects.
     */
    fun startCreate(create: List<AICreateMusicBean>) {
        if (type != AiMusicViewModel.CREATE_TYPE) {
            return
        }
        mBinding.notMusic.visibility = View.GONE
        mBinding.musicRv.visibility = View.VISIBLE
        LogUtils.i(TAG, "startCreate")
        val creatings: ArrayList<AIMusicBean> = arrayListOf()
        for (item in create) {
            creatings.add(AIMusicBean(item.id, itemType = 1).apply {
                type = true
            })
        }
        adapter.data.addAll(0, creatings)
        adapter.notifyDataSetChanged()
    }

    private fun updateCreate(bean: AICreateMusicBean) {
        if (CollectionUtils.isEmpty(adapter.data)) {
            LogUtils.i(TAG, "updateCreate  adapter.data isEmpty")
            return
        }
        // Matches by id. If no row has that id, the first row is overwritten. The title falls back
        // to metadata tags when empty. itemType is left unchanged, so the row still counts as a
        // placeholder for clicks and offsets.
        val data = adapter.data.find {
            it.id == bean.id
        } ?: adapter.data[0]
        data.type = false
        data.id = bean.id
        data.audioTitle = if (TextUtils.isEmpty(bean.title)) bean.metadata.tags else bean.title
        data.audioUser = bean.displayName
        data.audioLyric = bean.metadata.prompt
        data.status = bean.status
        data.audioUrl = bean.audioUrl
        data.imageUrl = bean.imageUrl
        adapter.notifyDataSetChanged()
        LogUtils.i(TAG, "updateCreate create.id" + data.id + " data[0].id " + adapter.data[0].id)
    }

    /**
     * On the create tab this reloads page 1, which replaces the placeholders with the server's
     * list.
     */
    fun complete() {
        if (type != AiMusicViewModel.CREATE_TYPE) {
            return
        }
        pageNum = 1
        type?.let {
            mViewModel.getMusicList(it, pageNum)
        }
    }

    fun setCreateErr() {
        LogUtils.i(TAG, "setCreateErr")
        // Placeholder rows are collected first and removed afterwards, so adapter.data is not
        // changed while it is being filtered.
        val data: ArrayList<AIMusicBean> = arrayListOf()
        adapter.data.filter {
            it.itemType == 1
        }.forEach {
            data.add(it)
        }
        if (adapter.data.size > 0) {
            data.forEach {
                adapter.data.remove(it)
            }
        }
        adapter.notifyDataSetChanged()
    }
}
