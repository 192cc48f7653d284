/*
 * Prepares meeting audio and moves it through conversion, upload, transcription, translation,
 * summary and Word export, posting each outcome to its LiveData. IO work runs in launchIO blocks
 * and results are sent with postValue. Port callbacks also post their results the same way.
 * Transcription progress is kept in the CacheManager keys "meetFileBody" and "meetFileUp".
 * setMeetCallback must be installed before audioFileToText or queryTask, because both deliver
 * their results only through meetPort.callback.
 */
package com.bravalia.module.jacket.meeting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.FileUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.network.entity.ai.FileToTextResultBean
import com.bravalia.common.network.entity.meeting.AIMettingSummary
import com.bravalia.common.network.entity.meeting.Content
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.temp.Tools
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.PcmUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.ai.bean.TSTBean
import com.bravalia.module.ai.port.AiPortFactory
import com.bravalia.module.ai.port.MeetPort
import com.bravalia.module.ai.port.TSStreamPort
import com.bravalia.module.ai.utils.TS_CAPTURE_DIR
import com.bravalia.module.data.sync.OssManager
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.bean.MeetRecordBean
import java.io.File
import java.util.Locale

class MeetViewModel: BaseViewModel(){

    /**
     * Shared by setCancelTask, setMeetCallback, audioFileToText, queryTask, meetingSummary and
     * summaryToWord, so the callback and cancel flag set here apply to every transcription call.
     */
    private val meetPort: MeetPort = AiPortFactory.createMeet()
    private var tsStreamPort: TSStreamPort = AiPortFactory.createTSStream()


    /**
     * Uppercase extensions accepted by selectAudioResult, compared against the file's extension
     * after it is uppercased.
     */
    private val extension = arrayOf(
        "WAV",
        "MP3",
        "MP4",
        "M4A",
        "AAC",
        "OGG",
        "AMR",
        "WMA",
        "FLAC",
    )

    /**
     * Substrings searched for in the uppercased MIME subtype by getFilterExtension. For example,
     * "AUDIO/X-WAV" matches "WAV".
     */
    private val mimeSubTypes = arrayOf(
        "MPEG",
        "WAV",
        "AAC",
        "OGG",
        "MP4",
    )

    /**
     * Prepended to fileName in uploadOss to form the object key, so "a.mp3" becomes
     * "ai/audio/a.mp3".
     */
    val aiOssPath = "ai/audio/"

    val languageListLiveData = MutableLiveData<MutableList<AiLanguage>>()
    val convertWavLiveData = MutableLiveData<Boolean>()
    val translateLiveData = MutableLiveData<String>()

    val uploadAudioLiveData = MutableLiveData<Boolean>()
    val uploadAudioProgressLiveData = MutableLiveData<Int>()

    val summaryLiveData = MutableLiveData<AIMettingSummary>()
    val toWordLiveData = MutableLiveData<Boolean>()

    /**
     * The first value is 0 with a result on completion, -1 with null on failure, or 100012 passed
     * through with null.
     */
    val fileToTextLiveData = MutableLiveData<Pair<Int,FileToTextResultBean?>>()

    fun setCancelTask(isCancel:Boolean){
        meetPort.taskCancel = isCancel
    }

    /**
     * The loading dialog is dismissed only inside the callback, and the list is posted whatever
     * code the callback reports.
     */
    fun requestLangList(){
        getDefUI().showDialog.call()
        ServiceManager.aiService.requestSupportLan(26,object : BaseCallback<List<AiLanguage>>(){
            override fun callback(code: Int, t: List<AiLanguage>) {
                languageListLiveData.postValue(t.toMutableList())
                getDefUI().dismissDialog.call()
            }
        })
    }

    /**
     * An existing wavPath short-circuits to true. After a successful conversion the path is saved
     * on the record through MeetCache, so later calls take this early return instead of converting
     * again.
     */
    fun convertWav(r: MeetRecordBean){
        if (!TextUtils.isEmpty(r.wavPath)){
            convertWavLiveData.postValue(true)
            return
        }
        launchIO {
            try {

                val wavPath = TS_CAPTURE_DIR +  "audio_${r.id}.wav"
                // The target file is created first so that pcmToWav has an existing file at
                // wavPath to write into.
                FileUtils.createOrExistsFile(wavPath)
                val res = PcmUtils.pcmToWav(r.audioPath, wavPath)

                if (res){
                    r.wavPath = wavPath
                    MeetCache.save(r)
                    convertWavLiveData.postValue(true)
                    return@launchIO
                }

                LogUtils.w(TAG , "convertWav pcm to wav fail")
                convertWavLiveData.postValue(false)

            }catch (e:Exception){

                LogUtils.w(TAG , "convertWav error: ${e.message}")
                convertWavLiveData.postValue(false)
            }
        }
    }

