/*
 * Extension that wraps two lambdas in a CircularProgressViewActionCallback, installs it with
 * setActionCallback and returns it. Each lambda does nothing by default.
 */
@file:JvmName("CircularProgressViewKt")

package com.bravalia.commonui.progress

/**
 * 添加自定义action监听
 */
fun CircularProgressView.addActionListener(
    onProgressChanged: (progress: Float) -> Unit = {},
    onAnimationFinished: (progress: Float) -> Unit = {}
): CircularProgressView.CircularProgressViewActionCallback {
    val callback = object : CircularProgressView.CircularProgressViewActionCallback {
        override fun onProgressChanged(progress: Float) {
            onProgressChanged(progress)
        }

        override fun onAnimationFinished(progress: Float) {
            onAnimationFinished(progress)
        }

    }
    setActionCallback(callback)
    // The installed callback is returned so the caller can keep a reference to it.
    return callback
}
