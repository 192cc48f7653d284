/*
 * Shows a grid of picked images led by add tiles, sizing and shaping cells to the watch screen
 * given at construction. Add tiles show only the upload art, while image tiles show the picture, a
 * delete icon and a selection ring when selected. Taps on the cell and on the delete icon go to
 * clickBack with the item's current position.
 */
package com.bravalia.feature.device.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.R
import com.bravalia.feature.device.bean.CustomImgModel
import com.bravalia.feature.device.databinding.ItemDialBitmapPickerBinding

/**
 * resolution needs at least two entries. The default [0,0] counts as square. screenType 0 selects
 * the round drawables and circle crop.
 */
class CustomImgPickerAdapter (val resolution:IntArray = intArrayOf(0,0), val screenType:Int, val clickBack: OnDialBgAdapterCallBack)
    : BaseAdapter<CustomImgModel, ItemDialBitmapPickerBinding>(ItemDialBitmapPickerBinding::inflate) {
    /**
     * Receives taps from convert, with the position looked up when the tap happens.
     */
    interface OnDialBgAdapterCallBack {
        fun onClickItem(position:Int,model: CustomImgModel)
        fun onDelItem(position:Int,model: CustomImgModel)
    }

    /**
     * Computed once per adapter and reused for every square cell.
     */
    private var dp80 = UIHelper.dp2px(80f)

    override fun convert(holder: BaseViewHolder<ItemDialBitmapPickerBinding>, item: CustomImgModel) {
        val isRound = (screenType == 0)
        // Non-square screens keep the sizes from the layout.
        if(resolution[0] == resolution[1]){
            UIHelper.setViewSize(holder.binding.ivSelect,dp80,dp80)
            UIHelper.setViewSize(holder.binding.ivImage,dp80,dp80)
            UIHelper.setViewSize(holder.binding.ivAdd,dp80,dp80)
        }
        // Round screens get round ring and upload drawables, others square ones.
        holder.binding.ivSelect.setImageResource(if(isRound) R.drawable.shape_round_transp_line else R.drawable.shape_transp_line)
        holder.binding.ivAdd.setBackgroundResource(if(isRound) R.drawable.img_upload_round else R.drawable.img_uploadimg)

        // Add tiles keep ivSelect INVISIBLE rather than GONE, holding its space, and hide the
        // delete and image views.
        if(item.isAdd){
            holder.binding.ivSelect.visibility = View.INVISIBLE
            holder.binding.ivDel.visibility = View.GONE
            holder.binding.ivAdd.visibility = View.VISIBLE
            holder.binding.ivImage.visibility = View.GONE
        }else{
            holder.binding.ivDel.visibility = View.VISIBLE
            holder.binding.ivSelect.visibility = if(item.isSelect) View.VISIBLE else View.INVISIBLE
            holder.binding.ivAdd.visibility = View.GONE
            holder.binding.ivImage.visibility = View.VISIBLE
            // Round screens are loaded with a circle crop so the preview matches the dial.
            if(isRound){
                Glide.with(context).load(item.path).apply(RequestOptions.bitmapTransform(CircleCrop())).into(holder.binding.ivImage)
            }else{
                ImageUtil.load(context,item.path,holder.binding.ivImage)
            }
        }
        holder.binding.rlMain.setOnClickListener {
            // Looks up the item's position at tap time, so rows moved or removed since binding
            // still report the right index.
            clickBack.onClickItem(this.getItemPosition(item),item)
        }
        holder.binding.ivDel.setOnClickListener {
            clickBack.onDelItem(this.getItemPosition(item),item)
        }
    }
}
