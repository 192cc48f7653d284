/*
 * Binds each ranking entry to a row showing its rank, avatar, name, step count and praise count.
 * The like icon is ic_rank_like_s when isPraise is 1 and ic_rank_like_n otherwise. LoadMoreModule
 * lets the list append further pages.
 */
package com.bravalia.feature.user.ranking

import com.bravalia.common.network.entity.RankingModel
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.user.R
import com.bravalia.feature.user.databinding.ItemRankBinding
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Rows of the step ranking; the praise button (ll_like) arrives as a child click.
 */
class RankAdapter : BaseAdapter<RankingModel.ListBean, ItemRankBinding>(ItemRankBinding::inflate), LoadMoreModule {

    init {
        // Registering ll_like sends taps on it to the adapter's child-click listener rather than
        // the row click.
        addChildClickViewIds(R.id.ll_like)
    }

    override fun convert(holder: BaseViewHolder<ItemRankBinding>, item: RankingModel.ListBean) {
        holder.binding.tvRank.text = item.ranking.toString()
        ImageUtil.loadHead(holder.binding.ivAvatar, item.avatar)
        holder.binding.tvName.text = item.nickname
        holder.binding.tvStepCount.text = item.stepCount.toString()
        holder.binding.tvLike.text = item.praiseCount.toString()
        // Any isPraise other than 1, including 0, shows the unpraised icon.
        holder.binding.ivLike.setImageResource(if (item.isPraise == 1) R.drawable.ic_rank_like_s else R.drawable.ic_rank_like_n)
    }
}
