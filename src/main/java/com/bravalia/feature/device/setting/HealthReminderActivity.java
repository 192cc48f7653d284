/*
 * Lets the user view and change the reminder settings stored for the currently connecting device:
 * the sedentariness, drink water, Hr, look, sport, eat, book and walk reminders. initData loads
 * the shared DeviceSettingModel through refreshData, registers for device state and setting change
 * events, sets the fixed labels and hides sections the device does not support. initViews then
 * writes the model's values into the rows and attaches the listeners. Each edit (a switch, an
 * interval dialog, a time picker or a repeat dialog) changes deviceSettingModel, saves it with
 * DeviceSettingDao and sends a command built from the updated model through the device service;
 * all edits except switch toggles then redraw with initViews. The screen closes when the device
 * leaves the connected state, and onDestroy removes the listener registered in initData.
 */
package com.bravalia.feature.device.setting;

import android.view.View;
import android.widget.CompoundButton;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LanguageUtils;
import com.bravalia.common.DeviceFeatures;
import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.BaseViewModel;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.DeviceSettingDao;
import com.bravalia.common.storage.model.DeviceSettingModel;
import com.bravalia.common.utils.DateUtil;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.commonui.dialog.SetHrDialog;
import com.bravalia.commonui.utils.CommonUtil;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.bi.PageEventConstants;
import com.bravalia.commponent.module.bi.PageEventManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.device.DeviceManagerService;
import com.bravalia.commponent.module.device.DeviceState;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.commponent.module.device.OnEventListener;
import com.bravalia.feature.device.R;
import com.bravalia.feature.device.databinding.ActivityHealthreminderBinding;
import com.bravalia.feature.device.dialog.SetRepeatDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements View.OnClickListener so that one onClick method handles every row registered in
 * initListener and tells the rows apart by view id.
 */
public class HealthReminderActivity extends BaseActivity<BaseViewModel, ActivityHealthreminderBinding> implements View.OnClickListener {
    /**
     * Device service cached in initData and used for every sendData call. Registering and removing
     * the event listener call ServiceManager.getDeviceService() directly instead.
     */
    private DeviceManagerService mService;
    /**
     * The picker built by the latest showTimeDialog call. showTimeDialog dismisses it before
     * building a new one, so a second call never leaves an older picker from this activity on
     * screen.
     */
    private TimePickerView timePickerView;
    /**
     * Settings of the connecting device, shared by every listener and dialog callback. refreshData
     * replaces the whole object. The callbacks read this field when they run rather than a copy
     * taken earlier, so an edit made after a reload acts on the newly loaded model.
     */
    private DeviceSettingModel deviceSettingModel;
    /**
     * Receives the two event types registered in initData. For TYPE_DEVICE_STATE the int argument
     * is compared against DeviceState values; the object argument is not used.
     */
    private final OnEventListener callback = (type, i, o) -> {
        if (type == EventType.TYPE_DEVICE_STATE) {
            // Any state other than STATE_CONNECTED, whether disconnected or still connecting,
            // closes the screen. This stops further settings from being edited and sent for a
            // device that is no longer connected.
            if (i != DeviceState.STATE_CONNECTED) {
                finish();
            }
        } else if (type == EventType.TYPE_SICHE_SETTING_CHANGE) {
            // The stored settings changed elsewhere, so the model and the switch states are
            // reloaded. The next edit then starts from the saved values instead of the copy loaded
            // when the screen opened.
            refreshData();
        }
    };

