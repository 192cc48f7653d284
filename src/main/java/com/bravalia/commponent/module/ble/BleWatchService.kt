/*
 * ARouter provider that encodes watch commands, where nearly every method turns its arguments into
 * one BleOrderModel and returns it. Four reminder setters (heartReminder, setDrinkWater, setRemind
 * and setSedentaryWarn) return an Array of orders instead. assemblyImageContent returns bare
 * bytes, and startSendPic may return null. The course methods and sendMenstrualInfo return Unit,
 * so whatever they build is never handed back to the caller. BleOrderManager fetches this service
 * once, lazily, by the path "/ble/watch/api", and shares that instance.
 */
package com.bravalia.commponent.module.ble

import com.alibaba.android.arouter.facade.template.IProvider
import com.bravalia.common.network.entity.course.CourseDetailBean
import com.bravalia.common.network.entity.course.PlanDetailBean
import com.bravalia.common.network.entity.course.PlanDetailTitleBean
import com.bravalia.common.network.entity.other.WeatherAllInfo
import com.bravalia.commponent.module.health.MenstrualBean
import com.bravalia.commponent.module.sport.SportCacheData

interface BleWatchService : IProvider {
    fun getScreen(): BleOrderModel
    fun getDeviceInfoData(): BleOrderModel
    fun getTasbih(): BleOrderModel
    fun getMtu(type: Int): BleOrderModel
    fun setUpHandLightScreen(control: Int): BleOrderModel
    /**
     * The switch is an Int flag, and the quiet window is passed as separate start and end
     * hour/minute values in that order.
     */
    fun setDisturbanceModel(
        isOpen: Int,
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int
    ): BleOrderModel

    fun set12HourSystem(control: Int): BleOrderModel
    fun replyDeviceHeartBeat(): BleOrderModel
    fun setQr(
        qr: String,
        type: Int
    ): BleOrderModel

    fun setBandLanguage(language: Int): BleOrderModel
    fun setSetLanguageSettings(language: Int): BleOrderModel
    fun getShortVideoLikeNumOrder(
        likes: Int
    ): BleOrderModel

    fun sendContentPaste(): BleOrderModel
    fun sendImageContent(data: ByteArray): BleOrderModel
    fun numberOfActivities(times: Int): BleOrderModel
    fun getSicheLog(): BleOrderModel
    fun sendSportData(sportData: SportCacheData): BleOrderModel
    fun sendTemperatureUnit(state: Int): BleOrderModel
    fun setResetBand(): BleOrderModel
    /**
     * This returns an Array rather than one order, so read every element of the result. The
     * otherStr/controlStr pair also appears in setDrinkWater, setRemind and setSedentaryWarn,
     * which are the other array-returning setters.
     */
    fun heartReminder(
        otherStr: String,
        controlStr: String,
        type: Int,
        num: Int
    ): Array<BleOrderModel>

    /**
     * Eight Int settings come in a fixed positional order: an aerobic control/value pair, an
     * overall control, a resting min/max pair, then a sleep control with min/max. Swapping two
     * neighbours still compiles, so named arguments at the call site keep them apart.
     */
    fun setHrEarlyWarning(
        aerobicFitnessNotificationControl: Int,
        aerobicFitnessNotificationVal: Int,
        control: Int,
        restingHrNotificationMinVal: Int,
        restingHrNotificationMaxVal: Int,
        sleepHrNotificationControl: Int,
        sleepHrNotificationMinVal: Int,
        sleepHrNotificationMaxVal: Int
    ): BleOrderModel

    /**
     * The Boolean? type admits null as well as true and false, so callers can pass a third state
     * whose meaning is left to the implementation.
     */
    fun postDataForHighFrequency(on: Boolean?): BleOrderModel
    /**
     * Both translation builders lead with deviceType and project; sendTransLangId then carries the
     * source and target language ids as Ints.
     */
    fun sendTransIdState(
        deviceType: Int,
        project: Int,
        state: Int
    ): BleOrderModel

    fun sendTransLangId(
        deviceType: Int,
        project: Int,
        sourceLangId: Int,
        transLangId: Int
    ): BleOrderModel

    /**
     * The head and data builders take prepared payload bytes. Their Res counterparts below take
     * only numbers, a response code plus block_no for data, and carry no payload.
     */
    fun sendBusCodeData(data: ByteArray): BleOrderModel
    fun sendBusCodeHead(data: ByteArray): BleOrderModel
    fun sendBusCodeDataRes(block_no: Int, responseCode: Int): BleOrderModel
    fun sendBusCodeHeadRes(responseCode: Int): BleOrderModel
    fun checkSportDisConnectStatus(): BleOrderModel
    fun sendConnectRequestType(connectType: Int, deviceModel: String): BleOrderModel
    fun getClassicMac(): BleOrderModel
    fun startZkOta(): BleOrderModel
    fun marketInstall(
        typeId: Int,
        data: Int,
        weChatPaySwitch: Int
    ): BleOrderModel

