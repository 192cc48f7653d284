/*
 * Lists chapters loaded from KoranHelper.getKoranSuraConfig in a KoranChapterAdapter and lets the
 * user filter them with the search field. The search button shows the filtered subset. Emptying
 * the field after a search reloads the full list. Tapping an item opens ReligionKoranActivity with
 * an id and title. dispatchTouchEvent hides the soft keyboard when a touch goes down outside the
 * focused EditText.
 */
package com.bravalia.module.religion.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.base.NoViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.qibla.KoranBean
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.module.device.qibla.KoranHelper
import com.bravalia.module.religion.BaseReligionActivity
import com.bravalia.module.religion.R
import com.bravalia.module.religion.adapter.KoranChapterAdapter
import com.bravalia.module.religion.databinding.ActivityKoranListBinding

class ReligionKoranListActivity : BaseReligionActivity<NoViewModel, ActivityKoranListBinding>() {

    private val mList = arrayListOf<KoranBean>()
    /**
     * Pixels added to the right edge of the focused EditText's hit area, so touches up to 30 px to
     * the right of the field still count as inside it.
     */
    private val searchWidth = 30
    private var mAdapter: KoranChapterAdapter? = null
    /**
     * searchContent sets this, and the text watcher clears it, so the full list is reloaded only
     * once after a search.
     */
    private var isSearch: Boolean = false

    override fun initViews() {
        super.initViews()
        mAdapter = KoranChapterAdapter(mList)
        mBinding.koranListTitle.setCallBack {
            finish()
        }
        mBinding.koranListTitle.ivBack.setImageResource(R.drawable.ic_back_white)
        if (CommonUtil.isAr()) {
            mBinding.koranListTitle.ivBack.rotation = 180f
        }
        mBinding.koranListRv.adapter = mAdapter
        mBinding.koranSearch.searchTv.setOnClickListener {
            // An empty query leaves the shown list unchanged.
            if (TextUtils.isEmpty(mBinding.koranSearch.searchEt.text.toString())) {
                LogUtils.i(TAG, "SearchTv click content is null")
                return@setOnClickListener
            }
            // The adapter gets a separate filtered list, while mList keeps every chapter, so each
            // new search filters the whole set.
            mAdapter?.setList(searchContent(mBinding.koranSearch.searchEt.text.toString()))
        }
        mBinding.koranSearch.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reloading rather than reusing mList means the list is rebuilt from KoranHelper
                // each time the field is emptied after a search.
                if (TextUtils.isEmpty(s.toString()) && isSearch) {
                    isSearch = false
                    mList.clear()
                    mList.addAll(KoranHelper.getKoranSuraConfig(this@ReligionKoranListActivity))
                    mAdapter?.setList(mList)
                }
            }
        })

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            LogUtils.i(TAG, "mList[position]", mList[position].id, ":", mList[position].content)
            jumpKoranActivity(mList[position].id, mList[position].content)
        }
    }

    private fun searchContent(content: String): List<KoranBean>? {
        // Returns null when no chapters are loaded, and isSearch then stays unchanged.
        if (CollectionUtils.isEmpty(mList)) return null
        isSearch = true
        // The match is a case-sensitive substring test on content, so "ah" does not match "AH".
        return mList.filter {
            it.content.contains(content)
        }
    }

    override fun loadData() {
        super.loadData()
        // Appends to mList without clearing it first.
        mList.addAll(KoranHelper.getKoranSuraConfig(this))
        mAdapter?.setList(mList)
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        if (me.action == MotionEvent.ACTION_DOWN) {
            // If context is not an Activity, v is null and no keyboard is hidden.
            val v = (context as? Activity)?.currentFocus
            if (isShouldHideKeyboard(v, me)) {
                hideKeyboard(v?.windowToken)
            }
        }
        // The event is always passed on, so normal touch handling continues after the keyboard
        // check.
        return super.dispatchTouchEvent(me)
    }

    /**
     * Determine whether the user click is EditText outside.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // Only a focused EditText can trigger hiding, and any other focus returns false.
        if (v is EditText) {
            val editTextLocation = intArrayOf(0, 0)
            v.getLocationInWindow(editTextLocation)
            val left = editTextLocation[0]
            val top = editTextLocation[1]
            val bottom = top + v.height
            val right = left + v.width + searchWidth
            // For a field with left 100 and width 200, right becomes 330: x=320 is inside, and
            // x=340 is outside and hides the keyboard. Touches exactly on an edge count as
            // outside.
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    // 获取 InputMethodManager，隐藏软键盘
    private fun hideKeyboard(token: IBinder?) {
        // A null token does nothing.
        if (token != null) {
            val im = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun jumpKoranActivity(id: Int, title: String) {
        val bundle = Bundle()
        // The chapter id and title are sent under these literal keys.
        bundle.putInt("PARAMS_EXTRA_KEY", id)
        bundle.putString("PARAMS_EXTRA_KEY_TITLE", title)
        Navigator.start(context, ReligionKoranActivity::class.java, bundle)
    }
}
