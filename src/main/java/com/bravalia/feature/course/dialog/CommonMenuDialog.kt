/*
 * Shows a dialog anchored at the bottom, whose RecyclerView has one row per title; each row is a
 * TextView built in code with its icon on the left. Tapping a row dismisses the dialog and passes
 * the row's position to onItemClick. The Dialog is made once per instance, and each showMenuDialog
 * call inflates a new binding and sets it as the content.
 */
package com.bravalia.feature.course.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.feature.course.R
import com.bravalia.feature.course.databinding.DialogCommonMenuBinding

/**
 * 底部菜单：每项一个图标和标题，点击后关闭并回调该项的序号。
 */
class CommonMenuDialog(
    context: Context,
    private val titles: Array<String>,
    private val icons: IntArray,
    private val onItemClick: (Int) -> Unit
) {
    private val dialog = android.app.Dialog(context, R.style.BaseDialog)

    fun showMenuDialog() {
        val binding = DialogCommonMenuBinding.inflate(dialog.layoutInflater)
        binding.recyclerview.layoutManager = LinearLayoutManager(dialog.context)
        binding.recyclerview.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // 16 dp in pixels: at density 2.0 this is 32 px, used for the padding on every
                // side and for the gap to the icon.
                val padding = (16 * parent.resources.displayMetrics.density).toInt()
                val view = TextView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    gravity = Gravity.CENTER_VERTICAL
                    compoundDrawablePadding = padding
                    setPadding(padding, padding, padding, padding)
                    setTextColor(context.resources.getColor(R.color.color_333333))
                }
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).apply {
                    text = titles[position]
                    // A row past the end of icons gets resource 0, which sets no drawable.
                    setCompoundDrawablesWithIntrinsicBounds(icons.getOrElse(position) { 0 }, 0, 0, 0)
                    setOnClickListener {
                        dialog.dismiss()
                        // Reads the position at click time rather than the one bound, so it stays
                        // right if rows shift.
                        onItemClick(holder.bindingAdapterPosition)
                    }
                }
            }

            override fun getItemCount(): Int = titles.size
        }
        dialog.setContentView(binding.root)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
    }
}
