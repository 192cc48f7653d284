/*
 * Shows one sport music album in a full-height bottom sheet: its cover, name, track count and
 * track list, loaded through SportMusicViewModel for the id given to setAlbumId. onCreateView
 * wires the list, subscribes to albumInfo and then requests the album, and each emission stores
 * the bean and fills the views. Tapping a track starts the album from that track and opens
 * SportMusicPlayActivity. The state button toggles whether this album is the one saved in
 * SportMusicManager. A MusicPlayManager listener refreshes the list when play state changes, and
 * hiding or destroying the sheet finishes the host activity.
 */
package com.bravalia.feature.sport.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.sport.SportAlbumInfoBean
import com.bravalia.common.storage.SportMusicManager
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commponent.Navigator
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.activity.music.SportMusicPlayActivity
import com.bravalia.feature.sport.adapter.AlbumDetailsAdapter
import com.bravalia.feature.sport.databinding.DialogAlbumDetailsBinding
import com.bravalia.feature.sport.viewmodel.SportMusicViewModel
import com.bravalia.module.play.MusicPlayListener
import com.bravalia.module.play.MusicPlayManager
import com.bravalia.module.play.models.MusicEntity

class AlbumDetailsDialog : BottomSheetDialogFragment() {

    private val TAG = "AlbumDetailsDialog"
    /**
     * Stays 0 unless setAlbumId is called before onCreateView, because loadData reads it there.
     */
    private var albumId: Long = 0

