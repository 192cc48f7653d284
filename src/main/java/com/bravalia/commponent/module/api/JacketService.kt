/*
 * Marks an ARouter provider type; it declares no methods at all.
 */
package com.bravalia.commponent.module.api

import com.alibaba.android.arouter.facade.template.IProvider

interface JacketService : IProvider {
}
