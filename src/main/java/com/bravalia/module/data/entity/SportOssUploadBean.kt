/*
 * Builds the upload payload for one workout by copying summary values from a SportEntity and a
 * SportOtherEntity into flat fields. It parses the entity's JSON arrays into typed lists.
 * Everything is computed in property initializers while the object is constructed. The private
 * helpers read only their arguments, so they can run during that initialization. Pace records are
 * split into kilometre and mile lists, and location points are grouped into one list per segment,
 * with empty segments dropped.
 */
package com.bravalia.module.data.entity

import com.google.gson.Gson
import com.bravalia.commponent.module.sport.OssLocationEntity
import com.bravalia.commponent.module.sport.SportAltitudeEntity
import com.bravalia.commponent.module.sport.SportCourseEntity
import com.bravalia.commponent.module.sport.SportHeartEntity
import com.bravalia.commponent.module.sport.SportOtherEntity
import com.bravalia.commponent.module.sport.SportPaceEntity
import com.bravalia.commponent.module.sport.SportSpeedEntity
import com.bravalia.commponent.module.sport.SportStepFrequencyEntity
import com.bravalia.module.data.sync.upload.OssUploadHandler
import org.json.JSONArray

/**
 *@Describe 运动数据处理上传的bean
 */
class SportOssUploadBean(bean: SportEntity, sportOtherEntity: SportOtherEntity) {
    var userId: Int? = bean.uid
    var startingTime: Long? = bean.time
    /**
     * The duration is narrowed with toInt before it is stored as the total time.
     */
    var totalTime: Int? = bean.duration.toInt()
    var distance: Int? = bean.distance
    var step: Int? = bean.step
    var kcal: Float? = bean.kcal
    var sportType: Int? = bean.type
    var mac: String? = bean.mac
    var name: String? = sportOtherEntity.name
    val sourceType = sportOtherEntity.sourceType
    val repeated: Int = sportOtherEntity.repeated
    var fastSpeed: Float = sportOtherEntity.fastSpeed
    var averageSpeed: Float = sportOtherEntity.averageSpeed
    var slowSpeed: Float = sportOtherEntity.slowSpeed
    var highHeartRate=sportOtherEntity.highHeartRate//最高心率
    var averageHeartRate = sportOtherEntity.averageHeartRate
    var lowHeartRate=sportOtherEntity.lowHeartRate
    var highAltitude: Double = sportOtherEntity.highAltitude//最高海拔
    var averageAltitude: Double = sportOtherEntity.averageAltitude
    var lowAltitude: Double = sportOtherEntity.lowAltitude
    var slowKmPace: Int = sportOtherEntity.slowKmPace//最慢千米配速
    var averageKmPace: Int = sportOtherEntity.averageKmPace
    var rapidKmPace: Int = sportOtherEntity.rapidKmPace
    var slowMilePace: Int = sportOtherEntity.slowMilePace//最慢英里配速
    var averageMilePace: Int = sportOtherEntity.averageMilePace
    var rapidMilePace: Int = sportOtherEntity.rapidMilePace
    var slowPace: Int = sportOtherEntity.slowPace//最慢配速
    var averagePace: Int = sportOtherEntity.averagePace
    var rapidPace: Int = sportOtherEntity.rapidPace
    var averageCadence: Int = sportOtherEntity.averageCadence
    /**
     * The kilometre and mile lists both come from the same bean.paces array, which is parsed once
     * for each list and filtered on isMile. For example, records flagged false, true, false give
     * two kilometre entries and one mile entry.
     */
    var kmPaceArray: MutableList<SportSpeedEntity> = coverPaceData(
        false, bean.paces
    )//千米配速数组
    var milePaceArray: MutableList<SportSpeedEntity> =coverPaceData(
        true, bean.paces
    )//英里配速数组
    var speedArray: MutableList<SportSpeedEntity>? = null
    /**
     * Each per-second array is converted directly from the bean's JSONArray into the given entity
     * class by OssUploadHandler.convertList.
     */
    var paceArray: MutableList<SportSpeedEntity> =OssUploadHandler.convertList(SportSpeedEntity::class.java,bean.seconds)//配速一秒数据
    var heartRateArray: MutableList<SportHeartEntity> = OssUploadHandler.convertList(SportHeartEntity::class.java,bean.heartRates)//心率一秒数据
    var altitudeArray: MutableList<SportAltitudeEntity> = OssUploadHandler.convertList(SportAltitudeEntity::class.java,bean.altitudes)//海拔一秒数据
    var cadenceArray: MutableList<SportStepFrequencyEntity> = OssUploadHandler.convertList(SportStepFrequencyEntity::class.java,bean.stepFrequencs)//步频一秒数据
    var locationArray: MutableList<MutableList<OssLocationEntity>> = coverLocationData(bean.locations)//打点数据
    val climb: Double = sportOtherEntity.climb//爬升
    val decline: Double = sportOtherEntity.decline//下降
    /**
     * Only the bit with value 2 of syncState is tested. A syncState of 3 gives 3 and 2 = 2, so the
     * flag is 1. A syncState of 1 gives 0.
     */
    var isUpload : Any?= if ((bean.syncState and 2) == 2) 1 else 0//是否上传标识
    var unusually: Int? = sportOtherEntity.unusually//有异常数据：1无0
    /**
     * The course record is turned into a string and parsed with a new Gson instance into a
     * SportCourseEntity.
     */
    val courseRecord: SportCourseEntity? = Gson().fromJson(bean.courseRecord.toString(), SportCourseEntity::class.java)  // 打卡标识


    /**
     * 转换配速数据
     *
     * @param isMile 是否是英里
     * @param pace JSON格式的配速数据
     * @return 转换后的配速数据列表
     */
    private fun coverPaceData(isMile: Boolean, pace: JSONArray): MutableList<SportSpeedEntity> {
        // 转换配速数据
        val paceList: List<SportPaceEntity> =OssUploadHandler.convertList(SportPaceEntity::class.java, pace)

        // 筛选指定单位的数据并转换
        return paceList
            .filter { it.isMile == isMile }
            .map { SportSpeedEntity(it.timeStamp, it.duration, it.distance) }
            .toMutableList()
    }

    /**
     * 转换位置数据
     *
     * @param locations JSON格式的位置数据
     * @return 转换后的二维位置数据列表
     */
    private fun coverLocationData(locations: JSONArray): MutableList<MutableList<OssLocationEntity>> {
        // 获取外层数组长度
        val outerLength = locations.length()
        // The outer list keeps the order of the source segments, but skipped segments leave no
        // gap.
        val result: MutableList<MutableList<OssLocationEntity>> = ArrayList()

        // 遍历外层数组，筛选并转换内层JSONArray，空列表不加入
        for (sportRunningIdex in 0 until outerLength) {
            // Each outer element is expected to be one segment's array of points.
            val sportRunningArray = locations[sportRunningIdex]
            // Elements that are not JSONArray instances, such as objects or primitives, are
            // ignored rather than failing the conversion.
            if (sportRunningArray is JSONArray) {
                val sportRunningEntityList: MutableList<OssLocationEntity> =OssUploadHandler.convertList(
                    OssLocationEntity::class.java,
                    sportRunningArray
                )
                // Segments with no converted points are dropped. For example, the input
                // [[p1,p2],[],[p3]] yields two lists, holding p1,p2 and p3.
                if(sportRunningEntityList.isNotEmpty()){
                result.add(sportRunningEntityList)}
            }
        }

        // An empty outer array returns an empty list rather than null.
        return result
    }
}
