/*
 * Bundles one headset's key mapping and equalizer, the unit cached per MAC.
 */
package com.bravalia.commponent.module.device.headset

class HeadsetSettings
{
    var keySettings = HeadsetKey()
    var eqSettings = HeadsetEQ()

}
