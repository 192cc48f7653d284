package com.bravalia.commponent.module.health

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 健康相关服务，供外部调用
 */
interface HealthService  : IProvider {
}