    fun setTimeSync(): BleOrderModel
    fun sendUserToken(): BleOrderModel
    fun verifyFriendInfo(
        friendIndex: Int,
        checkResult: Int,
    ): BleOrderModel

    /**
     * File transfer mirrors the bus-code set: head and data take bytes, while the two receive
     * responses take a response code, plus blockNo for data.
     */
    fun sendFileTransHead(data: ByteArray): BleOrderModel
    fun sendFileTransData(data: ByteArray): BleOrderModel
    fun sendFileReceiveHeadResp(responseCode: Int): BleOrderModel
    fun sendFileReceiveDataResp(blockNo: Int, responseCode: Int): BleOrderModel
    fun getDeviceThumbResolution(type: Int): BleOrderModel
    fun getDeviceThumbInfo(): BleOrderModel
    fun getDeviceSN(): BleOrderModel
    /**
     * Takes the whole WeatherAllInfo next to the altitude. sendWeatherInfo, sendWeatherInfo2,
     * sendCityWeather and sendAirPressureAndUV also take that object, and each builds its own
     * BleOrderModel from it.
     */
    fun sendAltitudeAndPressure(
        altitude: Int,
        weatherInfo: WeatherAllInfo,
    ): BleOrderModel


    /**
     * Unlike syncSleepData and setSyncDataHr, which take a Long in milliseconds, this time is an
     * Int. An Int tops out at 2,147,483,647, below any current epoch value in milliseconds, so
     * millisecond timestamps cannot be passed here unchanged.
     */
    fun syncGpsData(time: Int): BleOrderModel
    fun sendIsForeground(): BleOrderModel
    fun getAvailableMemory(type: Int): BleOrderModel
    fun findBand(): BleOrderModel
    /**
     * This is one of the few switches typed as Boolean, like sendAudioSearchSwitch, sendAudioBle
     * and sendCameraPreviewState. Most toggles here, such as setUpHandLightScreen or
     * set12HourSystem, take an Int control value.
     */
    fun switchSpeed(isOpen: Boolean): BleOrderModel


    fun sendFriendImageData(
        imageData: ByteArray,
        packageNo: Int
    ): BleOrderModel


    fun setContactNum(id: Int, num: Int): BleOrderModel
    fun sendContactName(id: Int, name: String, type: Int): BleOrderModel
    fun sendContactPhone(id: Int, phone: String, type: Int): BleOrderModel
    /**
     * The timestamp is split into year, month, day, hour and min Ints ahead of the name, and there
     * is no seconds field.
     */
    fun sendFriendNameAndDate(
        friendIndex: Int,
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        min: Int,
        name: String
    ): BleOrderModel

    /**
     * Describes a friend image by its CRC (Int), size (Long) and friend slot. The image bytes have
     * their own builder, sendFriendImageData, which takes a package number.
     */
    fun sendFriendImage(imageCrc: Int, packageSize: Long, friendIndex: Int): BleOrderModel
    fun sendRTTAvatarImgWithIndex(friendIndex: Int, imageCrc: Int): BleOrderModel

    fun syncSleepData(timeInMillis: Long): BleOrderModel
    fun setSendPhoneSystem(): BleOrderModel
    /**
     * Takes a control value followed by sleepHour/sleepMinute and soberHour/soberMinute, as four
     * separate Ints rather than time objects.
     */
    fun setSleepTimeRange(control: Int, sleepHour: Int, sleepMinute: Int, soberHour: Int, soberMinute: Int): BleOrderModel

    fun notDisturbMode(allDay: Int, sportDisturb: Int): BleOrderModel
    fun mesNotifyPush(iconPrompt: Int, notifyDisplay: Int, hideNotifyDetail: Int): BleOrderModel
    fun sendNovelName(serialNum: Int, novelName: String): BleOrderModel
    fun sendNovelStartCheck(serialNum: Int, nameCrc: Int): BleOrderModel
    /**
     * Shares its first five parameters, in the same order, with sendNucleicAcidCodeHead and adds
     * serialNum. Its data companion sendNovelCoverData has the same (package_no, data) shape as
     * sendNucleicAcidCodeData.
     */
    fun sendNovelCover(
        block_size: Int,
        block_no: Int,
        crc: Int,
        status: Int,
        dataSize: Int,
        serialNum: Int
    ): BleOrderModel

