/*
 * Serves Koran text to an app screen and to a device reader. Each sura's paragraph list is loaded
 * from ReligionCacheHelper or, on a cache miss, from the religion API, whose answer then fills the
 * cache. The app path slices a sura's list into fixed pages. The device path splits each paragraph
 * into chunks and walks them with a KoranReadBookmark, turning the caller's 1-based sura,
 * paragraph and position into 0-based indices and returning a new 1-based bookmark with the chosen
 * chunk's text. Sura layout config is read separately from a bundled JSON asset.
 */
package com.bravalia.commponent.module.device.qibla

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.qibla.KoranBean
import com.bravalia.common.network.entity.qibla.ReligionKoranBean
import com.bravalia.common.network.entity.qibla.ReligionKoranList
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import kotlin.math.min

object KoranHelper {
    private const val TAG = "KoranHelper"

    /**
     * The request always asks for page 1 with a page size of maxSize, so a sura is fetched in one
     * response.
     */
    private const val pageNum = 1

    private const val maxSize = 1000

    // 每次圣经显示枚数
    val appSizeNum = 300

    // 一个段落最大字符数
    private const val textMaxLength = 300

    /**
     * app查询圣经接口
     * @param suraId 圣经章节
     * @param pageNumber 页码，如果超过最大页码，自动返回空
     * @return 返回结果
     */
    suspend fun appGetKoran(suraId: Int, pageNumber: Int = 1): ReligionKoranList? {
        if (suraId < 1) {
            LogUtils.w(TAG, "appGetKoranByCache suraId invalid ", suraId)
            return null
        }

        // A sura that is neither cached nor returned by the server yields null, just like a page
        // past the end.
        val koran = getKoranSura(suraId) ?: return null
        // Pages are 1-based: with total 450, page 2 gives start 300 and end 450 (clamped to
        // total), and page 3 gives start 600, which the next check turns into null.
        val startIndex = (pageNumber - 1) * appSizeNum
        val endIndex = if (pageNumber * appSizeNum > koran.total) koran.total else pageNumber * appSizeNum
        if (startIndex >= koran.total) {
            return null
        }
        LogUtils.i(TAG, "appGetKoran ", startIndex, " length ", endIndex, " total ", koran.total)
        // subList returns a view bounded by total, so list must hold at least total entries or
        // this throws.
        val sublist = koran.list.subList(startIndex, endIndex)
        return ReligionKoranList(koran.total, sublist)
    }

    /**
     * 读取圣经章节内容，优先读取缓存，没有则从后台获取
     * @param suraId 圣经章节id
     * @return 章节内容
     */
    suspend fun getKoranSura(suraId: Int): ReligionKoranList? {
        // The server is asked only on a cache miss, and getKoranByServer writes a successful
        // answer back to the cache.
        return ReligionCacheHelper.getKoranBySura(suraId) ?: getKoranByServer(suraId)
    }

