/*
 * Decodes device packets that begin with 0xEA and carry 0x06 at index 4, then dispatches on the
 * byte at index 5 to handlers that reply to the watch. Each handler checks a minimum list length
 * and reads its fields. One-value fields come from the int list, and two-byte fields come from the
 * raw byte array at the same positions. It then queries a helper and sends replies through
 * ServiceManager.getDeviceService().sendData, using packets built by
 * BleOrderManager.getWatchService(). The Koran and scene-content lookups run in GlobalScope on
 * Dispatchers.IO. Playback commands are deferred through a main-looper Handler that collapses
 * repeats of the same command within 500 ms.
 */
package com.bravalia.module.device.work.analyzer

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.location.LocationManager
import com.bravalia.common.log.LogUtils
import com.bravalia.common.temp.BleUtil
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.commponent.module.device.qibla.KoranHelper
import com.bravalia.commponent.module.device.qibla.KoranPlayerManager
import com.bravalia.commponent.module.device.qibla.PraySceneHelper
import com.bravalia.commponent.module.device.qibla.ReligionCacheHelper
import com.bravalia.commponent.module.device.work.MeccaUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MuslimAnalyzer : BleOrderAnalyzer {
    val TAG: String = "MuslimAnalyzer"

    /**
     * bytes and datas must describe the same packet index for index, because handlers read
     * two-byte fields with BleUtil.subBytes on bytes and single values from datas. Packets that
     * fail a header check are dropped without logging, and subIds not listed reach the empty else
     * branch.
     */
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: List<Int>) {
        if (datas[0] != 0xEA) {
            return
        }

        // Six entries are needed so that indexes 4 and 5 exist for the group and subId reads.
        if (datas.size < 6) {
            return
        }

        if (datas[4] != 0x06) {
            return
        }
        val subId = datas[5]
        when (subId) {
            0x05 -> syncTasibh(bytes, datas)
            0x06 -> syncKoran(bytes, datas)
            0x0B -> syncSceneContent(bytes, datas)
            0x0E -> syncKoranPlay(datas)
            0x02 -> syncMecca()
            0x09 -> syncScene(datas)
            else -> {
                // no impl
            }
        }
    }

    /**
     * @param origin origin byte
     * @param analyzeNumber byte to int
     */
    private fun syncTasibh(origin: ByteArray, analyzeNumber: List<Int>) {
        // Indexes 6 to 10 are needed: three single-value date fields, then a count taken from raw
        // positions 9 and 10.
        if (analyzeNumber.size < 11) {
            LogUtils.w(TAG, "syncTasibh size 11 invalid")
            return
        }

        val year = analyzeNumber[6]
        val month = analyzeNumber[7]
        val day = analyzeNumber[8]
        // The count comes from the raw bytes rather than the int list because it spans two bytes
        // and is decoded by BleUtil.byte2Short.
        val count = BleUtil.byte2Short(BleUtil.subBytes(origin, 9, 2))
        LogUtils.i(TAG, "同步赞珠： data: $year.$month.$day  count: $count")

        // Builds the cache key from the literal 20 followed by year, month and day, each
        // zero-padded to two digits, so a year value of 7 becomes 07. Any field above 99 lengthens
        // the string, and the key is then no longer eight digits.
        val time = String.format("20%02d", year) + String.format("%02d", month) + String.format("%02d", day)
        LogUtils.i(TAG, "同步赞珠： time: $time")
        ReligionCacheHelper.saveDayTasbih(
            time.toLong(),
            count
        )

        // postValue may be called from any thread; observers receive true on the main thread after
        // the day's count is saved.
        GlobalLiveDataManager.getInstance().refreshTasibh.postValue(true)
    }

    /**
     * @param origin origin byte
     * @param analyzeNumber byte to int
     */
    private fun syncKoran(origin: ByteArray, analyzeNumber: List<Int>) {
        LogUtils.i(TAG, "subId getKoran")
        // Index 10 (option) is the last field read, hence the minimum of 11.
        if (analyzeNumber.size < 11) {
            LogUtils.w(TAG, "syncKoran size 11 invalid")
            return
        }

        val sura = analyzeNumber[6]
        // The paragraph spans raw positions 7 and 8, so it is decoded from bytes and later widened
        // with toInt.
        val paragraph = BleUtil.byte2Short(BleUtil.subBytes(origin, 7, 2))
        val position = analyzeNumber[9]
        val option = analyzeNumber[10]
        LogUtils.i(TAG, "古兰经获取： data: $sura.$paragraph.$position  option: $option")

        // Lookup and replies run on an IO coroutine, so analyzeOrder returns before anything is
        // sent back.
        GlobalScope.launch(Dispatchers.IO) {
            val koranBookmark = KoranHelper.deviceGetKoran(sura, paragraph.toInt(), position, option)
            // flag is 1 when the bookmark moved to a different sura than requested. For example,
            // request sura 2 and receive completeSura 3.
            var flag = if (koranBookmark.completeSura != sura) 1 else 0
            // A request for sura 1, paragraph 1, position 1 forces flag to 1, so the very start
            // also triggers a title.
            if (sura == 1 && paragraph.toInt() == 1 && position == 1) {
                flag = 1
            }
            // The result of hasNextKoran is passed unchanged into sendKoran as its last argument.
            val last = KoranHelper.hasNextKoran(koranBookmark)
            LogUtils.i(TAG, "last", last, " flag ", flag, " koran", koranBookmark.toString())

            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().sendKoran(
                    koranBookmark.completeSura,
                    koranBookmark.completeParagraph,
                    koranBookmark.completePosition,
                    flag,
                    last,
                    koranBookmark.curContent
                )
            )

            // The title is sent only after the content packet and only when flag is set. configs
            // is indexed by completeSura - 1, so sura 1 reads configs[0]; a completeSura of 0 or
            // below skips the lookup.
            if (flag > 0 && koranBookmark.completeSura >= 1) {
                val configs =
                    KoranHelper.getKoranSuraConfig(BaseApplication.getContext())
                val suraName = configs[koranBookmark.completeSura - 1].content
                LogUtils.i(TAG, " 发送名称", suraName )
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().sendKoranTitle(suraName))
            }

            LogUtils.i(TAG, " 发送 ", koranBookmark.toString())
        }
    }


    /**
     * @param analyzeNumber byte to int
     */
    private fun syncScene(analyzeNumber: List<Int>) {
        // Runs on the caller's thread, unlike syncKoran and syncSceneContent; only index 6 is
        // read.
        if (analyzeNumber.size < 7) {
            LogUtils.w(TAG, "syncScene size 7 invalid")
            return
        }
        val segmentID = analyzeNumber[6]
        LogUtils.i(TAG, "祈祷场景页获取： segmentID: $segmentID")
        val sceneBean = PraySceneHelper.deviceGetScenes(BaseApplication.getContext(), segmentID)
        LogUtils.i(TAG, sceneBean.toString())

        // The scene packet is sent between switchSpeed(true) and switchSpeed(false). Reordering
        // these calls changes which packets the pair surrounds.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(true))
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService()
                .sendScene(segmentID, sceneBean.isLast, sceneBean.scenes)
        )
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false))
    }


    private fun syncSceneContent(origin: ByteArray, analyzeNumber: List<Int>) {
        LogUtils.i(TAG, "subId Scene")
        // Index 11 (option) is the last field read; the paragraph spans raw positions 8 and 9.
        if (analyzeNumber.size < 12) {
            LogUtils.w(TAG, "syncSceneContent size 12 invalid")
            return
        }
        val sceneID = analyzeNumber[6]
        val sura = analyzeNumber[7]
        val paragraph = BleUtil.byte2Short(BleUtil.subBytes(origin, 8, 2))
        val position = analyzeNumber[10]
        val option = analyzeNumber[11]
        LogUtils.i(TAG, "祈祷内容获取： data: $sceneID.$sura.$paragraph.$position,option: $option")

        GlobalScope.launch(Dispatchers.IO) {
            val sceneBean = PraySceneHelper.deviceGetContent(
                BaseApplication.getContext(), sceneID, sura, paragraph.toInt(), position, option
            )
            // Same flag rule as syncKoran: set on a sura change, or forced for sura 1, paragraph
            // 1, position 1.
            var flag = if (sceneBean.completeSura != sura) 1 else 0
            if (sura == 1 && paragraph.toInt() == 1 && position == 1) {
                flag = 1
            }
            // A result of -1 from sceneNextSuraPosition is sent as 1 in the last-marker argument;
            // any other value is sent as 0.
            val last = PraySceneHelper.sceneNextSuraPosition(
                BaseApplication.getContext(),
                sceneID,
                sceneBean.completeSura
            )

            LogUtils.i(TAG, "flag$flag,${if (last == -1) 1 else 0},sceneBean ", sceneBean.toString())

            // The content packet and the optional title packet are both sent between the two
            // switchSpeed calls inside this coroutine.
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(true))
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().sendSceneContent(
                    sceneID,
                    sceneBean.completeSura,
                    sceneBean.completeParagraph,
                    sceneBean.completePosition,
                    flag,

                    if (last == -1) 1 else 0,
                    sceneBean.curContent
                )
            )

            // The scene title comes from getSceneSuraTitle for this sceneID rather than from the
            // Koran config list.
            if (flag > 0 && sceneBean.completeSura >= 1) {
                val suraName = PraySceneHelper.getSceneSuraTitle(
                    BaseApplication.getContext(),
                    sceneID,
                    sceneBean.completeSura
                )
                LogUtils.i(TAG, " 发送名称", suraName )
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().sendSceneTitle(suraName))
            }
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false))
        }
    }


    /**
     * 同步有声古兰经播放状态
     * EA 00 00 DB 06 0E  FC  01
     */
    private fun syncKoranPlay(analyzeNumber: List<Int>) {
        // Indexes 6 and 7 hold the play command and the chapter-title request.
        if (analyzeNumber.size < 8) {
            LogUtils.w(TAG, "syncKoranPlay size 8 invalid")
            return
        }

        // 播放状态
        val broadcastFlag = analyzeNumber[6]
        // 为 1 时发送章节名称
        val chapterFlag = analyzeNumber[7]
        LogUtils.i(TAG, "有声播报： broadcastFlag: $broadcastFlag chapterFlag: $chapterFlag")

        val instance = KoranPlayerManager.instance
        // The looper mode and the device callback are set on every call, before the command is
        // queued.
        instance.setKoranPlayerMode(KoranPlayerManager.KoranPlayerMode.LOOPER)
        instance.setPlayerDeviceCallback(object : KoranPlayerManager.KoranPlayDeviceCallback {
            // Each state change is reported to the watch. A switchState above 1 also sends the
            // supplied title.
            override fun playState(switchState: Int, title: String) {
                LogUtils.i(TAG, "有声播报： switchState: $switchState")
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendKoranPlayState(switchState))
                if (switchState > 1) {
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendKoranTitle(title))
                }
            }
        })

        // 0 停止 1 播放 2 上一首 3 下一首
        when (broadcastFlag) {
            1 -> {
                val message = Message.obtain()
                message.what = PLAY_MUSIC_WHAT
                // Removing pending messages of the same what before posting means repeated play
                // commands within 500 ms run once. Pending messages of other kinds are kept, so a
                // stop followed by a play within 500 ms both run, in that order.
                mHandler.removeMessages(PLAY_MUSIC_WHAT)
                mHandler.sendMessageDelayed(message,500)
            }
            2 -> {
                val message = Message.obtain()
                message.what = PRE_MUSIC_WHAT
                mHandler.removeMessages(PRE_MUSIC_WHAT)
                mHandler.sendMessageDelayed(message,500)
            }
            3 -> {
                val message = Message.obtain()
                message.what = NEXT_MUSIC_WHAT
                mHandler.removeMessages(NEXT_MUSIC_WHAT)
                mHandler.sendMessageDelayed(message,500)
            }
            0 -> {
                val message = Message.obtain()
                message.what = STOP_MUSIC_WHAT
                mHandler.removeMessages(STOP_MUSIC_WHAT)
                mHandler.sendMessageDelayed(message,500)
            }
        }


        // The title is sent immediately, before the delayed command runs, so isPlaying reflects
        // the state before this command. When nothing is playing, the title for sura 1 is used.
        if (chapterFlag == 1 && broadcastFlag <= 1) {
            val title: String = if (instance.isPlaying()){
                instance.getSuraTitle()
            }else{
                instance.getSuraTitle(1)
            }
            LogUtils.i(TAG, "syncKoranPlay 发送名称", title)
            ServiceManager.getDeviceService()
                .sendData(BleOrderManager.getWatchService().sendKoranTitle(title))
        }
    }

    private fun syncMecca() {
        LogUtils.i(TAG, "subId mecca")
        val locationData =
            LocationManager.Builder().build().getLastLocationByCache()
        // Without a cached location nothing is sent, so the watch receives no reply to this
        // request.
        if (locationData == null) {
            LogUtils.w(TAG, "location invalid")
            return
        }
        val angle = MeccaUtil.countMeccaDirectionAngle(
            locationData.lon,
            locationData.lat
        )
        val distance = MeccaUtil.countMeccaDistance(
            locationData.lon,
            locationData.lat
        )
        // toInt truncates toward zero, so an angle of 123.9 is sent as 123.
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().sendKaaba(angle.toInt(), distance.toInt())
        )
        LogUtils.i(
            TAG, "religionSEND 申请获取克尔白数据："
                    + " angle: " + angle + "-distance:" + distance + "."
        )

    }

    /**
     * These what codes only need to differ from one another; each keys both removeMessages and
     * dispatch in handleMessage.
     */
    private val STOP_MUSIC_WHAT = 1001
    private val PLAY_MUSIC_WHAT = 1002
    private val PRE_MUSIC_WHAT = 1003
    private val NEXT_MUSIC_WHAT = 1004

    /**
     * Bound to the main looper, so queued commands run on the main thread whichever thread called
     * analyzeOrder.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val koranPlayerManager = KoranPlayerManager.instance

            // Stop is applied through the play/pause toggle, and only when playing, so a paused
            // player stays paused.
            if (msg.what == STOP_MUSIC_WHAT){
                // 暂停播放
                if (koranPlayerManager.isPlaying()){
                    koranPlayerManager.handlePlayPause()
                }
            } else if (msg.what == PLAY_MUSIC_WHAT){
                // 开始播放，或者重头开始播放
                if (koranPlayerManager.getPlayMusicId() <= -1){
                    koranPlayerManager.setPlay(1)
                } else {
                    if (!koranPlayerManager.isPlaying()){
                        koranPlayerManager.handlePlayPause()
                    }
                }
            } else if (msg.what == PRE_MUSIC_WHAT){
                // With nothing selected, the id is first set to 1 so that handlePrevious and
                // handleNext step from a defined track.
                if (koranPlayerManager.getPlayMusicId() <= -1){
                    koranPlayerManager.setPlayMusicId(1)
                }
                koranPlayerManager.handlePrevious()
            } else if (msg.what == NEXT_MUSIC_WHAT){
                if (koranPlayerManager.getPlayMusicId() <= -1){
                    koranPlayerManager.setPlayMusicId(1)
                }
                koranPlayerManager.handleNext()
            }
        }
    }
}
