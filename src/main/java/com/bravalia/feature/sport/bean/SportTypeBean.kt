package com.bravalia.feature.sport.bean

/**
 * One metric of the recording screen's picker: its number (1 distance ... 12 steps), its title and
 * whether it is the one shown.
 */
class SportTypeBean(val type: Int, val name: String) {
    var selected = false
}