    /**
     * 从后台获取圣经章节
     * @param suraId 圣经章节id
     * @return 章节内容
     */
    private suspend fun getKoranByServer(suraId: Int): ReligionKoranList? {
        val params: MutableMap<String, Any> = HashMap()
        params["pageNum"] = pageNum
        params["pageSize"] = maxSize
        params["sura"] = suraId
        // Any exception from the request is logged and turns into null instead of reaching the
        // caller.
        val result = try {
            RetrofitManager.getInstance().apiReligion.getQuranText(
                params
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, "getKoranByServer ", e.toString())
            return null
        }
        try {
            LogUtils.i(TAG, "getKoranByServer code ", result.code)
            // Only code 200 counts as success: its data is cached before it is returned, and any
            // other code falls through to null without touching the cache.
            if (result.code == 200) {
                ReligionCacheHelper.saveKoranBySura(suraId, result.data)
                return result.data
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getKoranByServer ", e.toString())
        }
        return null
    }

    /**
     * 检查是否有下一句的内容
     * @param bookmark 当前阅读位置
     * @return 0表示有下一句内容，1表示没有
     */
    suspend fun hasNextKoran(bookmark: KoranReadBookmark): Int {
        LogUtils.i(TAG, "hasNextKoran")
        // The bookmark is 1-based and names the sentence last read; it is shifted to 0-based
        // indices for optionNext. A sura that cannot be loaded reports no next sentence.
        val religionKoranList = getKoranSura(bookmark.completeSura) ?: return 1
        return try {
            val segment = optionNext(
                bookmark.completePosition - 1,
                bookmark.completeParagraph - 1, bookmark.completeSura, religionKoranList,
                KoranReadBookmark(0, 0, 0)
            )
            // optionNext returns empty content when it passes the end of the loaded sura and
            // cannot load the following one, which is how the end is detected here.
            if (TextUtils.isEmpty(segment.curContent)) {
                return 1
            }
            0
        } catch (e: IndexOutOfBoundsException) {
            LogUtils.i(TAG, "hasNextKoran IndexOutOfBoundsException")
            1
        }
    }

    /**
     * 阅读位置：章节、段落、句子（从1开始）及当前句子内容
     */
    class KoranReadBookmark(
        var completeSura: Int,
        var completeParagraph: Int,
        var completePosition: Int,
        val curContent: String = ""
    ) {
        override fun toString(): String {
            return "KoranReadBookmark(completeSura=" + completeSura + ", completeParagraph=" + completeParagraph +
                    ", completePosition=" + completePosition + ", curContent='" + curContent + "')"
        }
    }

    /**
     * 设备获取圣经接口
     * @param sura 当前阅读圣经章节id
     * @param paragraphIndex 段落序号（从1开始）
     * @param position 句子在段落中的序号（从1开始）
     * @param option 0当前，1上一句，2下一句
     * @return 圣经原文内容
     */
    suspend fun deviceGetKoran(
        sura: Int,
        paragraphIndex: Int,
        position: Int,
        option: Int
    ): KoranReadBookmark {
        // Sura ids start at 1, so a smaller id returns the request unchanged with empty content.
        if (sura < 1) {
            return KoranReadBookmark(sura, paragraphIndex, position, "")
        }
        LogUtils.i(TAG, "sura:$sura,paragraphIndex:$paragraphIndex,position:$position,option:$option")

        val religionKoranList = getKoranSura(sura)
            ?: return KoranReadBookmark(sura, paragraphIndex, position)
        // When moving, a paragraph past the end of the sura is handled by recursion. Next jumps to
        // sentence 1 of paragraph 1 in the following sura. Previous retries one paragraph lower
        // until the index is within total: with total 10 and paragraph 12, it retries with 11,
        // then 10, which optionPrevious handles. Option 0 skips this step and lets optionCurrent
        // report the range error.
        return if (paragraphIndex > religionKoranList.total && option > 0) {
            LogUtils.i(TAG, "deviceGetKoran + paragraphIndex > total", paragraphIndex)
            if (option == 2) {
                deviceGetKoran(sura + 1, 1, 1, option)
            } else {
                deviceGetKoran(sura, paragraphIndex - 1, 1, option)
            }
        } else {
            // The 1-based paragraph and position become 0-based here. The fresh
            // KoranReadBookmark(0, 0, 0) given to optionPrevious and optionNext only holds their
            // working indices.
            when (option) {
                0 -> {
                    optionCurrent(
                        position - 1, paragraphIndex - 1, sura, religionKoranList
                    )
                }
                1 -> optionPrevious(
                    position - 1,
                    paragraphIndex - 1,
                    sura,
                    religionKoranList,
                    KoranReadBookmark(0, 0, 0)
                )
                2 -> optionNext(
                    position -1,
                    paragraphIndex - 1,
                    sura,
                    religionKoranList,
                    KoranReadBookmark(0, 0, 0)
                )
                else -> {
                    LogUtils.w(TAG, "deviceGetKoran option invalid ", option);
                    KoranReadBookmark(sura, paragraphIndex, position)
                }
            }
        }
    }

    /**
     * Chunks hold at most textMaxLength characters: 650 characters give pieces 0-300, 300-600 and
     * 600-650, and exactly 300 gives one piece. Shorter text, including empty text, still gives
     * one element, so index 0 always exists.
     */
    private fun getParagraphs(paragraph: ReligionKoranBean): MutableList<String> {
        // 按最大字符数把段落切分成多句
        val text = paragraph.content + paragraph.aya
        val paragraphs: MutableList<String> = ArrayList()
        if (text.length < textMaxLength) {
            paragraphs.add(text)
        } else {
            for (i in 0 until text.length step textMaxLength) {
                paragraphs.add(
                    text.subSequence(i, min(text.length - i, textMaxLength) + i)
                    .toString()
                )
            }
        }
        return paragraphs
    }

    /**
     * Steps one chunk forward from a 0-based position and paragraph: first within the paragraph,
     * then to the first chunk of the next paragraph, then to the first chunk of the next sura.
     * complete holds the 0-based working indices for logging and is never returned; each bookmark
     * returned with content is 1-based.
     */
    private suspend fun optionNext(
        position: Int, // 段落内的句子下标
        paragraphIndex: Int, // 段落下标
        sura: Int,
        koran: ReligionKoranList,
        complete: KoranReadBookmark
    ): KoranReadBookmark {
        complete.completeSura = sura
        complete.completeParagraph = paragraphIndex
        complete.completePosition = position + 1
        val paragraphs = getParagraphs(koran.list[paragraphIndex])
        // 如果当前段落还有下一个
        if (complete.completePosition < paragraphs.size) {
            val curContent = paragraphs[complete.completePosition]
            LogUtils.i(TAG, "optionNext 1 $complete, paragraphSize:" + paragraphs.size)
            return KoranReadBookmark(
                sura,
                paragraphIndex + 1,
                complete.completePosition + 1,
                curContent
            )
        }

        //如果当前章节还有下一段落
        complete.completeParagraph = paragraphIndex + 1
        // Reaching total means the sura's last paragraph has just been passed.
        if (complete.completeParagraph < koran.total) {
            val paragraph = getParagraphs(koran.list[complete.completeParagraph])
            complete.completePosition = 1
            val curContent = paragraph[0]
            LogUtils.i(TAG, "optionNext 2 $complete, paragraphSize:" + paragraph.size)
            return KoranReadBookmark(
                sura,
                complete.completeParagraph + 1,
                complete.completePosition,
                curContent
            )
        }

        // 前面都没有，则当前Sura已完成，开始读取下一个Sura
        complete.completeSura = sura + 1
        // If the next sura cannot be loaded, the bookmark comes back without content and with the
        // raw working indices, which hasNextKoran reads as the end.
        val koranSura = getKoranSura(complete.completeSura) ?:
            return KoranReadBookmark(complete.completeSura, complete.completeParagraph, complete.completePosition)
        complete.completeParagraph = 1
        val paragraph = getParagraphs(koranSura.list[0])
        complete.completePosition = 1
        val curContent = paragraph[0]
        LogUtils.i(TAG, "optionNext 3 $complete, paragraphSize:" + paragraph.size)
        return KoranReadBookmark(
            complete.completeSura, complete.completeParagraph, complete.completePosition,
            curContent
        )
    }

    /**
     * Mirrors optionNext going backwards: the previous chunk in the same paragraph, else the last
     * chunk of the previous paragraph, else the last chunk of the last paragraph of the previous
     * sura.
     */
    private suspend fun optionPrevious(
        position: Int,
        paragraphIndex: Int,
        sura: Int,
        koran: ReligionKoranList,
        complete: KoranReadBookmark
    ): KoranReadBookmark {
        complete.completeSura = sura
        complete.completeParagraph = paragraphIndex
        complete.completePosition = position - 1
        // A 0-based position of 0 gives -1 here, which sends the walk to the previous paragraph.
        if (complete.completePosition >= 0) {
            val paragraphs = getParagraphs(koran.list[paragraphIndex])
            val curContent = paragraphs[complete.completePosition]
            LogUtils.i(TAG, "Previous 1 $complete, paragraphSize:" + paragraphs.size)
            return KoranReadBookmark(
                sura,
                paragraphIndex + 1,
                complete.completePosition + 1,
                curContent
            )
        }

        //当前篇章有上一段落
        complete.completeParagraph = paragraphIndex - 1
        if (complete.completeParagraph >= 0) {
            val paragraphs = getParagraphs(koran.list[complete.completeParagraph])
            complete.completePosition = paragraphs.size - 1
            val curContent = paragraphs[complete.completePosition]
            LogUtils.i(TAG, "Previous 2 $complete, paragraphSize:" + paragraphs.size)
            return KoranReadBookmark(
                sura,
                complete.completeParagraph + 1,
                complete.completePosition + 1,
                curContent
            )
        }

        //前面都没有，则当前Sura已完成，开始读取上一个Sura
        complete.completeSura = sura - 1
        // Nothing comes before sura 1, so sura 1, paragraph 1, sentence 1 is returned without
        // content. The same bookmark is used when the previous sura cannot be loaded.
        if (complete.completeSura < 1) {
            LogUtils.i(TAG, "Previous 4")
            return KoranReadBookmark(1, 1, 1)
        }
        val religionKoranList = getKoranSura(complete.completeSura)
            ?: return KoranReadBookmark(1, 1, 1)
        // The previous sura's total picks its last paragraph, and that paragraph's chunk count
        // picks its last sentence.
        complete.completeParagraph = religionKoranList.total - 1
        val paragraphs = getParagraphs(religionKoranList.list[complete.completeParagraph])
        complete.completePosition = paragraphs.size - 1
        val curContent = paragraphs[complete.completePosition]
        LogUtils.i(TAG, "Previous 3 $complete, paragraphSize:" + paragraphs.size)
        return KoranReadBookmark(
            complete.completeSura,
            complete.completeParagraph + 1,
            complete.completePosition + 1,
            curContent
        )
    }

    /**
     * Returns the chunk at the given 0-based indices, converted back to 1-based; it neither moves
     * nor loads another sura.
     */
    private fun optionCurrent(
        position: Int,
        paragraphIndex: Int,
        sura: Int,
        koran: ReligionKoranList
    ): KoranReadBookmark {
        // A paragraph outside the sura returns the bookmark without content.
        if (paragraphIndex < 0 || paragraphIndex >= koran.total) {
            LogUtils.w(TAG, "optionCurrent paragraphIndex Excessive size")
            return KoranReadBookmark(sura, paragraphIndex + 1, position + 1)
        }

        val paragraph = getParagraphs(koran.list[paragraphIndex])
        // A position past the paragraph's chunk count also returns the bookmark without content.
        if (position >= paragraph.size) {
            LogUtils.w(TAG, "optionCurrent position Excessive size")
            return KoranReadBookmark(sura, paragraphIndex + 1, position + 1)
        }

        val curContent = paragraph[position]
        return KoranReadBookmark(sura, paragraphIndex + 1, position + 1, curContent)
    }

    /**
     * 获取《古兰经》章节配置
     */
    fun getKoranSuraConfig(context: Context): Array<KoranBean> {
        // 使用Gson库来解析JSON文件的内容
        val stringBuilder = StringBuilder()
        // The asset is read line by line and the lines are joined without separators, which leaves
        // the JSON structure intact.
        try {
            //读取assets配置文件 获取流对象
            val ims = context.resources.assets.open("koranSura.json")
            val isr = InputStreamReader(ims)
            val br = BufferedReader(isr)
            var line: String?
            while (br.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            br.close()
            isr.close()
            ims.close()
        } catch (e: IOException) {
            LogUtils.e(TAG, "e：", e.toString())
        }
        // The asset must hold a JSON array of KoranBean objects, parsed with GsonUtils.
        return GsonUtils.fromJson(stringBuilder.toString(), Array<KoranBean>::class.java)
    }
}
