/*
 * Lists recent meeting recordings from MeetCache and carries each one through upload,
 * speech-to-text, summary and translation. A new recording arrives as JSON from
 * MeetSettingActivity through the result launcher. A re-picked audio file arrives through
 * onActivityResult with request code 888. Either path points tempIndex at the row being processed.
 * The view model's LiveData then chain the steps: upload success starts audioFileToText,
 * recognized text feeds meetingSummary, the summary starts startTransfer, and the translation
 * stores the finished record at the top of the list. Pending work is kept under the "meetFileBody"
 * and "meetFileUp" cache keys so that loadCache can resume it on the first onResume.
 */
package com.bravalia.module.jacket.meeting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.FileToTextResultBean
import com.bravalia.common.storage.CacheManager
import com.bravalia.commonui.dialog.BaseCommonDialog
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.viewHolder.LinearItemDecoration
import com.bravalia.commponent.Navigator
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.adapter.MeetAdapter
import com.bravalia.module.jacket.bean.MeetRecordBean
import com.bravalia.module.jacket.databinding.ActivityMeetingBinding

class JacketMeetingActivity : BaseActivity<MeetViewModel, ActivityMeetingBinding>() {

    private val adapter: MeetAdapter by lazy { MeetAdapter() }

    /**
     * Position in adapter.data of the record whose pipeline is running. Every LiveData observer
     * below reads and writes adapter.data at this index, so it must point at that row before any
     * callback arrives; -1 means no row was found.
     */
    private var tempIndex: Int = -1

    private var mFileUploadDialog: BaseCommonDialog? = null
    private var mMeetReNameDialog: BaseCommonDialog? = null
    private var mMeetMoreDialog: BaseCommonDialog? = null

    /**
     * Progress label inside the upload dialog, updated by uploadAudioProgressLiveData; it stays
     * null until summaryLoadingDialog has built that dialog.
     */
    private var textView: TextView? = null
    private var mMeetSummaryDialog: BaseCommonDialog? = null

    /**
     * When true, the next refreshUi clears the flag and skips reloading from MeetCache, so rows
     * changed only in memory survive the resume that follows a returned activity or a dialog.
     */
    private var isResult = false

    /**
     * Makes loadCache run only on the first onResume.
     */
    private var isFirst = false

    override fun initViews() {
        super.initViews()
        mViewModel.setMeetCallback()
        mBinding.myTitleBar.setCallBack {
            finish()
        }

        ClickUtils.applySingleDebouncing(mBinding.mRecordLayout) {
            Navigator.start(this, MeetSettingActivity::class.java)
        }

        ClickUtils.applySingleDebouncing(mBinding.mMeetLayout) {

            // translateStatus 2 marks a row still being processed. While such a row exists,
            // starting another meeting is refused with a dialog instead of beginning a second
            // pipeline that would share tempIndex.
            val findFirst = adapter.data.firstOrNull { it.translateStatus == 2 }
            if (findFirst != null) {
                fileUploadDialog()
                return@applySingleDebouncing
            }

            // Launched through launch so the new record comes back to the
            // registerForActivityResult callback below.
            val intent = Intent(this, MeetSettingActivity::class.java)
            intent.putExtra("type", "meet")
            launch.launch(intent)
        }

        ClickUtils.applySingleDebouncing(mBinding.mMeetMore) {
            Navigator.start(this, MeetMoreActivity::class.java)
        }

        mBinding.mMeetRv.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.mMeetRv.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {

                R.id.item_meet_more -> {
                    showMeetMoreDialog(position)
                }

                R.id.item_meet_delete -> {
                    cancelTask(adapter.data[position])
                }

                // The operate button cancels a running row (status 2) and retries a failed one
                // (status 3) by picking a new audio file; other statuses do nothing.
                R.id.item_meet_operate -> {

                    val bean: MeetRecordBean = adapter.data[position]
                    if (bean.translateStatus == 2) {

                        cancelTask(bean)

                    } else if (bean.translateStatus == 3) {

                        uploadAudioTask(bean)

                    }

                }

            }
        }

