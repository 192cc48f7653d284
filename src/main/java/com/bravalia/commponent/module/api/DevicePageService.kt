/*
 * Marks an ARouter provider type but declares no methods of its own.
 */
package com.bravalia.commponent.module.api

import com.alibaba.android.arouter.facade.template.IProvider

interface DevicePageService : IProvider {
}
