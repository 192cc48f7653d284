/*
 * Builds a diet request screen: a free-text description, three single-choice tag groups and seven
 * gram-amount fields, which createRealQuestion joins into one prompt string. initViews wires the
 * edit fields, then initOption builds the tag groups. Picking a tag in the first group goes
 * through switchLabel, which shows either the cuisine/taste panels (last tag) or the food-amount
 * panels (any other tag). The tag lists' isSelect flags are the shared state: click handlers write
 * them and createRealQuestion reads them. createQuestion returns only the raw description.
 */
package com.bravalia.module.gpt.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commponent.module.chatGpt.ChatGptClassify
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.baidu.BaiduChatGpt
import com.bravalia.module.gpt.databinding.ActivityHealthDietBinding
import com.bravalia.module.gpt.entity.TagItemBean
import com.bravalia.module.gpt.view.TextWatchNum
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * 营养膳食
 */
class HealthDietActivity : CreateBaseActivity<BaseViewModel, ActivityHealthDietBinding>() {

    /**
     * Dining options, built lazily because getString needs the activity's resources. Order
     * matters: switchLabel and createRealQuestion treat only the last entry as the one that opens
     * the cuisine and taste panels.
     */
    private val tagList by lazy {
        listOf(
            TagItemBean(getString(R.string.chat_gpt_health_diet_reducing_meal)),
            TagItemBean(getString(R.string.chat_gpt_health_diet_muscle_enhancing_meal)),
            TagItemBean(getString(R.string.chat_gpt_health_diet_home_cooking))
        )
    }
    /**
     * Cuisine choices, single-select. Only read by createRealQuestion when the last dining option
     * is selected.
     */
    private val dishList by lazy {
        listOf(
            TagItemBean(getString(R.string.chat_gpt_health_diet_sichuan)),
            TagItemBean(getString(R.string.chat_gpt_health_diet_guangdong)),
            TagItemBean(getString(R.string.chat_gpt_health_diet_hunan)),
            TagItemBean(getString(R.string.chat_gpt_health_diet_ration)),
            TagItemBean(getString(R.string.chat_gpt_health_diet_korean_materials)),
            TagItemBean(getString(R.string.chat_gpt_health_diet_vegetarian)),
            TagItemBean(getString(R.string.chat_gpt_health_diet_southeast_asian)),
            TagItemBean(getString(R.string.chat_gpt_health_diet_western_style_food)),
            TagItemBean(getString(R.string.chat_gpt_health_diet_jiangzhe))
        )
    }
    /**
     * Taste choices, single-select, used under the same condition as dishList.
     */
    private val tasteList by lazy {
        listOf(
            TagItemBean(getString(R.string.chat_gpt_health_diet_sweetness)),
            TagItemBean(getString(R.string.chat_gpt_health_diet_peppery)),
            TagItemBean(getString(R.string.chat_gpt_health_diet_acid)),
            TagItemBean(getString(R.string.chat_gpt_health_diet_spicy)),
            TagItemBean(getString(R.string.chat_gpt_health_diet_delicate))
        )
    }
    /**
     * Kept as fields, unlike the dining adapter, so switchLabel can redraw these groups after
     * clearing their flags. They stay null until initOption runs, hence the safe calls.
     */
    private var dishAdapter: TagAdapter<TagItemBean>? = null
    private var tasteAdapter: TagAdapter<TagItemBean>? = null

    /**
     * Edit setup runs before initOption so every field and label exists before any tag click can
     * clear them.
     */
    override fun initViews() {
        super.initViews()
        initEdit()
        initOption()
        mBinding.viewHealthCarbonWater.etContent.inputChangeWatch()
        mBinding.viewHealthNut.etContent.inputChangeWatch()
        mBinding.viewHealthFruit.etContent.inputChangeWatch()
        mBinding.viewHealthVegetable.etContent.inputChangeWatch()
        mBinding.viewHealthWhiteMeat.etContent.inputChangeWatch()
        mBinding.viewHealthRedMeat.etContent.inputChangeWatch()
        mBinding.viewHealthSeafood.etContent.inputChangeWatch()
    }

