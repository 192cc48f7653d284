/*
 * Base for APIs listed in an H5Config; onMount stores a Context and the config, both transient and
 * so null after deserialization until mounted again.
 */
package com.bravalia.commponent.module.h5;

import android.content.Context;

import java.io.Serializable;

public abstract class JsApi implements Serializable {
    protected transient Context mContext;
    protected transient H5Config mConfig;

    public void onMount(Context context, H5Config config) {
        mContext = context;
        mConfig = config;
    }

    public abstract String getName();
}
