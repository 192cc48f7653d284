/*
 * Binds each feedback type row with its name and an optional tip line. A tap on the row reports
 * the row's position and item to the callback given at construction.
 */
package com.bravalia.fit.view.adapter;

import android.view.View;

import com.bravalia.commonui.viewHolder.BaseAdapter;
import com.bravalia.commonui.viewHolder.BaseViewHolder;
import com.bravalia.fit.databinding.ItemFeedbacktypeBinding;
import com.bravalia.fit.model.entity.FeedBackTypeModel;

import java.util.List;

public class FeedBackTypeAdapter extends BaseAdapter<FeedBackTypeModel, ItemFeedbacktypeBinding> {

    private final OnFeedBackTypeCallBack callBack;
    public FeedBackTypeAdapter(List<FeedBackTypeModel> data, OnFeedBackTypeCallBack callBack) {
        super(ItemFeedbacktypeBinding::inflate, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder<ItemFeedbacktypeBinding> holder, FeedBackTypeModel item) {
        holder.getBinding().tvTypeName.setText(item.getTypeName());
        holder.getBinding().tip.setText(item.getTip());
        // A null tip hides the tip view; any non-null tip, even an empty one, keeps it shown.
        if(item.getTip() == null){
            holder.getBinding().tip.setVisibility(View.GONE);
        }else{
            holder.getBinding().tip.setVisibility(View.VISIBLE);
        }

        holder.getBinding().llMain.setOnClickListener(v->{
            // callBack is used here without a null check, so it must be non-null by the time a row
            // is tapped.
            callBack.toFeedBackType(getItemPosition(item), item);
        });
    }

    public interface OnFeedBackTypeCallBack{
        void toFeedBackType(int postion, FeedBackTypeModel item);
    }
}
