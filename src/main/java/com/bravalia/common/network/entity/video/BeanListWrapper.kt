/*
 * Wraps a VideoReportEntity list in one Serializable object.
 */
package com.bravalia.common.network.entity.video

import java.io.Serializable

class BeanListWrapper(list: List<VideoReportEntity>) : Serializable {
    val reportList = list
}
