/*
 * Binds the user's saved devices plus an add entry into a multi-type list, registering one view
 * binding per item type and dispatching in convert by the binding's class. Device rows read live
 * state each time they are bound: connection and device state from the device service, battery
 * from CacheManager, and a fallback image from DeviceInfoDao. Clicks are forwarded to the
 * OnMineDeviceAdapterCallBack given to the constructor, which decides what removing, reconnecting
 * or opening means.
 */
package com.bravalia.fit.view.device.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bravalia.common.storage.CacheManager;
import com.bravalia.common.storage.DeviceInfoDao;
import com.bravalia.common.storage.model.DeviceInfoModel;
import com.bravalia.common.temp.model.DeviceKeyInfo;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.commonui.utils.ImageUtil;
import com.bravalia.commonui.utils.UIHelper;
import com.bravalia.commonui.viewHolder.BaseMultiAdapter;
import com.bravalia.commonui.viewHolder.BaseViewHolder;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.device.DeviceState;
import com.bravalia.fit.R;
import com.bravalia.fit.databinding.ItemMinedeviceAddBinding;
import com.bravalia.fit.databinding.ItemMinedeviceBinding;
import com.bravalia.fit.view.device.home.HomeDeviceItem;

import java.util.List;

public class MineDeviceAdapter extends BaseMultiAdapter<HomeDeviceItem> {
    private final Context context;
    private final OnMineDeviceAdapterCallBack callBack;

    public MineDeviceAdapter(Context context, List<HomeDeviceItem> data, OnMineDeviceAdapterCallBack listener) {
        super(data);
        // The HomeDeviceItem type constants map to layouts here. Later, convert tells rows apart
        // by the binding's class rather than by the item's type.
        addViewBinding(HomeDeviceItem.TYPE_DEVICE, ItemMinedeviceBinding::inflate);
        addViewBinding(HomeDeviceItem.TYPE_ADD, ItemMinedeviceAddBinding::inflate);
        this.context = context;
        this.callBack = listener;
    }

    @Override
    protected void convert(BaseViewHolder<ViewBinding> holder, HomeDeviceItem item) {
        ViewBinding binding = holder.getBinding();
        // A binding of any other class fails both checks, and nothing is set on the row.
        if (binding instanceof ItemMinedeviceBinding) {
            convertDevice((ItemMinedeviceBinding) binding, item);
        } else if (binding instanceof ItemMinedeviceAddBinding) {
            convertAdd((ItemMinedeviceAddBinding) binding, item);
        }
    }

    private void convertAdd(ItemMinedeviceAddBinding binding, HomeDeviceItem item) {
        // The whole add row reports through onClickDevice, passing the add item itself.
        binding.llMain.setOnClickListener(view -> callBack.onClickDevice(item));
    }

