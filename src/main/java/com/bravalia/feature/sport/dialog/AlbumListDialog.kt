/*
 * A full-height bottom sheet that lists featured sport albums and lets the user open an album or
 * toggle it as the current album for playback. onCreate gets the view model and registers a
 * playback listener with MusicPlayManager. onCreateView builds the list, subscribes to albumList
 * and albumInfo, and then requests the featured playlist. Selecting an album saves its id and
 * cover in SportMusicManager and asks the view model for its tracks, and the albumInfo observer
 * turns those tracks into MusicEntity items and starts playback. Hiding or destroying the sheet
 * also finishes the host activity, and onDestroy unregisters the listener.
 */
package com.bravalia.feature.sport.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.SportMusicManager
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commponent.Navigator
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.activity.music.SportAlbumInfoActivity
import com.bravalia.feature.sport.adapter.AlbumListAdapter
import com.bravalia.feature.sport.databinding.DialogAlbumListBinding
import com.bravalia.feature.sport.viewmodel.SportMusicViewModel
import com.bravalia.module.play.MusicPlayListener
import com.bravalia.module.play.MusicPlayManager
import com.bravalia.module.play.models.MusicEntity
import android.content.DialogInterface

class AlbumListDialog : BottomSheetDialogFragment() {

    private val TAG = "AlbumListDialog"
    private lateinit var binding: DialogAlbumListBinding
    private lateinit var viewModel: SportMusicViewModel
    private val mAdapter: AlbumListAdapter = AlbumListAdapter()
    /**
     * Bound to the main looper so that refreshes posted from the playback listener run on the UI
     * thread and can be cancelled as a group.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogBg)
        // Uses this fragment's own viewModelStore, so the view model lives as long as the dialog
        // rather than the activity.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory).get(SportMusicViewModel::class.java)
        // Paired with the unregister call in onDestroy, so callbacks arrive for the fragment's
        // whole life and not only while its view exists.
        MusicPlayManager.registerProgressListener(mListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAlbumListBinding.inflate(inflater)
        initView()
        addObserve()
        loadData()
        return binding.root
    }

    private fun addObserve() {
        // Each emission is appended through addData, so the list grows with every delivered result
        // instead of being replaced.
        viewModel.albumList.observe(this) { bean ->
            mAdapter.addData(bean.data)
        }
        viewModel.albumInfo.observe(this) { bean ->
            val list = bean.musicList.map {
                MusicEntity(it.musicId, it.filePath, it.musicName, it.cover, it.source)
            }
            // Playback starts at the first track, so an empty musicList starts nothing.
            if (bean.musicList.isEmpty()) return@observe
            // Copied into an ArrayList for startPlay, starting at the first track's id and tagged
            // with the album id saved when the album was picked.
            val playList = ArrayList(list)
            MusicPlayManager.startPlay(
                playList,
                bean.musicList[0].musicId,
                SportMusicManager.getAlbumId()
            )
        }
    }

    private fun loadData() {
        viewModel.getSportFeaturedPlayList()
    }

    private fun initView() {
        binding.apply {
            tvFeaturedPlaylist.text = getString(
                R.string.sport_featured_playlist,
                getString(R.string.app_name)
            )
            rvSongList.adapter = mAdapter
            rvSongList.layoutManager = LinearLayoutManager(context)
            mAdapter.setOnItemClickListener { _, _, position ->
                if (!DebouncingUtils.isValid(TAG, 300)) return@setOnItemClickListener

                val item = mAdapter.getItem(position)
                Navigator.start(
                    requireContext(),
                    SportAlbumInfoActivity::class.java,
                    Bundle().apply {
                        putLong("albumId", item.favoritesId)
                    })
            }
            mAdapter.setOnItemChildClickListener { _, _, position ->
                val item = mAdapter.getItem(position)
                // Toggle on the row's child view. Tapping the album that is already current clears
                // the saved id to -1 and the cover to empty, then stops playback. Any other album
                // becomes current, and its tracks are fetched, which ends in the albumInfo
                // observer starting playback.
                if (item.favoritesId == SportMusicManager.getAlbumId()) {
                    SportMusicManager.saveAlbumId(-1)
                    SportMusicManager.saveAlbumCover("")
                    MusicPlayManager.finishPlay()
                } else {
                    SportMusicManager.saveAlbumId(item.favoritesId)
                    SportMusicManager.saveAlbumCover(item.cover)
                    viewModel.getSportAlbumInfo(item.favoritesId)
                }
                // Rows are redrawn after the saved album id changes.
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window and the design_bottom_sheet container exist only once the dialog is shown,
        // which is why this runs in onStart; the !! operators throw if either one is absent.
        val bottomSheet = dialog!!.window!!
        BarUtils.setStatusBarLightMode(bottomSheet, true)
        val bottomSheetDialog =
            dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        //设置高度为窗口高度
        val params = bottomSheetDialog!!.layoutParams
        params.height = UIHelper.getWindowHeight(context)
        //通过BottomSheetBehavior 设置展开状态
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetDialog)
        // A value of -1 is the library's PEEK_HEIGHT_AUTO. With skipCollapsed set, dragging down
        // goes straight to STATE_HIDDEN instead of stopping at a collapsed height.
        bottomSheetBehavior.peekHeight = -1 //一开始的高度
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED //一开始的展开模式状态是展开的
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Hiding the sheet finishes the host activity as well.
                        activity?.finish()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Rows are redrawn on return so that they reflect any playback or album change made on
        // another screen.
        mAdapter.notifyDataSetChanged()
    }

    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
        super.onCancel(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.finish()
        MusicPlayManager.unregisterProgressListener(mListener)
    }

    private var mListener: MusicPlayListener = object : MusicPlayListener {

        override fun onPrepared() {}

        override fun onCompletion() {}

        override fun onProgressChange(progress: Int, duration: Int) {}

        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            LogUtils.i(TAG, "onMusicPlayStateChange isPlay: $isPlay")
            // Bursts are coalesced: each state change cancels any pending refresh and schedules a
            // new one 100 ms later. For example, three changes arriving within 50 ms produce a
            // single notifyDataSetChanged.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed({ mAdapter.notifyDataSetChanged() }, 100)
        }
    }
}
