/*
 * Shows a list of chart points as horizontal bars, one row per point, each labelled with its
 * 1-based position and its value written as minutes'seconds". getSecond first turns each point's
 * value into whole seconds, and the constructor does the same to the given max and min so that
 * rows can be compared with them exactly. Bar widths scale with the row's seconds against max and
 * are clamped below at a minimum. The last row in the data is drawn as plain text with a fixed
 * width instead of a bar.
 */
package com.bravalia.fit.view.adapter;

import com.bravalia.common.network.entity.sport.SportResultModel;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.commonui.utils.CommonUtil;
import com.bravalia.commonui.utils.UIHelper;
import com.bravalia.commonui.viewHolder.BaseAdapter;
import com.bravalia.commonui.viewHolder.BaseViewHolder;
import com.bravalia.fit.R;
import com.bravalia.fit.databinding.ItemDistributionspeedBinding;

import java.util.Date;
import java.util.List;

public class DistributionSpeedAdapter extends BaseAdapter<SportResultModel.ChartBean, ItemDistributionspeedBinding> {
    private final int maxWidth;
    private final int minWidth;
    private final int max,min;
    public DistributionSpeedAdapter(List<SportResultModel.ChartBean> data, float max, float min,int screenWidth) {
        super(ItemDistributionspeedBinding::inflate, data);
        // The widest bar is the screen width less 160dp; a row reaches it only when its seconds
        // equal max.
        this.maxWidth = screenWidth - UIHelper.dp2px(160);
        this.minWidth = UIHelper.dp2px(100);
        this.max = getSecond(max);
        this.min = getSecond(min);

    }

    @Override
    protected void convert(BaseViewHolder<ItemDistributionspeedBinding> holder, SportResultModel.ChartBean item) {
        int mR = getSecond(item.getFloatY());
        // Compared in whole seconds, so when max and min are equal every matching row gets only
        // the sport_zuiman text.
        if(mR == max){
            holder.getBinding().tvTip.setText(StringUtils.getString(R.string.sport_zuiman));
        }else if(mR == min){
            holder.getBinding().tvTip.setText(StringUtils.getString(R.string.sport_zuikuai));
        }else{
            holder.getBinding().tvTip.setText("");
        }

        // The last row is found by its position, not by its value.
        if(getItemPosition(item)+1 == getData().size()){
            UIHelper.setViewSize(holder.getBinding().tvValue, UIHelper.dp2px(200), -1);

            holder.getBinding().tvValue.setBackgroundColor(getContext().getResources().getColor(R.color.transp));
            holder.getBinding().tvValue.setTextColor(getContext().getResources().getColor(R.color.color_00bbff));
            // new Date(mR * 1000) formatted as mm:ss gives 05:30 for 330 s, which is shown as
            // 05'30".
            holder.getBinding().tvValue.setText(String.format("＜%s    %s", (getItemPosition(item) + 1),
                    CommonUtil.toString(new Date(mR * 1000), "mm:ss").replace(":","'")+"\""));
        }else{
            float width = 0f;
            if(max!=0){
                // The product and division run in int before the float store: maxWidth 900, mR
                // 330, max 360 gives 297000 / 360 = 825 px. With max 0 the width stays 0 and is
                // then raised to minWidth.
                width = (maxWidth * mR / max) ;
            }
            if(width < minWidth){
                width = minWidth;
            }

            UIHelper.setViewSize(holder.getBinding().tvValue, (int) width, -1);
            holder.getBinding().tvValue.setBackgroundResource(R.drawable.shape_00bbff_r30);
            holder.getBinding().tvValue.setTextColor(getContext().getResources().getColor(R.color.white));
            holder.getBinding().tvValue.setText(String.format("%s    %s", (getItemPosition(item) + 1),
                    CommonUtil.toString(new Date(mR * 1000), "mm:ss").replace(":","'")+"\""));
        }
    }

    /**
     * Reads the fraction as two digits of seconds, not as part of a minute: 5.5 gives 5 minutes
     * and (0.5 * 100) = 50, so 5 * 60 + 50 = 350 s. The fraction is truncated, not rounded.
     */
    public int getSecond(float mTime) {
        int minute = (int) mTime;
        int second = (int) ((mTime - minute) * 100);
        return minute * 60 + second;
    }
}
