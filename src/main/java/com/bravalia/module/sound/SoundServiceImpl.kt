/*
 * Sets up the sound module when init is called: a new SoundAnalyzer is added to the device service
 * first, then the six helper objects are initialised in the listed order; the context argument
 * itself is not used.
 */
package com.bravalia.module.sound

import android.content.Context
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.api.SoundService
import com.bravalia.module.ai.robot.AiRobotHelper
import com.bravalia.module.ai.simInter.SimInterJacketHelp
import com.bravalia.module.ai.simInter.SoundPlayHelp
import com.bravalia.module.ai.trans.AiOneTransHelper
import com.bravalia.module.ai.trans.JacketTransHelper
import com.bravalia.module.sound.music.AiMusicDeviceHelper
import com.bravalia.module.sound.order.SoundAnalyzer

class SoundServiceImpl : SoundService {
    override fun init(context: Context) {
        ServiceManager.getDeviceService().addAnalyzer(SoundAnalyzer())
        AiOneTransHelper.init()
        JacketTransHelper.init()
        SoundPlayHelp.init()
        SimInterJacketHelp.init()
        AiRobotHelper.init()
        AiMusicDeviceHelper.init()
    }
}
