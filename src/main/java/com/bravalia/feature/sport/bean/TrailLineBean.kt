package com.bravalia.feature.sport.bean

/**
 * A piece of a drawn trail: its length in metres, and whether it is the dashed gap between two
 * segments (a pause) rather than a segment.
 */
class TrailLineBean(val distance: Double, val isDotted: Boolean = false)
