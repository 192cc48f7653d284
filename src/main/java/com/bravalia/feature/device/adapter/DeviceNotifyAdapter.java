/*
 * Shows one row per notification source, with an icon, a name and an on/off switch, and reports
 * switch changes to the listener given by the host. The five built-in source keys use bundled
 * icons, and any other package name shows the app icon stored in the model.
 */
package com.bravalia.feature.device.adapter;

import com.bravalia.common.storage.model.AppMessageModel;
import com.bravalia.commonui.utils.ImageUtil;
import com.bravalia.commonui.viewHolder.BaseAdapter;
import com.bravalia.commonui.viewHolder.BaseViewHolder;
import com.bravalia.feature.device.R;
import com.bravalia.feature.device.databinding.ItemDeviceMsgBinding;

public class DeviceNotifyAdapter extends BaseAdapter<AppMessageModel, ItemDeviceMsgBinding> {
    private final onAppMsgCheckedChangeListener mListener;

    public DeviceNotifyAdapter(onAppMsgCheckedChangeListener mListener) {
        super(ItemDeviceMsgBinding::inflate);
        this.mListener = mListener;
    }

    @Override
    protected void convert(BaseViewHolder<ItemDeviceMsgBinding> holder, AppMessageModel model) {
        ItemDeviceMsgBinding binding = holder.getBinding();
        // The switch on the String needs a non-null package name, because a null value throws
        // NullPointerException.
        switch (model.getPackageName()) {
            case "Messages":
                ImageUtil.load(getContext(), R.drawable.ic_msg_message, binding.ivIcon);
                break;
            case "Calendar":
                ImageUtil.load(getContext(), R.drawable.ic_msg_calendar, binding.ivIcon);
                break;
            case "Call":
                ImageUtil.load(getContext(), R.drawable.ic_msg_tel, binding.ivIcon);
                break;
            case "Mail":
                ImageUtil.load(getContext(), R.drawable.ic_msg_mail, binding.ivIcon);
                break;
            case "Other":
                ImageUtil.load(getContext(), R.drawable.ic_msg_other, binding.ivIcon);
                break;
            default:
                binding.ivIcon.setImageDrawable(model.getAppIcon());
                break;
        }
        binding.tvName.setText(model.getAppName());
        // The old listener is detached before the checked state is restored. Otherwise setChecked
        // on a recycled row would fire the listener captured for the item previously bound there
        // and flip that item's setting.
        binding.notifySwitch.setOnCheckedChangeListener(null);
        binding.notifySwitch.setChecked(model.isOpen());
        // The listener is attached only after the state is set, so only user toggles reach it,
        // each carrying the model of the row now shown.
        binding.notifySwitch.setOnCheckedChangeListener((compoundButton, b) -> mListener.onCheckedChanged(model, b));
    }

    public interface onAppMsgCheckedChangeListener {
        void onCheckedChanged(AppMessageModel model, boolean isChecked);
    }
}