    fun sendNovelCoverData(package_no: Int, data: ByteArray): BleOrderModel
    fun sendNovelSummary(serialNum: Int, summary: String): BleOrderModel
    fun setSleepMode(autoOpen: Int, sleepMode: Int, sleepTracking: Int, chargeMind: Int): BleOrderModel
    /**
     * This method, the next four course methods and handCourseStart match CourseService's
     * signatures and return Unit, so they hand no order back. getCourseDeviceData differs: it
     * returns a BleOrderModel here but Unit in CourseService.
     */
    fun sendTrainDetail(detailBean: CourseDetailBean, index: Int)
    fun sendTrainPlanInfo(detailBean: MutableList<PlanDetailBean>, list: MutableList<PlanDetailTitleBean>, remindTime: String)
    fun sendTrainPlanStatus(status: Int)
    fun sendTrainResponseStatus()
    fun sendCourseAppStatus(courseId: Int, isFinishDownload: Boolean)
    fun getCourseDeviceData(): BleOrderModel
    fun handCourseStart(data: List<Int>)
    fun setTimeZoneSync(): BleOrderModel
    fun sendFriendHealthData(data: ByteArray): BleOrderModel
    fun sendFriendAddressAndLocation(data: ByteArray, friendIndex: Int, type: Int): BleOrderModel
    fun sendQuestionSteamResult(type: Int, code: Int, completeCode: Int, overLength: Int, content: String): BleOrderModel
    fun sendKoranPlayState(state: Int): BleOrderModel
    /**
     * The positional fields sura, paragraphIndex, position, chapterFlag and lastFlag recur in
     * sendSceneContent, which puts a sceneId in front. Keep their order aligned when changing
     * either method.
     */
    fun sendKoran(
        sura: Int,
        paragraphIndex: Int,
        position: Int,
        chapterFlag: Int,
        lastFlag: Int,
        koran: String
    ): BleOrderModel

    fun sendKoranTitle(
        koranTitle: String
    ): BleOrderModel

    fun sendKaaba(angle: Int, distance: Int): BleOrderModel

    fun sendMultipleWatchBitmapNum(watchBgNum: Int): BleOrderModel
    fun sendWeatherInfo(weatherAllInfo: WeatherAllInfo): BleOrderModel
    fun setSharkTakePhoto(control: Int): BleOrderModel
    fun setPhysicalTraining(autoPauseResume: Int, startPrompt: Int, stopPrompt: Int, keyPauseResume: Int): BleOrderModel
    /**
     * Scene names are passed as a List<String> alongside a directory count, and last is an Int
     * rather than a Boolean.
     */
    fun sendScene(
        directoryNum: Int,
        last: Int,
        scenes: List<String>
    ): BleOrderModel

    fun sendSceneTitle(sceneTitle: String): BleOrderModel
    fun setClearData(): BleOrderModel

    fun sendCityName(cityName: String): BleOrderModel

    fun sendCameraPhotoState(state: Int, error: Int, num: Int): BleOrderModel

    fun sendCameraPreviewState(isResume: Boolean): BleOrderModel

    fun setWakeUpScreenSettings(knobTwiddleUp: Int, backToHome: Int): BleOrderModel
    fun setAlertClock(
        id: Int,
        status: Int,
        hour: Int,
        minute: Int,
        repeat: Int,
        remindFlags: Int
    ): BleOrderModel

    fun sendSceneContent(
        sceneId: Int,
        sura: Int,
        paragraphIndex: Int,
        position: Int,
        chapterFlag: Int,
        lastFlag: Int,
        content: String
    ): BleOrderModel

    fun sendSportStatus(status: DeviceSportStatus, sportType: Int): BleOrderModel
    fun sendStyle(type: Int, index: Int, value: Int, style: Int, location: Int): BleOrderModel
    fun sendSwitchResponse(status: Int): BleOrderModel
    fun reminderSwitch(
        controlStr: String,
        other: String
    ): BleOrderModel

    /**
     * Like setSedentaryWarn, this takes a control flag, start and end hour/minute values and an
     * interval after the two strings. Both return arrays.
     */
    fun setDrinkWater(
        otherStr: String,
        controlStr: String,
        control: Int,
        startHour: Int,
        startMin: Int,
        endHour: Int,
        endMin: Int,
        interval: Int
    ): Array<BleOrderModel>

