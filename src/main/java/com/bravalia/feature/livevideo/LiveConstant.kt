/*
 * Holds the app id that LiveAudioHelper passes into the RTC engine configuration.
 */
package com.bravalia.feature.livevideo

object LiveConstant {
    const val mAppId = "YOUR_AGORA_APP_ID"
}