    private fun initEdit() {
        mBinding.viewEat.tvTitle.text = getString(R.string.chat_gpt_health_diet)
        mBinding.viewEat.etGptContent.hint = getString(R.string.chat_gpt_health_diet_for_example)
        // The counter watcher updates tvGptContentNum as the text changes. Its callback only
        // refreshes the button while BaiduChatGpt reports no request in progress, so typing does
        // not change the button state during a running request.
        mBinding.viewEat.etGptContent.addTextChangedListener(
            TextWatchNum(
                mBinding.viewEat.tvGptContentNum,
                mBinding.viewEat.etGptContent,
                object : BaseCallback<Boolean>() {
                    override fun callback(code: Int, t: Boolean) {
                        if (!BaiduChatGpt.isWorking()) {
                            refreshBtn(0)
                        }
                    }
                }
            )
        )
        // Each clear button empties only the field inside its own included view.
        mBinding.viewEat.tvClear.setOnClickListener { clearInput(mBinding.viewEat.etGptContent) }
        mBinding.viewHealthCarbonWater.tvClear.setOnClickListener { clearInput(mBinding.viewHealthCarbonWater.etContent) }
        mBinding.viewHealthNut.tvClear.setOnClickListener { clearInput(mBinding.viewHealthNut.etContent) }
        mBinding.viewHealthFruit.tvClear.setOnClickListener { clearInput(mBinding.viewHealthFruit.etContent) }
        mBinding.viewHealthVegetable.tvClear.setOnClickListener { clearInput(mBinding.viewHealthVegetable.etContent) }
        mBinding.viewHealthWhiteMeat.tvClear.setOnClickListener { clearInput(mBinding.viewHealthWhiteMeat.etContent) }
        mBinding.viewHealthRedMeat.tvClear.setOnClickListener { clearInput(mBinding.viewHealthRedMeat.etContent) }
        mBinding.viewHealthSeafood.tvClear.setOnClickListener { clearInput(mBinding.viewHealthSeafood.etContent) }
        mBinding.viewEat.tvTips.text = getString(R.string.chat_gpt_health_diet_for_example_title)
        // Each amount row shows a prefix label. The same string resources are reused as labels in
        // createRealQuestion, so the screen and the prompt name each field the same way.
        mBinding.viewHealthCarbonWater.tvPre.visibility = View.VISIBLE
        mBinding.viewHealthCarbonWater.tvPre.text =
            getString(R.string.chat_gpt_health_diet_carbon_water)
        mBinding.viewHealthNut.tvPre.visibility = View.VISIBLE
        mBinding.viewHealthNut.tvPre.text = getString(R.string.chat_gpt_health_diet_nut)
        mBinding.viewHealthFruit.tvPre.visibility = View.VISIBLE
        mBinding.viewHealthFruit.tvPre.text = getString(R.string.chat_gpt_health_diet_fruit)
        mBinding.viewHealthVegetable.tvPre.visibility = View.VISIBLE
        mBinding.viewHealthVegetable.tvPre.text = getString(R.string.chat_gpt_health_diet_vegetable)
        mBinding.viewHealthWhiteMeat.tvPre.visibility = View.VISIBLE
        mBinding.viewHealthWhiteMeat.tvPre.text = getString(R.string.chat_gpt_health_diet_fat_meat)
        mBinding.viewHealthRedMeat.tvPre.visibility = View.VISIBLE
        mBinding.viewHealthRedMeat.tvPre.text = getString(R.string.chat_gpt_health_diet_lean_meat)
        mBinding.viewHealthSeafood.tvPre.visibility = View.VISIBLE
        mBinding.viewHealthSeafood.tvPre.text = getString(R.string.chat_gpt_health_diet_seafood)
    }