    /**
     * 选择本地音频或视频文件
     */
    fun selectAudioFile(context: Activity, requestCode: Int) {
        val intentPushAudio =
            Intent(Intent.ACTION_GET_CONTENT)
        intentPushAudio.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("audio/*", "video/*"))
        intentPushAudio.type = "*/*"
        intentPushAudio.addCategory(Intent.CATEGORY_OPENABLE)
        context.startActivityForResult(intentPushAudio,requestCode)
    }

    fun uploadOss(realFilePath:String, fileName:String){
        launchIO {

            try {

                val pathName = aiOssPath + fileName
                LogUtils.i(TAG ," pathName $pathName" )
                // Float division keeps small fractions from truncating to 0. For example, 256 of
                // 1024 bytes gives 0.25 × 100 = 25.
                val isUploaded =  OssManager.uploadOssFile(pathName, realFilePath){ request: PutObjectRequest?, currentSize:Long, totalSize:Long ->
                    uploadAudioProgressLiveData.postValue(((currentSize.toFloat()/totalSize) *100 ).toInt())
                }
                // Posts the upload outcome; any exception posts false instead.
                uploadAudioLiveData.postValue(isUploaded)

            }catch (e: Exception){
                LogUtils.w(TAG , "selectAudioResult error: ${e.message}")

                uploadAudioLiveData.postValue(false)
            }

        }
    }

    fun startTransfer(langBeforeId:String, langAfterId:String, content:String){

        // A target language id of "0" means no translation, so an empty string is posted and the
        // stream is never started.
        if (langAfterId == "0"){
            LogUtils.i(TAG , "id 0 代表不翻译")
            translateLiveData.postValue("")
            return
        }


        tsStreamPort.start(26,langBeforeId,langAfterId,content, callback = object : BaseCallback<TSTBean?>(){

            override fun callback(code: Int, t: TSTBean? ) {
                // Code 2 posts the translated text, or an empty string when there is none. Code -1
                // posts an empty string, and any other code posts nothing.
                when(code){

                    2 -> {
                        val txt = t?.trans_results?.text ?:""
                        if (TextUtils.isEmpty(txt)){
                            translateLiveData.postValue("")
                        }else {
                            translateLiveData.postValue(txt)
                        }
                    }

                    -1 ->{
                        translateLiveData.postValue("")
                    }
                }

            }
        })


    }

    fun cancelTransfer(){
        // stop(true) is called only while the stream reports that it is working.
        if (tsStreamPort.isWorking){
            tsStreamPort.stop(true)
        }
    }

    // 文件转写结果回调
    fun setMeetCallback(){
        meetPort.callback = (object : BaseCallback<FileToTextResultBean?>(){
            override fun callback(code: Int, result: FileToTextResultBean?) {

                LogUtils.i(TAG, "fileToTextCallback code $code ")

                when(code){

                    // Code 0 means the file was accepted. Its taskId is stored under "meetFileUp"
                    // for later polling with queryTask, while a null result is reported as -1.
                    0 -> {

                        if (result == null){
                            fileToTextLiveData.postValue(Pair(-1,null))
                            return
                        }

                        CacheManager.remove("meetFileBody")
                        CacheManager.saveString("meetFileUp",result.taskId)
                    }
                    // Code 1 is a failure. Both cache keys are cleared and -1 is reported.
                    1 ->{
                        CacheManager.remove("meetFileBody")
                        CacheManager.remove("meetFileUp")
                        fileToTextLiveData.postValue(Pair(-1,null))
                    }
                    // Code 2 clears both keys but posts nothing, so observers of
                    // fileToTextLiveData get no update.
                    2 ->{
                        CacheManager.remove("meetFileBody")
                        CacheManager.remove("meetFileUp")
                    }
                    // Code 5 delivers the finished transcription as code 0 with its result and
                    // clears only the stored task id.
                    5 ->{
                        CacheManager.remove("meetFileUp")
                        fileToTextLiveData.postValue(Pair(0,result))
                    }

                    // Code 100012 is forwarded unchanged with a null result after both keys are
                    // cleared.
                    100012 ->{
                        CacheManager.remove("meetFileBody")
                        CacheManager.remove("meetFileUp")
                        fileToTextLiveData.postValue(Pair(code,null))
                    }

                }
            }

        })
    }


    fun meetingSummary(content:String){

        launchIO {
            // Posts whatever meetPort.summary returns for the given content.
            summaryLiveData.postValue(meetPort.summary(content))
        }

    }

    fun summaryToWord(fileName:String, pathTime:Long,
                      meetingContent:List<Content>){

        launchIO {
            toWordLiveData.postValue(meetPort.summaryToWord(fileName,pathTime,meetingContent))
        }

    }

    fun audioFileToText(fileUrl:String, id:String){
        launchIO {
            // The submission's outcome is not returned here; it arrives through meetPort.callback
            // as set by setMeetCallback.
            meetPort.submitFile(fileUrl, id)
        }
    }

    fun queryTask(taskId:String){

        launchIO {
            val pair = meetPort.queryTask(taskId)
            val code = pair.first
            // Query results go through the same callback as submission, so the code handling in
            // setMeetCallback applies to polling too.
            meetPort.callback?.callback(code,pair.second)
        }

    }

    /**
     * Resolves the Uri to a file path and moves the file into the AI file directory. The file is
     * then accepted by extension or by MIME type, and rejected if it is larger than 512 MiB. On
     * rejection a toast is shown and null is returned.
     */
    fun selectAudioResult(selectedAudioUri: Uri): File? {
        val realPath = Tools.getFilePathFromURI(BaseApplication.getContext() , selectedAudioUri)
        val type = getFileMimeType(selectedAudioUri)
        var file = File(realPath)
        LogUtils.i(TAG,"selectAudioResult type $type")

        // When the file already lives in the AI directory, both the delete and the move are
        // skipped.
        val isSamePath = File(AppPath.getAiFileDir() + file.name).absolutePath == file.absolutePath
        // Deletes any same-named file in the AI directory so that the move below is not blocked by
        // an existing file.
        if (!isSamePath) FileUtils.delete(AppPath.getAiFileDir() + file.name)
        val isSure = !isSamePath && FileUtils.move(file.path, AppPath.getAiFileDir() + file.name)
        // If the move did not happen, the file keeps its original path.
        val newPath = if (isSure) AppPath.getAiFileDir() + file.name else file.path

        LogUtils.i(TAG, "realPath ${file.path} ,new ${newPath}")

        val filterEx = FileUtils.getFileExtension(newPath).uppercase(Locale.getDefault())
        // A file is rejected only when both checks fail. For example, a ".MKV" file whose type is
        // "VIDEO/MP4" still passes through the MIME check.
        if (!extension.contains(filterEx) && !getFilterExtension(type)){
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.jacket_m_n_extension))
            return null

        }

        file = File(newPath)
        // Converts bytes to MiB. For example, 600,000,000 bytes is about 572, which is over the
        // limit and rejected.
        val size = file.length().toDouble()/1024/1024
        if (size >512){
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.jacket_m_max_size))
            return null
        }
        LogUtils.i(TAG,"selectAudioResult  file size $size")

        return file
    }


    private fun getFileMimeType(uri: Uri): String{

        // The type is uppercased to match the uppercase constants, and an empty string is used
        // when the resolver reports no type.
        return BaseApplication.getContext().contentResolver.getType(uri)?.uppercase(Locale.getDefault()) ?: ""
    }

    private fun getFilterExtension(mimeType:String?):Boolean{

        if (mimeType == null || TextUtils.isEmpty(mimeType)){
            return false
        }

        // Expects the form "TYPE/SUBTYPE", so "AUDIO/MPEG" splits into ["AUDIO", "MPEG"], and any
        // other shape is refused.
        val strs = mimeType.split("/")
        if (strs.size != 2){
            return false
        }

        if (strs[0] != "AUDIO" && strs[0] != "VIDEO"){
            return false
        }

        // This is a substring match, so "VIDEO/MP4" and "AUDIO/X-WAV" both pass.
        return mimeSubTypes.firstOrNull { strs[1].contains(it) } != null
    }


}
