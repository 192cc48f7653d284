/*
 * Lists step-count sources in a dialog, showing an icon and a display name for each source.
 */
package com.bravalia.feature.health.adapter

import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.health.R
import com.bravalia.feature.health.bean.StepSourceBean
import com.bravalia.feature.health.databinding.DialogAdapterStepSourceItemBinding

class StepSourceAdapter :
    BaseAdapter<StepSourceBean, DialogAdapterStepSourceItemBinding>(
        { inflater, parent, attachToParent ->
            DialogAdapterStepSourceItemBinding.inflate(inflater, parent, attachToParent)
        }
    ) {

    override fun convert(
        holder: BaseViewHolder<DialogAdapterStepSourceItemBinding>,
        item: StepSourceBean
    ) {
        // A stepType of 1 gets the phone icon. Every other value, including unexpected ones, gets
        // the watch icon.
        holder.binding.icon.setImageResource(
            if (item.stepType == 1) {
                R.drawable.ic_step_source_phone
            } else {
                R.drawable.ic_step_source_watch
            }
        )
        // Only the exact raw name "phone" is shown capitalized; any other name, even with
        // different casing, is displayed as given.
        holder.binding.name.text = if (item.stepName == "phone") {
            "Phone"
        } else {
            item.stepName
        }
    }
}
