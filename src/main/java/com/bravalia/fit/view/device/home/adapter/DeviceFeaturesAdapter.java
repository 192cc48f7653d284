/*
 * Binds a list of device features to rows, choosing each row's icon and label from the model's
 * integer type. The whole row is dimmed to 40% opacity unless setHashConnectDevice has been given
 * true. The flag is read at bind time, so a row changes its alpha only when convert runs for it
 * again.
 */
package com.bravalia.fit.view.device.home.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bravalia.common.DeviceFeatures;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.commonui.viewHolder.BaseAdapter;
import com.bravalia.commonui.viewHolder.BaseViewHolder;
import com.bravalia.fit.R;
import com.bravalia.fit.databinding.ItemDeviceFeaturesBinding;
import com.bravalia.fit.view.device.home.DeviceFeatureModel;

public class DeviceFeaturesAdapter extends BaseAdapter<DeviceFeatureModel, ItemDeviceFeaturesBinding> {

    /**
     * Starts false, so every row shows dimmed until the caller sets it.
     */
    private boolean hashConnectDevice = false;

    public DeviceFeaturesAdapter() {
        // The binding inflater is handed to the base class, which uses it to create the
        // ItemDeviceFeaturesBinding for each view holder.
        super(ItemDeviceFeaturesBinding::inflate);
    }

    @Override
    protected void convert(BaseViewHolder<ItemDeviceFeaturesBinding> holder, DeviceFeatureModel item) {
        ItemDeviceFeaturesBinding binding = holder.getBinding();
        // This is set before the switch, so every row gets it, including types with no case below:
        // alpha 1 when the flag is true, otherwise 0.4.
        binding.getRoot().setAlpha(hashConnectDevice ? 1 : 0.4f);
        Context context = getContext();
        // The type is matched against DeviceFeatures constants, and each case sets one drawable
        // and one string resource. A type with no case gets only the alpha set above.
        int value = item.getType();
        switch (value) {
            case DeviceFeatures.WEATHER:
                binding.ivFeatsIcon.setImageResource(R.drawable.iv_device_weather_icon);
                binding.tvName.setText(context.getString(R.string.device_tianqituisong));
                break;
            case DeviceFeatures.SHAKE_TO_TAKE_PICTURES:
                binding.ivFeatsIcon.setImageResource(R.drawable.iv_device_photo_icon);
                binding.tvName.setText(context.getString(R.string.device_yaoyaopaizhao));
                break;
            case DeviceFeatures.NOTIFICATION:
            // The literal 83 shares the notification label and icon with
            // DeviceFeatures.NOTIFICATION.
            case 83:
                binding.tvName.setText(context.getString(R.string.device_xiaoxitongzhi));
                binding.ivFeatsIcon.setImageResource(R.drawable.iv_device_msg_icon);
                // TextUtils.isEmpty treats both a null and an empty stored mac as no last device.
                // In either outcome the label and icon have already been set by the lines above.
                if (TextUtils.isEmpty(DeviceDao.getLastDeviceMac())) {
                    return;
                }
                break;
            case DeviceFeatures.ALARM_CLOCK:
                binding.ivFeatsIcon.setImageResource(R.drawable.iv_device_clock_icon);
                binding.tvName.setText(context.getString(R.string.clock_naozhong));
                break;
            case DeviceFeatures.CONTACT:
                binding.ivFeatsIcon.setImageResource(R.drawable.iv_device_contact_icon);
                binding.tvName.setText(context.getString(R.string.device_changyonglianxiren));
                break;
            case DeviceFeatures.TRANSLATE:
                binding.tvName.setText(context.getString(R.string.language_speak_title));
                binding.ivFeatsIcon.setImageResource(R.drawable.ic_baidu_translate);
                break;
            case DeviceFeatures.NFC_CARD:
                binding.tvName.setText(context.getString(R.string.device_feature_card));
                binding.ivFeatsIcon.setImageResource(R.drawable.ic_device_cardholder);
                break;
            case DeviceFeatures.CHAT_GPT:
                binding.ivFeatsIcon.setImageResource(R.drawable.icon_chatgpt);
                binding.tvName.setText(context.getString(R.string.chatgpt));
                break;
            case DeviceFeatures.QIBLA:
                binding.ivFeatsIcon.setImageResource(R.drawable.iv_musili_show_icon);
                binding.tvName.setText(context.getString(R.string.religion_muslim_title));
                break;
            case DeviceFeatures.APP_MARKET:
                binding.ivFeatsIcon.setImageResource(R.drawable.iv_device_market_icon);
                binding.tvName.setText(context.getString(R.string.tip_21_0817_01));
                break;
            case DeviceFeatures.QIAN_BAO:
                binding.ivFeatsIcon.setImageResource(R.drawable.iv_device_purse_icon);
                binding.tvName.setText(context.getString(R.string.tip_21_0414_01));
                break;
            case DeviceFeatures.MING_PIAN:
                binding.ivFeatsIcon.setImageResource(R.drawable.iv_device_bussiness_icon);
                binding.tvName.setText(context.getString(R.string.tip_21_0414_02));
                break;
            case DeviceFeatures.HEALTH_REMINDER:
                binding.ivFeatsIcon.setImageResource(R.drawable.iv_device_remind_icon);
                binding.tvName.setText(context.getString(R.string.tip_21_0125_01));
                break;
            case DeviceFeatures.OtherSettings:
                binding.ivFeatsIcon.setImageResource(R.drawable.iv_device_setting_icon);
                binding.tvName.setText(context.getString(R.string.tip_21_0125_02));
                break;
            case DeviceFeatures.AI_DIAL_PLATE:
                binding.ivFeatsIcon.setImageResource(R.drawable.icon_ai_watch);
                binding.tvName.setText(context.getString(R.string.ai_dial_plate));
                break;
            case DeviceFeatures.FIND_BOND:
                binding.ivFeatsIcon.setImageResource(R.drawable.iv_device_find_icon);
                binding.tvName.setText(context.getString(R.string.tip93));
                break;
        }
    }

    /**
     * Only stores the flag. Rows take the new alpha when convert next runs for them.
     */
    public void setHashConnectDevice(boolean hashConnectDevice) {
        this.hashConnectDevice = hashConnectDevice;
    }
}
