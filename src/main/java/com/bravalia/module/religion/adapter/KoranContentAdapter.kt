/*
 * Binds verses with alternating row backgrounds, a separate color for the playing verse, and the
 * verse number placed after the end of the verse text. Placement runs from a global layout
 * listener, because line count and line widths are only known once the text is laid out. The play
 * button is shown only while mPlayerVisible is set, and that flag is read only in convert, so a
 * change shows on rows bound afterwards. Taps are debounced and passed to the PlayerCallback with
 * the position and that item's duration, and LoadMoreModule adds paging to the list.
 */
package com.bravalia.module.religion.adapter

import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import java.util.Collections
import java.util.WeakHashMap
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bravalia.common.network.entity.qibla.ReligionKoranBean
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.religion.R
import com.bravalia.module.religion.databinding.ItemKoranContentBinding

class KoranContentAdapter(lists: MutableList<ReligionKoranBean>? = null) :
    BaseAdapter<ReligionKoranBean, ItemKoranContentBinding>(ItemKoranContentBinding::inflate, lists),
    LoadMoreModule {
    private var mPlayerClickCallback: PlayerCallback? = null
    private var mPlayerVisible: Boolean = false
    /**
     * Content views that already have a layout listener. Without this set, each rebind of a
     * recycled view would add another listener, and the weak keys let views that are dropped be
     * collected.
     */
    private val mOrderNumListenedViews: MutableSet<TextView> =
        Collections.newSetFromMap(WeakHashMap<TextView, Boolean>())

    override fun convert(
        holder: BaseViewHolder<ItemKoranContentBinding>,
        item: ReligionKoranBean
    ) = holder.binding.run {
        // Even and odd positions get two different backgrounds, and the playing color set below
        // replaces either one.
        if (holder.adapterPosition % 2 == 0) itemKoranContent.setBackgroundColor(
            ContextCompat.getColor(context, R.color.color_e6fae7)
        )
        else itemKoranContent.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FAFFFA))
        if (item.playing) itemKoranContent.setBackgroundColor(ContextCompat.getColor(context, R.color.color_CBFFC8))

        itemKoranContentTv.text = item.content
        itemKoranOrderNumberTv.text = item.aya
        if (mOrderNumListenedViews.add(itemKoranContentTv)) {
            itemKoranContentTv.viewTreeObserver.addOnGlobalLayoutListener {
                setTextOrderNum(itemKoranContentTv, itemKoranOrderNumberTv, itemKoranFrameLayout)
            }
        }

        if (mPlayerVisible) {
            // The playing item hides its button but keeps its space, while the others show a
            // button that can be tapped.
            if (item.playing) {
                itemKoranPlayState.isInvisible = true
                itemKoranPlayState.setOnClickListener(null)
            } else {
                itemKoranPlayState.isVisible = true
                itemKoranPlayState.setOnClickListener {
                    // A second tap on the same button within 600 ms is ignored.
                    if (DebouncingUtils.isValid(itemKoranPlayState, 600L)) {
                        mPlayerClickCallback?.itemPlayerClick(
                            holder.adapterPosition,
                            data[holder.adapterPosition].duration
                        )
                    }
                }
            }
        } else {
            itemKoranPlayState.isGone = true
            itemKoranPlayState.setOnClickListener(null)
        }
    }

    interface PlayerCallback {
        fun itemPlayerClick(position: Int, duration: Int)
    }

    fun setPlayerVisible(mPlayerVisible: Boolean) {
        this.mPlayerVisible = mPlayerVisible
    }

    fun setClickCallback(playerCallback: PlayerCallback) {
        mPlayerClickCallback = playerCallback
    }

    // Places the verse number right after the end of the content's last line.
    private fun setTextOrderNum(tvContent: TextView, tvNum: TextView, frameLayout: FrameLayout) {
        if (TextUtils.isEmpty(tvNum.text.toString())) {
            tvNum.isGone = true
            return
        }
        // If the text has not been laid out yet, the method returns without placing the number and
        // waits for a later layout pass.
        var line = tvContent.lineCount
        val lineHeight = tvContent.lineHeight
        if (tvContent.layout == null) return

        tvNum.isVisible = true
        var mEndX = tvContent.layout.getLineWidth(line - 1)
        // If the number does not fit after the last line, it moves to the start of a new line. For
        // example, with a 300 px frame, a last line of 250 px and a 60 px number, 310 > 300, so
        // mEndX becomes 0 and line goes up by one.
        if (mEndX.toInt() + tvNum.width > frameLayout.width) {
            mEndX = 0f
            line++
        }

        // For more than one line, 6 px are added per line, so 3 lines give 18.
        val mExtraCount = if (line > 1) {
            line * 6
        } else {
            0
        }
        val layoutParams = (tvNum.layoutParams as FrameLayout.LayoutParams)
        val topMargin = (tvContent.y.toInt() + (lineHeight) * (line - 1)) + mExtraCount
        // Setting the same place again would ask for another layout, and so another call here.
        if (layoutParams.marginEnd == mEndX.toInt() && layoutParams.topMargin == topMargin) return
        layoutParams.marginEnd = mEndX.toInt()
        layoutParams.topMargin = topMargin
        tvNum.layoutParams = layoutParams
    }
}