    private fun initOption() {
        mBinding.viewFlow.tvFlowTitle.text = getString(R.string.chat_gpt_health_diet_dining_select)
        // The adapter is local because only the click listener below needs it. Each chip is
        // inflated with attachToRoot false so FlowLayout can add it itself. Its background follows
        // isSelect.
        val tagAdapter = object : TagAdapter<TagItemBean>(tagList) {
            override fun getView(parent: FlowLayout, position: Int, item: TagItemBean): View {
                val tv = LayoutInflater.from(context).inflate(
                    R.layout.view_tv,
                    mBinding.viewFlow.tagFlow,
                    false
                ) as TextView
                tv.text = item.text
                tv.setBackgroundResource(
                    if (item.isSelect) R.drawable.checked_bg else R.drawable.normal_bg
                )
                return tv
            }
        }
        mBinding.viewFlow.tagFlow.adapter = tagAdapter
        // Single-select with toggle-off. With tags A, B, C and A selected, tapping B clears all
        // flags and sets B. Tapping B again clears it and leaves nothing selected. Returning true
        // marks the click as handled.
        mBinding.viewFlow.tagFlow.setOnTagClickListener { _, position, _ ->
            if (tagList[position].isSelect) {
                tagList[position].isSelect = false
            } else {
                for (tag in tagList) {
                    tag.isSelect = false
                }
                tagList[position].isSelect = true
            }

            // Called after the flag is updated, so switchLabel receives the new state rather than
            // the old one.
            switchLabel(position, tagList[position].isSelect)
            tagAdapter.notifyDataChanged()
            true
        }
        mBinding.viewDish.tvFlowTitle.text = getString(R.string.chat_gpt_health_diet_cuisine)
        dishAdapter = object : TagAdapter<TagItemBean>(dishList) {
            override fun getView(parent: FlowLayout, position: Int, item: TagItemBean): View {
                val tv = LayoutInflater.from(context).inflate(
                    R.layout.view_tv,
                    mBinding.viewDish.tagFlow,
                    false
                ) as TextView
                tv.text = item.text
                tv.setBackgroundResource(
                    if (item.isSelect) R.drawable.checked_bg else R.drawable.normal_bg
                )
                return tv
            }
        }
        mBinding.viewDish.tagFlow.adapter = dishAdapter
        // Same toggle rule as the dining group, but this group switches no panels. It only
        // redraws.
        mBinding.viewDish.tagFlow.setOnTagClickListener { _, position, _ ->
            if (dishList[position].isSelect) {
                dishList[position].isSelect = false
            } else {
                for (tag in dishList) {
                    tag.isSelect = false
                }
                dishList[position].isSelect = true
            }

            dishAdapter?.notifyDataChanged()
            true
        }
        mBinding.viewTaste.tvFlowTitle.text =
            getString(R.string.chat_gpt_health_diet_taste_preference)
        tasteAdapter = object : TagAdapter<TagItemBean>(tasteList) {
            override fun getView(parent: FlowLayout, position: Int, item: TagItemBean): View {
                val tv = LayoutInflater.from(context).inflate(
                    R.layout.view_tv,
                    mBinding.viewTaste.tagFlow,
                    false
                ) as TextView
                tv.text = item.text
                tv.setBackgroundResource(
                    if (item.isSelect) R.drawable.checked_bg else R.drawable.normal_bg
                )
                return tv
            }
        }
        mBinding.viewTaste.tagFlow.adapter = tasteAdapter
        // Same toggle rule again, for taste.
        mBinding.viewTaste.tagFlow.setOnTagClickListener { _, position, _ ->
            if (tasteList[position].isSelect) {
                tasteList[position].isSelect = false
            } else {
                for (tag in tasteList) {
                    tag.isSelect = false
                }
                tasteList[position].isSelect = true
            }

            tasteAdapter?.notifyDataChanged()
            true
        }
    }

    /**
     * Switches the lower panels to match the dining choice and resets inputs whose meaning depends
     * on that choice.
     */
    private fun switchLabel(position: Int, isSelect: Boolean) {
        // With nothing selected, every panel is hidden and the early return leaves amounts and
        // cuisine/taste flags as they were. createRealQuestion stops before reading them when no
        // option is selected.
        if (!isSelect) {
            mBinding.dishLayout.visibility = View.GONE
            mBinding.foodLayout.visibility = View.GONE
            mBinding.foodTableLayout.visibility = View.GONE
            return
        }
        // With three dining tags, position 2 gives isDish true and shows only dishLayout.
        // Positions 0 and 1 show the two food panels instead.
        val isDish = position == tagList.size - 1
        mBinding.dishLayout.visibility =
            if (isDish) View.VISIBLE else View.GONE
        mBinding.foodLayout.visibility =
            if (isDish) View.GONE else View.VISIBLE
        mBinding.foodTableLayout.visibility =
            if (isDish) View.GONE else View.VISIBLE
        // Runs on every new selection, so moving from position 0 to 1 also empties all seven
        // amounts.
        resetFoodInput()
        // Clearing cuisine and taste here means they start empty the next time the last option is
        // picked. Tapping the last option twice cannot reach this point, because the second tap
        // deselects it.
        if (!isDish) {
            for (dish in dishList) {
                dish.isSelect = false
            }
            dishAdapter?.notifyDataChanged()
            for (taste in tasteList) {
                taste.isSelect = false
            }
            tasteAdapter?.notifyDataChanged()
        }
    }

