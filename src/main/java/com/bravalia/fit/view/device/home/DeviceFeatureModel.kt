package com.bravalia.fit.view.device.home

/**
 * One tile of the device page's feature grid; the type is the device feature number that picks
 * its icon, label and action.
 */
class DeviceFeatureModel(val type: Int)
