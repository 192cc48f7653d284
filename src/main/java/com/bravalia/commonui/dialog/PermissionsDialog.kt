/*
 * Shows a bottom sheet with a title, content text and a single button that closes it. create()
 * packs the three strings into the fragment arguments, and onCreateView reads them back through
 * initData before initView binds them. onStart narrows the sheet and opens it fully expanded.
 * Dragging the sheet to hidden, the button and cancelling all dismiss the fragment.
 */
package com.bravalia.commonui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bravalia.commonui.R
import com.bravalia.commonui.databinding.DialogPermissionsBinding
import com.bravalia.commonui.utils.UIHelper

class PermissionsDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * The bundle keys must match the ones read in initData.
         */
        fun create(title: String,content: String,btn: String): PermissionsDialog {
            return PermissionsDialog().apply {
                val bundle = Bundle()
                bundle.putString("title",title)
                bundle.putString("content",content)
                bundle.putString("btn",btn)
                arguments = bundle
            }
        }
    }

    private val TAG = "PermissionsDialog"
    private lateinit var title: String
    private lateinit var content: String
    private lateinit var btn: String

    private lateinit var binding: DialogPermissionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it goes in onCreate rather than later
        // callbacks.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogBg)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPermissionsBinding.inflate(inflater)
        initData()
        initView()
        return binding.root
    }

    private fun initData() {
        // Instances are expected to come from create(). If arguments is null, the lateinit fields
        // stay unset and initView throws UninitializedPropertyAccessException. A missing single
        // key becomes an empty string instead.
        if (arguments != null) {
            title = requireArguments().getString("title") ?: ""
            content = requireArguments().getString("content") ?: ""
            btn = requireArguments().getString("btn") ?: ""
        }
    }

    private fun initView() {
        binding.apply {
            tvTitle.text = title
            tvContent.text = content
            tvBtn.text = btn
            tvBtn.setOnClickListener {
                dismiss()
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // design_bottom_sheet is the Material library's container that holds the inflated content.
        val bottomSheet = dialog?.findViewById<FrameLayout>(com.bravalia.commonui.R.id.design_bottom_sheet)!!
        // If getWindowWidth returns 1080 and dp2px(24f) returns 72, the sheet is 1008 pixels wide.
        bottomSheet.layoutParams.width = UIHelper.getWindowWidth(context) - UIHelper.dp2px( 24f)
        // behaviour
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = FrameLayout.LayoutParams.MATCH_PARENT // 默认全屏
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed set, dragging down from the expanded state goes straight to hidden
        // rather than stopping at collapsed.
        behavior.skipCollapsed = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The sheet hides itself when swiped away, so the fragment is dismissed here to
                // match.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun onCancel(dialog: DialogInterface) {
        // The dialog is dismissed before the fragment's own cancel handling runs.
        dialog.dismiss()
        super.onCancel(dialog)
    }
}