    /**
     * Has the same four-Int shape as setSendBodyFatRate. The final Int holds only an integer part,
     * so callers drop or scale any fraction before the call.
     */
    fun setSendMuscleMass(rate: Int, flag: Int, state: Int, muscleMassInteger: Int): BleOrderModel
    fun setSendBodyFatRate(rate: Int, flag: Int, state: Int, fatRate7Integer: Int): BleOrderModel
    /**
     * setSmartWarnCarryContent and smartWarnNoContent share messageId and type, but only this one
     * carries a content string.
     */
    fun setSmartWarnCarryContent(messageId: Int, type: Int, content: String): BleOrderModel
    fun sendProjectMessageNotification(content: String, title: String): BleOrderModel

    fun sendGlucose(data: ByteArray): BleOrderModel
    /**
     * Takes eight positional values: weight is the only Float, birthday is a Long, and the unit
     * fields (unit, temperatureUnit, energyUnit) are Ints.
     */
    fun sendUserInfo(unit: Int, temperatureUnit: Int, birthday: Long, height: Int, weight: Float, goalNum: Int, gender: Int, energyUnit: Int): BleOrderModel
    fun setSendUserinfoRequest(
        imageCrc: Int,
        name: String
    ): BleOrderModel

    /**
     * Returns raw bytes rather than a BleOrderModel, so its result carries no type or split
     * settings of its own, unlike sendImageContent.
     */
    fun assemblyImageContent(seq: Int, data: ByteArray): ByteArray
    fun sendCityWeather(weatherAllInfo: WeatherAllInfo): BleOrderModel

    fun sendAirPressureAndUV(weatherAllInfo: WeatherAllInfo): BleOrderModel
    fun sendWeatherInfo2(weatherAllInfo: WeatherAllInfo): BleOrderModel
    fun bodyTempMeasure(control: Int): BleOrderModel

    fun sendBreathe(data: ByteArray): BleOrderModel
    /**
     * Returns an Array like the other otherStr/controlStr setters, and takes both a type and an
     * index where heartReminder takes type and num.
     */
    fun setRemind(otherStr: String, controlStr: String, type: Int, index: Int, control: Int, hour: Int, min: Int, other: Int): Array<BleOrderModel>
    fun setOnTimeMeasure(control: Int): BleOrderModel
    fun setSendWeight(bytes: ByteArray): BleOrderModel
    fun sendWeight(data: ByteArray): BleOrderModel
    fun setSendLicenseNum(): BleOrderModel
    fun setSedentaryWarn(otherStr: String, controlStr: String, control: Int, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int, interval: Int): Array<BleOrderModel>

    /**
     * Takes two lists whose lengths the signature does not force to match, so callers keep times
     * and enables aligned element by element.
     */
    fun sendPrayTime(times: List<Int>, enables: List<Int>): BleOrderModel
    fun setSendBmi(bytes: ByteArray): BleOrderModel
    fun setOnceOrRealTimeMeasure(status: Int, control: Int): BleOrderModel

    fun getAudioBleMac(): BleOrderModel
    fun setSyncDataHr(timeInMillis: Long): BleOrderModel

    fun exerciseDuration(data: Int): BleOrderModel
    fun smartWarnNoContent(messageId: Int, type: Int): BleOrderModel
    fun synchronousRequest(syncType: Int, checkCrc: Int, newCrc: Int): BleOrderModel

    fun sendAudioSearchSwitch(isOpen: Boolean): BleOrderModel
    fun sendDialReq(dataLength: Int, req: Int, crc: Int, status: Int, fileSize: Int): BleOrderModel
    fun sendDialData(bytes: ByteArray): BleOrderModel
    fun sendNfcState(state: Int, errorCode: Int): BleOrderModel

    fun unbind(): BleOrderModel
    fun sendAudioBle(open:Boolean): BleOrderModel
    fun sendBtStatus(state: Int): BleOrderModel

    /**
     * Has the same leading shape as sendDialReq, but the fourth value is end instead of status and
     * fileSize is a Long. The result is nullable, so callers must check for null before use.
     */
    fun startSendPic(dataLength: Int, req: Int, crc: Int, end: Int, fileSize: Long): BleOrderModel?

    fun sendMenstrualCheckData(index: Int, status: Int): BleOrderModel

    /**
     * Returns Unit, unlike sendMenstrualCheckData, so the caller gets no order back for the list
     * and its crc.
     */
    fun sendMenstrualInfo(list: List<MenstrualBean>, crc: Int)

    fun sendZkOtaFix2(): BleOrderModel

    fun sendZkOtaFix1(): BleOrderModel

    /**
     * Header counterpart to sendNucleicAcidCodeData; its parameters match sendNovelCover without
     * serialNum.
     */
    fun sendNucleicAcidCodeHead(block_size: Int, block_no: Int, crc: Int, status: Int, dataSize: Int): BleOrderModel

    fun sendNucleicAcidCodeData(package_no: Int, data: ByteArray): BleOrderModel

}
