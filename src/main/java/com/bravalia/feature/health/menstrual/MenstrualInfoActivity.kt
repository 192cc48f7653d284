package com.bravalia.feature.health.menstrual

import com.bravalia.feature.health.R
import com.bravalia.feature.health.info.HealthInfoActivity

/** The explanation of the menstrual cycle and its phases. */
class MenstrualInfoActivity : HealthInfoActivity() {
    override fun info(type: Int): Pair<Int, Int> = Pair(R.string.menstrual_title, R.string.health_info_menstrual)
}
