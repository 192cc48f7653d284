/*
 * Thumb scaling modes: AUTO, POINT and RATE.
 */
package com.bravalia.commonui.progress

/**
 * 滑块缩放类型
 */
enum class ProgressThumbScaleType {
    AUTO,
    POINT,
    RATE
}
