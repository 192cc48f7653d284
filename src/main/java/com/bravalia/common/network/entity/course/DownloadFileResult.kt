package com.bravalia.common.network.entity.course

/**
 * 课程视频下载进度：任务（动作序号）、状态（0 已连接 1 下载中 2 完成一个 3 出错 4 暂停 5 全部完成）、进度
 */
class DownloadFileResult {
    var taskId: Int? = null
    var state: Int = 0
    var progress: Int = 0
    var errMsg: String? = null
}