    private void convertDevice(ItemMinedeviceBinding binding, HomeDeviceItem item) {
        // The position is looked up by item so that the reconnecting animation below can be
        // limited to the first row.
        int itemPosition = getItemPosition(item);

        binding.ivDel.setOnClickListener(view -> callBack.removeDevice(item));
        binding.tvConnect.setOnClickListener(view -> callBack.onClickConnect(item));

        binding.ivDeviceImage.setVisibility(View.VISIBLE);
        // With no image URL, a default watch drawable is chosen from the stored screen type: 0
        // gives the circular image and any other value the rectangular one. If no DeviceInfoModel
        // is stored for the mac, nothing is loaded into the view.
        if (TextUtils.isEmpty(item.getImageUrl())) {
            DeviceInfoModel infoModel = DeviceInfoDao.getDeviceInfoModel(item.getMac());
            if (infoModel != null) {
                ImageUtil.load(getContext(), infoModel.getScreenType() == 0
                                ? R.drawable.img_def_watch_circle
                                : R.drawable.img_def_watch_rect,
                        binding.ivDeviceImage);
            }
        } else {
            ImageUtil.load(context, item.getImageUrl(), binding.ivDeviceImage);
        }

        binding.tvName.setText(item.getBleName());

        if (ServiceManager.getDeviceService().isConnected(item.getMac())) {
            binding.ivBleStatus.setImageResource(R.drawable.iv_device_ble_icon);
            // Clearing the Glide request stops a connecting GIF that a reused holder may still be
            // playing in ivBleState.
            Glide.with(binding.ivBleState).clear(binding.ivBleState);
            binding.tvBle.setText(StringUtils.getString(R.string.device_yilianjie));

            binding.tvBattery.setVisibility(View.VISIBLE);
            binding.ivBattery.setVisibility(View.VISIBLE);
            // -1 is the default when no battery value is cached for this mac, and it is shown as
            // "--%".
            int battery = CacheManager.INSTANCE.getInt(DeviceKeyInfo.getBatteryKey(item.getMac()), -1);
            binding.tvBattery.setText(battery == -1 ? "--%" : (battery + "%"));

            // Levels fall into 20-point bands: 0–19 gives icon 1, 20–39 icon 2, and so on up to
            // 80–99 for icon 5, while 100 or more gives icon 6. For example, 57 lands in 40–59 and
            // shows icon 3. The -1 default falls in the first band, so an unknown level shows the
            // lowest icon.
            if (battery <= 19) {
                binding.ivBattery.setImageResource(R.drawable.iv_device_battery_1);
            } else if (battery >= 20 && battery <= 39) {
                binding.ivBattery.setImageResource(R.drawable.iv_device_battery_2);
            } else if (battery >= 40 && battery <= 59) {
                binding.ivBattery.setImageResource(R.drawable.iv_device_battery_3);
            } else if (battery >= 60 && battery <= 79) {
                binding.ivBattery.setImageResource(R.drawable.iv_device_battery_4);
            } else if (battery >= 80 && battery <= 99) {
                binding.ivBattery.setImageResource(R.drawable.iv_device_battery_5);
            } else {
                binding.ivBattery.setImageResource(R.drawable.iv_device_battery_6);
            }

            binding.llState.setVisibility(View.VISIBLE);
            binding.llReconnectLayout.setVisibility(View.GONE);
            binding.llMain.setAlpha(1f);
            // Delete is hidden while connected, so the row offers removal only for a disconnected
            // device.
            binding.ivDel.setVisibility(View.GONE);
            binding.tvDeviceMac.setText(item.getMac());
        } else {
            binding.tvDeviceMac.setText(item.getMac());

            binding.llReconnectLayout.setVisibility(View.VISIBLE);
            binding.ivDel.setVisibility(View.VISIBLE);
            binding.tvConnect.setText(StringUtils.getString(R.string.device_chongxinlianjie));

            // getDeviceState takes no mac, so it reports the service's overall state. Only the
            // first row shows the connecting text and GIF while that state is STATE_CONNECTING,
            // and every other disconnected row shows the disconnected state.
            if (itemPosition == 0 && DeviceState.STATE_CONNECTING == ServiceManager.getDeviceService().getDeviceState()) {
                //正在重连
                binding.tvBle.setText(StringUtils.getString(R.string.tip59));
                // The GIF is decoded at 18dp square, converted to pixels by dp2px.
                Glide.with(binding.ivBleState)
                        .asGif()
                        .override(UIHelper.dp2px(18f), UIHelper.dp2px(18f))
                        .load(R.drawable.gif_device_connecting)
                        .into(binding.ivBleState);
            } else {
                binding.ivBleStatus.setImageResource(R.drawable.iv_device_ble_close_icon);
                Glide.with(binding.ivBleState).clear(binding.ivBleState);
                binding.tvBle.setText(StringUtils.getString(R.string.device_yiduankai));
                //设备未连接，这里要重连
                binding.llReconnectLayout.setVisibility(View.VISIBLE);
            }
            // Battery views are hidden whenever the device is not connected, whichever branch
            // above ran.
            binding.tvBattery.setVisibility(View.GONE);
            binding.ivBattery.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the row clicks, and each method is given the bound item.
     */
    public interface OnMineDeviceAdapterCallBack {
        void removeDevice(HomeDeviceItem item);

        void onClickConnect(HomeDeviceItem item);

        void onClickDevice(HomeDeviceItem item);
    }
}
