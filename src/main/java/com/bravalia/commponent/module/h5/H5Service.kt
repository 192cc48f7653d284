/*
 * Routing-provider contract for opening an H5 page with a given configuration.
 */
package com.bravalia.commponent.module.h5

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface H5Service : IProvider {
    fun open(context: Context, config: H5Config)
}
