/*
 * Builds the camera cache directory path inside the AI file directory.
 */
package com.bravalia.module.jacket.utils

import com.bravalia.common.utils.AppPath

val JACKET_CAMERA_DIR = AppPath.getAiFileDir() + "camera/"
