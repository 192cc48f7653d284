/*
 * Implements JacketService; its init entry point delegates entirely to FaceTransHelper's own
 * initialization.
 */
package com.bravalia.module.jacket

import android.content.Context
import com.bravalia.commponent.module.api.JacketService
import com.bravalia.module.jacket.face.FaceTransHelper

class JacketServiceImpl:JacketService {
    override fun init(context: Context?) {
       FaceTransHelper.init()
    }
}
