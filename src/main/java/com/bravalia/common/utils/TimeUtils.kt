/*
 * Converts between millisecond timestamps and date text, shifts timestamps by days or months, and
 * turns second counts into clock-style or Chinese-unit duration strings. Formatting and parsing
 * build a new SimpleDateFormat on each call, so they use the default locale and time zone at that
 * moment. Day and month shifts go through a lenient Calendar, which normalizes out-of-range
 * fields. Every function is a pure helper on an object with no state, so calls may happen in any
 * order.
 */
package com.bravalia.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {
    fun toString(date: Date, type: String = "yyyy-MM-dd HH:mm:ss"): String {
        // The formatter is built per call, so no formatter instance is shared between callers.
        val simpleDateFormat = SimpleDateFormat(type)
        return simpleDateFormat.format(date)
    }

    fun Long.toTimeString(type: String = "yyyy-MM-dd HH:mm:ss"): String {
        val simpleDateFormat = SimpleDateFormat(type)
        return simpleDateFormat.format(Date(this))
    }

    /**
     * Any exception, whether from an invalid pattern or from text that does not fit the pattern,
     * becomes null instead of reaching the caller; a successful parse gives epoch milliseconds.
     */
    fun string2Data(dateString: String, pattern: String = "yyyy-MM-dd HH:mm:ss"): Long? {
        return try {
            val simpleDateFormat = SimpleDateFormat(pattern)
            val date = simpleDateFormat.parse(dateString)
            date?.time
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns a one-entry map from a truncated amount to its unit code, picking the first bound
     * the input is under: for 90000 ms, 90000 is not under 60000 but is under 3600000, so the
     * result is {1: "M"}.
     */
    fun time2MaxUtil(timestamp: Long): HashMap<Int, String> {
        val map: HashMap<Int, String> = HashMap()
        when {
            timestamp < 1000L -> {
                map[timestamp.toInt()] = "MS"
            }
            timestamp < 60000L -> {
                map[(timestamp / 1000).toInt()] = "S"
            }
            timestamp < 3600000L -> {
                map[(timestamp / 1000 / 60).toInt()] = "M"
            }
            else -> {
                // Hours have no upper cap, so 90000000 ms gives {25: "H"}; negative input lands in
                // the "MS" branch.
                map[(timestamp / 1000 / 60 / 60).toInt()] = "H"
            }
        }
        return map
    }

    fun addDay(currentTime: Long, day: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime
        // 设置为日
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + day)
        return calendar.timeInMillis
    }

    fun addMonth(currentTime: Long, monthCount: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime
        // 设置为月
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + monthCount)
        return calendar.timeInMillis

    }

    // 将秒数格式化为 时:分:秒
    fun formattedDuration(progress: Int, isCn: Boolean = false): String {
        // For 3725 seconds, hour 1, minute 125 / 60 = 2 and second 5 give "01:02:05", or
        // "01时02分05秒" when isCn is set; hours are not folded into days.
        val sb = StringBuilder()
        val hour = progress / 3600
        val minute = progress % 3600 / 60
        val second = progress % 60
        if (hour > 0) {
            sb.append(String.format(Locale.getDefault(), "%02d", hour))
                .append(if (isCn) {
                    "时"
                } else {
                    ":"
                })
        } else {
            sb.append(if (isCn) "00时" else "00:")
        }

        if (minute > 0) {
            sb.append(String.format(Locale.getDefault(), "%02d", minute))
                .append(if (isCn) {
                    "分"
                } else {
                    ":"
                })
        } else {
            sb.append(if (isCn) "00分" else "00:")
        }

        sb.append(String.format(Locale.getDefault(), "%02d", second))
            .append(if (isCn) {
                "秒"
            } else {
                ""
            })
        // This check runs after the text is built, so 0 always returns the colon form, even when
        // isCn is true.
        if (progress == 0) {
            return "00:00:00"
        }
        return sb.toString()
    }

    // 将秒数格式化为 分:秒，分钟达到三位时用三位显示
    fun formattedMusicDuration(progress: Int, isCn: Boolean = false): String {
        val sb = StringBuilder()
        val hour = (progress / 3600)
        // Hours are folded into minutes: 7265 seconds gives hour 2, minute 65 / 60 + 120 = 121 and
        // second 5, so the three-digit branch prints "121:05".
        val minute = progress % 3600 / 60 + hour * 60
        val second = progress % 60
        if (minute >= 100) {
            sb.append(String.format(Locale.getDefault(), "%03d", minute))
                .append(if (isCn) {
                    "分"
                } else {
                    ":"
                })
            sb.append(String.format(Locale.getDefault(), "%02d", second))
                .append(if (isCn) {
                    "秒"
                } else {
                    ""
                })
        } else {
            sb.append(String.format(Locale.getDefault(), "%02d", minute))
                .append(if (isCn) {
                    "分"
                } else {
                    ":"
                })
            sb.append(String.format(Locale.getDefault(), "%02d", second))
                .append(if (isCn) {
                    "秒"
                } else {
                    ""
                })
        }
        return sb.toString()
    }

    // 将秒数格式化为 时:分:秒
    fun formattedDuration(progress: Long): String {
        // Always uses colons and has no special case for zero; 360000 seconds prints as
        // "100:00:00" because %02d sets only a minimum width.
        val sb = StringBuilder(8)
        val hour = progress / 3600
        val minute = progress % 3600 / 60
        val second = progress % 60
        return sb.append(String.format(Locale.getDefault(), "%02d", hour))
            .append(":")
            .append(String.format(Locale.getDefault(), "%02d", minute))
            .append(":")
            .append(String.format(Locale.getDefault(), "%02d", second)).toString()
    }
}
