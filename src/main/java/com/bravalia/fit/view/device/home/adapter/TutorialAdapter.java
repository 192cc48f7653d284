/*
 * Shows tutorial entries where each list item is just an Integer code. TYPE_VIDEO shows the video
 * label with the icon visible, and TYPE_IMAGE shows the image label with the icon hidden.
 */
package com.bravalia.fit.view.device.home.adapter;

import android.content.Context;
import android.view.View;

import com.bravalia.commonui.viewHolder.BaseAdapter;
import com.bravalia.commonui.viewHolder.BaseViewHolder;
import com.bravalia.fit.R;
import com.bravalia.fit.databinding.ItemDeviceTutorialBinding;

public class TutorialAdapter extends BaseAdapter<Integer, ItemDeviceTutorialBinding> {

    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE = 2;

    public TutorialAdapter() {
        super(ItemDeviceTutorialBinding::inflate);
    }

    @Override
    protected void convert(BaseViewHolder<ItemDeviceTutorialBinding> holder, Integer item) {
        ItemDeviceTutorialBinding binding = holder.getBinding();
        Context context = getContext();

        // A code other than the two constants sets nothing on the row.
        switch (item) {
            case TYPE_VIDEO:
                binding.tvName.setText(context.getString(R.string.device_quick_video));
                binding.ivIcon.setVisibility(View.VISIBLE);
                break;
            case TYPE_IMAGE:
                binding.tvName.setText(context.getString(R.string.device_quick_image));
                // Hiding the icon explicitly matters because holders are reused, so a row that
                // last showed a video entry would otherwise keep its icon visible.
                binding.ivIcon.setVisibility(View.GONE);
                break;
        }
    }
}
