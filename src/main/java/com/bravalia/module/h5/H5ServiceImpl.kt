/*
 * Opens H5ContainerActivity through Navigator, passing the H5Config as a serializable under
 * "config", the key the activity's initData reads; init does nothing.
 */
package com.bravalia.module.h5

import android.content.Context
import android.os.Bundle
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.module.h5.H5Config
import com.bravalia.commponent.module.h5.H5Service

class H5ServiceImpl : H5Service {

    override fun init(context: Context?) {

    }

    override fun open(context: Context, config: H5Config) {
        val bundle = Bundle()
        bundle.putSerializable("config", config)
        Navigator.start(context, H5ContainerActivity::class.java, bundle)
    }

}
