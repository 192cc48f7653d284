/*
 * Binds each creation template's title and content into the two text views of an item_gpt_create
 * row; this class has no other state and no click handling.
 */
package com.bravalia.module.gpt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.entity.CreateTypeEntity

/**
 * 创作模板列表
 */
class CreateAdapter : BaseQuickAdapter<CreateTypeEntity, BaseViewHolder>(R.layout.item_gpt_create) {
    override fun convert(holder: BaseViewHolder, item: CreateTypeEntity) {
        holder.setText(R.id.tv_create_title, item.title)
        holder.setText(R.id.tv_create_content, item.content)
    }
}
