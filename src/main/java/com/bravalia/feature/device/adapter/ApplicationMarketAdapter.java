/*
 * Binds each application entry of the device's app market to a list row. Ids 1 to 6, 9 and 10 get
 * a bundled icon, name and description, while any other id, such as 11, shows the image URL, name
 * and description carried by the model itself. The install button follows the model's install
 * flag. Row clicks and button clicks are passed to the callback supplied by the hosting screen,
 * together with the item's current position.
 */
package com.bravalia.feature.device.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bravalia.common.network.entity.mine.ApplicationModel;
import com.bravalia.commonui.viewHolder.BaseAdapter;
import com.bravalia.commonui.viewHolder.BaseViewHolder;
import com.bravalia.feature.device.R;
import com.bravalia.feature.device.databinding.ItemApplicationmarketBinding;

public class ApplicationMarketAdapter extends BaseAdapter<ApplicationModel, ItemApplicationmarketBinding> {

    /**
     * Supplied by the host; every click in a bound row is forwarded here.
     */
    private final OnApplicationClickCallBack callBack;

    public ApplicationMarketAdapter(OnApplicationClickCallBack callBack) {
        super(ItemApplicationmarketBinding::inflate);
        this.callBack = callBack;

    }

    @Override
    protected void convert(BaseViewHolder<ItemApplicationmarketBinding> holder, ApplicationModel model) {
        ItemApplicationmarketBinding binding = holder.getBinding();
        // The first row hides its divider, and INVISIBLE rather than GONE keeps that row the same
        // height as the others.
        if (getItemPosition(model) == 0) {
            binding.line.setVisibility(View.INVISIBLE);
        } else {
            binding.line.setVisibility(View.VISIBLE);
        }
        // An installed item gets a disabled button, so a click on it is not delivered and the
        // button can only ask to install. Its text switches between the two string resources by
        // the same flag.
        binding.tvInstall.setEnabled(!model.isInstall());
        binding.tvInstall.setText(getContext().getString(model.isInstall() ? R.string.tip77 : R.string.tip56));
        // Ids 7, 8, 11 and any other value fall through to the default branch.
        switch (model.getId()) {
            case 1:
                binding.ivApplicationImage.setImageResource(R.drawable.icon_application_yam2);
                binding.tvApplicationName.setText(getContext().getString(R.string.tip_21_0819_01));
                binding.tvTip.setText(getContext().getString(R.string.tip_21_0819_04));
                break;
            case 2:
                binding.ivApplicationImage.setImageResource(R.drawable.icon_application_bs);
                binding.tvApplicationName.setText(getContext().getString(R.string.tip_21_0819_02));
                binding.tvTip.setText(getContext().getString(R.string.tip_21_0819_05));
                break;
            case 3:
                // 呼吸训练
                binding.ivApplicationImage.setImageResource(R.drawable.icon_application_breath);
                binding.tvApplicationName.setText(getContext().getString(R.string.tip_21_0819_03));
                binding.tvTip.setText(getContext().getString(R.string.tip_21_0819_06));
                break;
            case 4:
                binding.ivApplicationImage.setImageResource(R.drawable.icon_application_video_control);
                binding.tvApplicationName.setText(getContext().getString(R.string.video_control));
                binding.tvTip.setText(getContext().getString(R.string.video_control_tips));
                break;
            case 5:
                binding.ivApplicationImage.setImageResource(R.drawable.icon_application_meteorological);
                binding.tvApplicationName.setText(getContext().getString(R.string.meteorological));
                binding.tvTip.setText(getContext().getString(R.string.meteorological_tips));
                break;
            case 6:
                binding.ivApplicationImage.setImageResource(R.drawable.icon_application_novel);
                binding.tvApplicationName.setText(getContext().getString(R.string.app_novel_name));
                binding.tvTip.setText(getContext().getString(R.string.app_novel_tip1));
                break;
            case 9:
                binding.ivApplicationImage.setImageResource(R.drawable.ic_application_im);
                binding.tvApplicationName.setText(getContext().getString(R.string.app_market_im_name));
                binding.tvTip.setText(getContext().getString(R.string.app_market_im_info));
                break;
            case 10:
                binding.ivApplicationImage.setImageResource(R.drawable.ic_application_temperature);
                binding.tvApplicationName.setText(getContext().getString(R.string.app_market_temperature_name));
                binding.tvTip.setText(getContext().getString(R.string.app_market_temperature_info));
                break;
            default:
                // 后台服务下发
                Glide.with(getContext())
                        .load(model.getImgUrl())
                        .into(binding.ivApplicationImage);
                // Here the name and description come straight from the model, unlike the resource
                // strings used for the fixed ids.
                binding.tvApplicationName.setText(model.getApplicationName());
                binding.tvTip.setText(model.getDescInfo());
                break;
        }
        // The position is looked up when the click happens rather than captured at bind time, so
        // it stays correct if rows were inserted or removed after this row was bound.
        binding.llMain.setOnClickListener(view -> callBack.onItemClick(getItemPosition(model), model));

        binding.tvInstall.setOnClickListener(view -> callBack.onInstallClick(getItemPosition(model), model));
    }


    public interface OnApplicationClickCallBack {
        void onInstallClick(int position, ApplicationModel eventInfo);

        void onItemClick(int position, ApplicationModel eventInfo);
    }
}
