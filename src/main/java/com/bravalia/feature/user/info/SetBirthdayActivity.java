/*
 * Lets the user pick a birthday on a wheel date picker, then either returns it as a yyyy-MM-dd
 * string or forwards it down the first-run setup chain. initViews reads the intent extras and
 * seeds the picker from the passed birthday or from a fixed fallback. It then posts the initial
 * selection and wires the listeners through initListener. The shared birthdayStr field holds the
 * current choice: it is set at startup, overwritten by each date the picker reports, and sent by
 * the Next button as it stands at that moment. When isInit is true the area, token, sex and
 * birthday go on to SetHeightActivity; otherwise the string is handed back with RESULT_OK.
 */
package com.bravalia.feature.user.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;

import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.NoViewModel;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.storage.UserDao;
import com.bravalia.commonui.utils.UIHelper;
import com.bravalia.commponent.Navigator;
import com.bravalia.feature.user.R;
import com.bravalia.feature.user.databinding.ActivitySetbirthdayBinding;

import java.util.Calendar;
import java.util.Locale;

public class SetBirthdayActivity extends BaseActivity<NoViewModel, ActivitySetbirthdayBinding> {
    /**
     * Pattern shared by the incoming timestamp conversion, the picker listener and the parse back
     * into a Calendar, so all three read and write the same shape.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * 是否是初始化
     */
    private boolean isInit;

    /**
     * Passed through unchanged to the next setup step; this activity does not otherwise read it.
     */
    private String token;

    private int areaId;
    private int sex;
    /**
     * Current birthday as yyyy-MM-dd; it stays null until initViews fills it from the extra or
     * from the fallback.
     */
    private String birthdayStr;

