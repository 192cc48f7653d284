/*
 * Marks an ARouter provider type; it declares no methods of its own.
 */
package com.bravalia.commponent.module.api

import com.alibaba.android.arouter.facade.template.IProvider

interface WshService : IProvider {
}
