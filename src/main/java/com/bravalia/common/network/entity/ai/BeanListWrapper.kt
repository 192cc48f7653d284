/*
 * Wraps the hot info list in one object that implements Serializable, so it can be passed as a
 * single value.
 */
package com.bravalia.common.network.entity.ai

import java.io.Serializable

class BeanListWrapper(val hotInfoList: List<AiSearchHotInfoBean>) : Serializable