    @Override
    protected void initData() {
        // Kept so the listeners and dialog callbacks can send commands without looking the service
        // up again.
        mService = ServiceManager.getDeviceService();
        // Loads deviceSettingModel, which initViews and every callback dereference, so this must
        // run before any of them use the field.
        refreshData();
        // The only registration on this screen; it is undone by unregisterListener in onDestroy.
        // Without that removal the callback, and the activity it belongs to, would stay registered
        // after the screen closes.
        ServiceManager.getDeviceService().registerListener(callback, new EventType[]{EventType.TYPE_DEVICE_STATE, EventType.TYPE_SICHE_SETTING_CHANGE});
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        // Fixed row labels come from string resources. Several tvN views reuse one resource:
        // tv2/tv7 and tv3/tv8 share the start and end labels, tv4/tv5 share tip_0928_10, and tv12,
        // tv15, tv18, tv21 and tv24 all show tip_21_0128_04.
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.tip_21_0125_01));
        mBinding.tv1.setText(StringUtils.getString(R.string.sit_jiuzuotixing));
        mBinding.tv2.setText(StringUtils.getString(R.string.sit_kaishishijian));
        mBinding.tv3.setText(StringUtils.getString(R.string.sit_jiesushijian));
        mBinding.tv4.setText(StringUtils.getString(R.string.tip_0928_10));
        mBinding.tv5.setText(StringUtils.getString(R.string.tip_0928_10));
        mBinding.tv6.setText(StringUtils.getString(R.string.tip_21_0126_01));
        mBinding.tv7.setText(StringUtils.getString(R.string.sit_kaishishijian));
        mBinding.tv8.setText(StringUtils.getString(R.string.sit_jiesushijian));
        mBinding.tv9.setText(StringUtils.getString(R.string.tip_21_0128_01));
        mBinding.tv10.setText(StringUtils.getString(R.string.tip_21_0128_02));
        mBinding.tv11.setText(StringUtils.getString(R.string.tip_21_0128_03));
        mBinding.tv12.setText(StringUtils.getString(R.string.tip_21_0128_04));
        mBinding.tv13.setText(StringUtils.getString(R.string.tip_21_0128_05));
        mBinding.tv14.setText(StringUtils.getString(R.string.tip_21_0128_06));
        mBinding.tv15.setText(StringUtils.getString(R.string.tip_21_0128_04));
        mBinding.tv16.setText(StringUtils.getString(R.string.device_clock_repeat));
        mBinding.tv17.setText(StringUtils.getString(R.string.tip_21_0128_07));
        mBinding.tv18.setText(StringUtils.getString(R.string.tip_21_0128_04));
        mBinding.tv19.setText(StringUtils.getString(R.string.device_clock_repeat));
        mBinding.tv20.setText(StringUtils.getString(R.string.tip_21_0128_08));
        mBinding.tv21.setText(StringUtils.getString(R.string.tip_21_0128_04));
        mBinding.tv22.setText(StringUtils.getString(R.string.device_clock_repeat));
        mBinding.tv23.setText(StringUtils.getString(R.string.tip_21_0128_09));
        mBinding.tv24.setText(StringUtils.getString(R.string.tip_21_0128_04));
        // Each optional section is made visible only when DeviceDao.isSupport reports the matching
        // feature for the device, and is GONE otherwise. The sedentariness rows are not toggled
        // here.
        mBinding.llDrink.setVisibility(DeviceDao.isSupport(DeviceFeatures.DrinkWater) ? View.VISIBLE : View.GONE);
        mBinding.llHr.setVisibility(DeviceDao.isSupport(DeviceFeatures.REMIND_HR) ? View.VISIBLE : View.GONE);
        mBinding.llLook.setVisibility(DeviceDao.isSupport(DeviceFeatures.REMIND_LOOK) ? View.VISIBLE : View.GONE);
        mBinding.llSport.setVisibility(DeviceDao.isSupport(DeviceFeatures.REMIND_SPORT) ? View.VISIBLE : View.GONE);
        mBinding.llEat.setVisibility(DeviceDao.isSupport(DeviceFeatures.REMIND_EAT) ? View.VISIBLE : View.GONE);
        mBinding.llBook.setVisibility(DeviceDao.isSupport(DeviceFeatures.REMIND_BOOK) ? View.VISIBLE : View.GONE);
        // The walk section is checked with the literal feature number 61 instead of a
        // DeviceFeatures constant.
        mBinding.llWalk.setVisibility(DeviceDao.isSupport(61) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews() {
        // Fills every value row from deviceSettingModel. It reads the model and never writes it,
        // and it runs again after each dialog edit. An interval row shows the number followed by
        // its unit text; for example, an interval of 60 becomes 60 joined with the home_fenzhong
        // string, without a space.
        mBinding.tvIntervalSit.setText(deviceSettingModel.getSedentarinessWarnInterval() + StringUtils.getString(R.string.home_fenzhong));
        // %02d pads each number to two digits, so a start hour of 9 and minute of 5 display as
        // 09:05.
        mBinding.tvStartSit.setText(String.format("%02d:%02d", deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute()));
        mBinding.tvEndSit.setText(String.format("%02d:%02d", deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute()));

        mBinding.tvIntervalDrink.setText(deviceSettingModel.getDrinkWaterInterval() + StringUtils.getString(R.string.home_fenzhong));
        mBinding.tvStartDrink.setText(String.format("%02d:%02d", deviceSettingModel.getDrinkWaterStartHour(), deviceSettingModel.getDrinkWaterStartMinute()));
        mBinding.tvEndDrink.setText(String.format("%02d:%02d", deviceSettingModel.getDrinkWaterEndHour(), deviceSettingModel.getDrinkWaterEndMinute()));

        // The Hr value uses the qinyou_cifenzhong unit text and the look value the
        // shuimian_fenzhong text, unlike the sedentariness and drink water rows.
        mBinding.tvIntervalHr.setText(deviceSettingModel.getHrWarn() + StringUtils.getString(R.string.qinyou_cifenzhong));
        mBinding.tvIntervalLook.setText(deviceSettingModel.getLookInterval() + StringUtils.getString(R.string.shuimian_fenzhong));

        // Sport, eat, book and walk store a full millisecond timestamp instead of separate hour
        // and minute fields. Only its HH:mm part is shown here and sent to the device.
        mBinding.tvIntervalSport.setText(DateUtil.toString(deviceSettingModel.getSportWarnTimestamp(), "HH:mm"));
        // getRepeatStr turns the stored repeat string into a joined list of labels; an all-zero
        // string shows as empty text.
        mBinding.tvRepeatSport.setText(getRepeatStr(deviceSettingModel.getSportRepeat()));

        mBinding.tvIntervalEat.setText(DateUtil.toString(deviceSettingModel.getEatWarnTimestamp(), "HH:mm"));
        mBinding.tvRepeatEat.setText(getRepeatStr(deviceSettingModel.getEatRepeat()));

        mBinding.tvIntervalBook.setText(DateUtil.toString(deviceSettingModel.getBookWarnTimestamp(), "HH:mm"));
        mBinding.tvRepeatBook.setText(getRepeatStr(deviceSettingModel.getBookRepeat()));

        mBinding.tvIntervalWalk.setText(DateUtil.toString(deviceSettingModel.getWalkWarnTimestamp(), "HH:mm"));
        mBinding.tvRepeatWalk.setText(getRepeatStr(deviceSettingModel.getWalkRepeat()));

        // Because initViews runs after every dialog edit, the listeners are attached again each
        // time. Each set call replaces the listener it set before rather than adding a second one.
        initListener();
    }

    /**
     * Looks up the settings saved for the MAC from getConnectingMac and mirrors each control flag
     * into its switch. Only the value 1 counts as on; 0 or any other value leaves the switch off.
     * The text rows are not updated here.
     */
    private void refreshData() {
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(ServiceManager.getDeviceService().getConnectingMac());
        // Once initListener has run, these setChecked calls also fire the change listeners. Those
        // listeners return early because the button is not pressed, so a reload never sends
        // commands back to the device.
        mBinding.mSwitchSit.setChecked(deviceSettingModel.getSedentarinessWarnControl() == 1);
        mBinding.mSwitchDrink.setChecked(deviceSettingModel.getDrinkWaterControl() == 1);
        mBinding.mSwitchHr.setChecked(deviceSettingModel.getHrWarnControl() == 1);
        mBinding.mSwitchLook.setChecked(deviceSettingModel.getLookWarnControl() == 1);
        mBinding.mSwitchSport.setChecked(deviceSettingModel.getSportWarnControl() == 1);
        mBinding.mSwitchEat.setChecked(deviceSettingModel.getEatWarnControl() == 1);
        mBinding.mSwitchBook.setChecked(deviceSettingModel.getBookWarnControl() == 1);
        mBinding.mSwitchWalk.setChecked(deviceSettingModel.getWalkWarnControl() == 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the page event manager records one start and one
        // end for each period the screen is in front.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_HEALTH_REMINDER);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_DEVICE_HEALTH_REMINDER);
    }

    /**
     * 设置点击事件
     */
    protected void initListener() {
        //返回键监听
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            // Back only closes the screen. Each change has already been saved and sent when it was
            // made, so there is nothing left to commit.
            @Override
            public void onClickBack() {
                finish();
            }

            // The title bar menu has no action on this screen.
            @Override
            public void onClickMenu() {

            }
        });
        // A toggle stores 1 or 0 as the sedentariness control flag, saves the model, and resends
        // the full sedentariness command. The start, end and interval values are sent unchanged
        // alongside the new flag.
        mBinding.mSwitchSit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only while the user is touching the switch. Programmatic
                // setChecked calls, such as those from refreshData, therefore change the switch
                // without saving or sending anything.
                if (!buttonView.isPressed()) return;
                deviceSettingModel.setSedentarinessWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                // getOtherStr and getControlStr are computed from the model after the new flag was
                // set, so both already reflect this toggle.
                mService.sendData(BleOrderManager.getWatchService().setSedentaryWarn(
                        DeviceSettingDao.getOtherStr(deviceSettingModel),
                        DeviceSettingDao.getControlStr(deviceSettingModel),
                        deviceSettingModel.getSedentarinessWarnControl(),
                        deviceSettingModel.getSedentarinessWarnStartHour(),
                        deviceSettingModel.getSedentarinessWarnStartMinute(),
                        deviceSettingModel.getSedentarinessWarnEndHour(),
                        deviceSettingModel.getSedentarinessWarnEndMinute(),
                        deviceSettingModel.getSedentarinessWarnInterval()
                ));
            }
        });
        // Same steps as the sedentariness switch, but using the drink water fields and
        // setDrinkWater.
        mBinding.mSwitchDrink.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                deviceSettingModel.setDrinkWaterControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                mService.sendData(BleOrderManager.getWatchService().setDrinkWater(
                        DeviceSettingDao.getOtherStr(deviceSettingModel),
                        DeviceSettingDao.getControlStr(deviceSettingModel),
                        deviceSettingModel.getDrinkWaterControl(),
                        deviceSettingModel.getDrinkWaterStartHour(),
                        deviceSettingModel.getDrinkWaterStartMinute(),
                        deviceSettingModel.getDrinkWaterEndHour(),
                        deviceSettingModel.getDrinkWaterEndMinute(),
                        deviceSettingModel.getDrinkWaterInterval()
                ));
            }
        });
        // The Hr switch sends heartReminder with the literal 1 and the stored getHrWarn value. No
        // separate control argument is passed; the updated model reaches the command only through
        // getOtherStr and getControlStr.
        mBinding.mSwitchHr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                deviceSettingModel.setHrWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                mService.sendData(BleOrderManager.getWatchService().heartReminder(
                        DeviceSettingDao.getOtherStr(deviceSettingModel),
                        DeviceSettingDao.getControlStr(deviceSettingModel),
                        1,
                        deviceSettingModel.getHrWarn()
                ));
            }
        });
        // Uses the same heartReminder call as the Hr switch, but with the literal 2 and
        // getLookInterval, so the value argument is what tells the two apart on this screen.
        mBinding.mSwitchLook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                deviceSettingModel.setLookWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                mService.sendData(BleOrderManager.getWatchService().heartReminder(
                        DeviceSettingDao.getOtherStr(deviceSettingModel),
                        DeviceSettingDao.getControlStr(deviceSettingModel),
                        2,
                        deviceSettingModel.getLookInterval()
                ));
            }
        });
        // setRemind takes a section index (0 for sport here, 1 eat, 2 book, 3 walk), a constant 0,
        // the control flag, hour, minute, and the repeat string converted by CommonUtil.bit2Byte.
        mBinding.mSwitchSport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                deviceSettingModel.setSportWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                // The hour and minute are rebuilt from the stored timestamp by formatting it as
                // HH:mm and splitting at the colon. A timestamp that formats to 07:30 gives {"07",
                // "30"}, and Integer.valueOf turns these into 7 and 30.
                String[] str = DateUtil.toString(deviceSettingModel.getSportWarnTimestamp(), "HH:mm").split(":");
                int hour = Integer.valueOf(str[0]);
                int minute = Integer.valueOf(str[1]);
                mService.sendData(BleOrderManager.getWatchService().setRemind(
                        DeviceSettingDao.getOtherStr(deviceSettingModel),
                        DeviceSettingDao.getControlStr(deviceSettingModel),
                        0,
                        0,
                        deviceSettingModel.getSportWarnControl(),
                        hour,
                        minute,
                        CommonUtil.bit2Byte(deviceSettingModel.getSportRepeat())
                ));
            }
        });
        // Eat switch: the same steps as the sport switch, using section index 1 with the eat
        // timestamp and repeat string.
        mBinding.mSwitchEat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                deviceSettingModel.setEatWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                String[] str = DateUtil.toString(deviceSettingModel.getEatWarnTimestamp(), "HH:mm").split(":");
                int hour = Integer.valueOf(str[0]);
                int minute = Integer.valueOf(str[1]);
                mService.sendData(BleOrderManager.getWatchService().setRemind(
                        DeviceSettingDao.getOtherStr(deviceSettingModel),
                        DeviceSettingDao.getControlStr(deviceSettingModel),
                        1,
                        0,
                        deviceSettingModel.getEatWarnControl(),
                        hour,
                        minute,
                        CommonUtil.bit2Byte(deviceSettingModel.getEatRepeat())
                ));
            }
        });
        // Book switch: section index 2 with the book timestamp and repeat string.
        mBinding.mSwitchBook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                deviceSettingModel.setBookWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                String[] str = DateUtil.toString(deviceSettingModel.getBookWarnTimestamp(), "HH:mm").split(":");
                int hour = Integer.valueOf(str[0]);
                int minute = Integer.valueOf(str[1]);
                mService.sendData(BleOrderManager.getWatchService().setRemind(
                        DeviceSettingDao.getOtherStr(deviceSettingModel),
                        DeviceSettingDao.getControlStr(deviceSettingModel),
                        2,
                        0,
                        deviceSettingModel.getBookWarnControl(),
                        hour,
                        minute,
                        CommonUtil.bit2Byte(deviceSettingModel.getBookRepeat())
                ));
            }
        });
        // Walk switch: section index 3 with the walk timestamp and repeat string.
        mBinding.mSwitchWalk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                deviceSettingModel.setWalkWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                String[] str = DateUtil.toString(deviceSettingModel.getWalkWarnTimestamp(), "HH:mm").split(":");
                int hour = Integer.valueOf(str[0]);
                int minute = Integer.valueOf(str[1]);
                mService.sendData(BleOrderManager.getWatchService().setRemind(
                        DeviceSettingDao.getOtherStr(deviceSettingModel),
                        DeviceSettingDao.getControlStr(deviceSettingModel),
                        3,
                        0,
                        deviceSettingModel.getWalkWarnControl(),
                        hour,
                        minute,
                        CommonUtil.bit2Byte(deviceSettingModel.getWalkRepeat())
                ));
            }
        });
        // Every value and repeat row is routed to onClick, which tells them apart by view id. A
        // row hidden in initData keeps its listener but cannot be tapped.
        mBinding.llIntervalSit.setOnClickListener(this);
        mBinding.llStartSit.setOnClickListener(this);
        mBinding.llEndSit.setOnClickListener(this);

        mBinding.llIntervalDrink.setOnClickListener(this);
        mBinding.llStartDrink.setOnClickListener(this);
        mBinding.llEndDrink.setOnClickListener(this);

        mBinding.llIntervalHr.setOnClickListener(this);
        mBinding.llIntervalLook.setOnClickListener(this);

        mBinding.llIntervalSport.setOnClickListener(this);
        mBinding.llSportRepeat.setOnClickListener(this);

        mBinding.llIntervalEat.setOnClickListener(this);
        mBinding.llEatRepeat.setOnClickListener(this);

        mBinding.llIntervalBook.setOnClickListener(this);
        mBinding.llBookRepeat.setOnClickListener(this);

        mBinding.llIntervalWalk.setOnClickListener(this);
        mBinding.llWalkRepeat.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Interval rows open SetHrDialog with a fixed list of choices, time rows call
        // showTimeDialog with a type code, and repeat rows open SetRepeatDialog. An id not listed
        // here does nothing.
        int id = v.getId();
        if (id == R.id.ll_intervalSit) {
            // The choices are passed as strings, together with the current interval as the
            // starting value. onSelect returns the chosen number as an int; picking 90 stores 90,
            // saves the model and resends the sedentariness command with that interval.
            SetHrDialog.show(context, new String[]{"30", "45", "60", "90", "120", "150", "200", "250"}, StringUtils.getString(R.string.home_fenzhong), deviceSettingModel.getSedentarinessWarnInterval(), new SetHrDialog.OnSetHrDialogCallBack() {
                @Override
                public void onSelect(int number) {
                    deviceSettingModel.setSedentarinessWarnInterval(number);
                    DeviceSettingDao.save(deviceSettingModel);
                    mService.sendData(BleOrderManager.getWatchService().setSedentaryWarn(
                            DeviceSettingDao.getOtherStr(deviceSettingModel),
                            DeviceSettingDao.getControlStr(deviceSettingModel),
                            deviceSettingModel.getSedentarinessWarnControl(),
                            deviceSettingModel.getSedentarinessWarnStartHour(),
                            deviceSettingModel.getSedentarinessWarnStartMinute(),
                            deviceSettingModel.getSedentarinessWarnEndHour(),
                            deviceSettingModel.getSedentarinessWarnEndMinute(),
                            deviceSettingModel.getSedentarinessWarnInterval()
                    ));
                    // Redraws the rows so the new value appears; this also reattaches the
                    // listeners.
                    initViews();
                }
            });
        } else if (id == R.id.ll_startSit) {
            // Type codes for showTimeDialog: 1 and 2 are sedentariness start and end, 4 and 5 are
            // drink water start and end, and 6 to 9 are the sport, eat, book and walk times. No
            // row uses 3.
            showTimeDialog(1);
        } else if (id == R.id.ll_endSit) {
            showTimeDialog(2);
        } else if (id == R.id.ll_intervalDrink) {
            // Offers the same eight choices as the sedentariness interval and resends
            // setDrinkWater with the chosen value.
            SetHrDialog.show(context, new String[]{"30", "45", "60", "90", "120", "150", "200", "250"}, StringUtils.getString(R.string.home_fenzhong), deviceSettingModel.getDrinkWaterInterval(), new SetHrDialog.OnSetHrDialogCallBack() {
                @Override
                public void onSelect(int number) {

                    deviceSettingModel.setDrinkWaterInterval(number);
                    DeviceSettingDao.save(deviceSettingModel);
                    mService.sendData(BleOrderManager.getWatchService().setDrinkWater(
                            DeviceSettingDao.getOtherStr(deviceSettingModel),
                            DeviceSettingDao.getControlStr(deviceSettingModel),
                            deviceSettingModel.getDrinkWaterControl(),
                            deviceSettingModel.getDrinkWaterStartHour(),
                            deviceSettingModel.getDrinkWaterStartMinute(),
                            deviceSettingModel.getDrinkWaterEndHour(),
                            deviceSettingModel.getDrinkWaterEndMinute(),
                            deviceSettingModel.getDrinkWaterInterval()
                    ));
                    initViews();
                }
            });
        } else if (id == R.id.ll_startDrink) {
            showTimeDialog(4);
        } else if (id == R.id.ll_endDrink) {
            showTimeDialog(5);
        } else if (id == R.id.ll_intervalHr) {
            // The Hr choices run from 100 to 150 in steps of 10 with the qinyou_cifenzhong unit.
            // The pick is stored with setHrWarn and sent with heartReminder kind 1.
            SetHrDialog.show(context, new String[]{"100", "110", "120", "130", "140", "150"}, StringUtils.getString(R.string.qinyou_cifenzhong), deviceSettingModel.getHrWarn(), new SetHrDialog.OnSetHrDialogCallBack() {
                @Override
                public void onSelect(int number) {

                    deviceSettingModel.setHrWarn(number);
                    DeviceSettingDao.save(deviceSettingModel);
                    mService.sendData(BleOrderManager.getWatchService().heartReminder(
                            DeviceSettingDao.getOtherStr(deviceSettingModel),
                            DeviceSettingDao.getControlStr(deviceSettingModel),
                            1,
                            deviceSettingModel.getHrWarn()
                    ));
                    initViews();
                }
            });
        } else if (id == R.id.ll_intervalLook) {
            // Offers the same eight choices as the sedentariness interval, but with the
            // shuimian_fenzhong unit, and resends heartReminder with kind 2.
            SetHrDialog.show(context, new String[]{"30", "45", "60", "90", "120", "150", "200", "250"}, StringUtils.getString(R.string.shuimian_fenzhong), deviceSettingModel.getLookInterval(), new SetHrDialog.OnSetHrDialogCallBack() {
                @Override
                public void onSelect(int number) {

                    deviceSettingModel.setLookInterval(number);
                    DeviceSettingDao.save(deviceSettingModel);
                    mService.sendData(BleOrderManager.getWatchService().heartReminder(
                            DeviceSettingDao.getOtherStr(deviceSettingModel),
                            DeviceSettingDao.getControlStr(deviceSettingModel),
                            2,
                            deviceSettingModel.getLookInterval()
                    ));
                    initViews();
                }
            });
        } else if (id == R.id.ll_intervalSport) {
            // The sport time row opens a picker that stores a full timestamp, not separate hour
            // and minute fields.
            showTimeDialog(6);
        } else if (id == R.id.ll_sportRepeat) {
            // SetRepeatDialog opens with the current repeat string and hands back a new one. The
            // sport reminder is resent with its unchanged time and control flag plus the new
            // repeat value.
            SetRepeatDialog.show(context, deviceSettingModel.getSportRepeat(), new SetRepeatDialog.OnSetRepeatDialogCallBack() {
                @Override
                public void onSelect(String repeat) {
                    deviceSettingModel.setSportRepeat(repeat);
                    DeviceSettingDao.save(deviceSettingModel);
                    String[] str = DateUtil.toString(deviceSettingModel.getSportWarnTimestamp(), "HH:mm").split(":");
                    int hour = Integer.valueOf(str[0]);
                    int minute = Integer.valueOf(str[1]);
                    mService.sendData(BleOrderManager.getWatchService().setRemind(
                            DeviceSettingDao.getOtherStr(deviceSettingModel),
                            DeviceSettingDao.getControlStr(deviceSettingModel),
                            0,
                            0,
                            deviceSettingModel.getSportWarnControl(),
                            hour,
                            minute,
                            CommonUtil.bit2Byte(deviceSettingModel.getSportRepeat())
                    ));
                    initViews();
                }
            });
        } else if (id == R.id.ll_intervalEat) {
            showTimeDialog(7);
        } else if (id == R.id.ll_eatRepeat) {
            // Eat repeat: the same flow as sport repeat, with section index 1.
            SetRepeatDialog.show(context, deviceSettingModel.getEatRepeat(), new SetRepeatDialog.OnSetRepeatDialogCallBack() {
                @Override
                public void onSelect(String repeat) {
                    deviceSettingModel.setEatRepeat(repeat);
                    DeviceSettingDao.save(deviceSettingModel);
                    String[] str = DateUtil.toString(deviceSettingModel.getEatWarnTimestamp(), "HH:mm").split(":");
                    int hour = Integer.valueOf(str[0]);
                    int minute = Integer.valueOf(str[1]);
                    mService.sendData(BleOrderManager.getWatchService().setRemind(
                            DeviceSettingDao.getOtherStr(deviceSettingModel),
                            DeviceSettingDao.getControlStr(deviceSettingModel),
                            1,
                            0,
                            deviceSettingModel.getEatWarnControl(),
                            hour,
                            minute,
                            CommonUtil.bit2Byte(deviceSettingModel.getEatRepeat())
                    ));
                    initViews();
                }
            });
        } else if (id == R.id.ll_intervalBook) {
            showTimeDialog(8);
        } else if (id == R.id.ll_bookRepeat) {
            // Book repeat: the same flow, with section index 2.
            SetRepeatDialog.show(context, deviceSettingModel.getBookRepeat(), new SetRepeatDialog.OnSetRepeatDialogCallBack() {
                @Override
                public void onSelect(String repeat) {
                    deviceSettingModel.setBookRepeat(repeat);
                    DeviceSettingDao.save(deviceSettingModel);
                    String[] str = DateUtil.toString(deviceSettingModel.getBookWarnTimestamp(), "HH:mm").split(":");
                    int hour = Integer.valueOf(str[0]);
                    int minute = Integer.valueOf(str[1]);
                    mService.sendData(BleOrderManager.getWatchService().setRemind(
                            DeviceSettingDao.getOtherStr(deviceSettingModel),
                            DeviceSettingDao.getControlStr(deviceSettingModel),
                            2,
                            0,
                            deviceSettingModel.getBookWarnControl(),
                            hour,
                            minute,
                            CommonUtil.bit2Byte(deviceSettingModel.getBookRepeat())
                    ));
                    initViews();
                }
            });
        } else if (id == R.id.ll_intervalWalk) {
            showTimeDialog(9);
        } else if (id == R.id.ll_walkRepeat) {
            // Walk repeat: the same flow, with section index 3.
            SetRepeatDialog.show(context, deviceSettingModel.getWalkRepeat(), new SetRepeatDialog.OnSetRepeatDialogCallBack() {
                @Override
                public void onSelect(String repeat) {
                    deviceSettingModel.setWalkRepeat(repeat);
                    DeviceSettingDao.save(deviceSettingModel);
                    String[] str = DateUtil.toString(deviceSettingModel.getWalkWarnTimestamp(), "HH:mm").split(":");
                    int hour = Integer.valueOf(str[0]);
                    int minute = Integer.valueOf(str[1]);
                    mService.sendData(BleOrderManager.getWatchService().setRemind(
                            DeviceSettingDao.getOtherStr(deviceSettingModel),
                            DeviceSettingDao.getControlStr(deviceSettingModel),
                            3,
                            0,
                            deviceSettingModel.getWalkWarnControl(),
                            hour,
                            minute,
                            CommonUtil.bit2Byte(deviceSettingModel.getWalkRepeat())
                    ));
                    initViews();
                }
            });
        }
    }

    /**
     * 时间选择弹窗
     */
    public void showTimeDialog(int type) {
        // Closes any picker left from an earlier call before building a new one.
        if (timePickerView != null) {
            timePickerView.dismiss();
        }
        // The selection callback captures type, so each picker writes only the fields for the row
        // that opened it. The builder's setType flags show only the hour and minute columns. Their
        // labels are 时 and 分 when CommonUtil.isZh is true, S and D when the system language is tr,
        // and H and M otherwise.
        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Cases 1, 2, 4 and 5 split the chosen Date into separate hour and minute fields.
                // Cases 6 to 9 store the whole millisecond value and take the hour and minute from
                // it again when sending. A type not listed here changes nothing, but the rows are
                // still redrawn.
                switch (type) {
                    case 1:
                        // Formatting with HH and mm and parsing the result gives 24-hour numbers:
                        // choosing 18:05 stores hour 18 and minute 5.
                        deviceSettingModel.setSedentarinessWarnStartHour(Integer.valueOf(DateUtil.toString(date, "HH")));
                        deviceSettingModel.setSedentarinessWarnStartMinute(Integer.valueOf(DateUtil.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        // The command is sent with the new start time and the unchanged end time,
                        // interval and control flag.
                        mService.sendData(BleOrderManager.getWatchService().setSedentaryWarn(
                                DeviceSettingDao.getOtherStr(deviceSettingModel),
                                DeviceSettingDao.getControlStr(deviceSettingModel),
                                deviceSettingModel.getSedentarinessWarnControl(),
                                deviceSettingModel.getSedentarinessWarnStartHour(),
                                deviceSettingModel.getSedentarinessWarnStartMinute(),
                                deviceSettingModel.getSedentarinessWarnEndHour(),
                                deviceSettingModel.getSedentarinessWarnEndMinute(),
                                deviceSettingModel.getSedentarinessWarnInterval()
                        ));
                        break;
                    case 2:
                        // The same as case 1, but for the sedentariness end hour and minute.
                        deviceSettingModel.setSedentarinessWarnEndHour(Integer.valueOf(DateUtil.toString(date, "HH")));
                        deviceSettingModel.setSedentarinessWarnEndMinute(Integer.valueOf(DateUtil.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        mService.sendData(BleOrderManager.getWatchService().setSedentaryWarn(
                                DeviceSettingDao.getOtherStr(deviceSettingModel),
                                DeviceSettingDao.getControlStr(deviceSettingModel),
                                deviceSettingModel.getSedentarinessWarnControl(),
                                deviceSettingModel.getSedentarinessWarnStartHour(),
                                deviceSettingModel.getSedentarinessWarnStartMinute(),
                                deviceSettingModel.getSedentarinessWarnEndHour(),
                                deviceSettingModel.getSedentarinessWarnEndMinute(),
                                deviceSettingModel.getSedentarinessWarnInterval()
                        ));
                        break;
                    case 4:
                        // The drink water start time, sent with setDrinkWater.
                        deviceSettingModel.setDrinkWaterStartHour(Integer.valueOf(DateUtil.toString(date, "HH")));
                        deviceSettingModel.setDrinkWaterStartMinute(Integer.valueOf(DateUtil.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        mService.sendData(BleOrderManager.getWatchService().setDrinkWater(
                                DeviceSettingDao.getOtherStr(deviceSettingModel),
                                DeviceSettingDao.getControlStr(deviceSettingModel),
                                deviceSettingModel.getDrinkWaterControl(),
                                deviceSettingModel.getDrinkWaterStartHour(),
                                deviceSettingModel.getDrinkWaterStartMinute(),
                                deviceSettingModel.getDrinkWaterEndHour(),
                                deviceSettingModel.getDrinkWaterEndMinute(),
                                deviceSettingModel.getDrinkWaterInterval()
                        ));
                        break;
                    case 5:
                        // The drink water end time.
                        deviceSettingModel.setDrinkWaterEndHour(Integer.valueOf(DateUtil.toString(date, "HH")));
                        deviceSettingModel.setDrinkWaterEndMinute(Integer.valueOf(DateUtil.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        mService.sendData(BleOrderManager.getWatchService().setDrinkWater(
                                DeviceSettingDao.getOtherStr(deviceSettingModel),
                                DeviceSettingDao.getControlStr(deviceSettingModel),
                                deviceSettingModel.getDrinkWaterControl(),
                                deviceSettingModel.getDrinkWaterStartHour(),
                                deviceSettingModel.getDrinkWaterStartMinute(),
                                deviceSettingModel.getDrinkWaterEndHour(),
                                deviceSettingModel.getDrinkWaterEndMinute(),
                                deviceSettingModel.getDrinkWaterInterval()
                        ));
                        break;
                    case 6:
                        // date.getTime() also keeps the calendar day the picker held. Only its
                        // HH:mm part is read back afterwards.
                        deviceSettingModel.setSportWarnTimestamp(date.getTime());
                        DeviceSettingDao.save(deviceSettingModel);
                        // The same HH:mm split as in the sport switch listener: a stored value
                        // that formats to 21:00 sends hour 21 and minute 0.
                        String[] str = DateUtil.toString(deviceSettingModel.getSportWarnTimestamp(), "HH:mm").split(":");
                        int hour = Integer.valueOf(str[0]);
                        int minute = Integer.valueOf(str[1]);
                        mService.sendData(BleOrderManager.getWatchService().setRemind(
                                DeviceSettingDao.getOtherStr(deviceSettingModel),
                                DeviceSettingDao.getControlStr(deviceSettingModel),
                                0,
                                0,
                                deviceSettingModel.getSportWarnControl(),
                                hour,
                                minute,
                                CommonUtil.bit2Byte(deviceSettingModel.getSportRepeat())
                        ));
                        break;
                    case 7:
                        // The eat time, resent as setRemind section 1.
                        deviceSettingModel.setEatWarnTimestamp(date.getTime());
                        DeviceSettingDao.save(deviceSettingModel);
                        String[] str2 = DateUtil.toString(deviceSettingModel.getEatWarnTimestamp(), "HH:mm").split(":");
                        int hour2 = Integer.valueOf(str2[0]);
                        int minute2 = Integer.valueOf(str2[1]);
                        mService.sendData(BleOrderManager.getWatchService().setRemind(
                                DeviceSettingDao.getOtherStr(deviceSettingModel),
                                DeviceSettingDao.getControlStr(deviceSettingModel),
                                1,
                                0,
                                deviceSettingModel.getEatWarnControl(),
                                hour2,
                                minute2,
                                CommonUtil.bit2Byte(deviceSettingModel.getEatRepeat())
                        ));
                        break;
                    case 8:
                        // The book time, resent as setRemind section 2.
                        deviceSettingModel.setBookWarnTimestamp(date.getTime());
                        DeviceSettingDao.save(deviceSettingModel);
                        String[] str3 = DateUtil.toString(deviceSettingModel.getBookWarnTimestamp(), "HH:mm").split(":");
                        int hour3 = Integer.valueOf(str3[0]);
                        int minute3 = Integer.valueOf(str3[1]);
                        mService.sendData(BleOrderManager.getWatchService().setRemind(
                                DeviceSettingDao.getOtherStr(deviceSettingModel),
                                DeviceSettingDao.getControlStr(deviceSettingModel),
                                2,
                                0,
                                deviceSettingModel.getBookWarnControl(),
                                hour3,
                                minute3,
                                CommonUtil.bit2Byte(deviceSettingModel.getBookRepeat())
                        ));
                        break;
                    case 9:
                        // The walk time, resent as setRemind section 3.
                        deviceSettingModel.setWalkWarnTimestamp(date.getTime());
                        DeviceSettingDao.save(deviceSettingModel);
                        String[] str4 = DateUtil.toString(deviceSettingModel.getWalkWarnTimestamp(), "HH:mm").split(":");
                        int hour4 = Integer.valueOf(str4[0]);
                        int minute4 = Integer.valueOf(str4[1]);
                        mService.sendData(BleOrderManager.getWatchService().setRemind(
                                DeviceSettingDao.getOtherStr(deviceSettingModel),
                                DeviceSettingDao.getControlStr(deviceSettingModel),
                                3,
                                0,
                                deviceSettingModel.getWalkWarnControl(),
                                hour4,
                                minute4,
                                CommonUtil.bit2Byte(deviceSettingModel.getWalkRepeat())
                        ));
                        break;
                }
                // Redraws after every case so the row shows the value just chosen.
                initViews();
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText(StringUtils.getString(R.string.help_quxiao))
                .setSubmitText(StringUtils.getString(R.string.btn_confirm))
                .setLabel(StringUtils.getString(R.string.qinyou_nian),
                        StringUtils.getString(R.string.qinyou_yue),
                        StringUtils.getString(R.string.qinyou_ri),
                        CommonUtil.isZh() ? "时" : LanguageUtils.getSystemLanguage().getLanguage().equals("tr") ? "S" : "H",
                        CommonUtil.isZh() ? "分" : LanguageUtils.getSystemLanguage().getLanguage().equals("tr") ? "D" : "M", "")
                .build();
        // The calendar starts at the current time. Only types 1 and 2 move it to the stored hour
        // and minute, so every other type opens the picker at the present time, not the saved one.
        Calendar calendar = Calendar.getInstance();
        if (type == 1) {
            // The year, month and day here have no effect on what is stored, because types 1 and 2
            // read back only the HH and mm of the selection.
            calendar.set(2020, 3, 27, deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute());
        } else if (type == 2) {
            // Preselects the stored sedentariness end time, in the same way as for type 1.
            calendar.set(2020, 3, 27, deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute());
        }
        // The preset must be applied after build, because build creates the picker object that
        // setDate acts on.
        timePickerView.setDate(calendar);
        // show opens the picker. The settings change only when onTimeSelect runs after the user
        // confirms.
        timePickerView.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerListener call in initData, so the service stops calling back into
        // this activity.
        ServiceManager.getDeviceService().unregisterListener(callback);
    }

    /**
     * Turns a repeat string of 0 and 1 characters into a list of labels. Position 0 maps to
     * clock_buchongfu, and positions 1 to 7 map in turn to assistant_ri, liu, wu, si, san, er and
     * yi. Positions above 7 and characters other than "1" add nothing. A null argument throws
     * NullPointerException at length().
     */
    public String getRepeatStr(String repeatStr) {
        List<String> repeatLabels = new ArrayList<>();
        // Reads from the last character to the first, so the labels come out in descending
        // position order. For example, "00000110" sets positions 5 and 6; i=6 adds assistant_er
        // first and i=5 then adds assistant_san.
        for (int i = repeatStr.length() - 1; i >= 0; i--) {
            // Compares one character at a time as a substring, so only an exact "1" counts.
            if (repeatStr.substring(i, i + 1).equals("1")) {
                switch (i) {
                    case 0:
                        repeatLabels.add(StringUtils.getString(R.string.clock_buchongfu));
                        break;
                    case 1:
                        repeatLabels.add(StringUtils.getString(R.string.assistant_ri));
                        break;
                    case 2:
                        repeatLabels.add(StringUtils.getString(R.string.assistant_liu));
                        break;
                    case 3:
                        repeatLabels.add(StringUtils.getString(R.string.assistant_wu));
                        break;
                    case 4:
                        repeatLabels.add(StringUtils.getString(R.string.assistant_si));
                        break;
                    case 5:
                        repeatLabels.add(StringUtils.getString(R.string.assistant_san));
                        break;
                    case 6:
                        repeatLabels.add(StringUtils.getString(R.string.assistant_er));
                        break;
                    case 7:
                        repeatLabels.add(StringUtils.getString(R.string.assistant_yi));
                        break;
                }
            }
        }
        // Joins the labels with "、" between them and none after the last one. A string with no "1"
        // returns an empty string.
        StringBuilder s = new StringBuilder();
        for (int i = 0, size = repeatLabels.size(); i < size; i++) {
            s.append(repeatLabels.get(i));
            if (i + 1 != size) {
                s.append("、");
            }
        }
        // The returned text is shown as-is in the repeat rows by initViews.
        return s.toString();
    }
}
