/*
 * Uploads sport records in two stages. First, each record is written as JSON to the app cache and
 * pushed to object storage. Then a metadata record pointing at that stored file is posted to the
 * sport API. Progress lives in the entity's syncState bit flags: bit 1 marks the storage upload,
 * bit 2 the server upload, and each stage filters on them. execUpload and uploadSportData run the
 * storage pass before the server pass, because the server pass only takes entities whose bit 1 is
 * already set in memory.
 */
package com.bravalia.module.data.sync

import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.sport.SportUploadBatchRecord
import com.bravalia.common.network.entity.sport.SportUploadRecordResponse
import com.bravalia.common.network.entity.sport.SportUploadSingleRecord
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.FileUtils
import com.bravalia.commponent.module.sport.SportOtherEntity
import com.bravalia.module.data.DatabaseManager
import com.bravalia.module.data.dao.SportDataDao
import com.bravalia.module.data.entity.SportEntity
import com.bravalia.module.data.entity.SportOssUploadBean

/***
 - 运动模块的上传
 -
 **/
object SportUploadManager {
    private const val TAG = "SportUploadManager"
    /**
     * Resolved on first use, so the database manager must be ready before the first upload call.
     */
    private val sportDao: SportDataDao by lazy { DatabaseManager.getInstance().getSportDao() }

    //正在上传的状态
    private var isUploading = false
    /**
     * Set when execUpload is called while a pass is running, so that pass runs once more when it
     * finishes instead of the call being dropped.
     */
    private var hashNext = false


    /***
     - 从设备中取得运动数据触发上传
     */

    suspend fun execUpload(uid: Int) {
        try {
            LogUtils.i(TAG, "exec upload device SportData start")
            //检查上传的状态
            if (isUploading) {
                hashNext = true
                LogUtils.i(TAG, "exec upload device SportData isUploading")
                return
            }
            isUploading = true

            //从数据库中获取
            val result = sportDao.queryDeviceNoUpload(uid, 3).filter { it.syncState != 64 }
            if (CollectionUtils.isEmpty(result)) {
                LogUtils.i(TAG, "exec device SportData list is empty")
                hashNext = false
            } else {
                LogUtils.i(TAG, "exec device SportData list size: ${result.size}")
                // The storage pass must come first: it sets bit 1 in memory, and startUploadServer
                // only packs entities that have bit 1.
                startUploadOss(result, false, false)
                startUploadServer(result)
            }

            // Cleared before the rerun so the recursive call is not turned away by its own guard.
            isUploading = false

            //是否还有下一次待上传
            if (hashNext) {
                hashNext = false
                // Any number of calls made during one pass collapse into a single extra pass.
                execUpload(uid)
            }
        } catch (exception: Exception) {
            // hashNext is not cleared here, so a flag left set makes the next completed pass run
            // once more.
            isUploading = false
            LogUtils.i(TAG, "异常:${exception.message}")
        }
    }

