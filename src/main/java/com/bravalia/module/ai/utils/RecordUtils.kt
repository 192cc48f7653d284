/*
 * Reads a record's source and translation files on the IO dispatcher and pairs them line by line.
 * It then hands the combined text to the callback on the main thread.
 */
package com.bravalia.module.ai.utils

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.FileIOUtils
import com.bravalia.module.ai.bean.HSRecord
import com.bravalia.module.ai.bean.TxtStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RecordUtils {
    /**
     * 获取记录表原文and译文内容
     */
    fun getRecordSourceToTransContent(record: HSRecord, callback: (content: String) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            var stringBuilder = StringBuilder()
            val beforeList = FileIOUtils.readFile2List(record.beforeTextPath)
            val afterList = FileIOUtils.readFile2List(record.afterTextPath)
            if (CollectionUtils.isNotEmpty(beforeList)) {
                // Each source line is decoded and followed by the translation at the same index,
                // then a blank line. Translation lines beyond the number of source lines are
                // dropped.
                beforeList.forEachIndexed { index, s ->
                    var beforeContent: String? = TxtStorage.analysis(beforeList[index])
                    stringBuilder.append(beforeContent)
                    stringBuilder.append(System.lineSeparator())

                    // A source line with no matching translation gets only its own line break.
                    if (CollectionUtils.isNotEmpty(afterList) && index <= afterList.size - 1) {
                        var afterContent: String? = TxtStorage.analysis(afterList[index])
                        stringBuilder.append(afterContent)
                        stringBuilder.append(System.lineSeparator())
                        stringBuilder.append(System.lineSeparator())
                    }
                }
            }

            // The callback still runs when both files are empty, and it receives an empty string.
            withContext(Dispatchers.Main) {
                callback.invoke(stringBuilder.toString())
            }
        }
    }
}
