/*
 * Marks an ARouter provider type with no methods declared here.
 */
package com.bravalia.commponent.module.ble

import com.alibaba.android.arouter.facade.template.IProvider

interface BleHeadsetService : IProvider {
}