        adapter.setOnItemClickListener { _, _, position ->

            val bean: MeetRecordBean = adapter.data[position]
            // Rows that are in progress or failed have no finished content, so taps on them are
            // ignored.
            if (bean.translateStatus == 2 || bean.translateStatus == 3) {
                return@setOnItemClickListener
            }

            val bundle = Bundle()
            bundle.putSerializable("meetInfo", bean)
            Navigator.start(this, MeetDetailActivity::class.java, bundle)

        }

    }

    override fun addObserve() {
        super.addObserve()

        mViewModel.summaryLiveData.observe(this) {

            // Paragraphs are joined without separators into summaryText. If there is no summary,
            // the code still goes on to translation and summaryText keeps its old value.
            if (null != it && null != it.summarization && !CollectionUtils.isEmpty(it.summarization.paragraphSummary)) {

                val stringBuffer = StringBuffer()
                it.summarization.paragraphSummary  .forEach { content ->
                    stringBuffer.append(content)
                }
                LogUtils.i(TAG,"summary $stringBuffer" +".toString()")

                adapter.data[tempIndex].summaryText = stringBuffer.toString()

            }

            // Translates the recognized text from langBefore to langAfter; !! throws if either
            // language is missing.
            mViewModel.startTransfer(
                adapter.data[tempIndex].langBefore!!.languageId.toString(),
                adapter.data[tempIndex].langAfter!!.languageId.toString(),
                adapter.data[tempIndex].text
            )

        }

        mViewModel.translateLiveData.observe(this) { it ->
            val item = adapter.data[tempIndex]

            // A new bean keeps the old id, with status 1 and the current time passed to the
            // constructor, and copies the row's fields plus the translation. It then replaces the
            // old row and is inserted at position 0, so the finished record shows first.
            val oldBean = MeetRecordBean(item.id,
                1,System.currentTimeMillis(),1)

            oldBean.translateStatus = 1
            oldBean.audioDuration = 0
            oldBean.text = item.text
            oldBean.meetTheme = item.meetTheme
            oldBean.meetPerson = item.meetPerson
            oldBean.meetAddress = item.meetAddress
            oldBean.langAfter = item.langAfter
            oldBean.langBefore = item.langBefore
            oldBean.audioPath = item.audioPath
            oldBean.copyAudioPath = item.copyAudioPath
            oldBean.translateText = it
            oldBean.audioDuration = item.audioDuration
            oldBean.summaryText = item.summaryText

            adapter.data.removeAt(tempIndex)
            MeetCache.save(oldBean)
            adapter.data.add(0, oldBean)

            adapter.notifyDataSetChanged()
        }

        mViewModel.uploadAudioLiveData.observe(this) {

            mMeetSummaryDialog?.dismiss()

            // On a failed upload the row is left unchanged and only a toast is shown.
            if (!it) {
                ToastUtils.showShort(getString(R.string.jacket_m_u_f_f))
                LogUtils.i(TAG, "文件上传失败")
                return@observe
            }

            // audioPath holds just the file name here, as set in onActivityResult, and is replaced
            // by the full remote path built from it and aiOssPath.
            val filePath = "https://audio-bucket.storage.example/" + mViewModel.aiOssPath + adapter.data[tempIndex].audioPath

            LogUtils.i(TAG, " 文件上传成功 $filePath")
            // Marked in progress and saved before recognition starts, so a restart finds the row
            // with status 2.
            adapter.data[tempIndex].translateStatus = 2
            adapter.data[tempIndex].audioPath = filePath
            MeetCache.save(adapter.data[tempIndex])
            adapter.notifyDataSetChanged()

            // The recognition request is stored under "meetFileBody" so that loadCache can send it
            // again after a restart; queryCache checks this key before "meetFileUp".
            val map = mutableMapOf(
                "fileUrl" to filePath,
                "languageId" to adapter.data[tempIndex].langBefore!!.languageId.toString()
            )

            val json = Gson().toJson(map)
            CacheManager.saveString("meetFileBody", json)

            mViewModel.audioFileToText(
                filePath,
                adapter.data[tempIndex].langBefore!!.languageId.toString()
            )

        }

        mViewModel.uploadAudioProgressLiveData.observe(this) {
            textView?.text = getString(R.string.jacket_m_u_f_progress, it)
        }

        mViewModel.fileToTextLiveData.observe(this) {
            // A null second value in the pair means recognition failed, and the row is marked for
            // retry.
            if (it.second == null) {
                generateFail()
            } else {
                generateSuccess(it.second!!)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // refreshUi must run before loadCache, because loadCache searches adapter.data for an
        // in-progress row.
        refreshUi()
        if (!isFirst) {
            isFirst = true
            loadCache()
        }
    }

    private val launch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            // The "bean" extra carries the new MeetRecordBean as JSON; an empty value is ignored.
            if (it.data != null && it.data!!.hasExtra("bean")) {
                val msg: String? = it.data?.getStringExtra("bean")
                if (TextUtils.isEmpty(msg)) {
                    return@registerForActivityResult
                }

                // Clears the cancellation flag that cancelTask sets, before new work starts.
                mViewModel.setCancelTask(false)
                // Keeps the following onResume from replacing the list that now holds the inserted
                // row.
                isResult = true

                mBinding.mMeetEmpty.visibility = View.GONE;mBinding.mMeetRv.visibility = View.VISIBLE

                val bean = Gson().fromJson(msg, MeetRecordBean::class.java)
                bean.translateStatus = 2
                MeetCache.save(bean)

                // The new record is inserted at the top, so index 0 targets it for the callbacks
                // that follow.
                tempIndex = 0
                adapter.addData(tempIndex, bean)
                adapter.notifyDataSetChanged()

                // bean.audioPath is used directly as the file URL; this path never calls
                // uploadOss.
                val map = mutableMapOf(
                    "fileUrl" to bean.audioPath,
                    "languageId" to adapter.data[tempIndex].langBefore!!.languageId.toString()
                )

                val json = Gson().toJson(map)
                CacheManager.saveString("meetFileBody", json)

                mViewModel.audioFileToText(
                    bean.audioPath,
                    adapter.data[tempIndex].langBefore!!.languageId.toString()
                )

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 888 matches the request code passed to selectAudioFile in uploadAudioTask.
        if (requestCode == 888
            && resultCode == Activity.RESULT_OK
            && data != null
        ) {

            val uri = data.data ?: return
            // If no usable file comes back from the chosen uri, nothing changes.
            val file = mViewModel.selectAudioResult(uri) ?: return
            isResult = true
            mViewModel.setCancelTask(false)

            // The row is updated in memory only; it is saved once the upload observer has set
            // status 2.
            adapter.data[tempIndex].audioPath = file.name
            adapter.data[tempIndex].copyAudioPath = file.path
            summaryLoadingDialog()
            mViewModel.uploadOss(file.path, file.name)
        }
    }

    private fun refreshUi() {
        if (isResult) {
            isResult = false
            return
        }
        refresh()
    }

    /**
     * Reloads from MeetCache, reverses the list so the last cached entry comes first, and shows at
     * most 5 rows. For example, with 8 cached records the reversed list is cut to its first 5, and
     * the "more" entry and its icon become visible.
     */
    private fun refresh() {
        val list: MutableList<MeetRecordBean> = MeetCache.getList()
        val isEmpty = CollectionUtils.isEmpty(list)

        mBinding.mMeetEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mBinding.mMeetRv.visibility = if (isEmpty) View.GONE else View.VISIBLE

        mBinding.mMeetMore.visibility = if (list.size > 5) View.VISIBLE else View.GONE
        mBinding.mMeetMoreIc.visibility = if (list.size > 5) View.VISIBLE else View.GONE

        list.reverse()

        adapter.setList(
            if (list.size > 5) {
                list.subList(0, 5)
            } else {
                list
            }
        )

    }

    private fun showMeetMoreDialog(position: Int) {
        mMeetMoreDialog?.dismiss()
        mMeetMoreDialog = BaseCommonDialog.Builder(this)
            .addContentViewRoot(R.layout.dialog_meet_more)
            .setTextContentTitle(R.id.dialog_more_m_title, adapter.data[position].meetTheme)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.dialog_more_m_delete) {
                mMeetMoreDialog?.dismiss()
                // Unlike cancelTask, deleting from this dialog leaves the view model's cancel flag
                // untouched.
                MeetCache.remove(adapter.data[position])
                refresh()
            }.addViewOnclick(R.id.dialog_more_m_rename) {
                mMeetMoreDialog?.dismiss()
                showMeetReNameDialog(position)
            }.addViewOnclick(R.id.dialog_more_m_cancel) {
                mMeetMoreDialog?.dismiss()
            }.builder()
        mMeetMoreDialog?.show()
    }

    private fun showMeetReNameDialog(position: Int) {
        // The rename edits the adapter row in place, so the next resume must not reload over it.
        isResult = true
        mMeetReNameDialog?.dismiss()
        mMeetReNameDialog = BaseCommonDialog.Builder(this)
            .addContentViewRoot(R.layout.dialog_meet_more_rename)
            .setTitle(getString(R.string.memorandum_rename))
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .setTextContentTitle(R.id.et_more_m_name, adapter.getItem(position).meetTheme)
            .addViewOnclick(R.id.tv_rename_cancel) {
                mMeetReNameDialog?.dismiss()
            }.addViewOnclick(R.id.tv_rename_ok) {
                mMeetReNameDialog?.dismiss()

                // The dialog is dismissed but its views are still held, so the EditText can be
                // read afterwards.
                val name: String = mMeetReNameDialog!!
                    .getMBinding()
                    .commonContentArea
                    .findViewById<EditText>(R.id.et_more_m_name).text.toString().trim()

                // A blank name leaves the theme unchanged and nothing is saved.
                if (!TextUtils.isEmpty(name)) {
                    adapter.data[position].meetTheme = name
                    MeetCache.save(adapter.data[position])
                }
                adapter.notifyDataSetChanged()

            }.builder()

        mMeetReNameDialog?.show()
    }

    /**
     * 取消/删除转写会议任务
     */
    private fun cancelTask(bean: MeetRecordBean) {
        // Flags the view model's task as cancelled before the row is removed from the adapter and
        // the cache.
        mViewModel.setCancelTask(true)
        adapter.data.remove(bean)
        MeetCache.remove(bean)
        refresh()
    }

    /**
     * 文件上传进度弹窗
     */
    private fun summaryLoadingDialog() {
        LogUtils.i(TAG, "summaryLoadingDialog")
        // The file picker that ran just before this has already returned; the flag keeps the
        // coming resume from reloading the list while the upload runs.
        isResult = true

        val builder = BaseCommonDialog.Builder(this)
        mMeetSummaryDialog?.dismiss()

        mMeetSummaryDialog = builder
            .addContentViewRoot(R.layout.dialog_summary_end)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .builder()

        // Kept so that upload progress can be written into the dialog.
        textView = builder.findView<TextView>(R.id.dialog_summary_content)

        mMeetSummaryDialog?.show()
    }

    private fun generateSuccess(result: FileToTextResultBean) {
        // A result with no sentences is treated the same as a failed recognition.
        if (CollectionUtils.isEmpty(result.result?.sentences)) {
            generateFail()
            return
        }
        val stringBuffer = StringBuffer()
        result.result!!.sentences .forEach {
            stringBuffer.append(it.text)
        }

        // Text and duration are kept in memory only; they reach MeetCache when the translation
        // observer saves the rebuilt bean.
        adapter.data[tempIndex].text = stringBuffer.toString()
        adapter.data[tempIndex].audioDuration = result.bizDuration

        mViewModel.meetingSummary(stringBuffer.toString())
    }

    private fun generateFail() {
        // Status 3 lets the operate button retry with a new audio file.
        adapter.data[tempIndex].translateStatus = 3
        adapter.notifyDataSetChanged()
        MeetCache.save(adapter.data[tempIndex])
    }

    private fun fileUploadDialog() {
        LogUtils.i(TAG, "fileUploadDialog")
        isResult = true

        val builder = BaseCommonDialog.Builder(this)
        LogUtils.i(TAG,"loadingDialog")
        mFileUploadDialog?.dismiss()

        mFileUploadDialog = builder
            .addContentViewRoot(R.layout.dialog_meet_err)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .setTitle(getString(R.string.tip89))
            .setTextContentTitle(
                R.id.dialog_err_title,
                getString(R.string.jacket_m_upload_p_w)
            )
            .setTextContentTitle(R.id.dialog_err_tv, getString(R.string.tip38))
            .addViewOnclick(R.id.dialog_err_tv) {
                mFileUploadDialog?.dismiss()
            }.builder()

        mFileUploadDialog?.show()
    }

    private fun loadCache() {

        // Resumes the first row left in progress (status 2), if there is one, with the work stored
        // in the cache.
        val findIndex = adapter.data.firstOrNull {
            it.translateStatus == 2
        }

        tempIndex = adapter.data.indexOf(findIndex)
        if (tempIndex  == -1){
            return
        }

        // 1 queries the task by the id stored under "meetFileUp"; 2 resends the stored recognition
        // request; 0 does nothing.
        when(queryCache()){
            1->{
                mViewModel.queryTask(getCacheTaskId())
            }
            2->{

                val task = getCacheTask()
                task?.let {
                    // getValue throws if the stored map lacks either key.
                    mViewModel.audioFileToText( it.getValue("fileUrl"),it.getValue("languageId"))
                }

            }
            else->{}
        }

    }

    @Suppress("UNCHECKED_CAST")
    private fun getCacheTask(): MutableMap<String, String>? {
        val json: String? = CacheManager.getString("meetFileBody")
        val gson = Gson()
        return json?.let {
            if(TextUtils.isEmpty(it)){
                return@let null
            }

            // Gson parses into a generic map; the unchecked cast relies on the values having been
            // stored as strings.
            gson.fromJson(it, MutableMap::class.java) as MutableMap<String, String>?

        }
    }

    private fun getCacheTaskId(): String {
        return CacheManager.getString("meetFileUp")
    }

    private fun queryCache(): Int{
        // "meetFileBody" takes precedence, so an id under "meetFileUp" is used only when no
        // request body is stored.
        return if(!TextUtils.isEmpty(CacheManager.getString("meetFileBody"))){
            2
        } else if(!TextUtils.isEmpty(CacheManager.getString("meetFileUp"))){
            1
        }else{
            0
        }
    }

    private fun uploadAudioTask(t: MeetRecordBean) {
        // tempIndex is set before picking so that onActivityResult updates this row.
        tempIndex = adapter.data.indexOf(t)
        mViewModel.selectAudioFile(this,888)
    }
}
