/*
 * Declares the device page's ARouter provider interface, adding no members.
 */
package com.bravalia.commponent.module.devicePage

import com.alibaba.android.arouter.facade.template.IProvider

interface DevicePageService : IProvider