    /***
     - 上传单个文件
     -
     */
    suspend fun uploadSingleSportData(sportEntity: SportEntity): SportUploadRecordResponse? {
        try {
            val sportOtherEntity =
                Gson().fromJson(sportEntity.expand.toString(), SportOtherEntity::class.java)
            val sportOssUploadBean = SportOssUploadBean(sportEntity, sportOtherEntity)
            LogUtils.e(TAG, "--> 上传单次运动:  ${Gson().toJson(sportOssUploadBean)}")

            // 1 marks a record taken on the phone, 2 one from a device identified by its mac.
            val type = if (sportEntity.mac == "Phone") 1 else 2
            val macNo = if (type == 1) "Phone" else sportEntity.mac

            val dateZeroTimeStamper = DateUtil.getFirstDayOfMonth(sportEntity.time)
            // Object key layout: sport/uid/monthStart/time-mac.json, where monthStart is the first
            // day of the record's month.
            val suffix =
                "sport/${UserDao.getUid()}/${dateZeroTimeStamper}/${sportEntity.time}-$macNo.json"
            val url = "https://oss-bucket.example/" + suffix
            // The local path uses the bean's startingTime rather than sportEntity.time; a null
            // startingTime gives month start 0 and the text "null" in the name.
            val filePath = AppPath.getAppCache() + "sport-" +
                    UserDao.getUid() + "-" +
                    DateUtil.getFirstDayOfMonth(sportOssUploadBean.startingTime ?: 0) + "-" +
                    "${sportOssUploadBean.startingTime}" + "-" +
                    "$macNo.json"

            //查询同一时间的运动数据
            val hasList = sportDao.hasData(sportEntity.uid, sportEntity.time)

            //构建上传服务器的内容
            var sportUploadRecord = SportUploadSingleRecord().apply {
                this.filePath = url
                // The seconds timestamp is turned into milliseconds and formatted as yyyyMM,
                // giving a six-digit year-month integer.
                this.dayNo = DateUtil.toString(dateZeroTimeStamper * 1000, "yyyyMM").toInt()
                this.sportType = sportEntity.type
                this.sourceType = sportOssUploadBean.sourceType
                this.startingTime = sportEntity.time
                this.kcal = sportEntity.kcal
                this.totalTime = sportEntity.duration.toInt()
                this.distance = sportEntity.distance
                this.slowPace = sportOssUploadBean.slowPace
                this.fastSpeed = sportOssUploadBean.fastSpeed
                this.unusually = sportOssUploadBean.unusually ?: 0
            }

            //如果有重复的数据
            hasList.forEach {
                // Only a device record is ever marked. For a device record with a Phone record at
                // the same time, t=1 and type=2, so it is flagged as repeated and linked to the
                // phone file. A phone record, or a match of the same type (such as the entity
                // itself), is left alone. If several records match, the last one sets the modified
                // fields.
                val t = if (it.mac == "Phone") 1 else 2
                if (t == type || type == 1) {
                    //不重复
                } else {
                    sportUploadRecord.repeated = 1
                    sportUploadRecord.modified = 1
                    sportUploadRecord.modifiedFilePath =
                        "https://oss-bucket.example/sport/${UserDao.getUid()}/${
                            DateUtil.getFirstDayOfMonth(
                                it.time
                            )
                        }/${it.time}-${it.mac}.json"
                    sportUploadRecord.modifiedDayNo =
                        DateUtil.toString(it.time * 1000, "yyyyMM").toInt()
                }
            }

            //本地保存OSS需要后的数据
            FileUtils.saveFile(Gson().toJson(sportOssUploadBean), filePath, false)

            // The JSON is saved first because the upload reads from the file path.
            val ossUploaded = OssManager.uploadOssFile(suffix, filePath)
            LogUtils.e(TAG, "OSS isUpload：sport 上传$ossUploaded $suffix")
            if (ossUploaded) { //如果OSS完成上传，更新数据库中保存的状态
                // Only in memory; the finally block persists it.
                sportEntity.syncState = sportEntity.syncState or 1
                //上传到服务器
                val response = RetrofitManager
                    .getInstance()
                    .apiSport
                    .uploadSingleSport(System.currentTimeMillis() / 1000, sportUploadRecord)
                if (response.isSuccess) {
                    sportEntity.syncState = sportEntity.syncState or 2

                    //再次保存到Json到服务器
                    sportOssUploadBean.isUpload = 1//标记上传服务器完成

                    //保存到本地
                    FileUtils.saveFile(
                        Gson().toJson(sportOssUploadBean),
                        filePath, false
                    )
                    // Rewrites the same local file and object key, so the stored copy now carries
                    // isUpload 1. The result of this second upload is ignored.
                    OssManager.uploadOssFile(suffix, filePath)


                    // The finally block still runs before this return, so the new state is saved.
                    return response.data
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on every outcome, including exceptions, so whatever bits were set before a
            // failure are kept.
            sportDao.save(sportEntity)
        }
        return null
    }

    /***
     - 更新本地的json数据，数据从APP端导入
     -
     */
    suspend fun uploadSportData(sportEntityList: List<SportEntity>) {
        // Same two-stage order as execUpload, but without the isUploading guard or the rerun.
        startUploadOss(sportEntityList, false, false)
        //更新到服务器
        startUploadServer(sportEntityList)
    }


    /***
     - 批量上传到服务器
     -
     */
    private suspend fun startUploadServer(sportEntityList: List<SportEntity>) {
        // Declared outside try so the finally block can reach it. It holds every packed entity,
        // whether or not the request succeeds.
        val goInSuccessList = arrayListOf<SportEntity>()
        try {
            val sportUploadRecordList = arrayListOf<SportUploadBatchRecord>()

            //过滤状态
            val listNeedUpload = sportEntityList
                .filter {
                    (it.syncState and 2) != 2 &&
                            (it.syncState and 1) == 1
                }

            //打包数据准备上传到服务器
            for (sport in listNeedUpload) {
                // Only entities with bit 1 set and bit 2 clear reach this loop: stored but not yet
                // reported to the server.
                val type = if (sport.mac == "Phone") 1 else 2
                val macNo = if (type == 1) "Phone" else sport.mac

                val dateZeroTimeStamper = DateUtil.getFirstDayOfMonth(sport.time)

                val url =
                    "https://oss-bucket.example/sport/${UserDao.getUid()}/${dateZeroTimeStamper}/${sport.time}-$macNo.json"
                //查询同一时间的运动数据
                val hasList = sportDao.hasData(sport.uid, sport.time)

                val sportOtherEntity =
                    Gson().fromJson(sport.expand.toString(), SportOtherEntity::class.java)

                //构建上传服务器的内容
                var sportUploadRecord = SportUploadBatchRecord().apply {
                    // Unlike the single-record request, the batch record sets no kcal, duration,
                    // distance, pace or speed.
                    this.filePath = url
                    this.dayNo = DateUtil.toString(dateZeroTimeStamper * 1000, "yyyyMM").toInt()
                    this.sportType = sport.type
                    // Taken from the parsed expand data rather than from a SportOssUploadBean.
                    this.sourceType = sportOtherEntity.sourceType
                    this.startingTime = sport.time
                    this.unusually = sportOtherEntity.unusually
                }

                //如果有重复的数据
                hasList.forEach {
                    val t = if (it.mac == "Phone") 1 else 2
                    if (t == type || type == 1) {
                        //不重复
                    } else {
                        sportUploadRecord.repeated = 1
                        sportUploadRecord.modified = 1
                        sportUploadRecord.modifiedFilePath =
                            "https://oss-bucket.example/sport/${UserDao.getUid()}/${
                                DateUtil.getFirstDayOfMonth(
                                    it.time
                                )
                            }/${it.time}-${it.mac}.json"
                        sportUploadRecord.modifiedDayNo =
                            DateUtil.toString(it.time * 1000, "yyyyMM").toInt()
                    }
                }
                sportUploadRecordList.add(sportUploadRecord)
                //保存上传合格的列表
                goInSuccessList.add(sport)
            }
            if (sportUploadRecordList.isNotEmpty()) {
                val response = RetrofitManager
                    .getInstance()
                    .apiSport
                    .uploadBatchSport(System.currentTimeMillis() / 1000, sportUploadRecordList.toMutableList<Any?>())
                // On failure bit 2 stays clear, so the same entities are packed again on a later
                // pass.
                if (response.isSuccess) {
                    //更新服务器的返回状态，后续根据这个状态过滤
                    for (sport in goInSuccessList) {
                        sport.syncState = sport.syncState or 2
                    }
                    LogUtils.i(TAG, "更新OSS上传服务器的状态")
                } else {
                    LogUtils.e(TAG, "upload server fail = ${response.msg}")
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(TAG, "upload server error = ${e.message}")
        } finally {
            // Runs even after a failed request or an exception. isUpdate makes every packed entity
            // rewrite and re-upload its JSON despite bit 1, and isSaveDao then persists them.
            // Entities that were not packed are not saved here.
            startUploadOss(goInSuccessList, true, true)
        }
    }

    /**
     * Writes each selected entity to the cache and then uploads it to object storage. isUpdate
     * forces already-stored entities through again, and isSaveDao saves the whole input list
     * afterwards.
     */
    private fun startUploadOss(
        sportEntityList: List<SportEntity>, isUpdate: Boolean, isSaveDao: Boolean
    ) {
        //更新到OSS
        val listNeedUpload = sportEntityList
            .filter {
                it.let {
                    //不是上传状态 或是需要更新
                    (it.syncState and 1) != 1 || isUpdate
                }
            }

        for (sport in listNeedUpload) {
            var sportOtherEntity =
                Gson().fromJson(sport.expand.toString(), SportOtherEntity::class.java)
            var sportOssUploadBean = SportOssUploadBean(sport, sportOtherEntity)

            val macNo = if (sport.mac == "Phone") "Phone" else sport.mac
            val filePath =
                AppPath.getAppCache() + "sport-" +
                        UserDao.getUid() + "-" +
                        DateUtil.getFirstDayOfMonth(sportOssUploadBean.startingTime ?: 0) + "-" +
                        "${sportOssUploadBean.startingTime}" + "-" +
                        "$macNo.json"
            //本地保存OSS需要后的数据
            FileUtils.saveFile(Gson().toJson(sportOssUploadBean), filePath, false)

            // Same key layout as in uploadSingleSportData, but built from the bean's startingTime.
            val suffix = "sport/${UserDao.getUid()}/${
                DateUtil.getFirstDayOfMonth(
                    sportOssUploadBean.startingTime ?: 0
                )
            }/${sportOssUploadBean.startingTime}" + "-" +
                    "$macNo.json"
            val ossUploaded = OssManager.uploadOssFile(suffix, filePath)
            LogUtils.e(TAG, "OSS isUpload：sport 上传$ossUploaded $suffix")
            // On failure bit 1 stays clear, so the server pass skips this entity and a later
            // storage pass retries it.
            if (ossUploaded) {
                sport.syncState = sport.syncState or 1
            }
        }

        if (isSaveDao) {
            // Saves every entity given, including those the filter skipped.
            sportDao.save(*sportEntityList.toTypedArray())
        }
    }
}
