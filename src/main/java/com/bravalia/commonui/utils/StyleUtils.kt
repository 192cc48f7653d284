/*
 * Builds SpannableStringBuilder labels by formatting a template with Locale.ENGLISH and styling
 * the inserted values. The setNoneData overloads style one value, or hand off to format2 when a
 * second value is passed. format2 colors two values with FontTitleColor and sizes them at 26 dp.
 */
package com.bravalia.commonui.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.bravalia.commonui.R
import java.util.Locale

object StyleUtils {

    fun setNoneData(context: Context, desc:String, value1:String, vararg value2: String): SpannableStringBuilder {
        // With a second value, format2 styles both values, and any further varargs are ignored.
        if (value2.isNotEmpty()) return format2(context,desc,value1,value2[0])
        val builder = SpannableStringBuilder()
        val connect = java.lang.String.format(Locale.ENGLISH, desc, value1)
        builder.append(connect)
        // The span covers the first occurrence of value1: "%s items" with "3" gives "3 items" and
        // a 26 dp span over [0,1). If the template's fixed text contains value1 earlier, that
        // earlier text is styled instead.
        builder.setSpan(AbsoluteSizeSpan(26, true), connect.indexOf(value1), connect.indexOf(value1) + value1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val color =
            ContextCompat.getColor(context, R.color.color_333333)
        builder.setSpan(
            ForegroundColorSpan(color),
            connect.indexOf(value1),
            connect.indexOf(value1) + value1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return builder
    }


    /**
     * Takes a caller-chosen color int and a size in dp. Neither is used when format2 handles a
     * second value.
     */
    fun setNoneData(context: Context, desc:String, value1:String, color:Int, size:Int, vararg value2:String): SpannableStringBuilder {
        if (value2.isNotEmpty()) return format2(context,desc,value1,value2[0])
        val builder = SpannableStringBuilder()
        val connect = java.lang.String.format(Locale.ENGLISH, desc, value1)
        builder.append(connect)
        builder.setSpan(AbsoluteSizeSpan(size, true), connect.indexOf(value1), connect.indexOf(value1) + value1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(color),
            connect.indexOf(value1),
            connect.indexOf(value1) + value1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }


    fun format2(context: Context,string:String?,value1:String,value2:String):SpannableStringBuilder{
        // value1 is assumed to start the text, since its spans begin at 0, and value2 is found
        // with lastIndexOf. For example, "%s of %s" with "3" and "10" gives "3 of 10", styled at
        // [0,1) and [5,7).
        val connect = java.lang.String.format(Locale.ENGLISH,string!!,value1,value2)
        val builder = SpannableStringBuilder(connect)
        builder.setSpan(
            ForegroundColorSpan(context.getColor(R.color.FontTitleColor)),
            0,
            value1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(context.getColor(R.color.FontTitleColor)),
            connect.lastIndexOf(value2),
            connect.lastIndexOf(value2)+value2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            AbsoluteSizeSpan(26, true),
            0,
            value1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            AbsoluteSizeSpan(26, true),
            connect.lastIndexOf(value2),
            connect.lastIndexOf(value2)+value2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

}
