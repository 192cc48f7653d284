/*
 * Fills one row of the step-source list from one device's records for the day. The first record
 * picks the icon and the label, and StepHelp turns the whole list into the step count shown.
 */
package com.bravalia.feature.health.adapter

import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.health.StepHelp
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.DialogAdapterStepSourceItemBinding

/**
 * The day's steps by source: a row a device (the phone or a watch by its name) with its steps.
 */
class StepTypeAdapter : BaseAdapter<List<HealthData>, DialogAdapterStepSourceItemBinding>(
    { inflater, parent, attachToParent ->
        DialogAdapterStepSourceItemBinding.inflate(inflater, parent, attachToParent)
    }
) {
    override fun convert(holder: BaseViewHolder<DialogAdapterStepSourceItemBinding>, item: List<HealthData>) {
        // Only item[0] decides the source, so an empty list throws here, and the mac of later
        // records is never checked.
        val phone = item[0].mac == "Phone"
        holder.binding.icon.setImageResource(if (phone) R.drawable.ic_step_source_phone else R.drawable.ic_step_source_watch)
        val name = if (phone) "Phone" else item[0].getOtherValueString("device_name")
        // Two spaces separate the label from the count: a label Phone and a count of 8000 give
        // "Phone  8000 " followed by the R.string.set_bu text.
        holder.binding.name.text = "$name  ${StepHelp.getStepAllData(item).first} ${context.getString(R.string.set_bu)}"
    }
}