    /**
     * setText("") fires each field's text watchers like a normal edit.
     */
    private fun resetFoodInput() {
        mBinding.viewHealthCarbonWater.etContent.setText("")
        mBinding.viewHealthNut.etContent.setText("")
        mBinding.viewHealthFruit.etContent.setText("")
        mBinding.viewHealthVegetable.etContent.setText("")
        mBinding.viewHealthWhiteMeat.etContent.setText("")
        mBinding.viewHealthRedMeat.etContent.setText("")
        mBinding.viewHealthSeafood.etContent.setText("")
    }

    /**
     * Returns an empty string and shows a toast when the description is empty. Otherwise the
     * prompt starts with the title string and the description, then adds detail according to the
     * selected dining option.
     */
    override fun createRealQuestion(): String {
        val input = mBinding.viewEat.etGptContent.text.toString()
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showToast(getString(R.string.chat_gpt_health_diet_description))
            return ""
        }
        // The click rule keeps at most one flag set, so find returns that tag or null.
        val option = tagList.find {
            it.isSelect
        }
        val question = StringBuffer()
        question.append("${getString(R.string.chat_gpt_health_diet)} $input")
        if (option == null) {
            return question.toString()
        }
        // Example: description "x" with option T gives "<title> x <dining label> T".
        question.append(" ${getString(R.string.chat_gpt_health_diet_dining_select)} ${option.text}")
        // The last dining option adds cuisine and taste instead of amounts. Either one is skipped
        // when unselected.
        if (option == tagList[tagList.size - 1]) {
            val dish = dishList.find {
                it.isSelect
            }
            if (dish != null) question.append(" ${getString(R.string.chat_gpt_health_diet_cuisine)} ${dish.text}")
            val taste = tasteList.find {
                it.isSelect
            } ?: return question.toString()
            question.append(" ${getString(R.string.chat_gpt_health_diet_taste_preference)} ${taste.text}")
            return question.toString()
        }
        // Amounts are taken as typed, with no numeric check. Each non-empty one is appended as
        // label(Ng) plus a trailing space, in this fixed order. Example: carbon water "100" and
        // fruit "50", everything else empty, appends "<carbon label>(100g) <fruit label>(50g) "
        // right after the option text, with no space before the first amount.
        val moisture = mBinding.viewHealthCarbonWater.etContent.text.toString()
        val nut = mBinding.viewHealthNut.etContent.text.toString()
        val fruit = mBinding.viewHealthFruit.etContent.text.toString()
        val vegetable = mBinding.viewHealthVegetable.etContent.text.toString()
        val whiteMeat = mBinding.viewHealthWhiteMeat.etContent.text.toString()
        val redMeat = mBinding.viewHealthRedMeat.etContent.text.toString()
        val seafood = mBinding.viewHealthSeafood.etContent.text.toString()
        if (!TextUtils.isEmpty(moisture)) {
            question.append(
                "${getString(R.string.chat_gpt_health_diet_carbon_water)}(${moisture}g)" + " "
            )
        }
        if (!TextUtils.isEmpty(nut)) {
            question.append(
                "${getString(R.string.chat_gpt_health_diet_nut)}(${nut}g)" + " "
            )
        }
        if (!TextUtils.isEmpty(fruit)) {
            question.append(
                "${getString(R.string.chat_gpt_health_diet_fruit)}(${fruit}g)" + " "
            )
        }
        if (!TextUtils.isEmpty(vegetable)) {
            question.append(
                "${getString(R.string.chat_gpt_health_diet_vegetable)}(${vegetable}g)" + " "
            )
        }
        if (!TextUtils.isEmpty(whiteMeat)) {
            question.append(
                "${getString(R.string.chat_gpt_health_diet_fat_meat)}(${whiteMeat}g)" + " "
            )
        }
        if (!TextUtils.isEmpty(redMeat)) {
            question.append(
                "${getString(R.string.chat_gpt_health_diet_lean_meat)}(${redMeat}g)" + " "
            )
        }
        if (!TextUtils.isEmpty(seafood)) {
            question.append(
                "${getString(R.string.chat_gpt_health_diet_seafood)}(${seafood}g)" + " "
            )
        }
        return question.toString()
    }

    /**
     * Returns only the description, without tags or amounts, unlike createRealQuestion.
     */
    override fun createQuestion(): String {
        return mBinding.viewEat.etGptContent.text.toString()
    }

    /**
     * Reports the diet category for this screen.
     */
    override fun classify(): ChatGptClassify {
        return ChatGptClassify.CLASSIFY_DIET
    }
}
