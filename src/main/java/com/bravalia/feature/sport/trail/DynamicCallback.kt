package com.bravalia.feature.sport.trail

/**
 * Receives trail replay events: when movement starts, when the animation ends, and label
 * animations by type.
 */
interface DynamicCallback {


    //准备开始移动
    fun onStartMove()

    //动画结束
    fun onAnimEnd()

    //开始标签动画
    fun onStartLabelAnim(type:Int)
}
