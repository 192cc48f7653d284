/*
 * Shows the result of an uploaded sport record and lets the user rate how the session felt.
 * startSportExperienceActivity puts the record in the intent, initData reads it back into
 * response, and initViews uses it for the count, the type label and four rating buttons. Each
 * button sends a rating through the view model, and any value posted to submitResultLiveData
 * closes the screen.
 */
package com.bravalia.feature.sport.activity

import android.content.Context
import android.content.Intent
import android.view.ViewGroup

import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.network.entity.sport.SportUploadRecordResponse
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.databinding.ActivitySportExperienceBinding
import com.bravalia.feature.sport.viewmodel.SportExperienceViewModel

class SportExperienceActivity : BaseActivity<SportExperienceViewModel, ActivitySportExperienceBinding>() {

    companion object {
        fun startSportExperienceActivity(context: Context, response: SportUploadRecordResponse) {
            val intent = Intent(context, SportExperienceActivity::class.java)
            // The key "response" must match the one read in initData.
            intent.putExtra("response", response)
            context.startActivity(intent)
        }
    }
    /**
     * Set in initData; reading it earlier throws because it is lateinit.
     */
    private lateinit var response: SportUploadRecordResponse

    override fun initData() {
        super.initData()
        response = intent.getSerializableExtra("response") as SportUploadRecordResponse
    }
    /**
     * Moves the close icon below the status bar by adding 10dp to the bar height (for example, a
     * 24px bar plus 20px at density 2 gives a 44px margin), then fills the labels and wires up the
     * buttons.
     */
    override fun initViews() {
        super.initViews()
        (mBinding.ivClose.layoutParams as ViewGroup.MarginLayoutParams).topMargin = BarUtils.getStatusBarHeight() +UIHelper.dp2px(10f)
        mBinding.ivClose.setOnClickListener {
            finish()
        }

        mBinding.sportCount.text = response.sportCount.toString()
        // 258 and 259 select the cycling and sport_buxing labels; every other id falls back to
        // sport_paobu.
        mBinding.sportType.text = when(response.sportTypeId){
            258-> getString(R.string.cycling)
            259-> getString(R.string.sport_buxing)
            else-> getString(R.string.sport_paobu)
        }

        Glide.with(this).asGif().load(R.drawable.run_emoji_1).into(mBinding.runFeelIv1)
        Glide.with(this).asGif().load(R.drawable.run_emoji_2).into(mBinding.runFeelIv2)
        Glide.with(this).asGif().load(R.drawable.run_emoji_3).into(mBinding.runFeelIv3)
        Glide.with(this).asGif().load(R.drawable.run_emoji_4).into(mBinding.runFeelIv4)
        // Ratings 1 to 4 follow the layout order, and each one sends this record's appTime and
        // sportTypeId.
        mBinding.runFeelLayout1.setOnClickListener {
            mViewModel.submitSportFeel(1,response.appTime, response.sportTypeId)
        }
        mBinding.runFeelLayout2.setOnClickListener {
            mViewModel.submitSportFeel(2,response.appTime, response.sportTypeId)
        }
        mBinding.runFeelLayout3.setOnClickListener {
            mViewModel.submitSportFeel(3,response.appTime, response.sportTypeId)
        }
        mBinding.runFeelLayout4.setOnClickListener {
            mViewModel.submitSportFeel(4,response.appTime, response.sportTypeId)
        }
    }


    override fun addObserve() {
        super.addObserve()
        // Any emitted value closes the screen, and the payload is never read.
        mViewModel.submitResultLiveData.observe(this){
            this.finish()
        }
    }

    /**
     * Adds the shared LoadingDialog on top of the base behaviour; dismissLoading hides it again.
     */
    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(context)
    }
    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }
}