    fun setAlbumId(id: Long) {
        albumId = id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogBg)
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[SportMusicViewModel::class.java]
        // Registered once per fragment instance; the matching unregister is in onDestroy, not in a
        // view callback.
        MusicPlayManager.registerProgressListener(mListener)
    }

    private lateinit var binding: DialogAlbumDetailsBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAlbumDetailsBinding.inflate(inflater)
        // Order matters: the adapter must be attached and the observer added before loadData, so
        // the first result has somewhere to go.
        initView()
        addObserve()
        loadData()
        return binding.root
    }

    private val mAdapter = AlbumDetailsAdapter()
    private lateinit var viewModel: SportMusicViewModel
    private var mCurrBean: SportAlbumInfoBean? = null

    private fun addObserve() {
        viewModel.albumInfo.observe(this) {
            mCurrBean = it
            // A null album value would throw here, so the view model is expected to post only
            // loaded beans.
            showView(it!!)
        }
    }

    private fun showView(resultBean: SportAlbumInfoBean) {
        resultBean.apply {
            ImageUtil.load(binding.ivAlbumCover, cover)
            binding.tvAlbumName.text = resultBean.favoritesName
            binding.tvOnlineSongs.text = getString(R.string.sport_online_track, resultBean.count)
            setSongListSate(binding.tvSate, albumId)
            mAdapter.addData(resultBean.musicList)
            mAdapter.albumId = albumId
        }
    }

    private fun initView() {
        binding.rvSongList.adapter = mAdapter
        binding.rvSongList.layoutManager = LinearLayoutManager(context)
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mCurrBean == null) return@setOnItemClickListener
            // Rebuilt from the current bean on each tap; position indexes this list, which follows
            // the same order as the musicList handed to the adapter.
            val musicList = ArrayList<MusicEntity>()
            musicList.addAll(mCurrBean!!.musicList.map {
                MusicEntity(it.musicId, it.filePath, it.musicName, it.cover, it.source)
            })
            val nextMusicId = musicList[position].musicId
            // Playback restarts only if nothing is playing, another track is playing, or another
            // album owns playback; tapping the track already playing for this album just opens the
            // player.
            if (!MusicPlayManager.isPlaying() || MusicPlayManager.getPlayMusicId() != nextMusicId || MusicPlayManager.getPlayAlbumId() != albumId) {
                MusicPlayManager.startPlay(musicList, nextMusicId, albumId)
            }

            // The player screen gets the chosen track, the album and the full list, so it can
            // continue through the album.
            val bundle = Bundle()
            bundle.putLong("musicId", nextMusicId)
            bundle.putLong("albumId", albumId)
            bundle.putParcelableArrayList("musicList", musicList)
            Navigator.start(requireContext(), SportMusicPlayActivity::class.java, bundle)
        }
        binding.imgBack.setOnClickListener {
            dismiss()
            activity?.finish()
        }
        binding.tvSate.setOnClickListener {
            // Acts as a toggle: if this album is the saved one, or no data has loaded, the saved
            // id becomes -1, the cover is cleared and playback stops; otherwise this album is
            // saved and played.
            if (albumId == SportMusicManager.getAlbumId() || mCurrBean == null) {
                SportMusicManager.saveAlbumId(-1)
                SportMusicManager.saveAlbumCover("")
                MusicPlayManager.finishPlay()
            } else {
                SportMusicManager.saveAlbumId(albumId)
                SportMusicManager.saveAlbumCover(mCurrBean!!.cover)
                playMusic()
            }
            // Re-reads the saved id so the button matches the new state.
            setSongListSate(binding.tvSate, albumId)
        }
    }


    private fun loadData() {
        viewModel.getSportAlbumInfo(albumId)
    }

    private fun playMusic() {
        // An empty album is still saved by the caller but nothing is played.
        if (mCurrBean!!.musicList.isEmpty()) return
        val musicList = ArrayList<MusicEntity>()
        musicList.addAll(mCurrBean!!.musicList.map {
            MusicEntity(it.musicId, it.filePath, it.musicName, it.cover, it.source)
        })
        // Always starts at the first track; the album id comes from SportMusicManager, which the
        // only caller has just set to albumId.
        MusicPlayManager.startPlay(musicList, mCurrBean!!.musicList[0].musicId, SportMusicManager.getAlbumId())
    }

    override fun onStart() {
        super.onStart()
        dialog!!.apply {
            BarUtils.setStatusBarLightMode(window!!, true)

            // design_bottom_sheet is the Material container view; giving it the window height
            // makes the sheet fill the screen.
            val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet!!.layoutParams.height = UIHelper.getWindowHeight(this@AlbumDetailsDialog.context)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = ViewGroup.LayoutParams.MATCH_PARENT
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed, dragging down hides the sheet instead of stopping at a collapsed
            // height, which triggers the hidden callback below.
            behavior.skipCollapsed = true
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // A hidden sheet closes the whole host activity, not just the dialog.
                        activity?.finish()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Dismisses explicitly before the default cancel handling.
        dialog.dismiss()
        super.onCancel(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Redraws rows in case playback changed while the fragment was not visible.
        mAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity seems to exist only to host this sheet, so destroying the fragment also
        // closes it.
        activity?.finish()
        MusicPlayManager.unregisterProgressListener(mListener)
    }

    private fun setSongListSate(tvSate: TextView, albumId: Long) {
        // Saved album: cancel text in orange outline; otherwise: use text, white on filled orange.
        if (SportMusicManager.getAlbumId() == albumId) {
            tvSate.text = resources.getText(R.string.btn_cancel)
            tvSate.setTextColor(resources.getColor(R.color.color_ff7300))
            tvSate.background = resources.getDrawable(R.drawable.shape_ff7300_r16_line)
        } else {
            tvSate.text = resources.getText(R.string.sport_song_list_use)
            tvSate.setTextColor(resources.getColor(R.color.white))
            tvSate.background = resources.getDrawable(R.drawable.shape_ff7300_r16)
        }
    }

    private val mHandler = Handler(Looper.getMainLooper())
    private val mListener = object : MusicPlayListener {
        override fun onPrepared() {

        }
        override fun onProgressChange(curr: Int, total: Int) {
        }
        override fun onMusicPlayStateChange(isPlay: Boolean, currMusicId: Long) {
            LogUtils.i(TAG, "onMusicPlayStateChange isPlay: $isPlay")
            // Debounces: any pending refresh is dropped and a new one is posted 100 ms later, so a
            // burst of state changes gives one list redraw.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed({ mAdapter.notifyDataSetChanged() }, 100)
        }
        override fun onCompletion() {
        }
    }
}