    @Override
    public void initViews() {
        // The extra is in seconds, so it is multiplied by 1000 before formatting; -1 means no
        // birthday was passed and leaves birthdayStr null.
        long birthday = getIntent().getLongExtra("birthday", -1);

        if (birthday != -1) {
            birthdayStr = com.bravalia.common.utils.DateUtil.toString(birthday * 1000,DATE_FORMAT);
        }
        areaId = getIntent().getIntExtra("areaId", 0);

        token = getIntent().getStringExtra("token");
        /**
         * 是否是初始化
         */
        isInit = getIntent().getBooleanExtra("isInit", false);

        sex = getIntent().getIntExtra("sex",0);

        // A sex extra of 0 means none was chosen, so the stored user's gender decides the avatar;
        // 1 shows the boy image and any other value the girl image.
        int userSex = UserDao.getUser().getGender();

        userSex = sex==0?userSex:sex;

        mBinding.titleBar.setCallBack(this::finishAfterTransition);

        mBinding.ivUserSex.setBackgroundDrawable(AppCompatResources.getDrawable(context, userSex == 1 ? R.drawable.img_avatarboy_s : R.drawable.img_avatargirl_s));

        mBinding.mWheelDatePicker.setSelectedItemTextColor(getResources().getColor(R.color.color_24D1BD));
        mBinding.mWheelDatePicker.setItemTextColor(getResources().getColor(R.color.color_999999));
        mBinding.mWheelDatePicker.setItemTextSize(UIHelper.dp2px(26));

        mBinding.btnNext.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_24d1bd_r20));

        //选中项为中心项，没有左右的倾斜效果
        mBinding.mWheelDatePicker.setCurved(false);
        mBinding.mWheelDatePicker.setVisibleItemCount(3);

        // The year range runs from 1900 to the current calendar year on the device.
        mBinding.mWheelDatePicker.setYearStart(1900);

        int year = Calendar.getInstance().get(Calendar.YEAR);

        mBinding.mWheelDatePicker.setYearEnd(year);

        int selectedYear;
        int selectedMonth;
        int selectedDay;

        // With no birthday the picker starts at 1995-01-01, and birthdayStr is filled as well, so
        // pressing Next without scrolling still sends a formatted date.
        if (TextUtils.isEmpty(birthdayStr)) {
            selectedYear = 1995;
            selectedMonth = 1;
            selectedDay = 1;
            LogUtils.e(TAG, "initViews: year = " + selectedYear + ",month = " + selectedMonth + ", day = " + selectedDay);
            // Month and day are zero-padded here, so the fallback string is "1995-01-01".
            birthdayStr = String.format(Locale.ENGLISH, "%04d-%02d-%02d", selectedYear, selectedMonth, selectedDay);
        } else {
            Calendar calendar = com.bravalia.common.utils.DateUtil.String2Calendar(birthdayStr, DATE_FORMAT);
            selectedYear = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based, so a June birthday reads 5 here and becomes 6 for
            // the picker.
            selectedMonth = calendar.get(Calendar.MONTH) + 1;
            selectedDay = calendar.get(Calendar.DATE);
        }

        LogUtils.i(TAG, "initViews: year = " + selectedYear + ",month = " + selectedMonth + ", day = " + selectedDay);

        LogUtils.i(TAG, "birthdayStr = " + birthdayStr);

        mBinding.mWheelDatePicker.getTextViewYear().setText(getString(R.string.pilao_nian));
        mBinding.mWheelDatePicker.getTextViewYear().setTextColor(getResources().getColor(R.color.color_24D1BD));
        mBinding.mWheelDatePicker.getTextViewMonth().setText(getString(R.string.pilao_yue));
        mBinding.mWheelDatePicker.getTextViewMonth().setTextColor(getResources().getColor(R.color.color_24D1BD));
        mBinding.mWheelDatePicker.getTextViewDay().setText(getString(R.string.pilao_ri));
        mBinding.mWheelDatePicker.getTextViewDay().setTextColor(getResources().getColor(R.color.color_24D1BD));
        mBinding.mWheelDatePicker.getWheelDayPicker().setCyclic(true);


        // These copies exist because the lambdas below may capture only effectively final locals.
        int finalSelectedYear = selectedYear;
        int finalSelectedMonth = selectedMonth;
        // Both selections are posted to the handler's queue instead of being applied at once; the
        // day is posted at 100 ms, after year and month at 50 ms, so it is set after the month it
        // belongs to is in place.
        new Handler().postDelayed(() -> mBinding.mWheelDatePicker.setYearAndMonth(finalSelectedYear, finalSelectedMonth),50);
        int finalSelectedDay = selectedDay;
        new Handler().postDelayed(() -> mBinding.mWheelDatePicker.setSelectedDay(finalSelectedDay),100);
        initListener();

    }

    private void initListener() {
        // Each date the wheel reports overwrites birthdayStr, which is the only value Next reads.
        mBinding.mWheelDatePicker.setOnDateSelectedListener((picker, date) -> {
            birthdayStr = com.bravalia.common.utils.DateUtil.toString(date,DATE_FORMAT);
        });
        mBinding.btnNext.setOnClickListener(view -> {
            // Outside the setup flow the date string goes back to the caller under "result";
            // inside it, the earlier answers are bundled with the date and forwarded to the height
            // step.
            if (!isInit) {
                Intent intent = new Intent();
                intent.putExtra("result",birthdayStr);
                setResult(RESULT_OK,intent);
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("areaId",areaId);
                bundle.putString("token",token);
                bundle.putBoolean("isInit",isInit);
                bundle.putInt("sex",sex);
                bundle.putString("birthday",birthdayStr);

                Navigator.start(context, SetHeightActivity.class,bundle);
            }
        });
    }

    /**
     * Derives a whole-year age from a yyyy-MM-dd string by subtracting the years, then taking one
     * off unless the current month is later, or the month is the same and the current day is
     * later; for example, a birth month later than the current month gives yearAge minus 1.
     */
    private String getBirthdayToAge(String datetime) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        Calendar birth = com.bravalia.common.utils.DateUtil.String2Calendar(datetime, "yyyy-MM-dd");
        int yearAge = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) > birth.get(Calendar.MONTH)) {
            return String.valueOf(yearAge);
        } else if (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)) {
            if (now.get(Calendar.DAY_OF_MONTH) > birth.get(Calendar.DAY_OF_MONTH)) {
                return String.valueOf(yearAge);
            } else {
                return String.valueOf(yearAge - 1);
            }
        } else {
            return String.valueOf(yearAge - 1);
        }
    }
}
