/*
 * Serves prayer-scene text from the religion API in two forms: as 15-entry pages for the app, and
 * as a device reader that returns one text chunk of at most 300 characters at a time. The device
 * path runs through deviceGetContent. It maps a 1-based position in the tag-filtered sura list
 * from DuasSura.json to a real sura id, then loads that sura through getPraySura, which checks
 * ReligionCacheHelper before the server. It then hands off to optionCurrent, optionPrevious or
 * optionNext, which split an aya with getParagraphs and return a SceneReadBookmark. The app path,
 * appGetScene, fetches every entry at once, merges adjacent entries that share an aya id, and
 * slices the page locally. The object holds no mutable state: each config lookup re-reads and
 * re-parses its asset file and replaces the titles with localized strings.
 */
package com.bravalia.commponent.module.device.qibla

import android.content.Context
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.qibla.PraySceneBean
import com.bravalia.common.network.entity.qibla.PraySceneSuraBean
import com.bravalia.common.network.entity.qibla.SceneContentBean
import com.bravalia.common.network.entity.qibla.SceneContentList
import com.bravalia.commponent.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 *  Pray Scene Data Processing Tool
 *
 */
object PraySceneHelper {

    private const val TAG = "PraySceneHelper"

    /**
     * Sent as pageSize together with page 1, so one request is expected to return a whole sura;
     * app paging is then done in memory.
     */
    private const val maxSize = 1000
    /**
     * Entries per app page in appGetScene.
     */
    private const val appSizeNum = 15
    private const val pageNum = 1
    /**
     * Chunk length in characters used by getParagraphs; every chunk a device reader gets is at
     * most this long.
     */
    private const val textMaxLength = 300

    /**
     * Matched by index to the entries of DuasScene.json in sceneConfigConvert. The asset must list
     * scenes in this order and must have no more than these 12 entries.
     */
    private val sceneNames = arrayOf(
        R.string.religion_pray_scene_all,
        R.string.religion_pray_scene_1,
        R.string.religion_pray_scene_2,
        R.string.religion_pray_scene_3,
        R.string.religion_pray_scene_4,
        R.string.religion_pray_scene_5,
        R.string.religion_pray_scene_6,
        R.string.religion_pray_scene_7,
        R.string.religion_pray_scene_8,
        R.string.religion_pray_scene_9,
        R.string.religion_pray_scene_10,
        R.string.religion_pray_scene_11

    )

    /**
     * Matched by index to the entries of DuasSura.json in sceneSuraConfigConvert, so the asset's
     * order and count (at most 132) must line up with this array.
     */
    private val sceneSuraNames = arrayOf(
        R.string.religion_pray_scene_sura_1,
        R.string.religion_pray_scene_sura_2,
        R.string.religion_pray_scene_sura_3,
        R.string.religion_pray_scene_sura_4,
        R.string.religion_pray_scene_sura_5,
        R.string.religion_pray_scene_sura_6,
        R.string.religion_pray_scene_sura_7,
        R.string.religion_pray_scene_sura_8,
        R.string.religion_pray_scene_sura_9,
        R.string.religion_pray_scene_sura_10,
        R.string.religion_pray_scene_sura_11,
        R.string.religion_pray_scene_sura_12,
        R.string.religion_pray_scene_sura_13,
        R.string.religion_pray_scene_sura_14,
        R.string.religion_pray_scene_sura_15,
        R.string.religion_pray_scene_sura_16,
        R.string.religion_pray_scene_sura_17,
        R.string.religion_pray_scene_sura_18,
        R.string.religion_pray_scene_sura_19,
        R.string.religion_pray_scene_sura_20,
        R.string.religion_pray_scene_sura_21,
        R.string.religion_pray_scene_sura_22,
        R.string.religion_pray_scene_sura_23,
        R.string.religion_pray_scene_sura_24,
        R.string.religion_pray_scene_sura_25,
        R.string.religion_pray_scene_sura_26,
        R.string.religion_pray_scene_sura_27,
        R.string.religion_pray_scene_sura_28,
        R.string.religion_pray_scene_sura_29,
        R.string.religion_pray_scene_sura_30,
        R.string.religion_pray_scene_sura_31,
        R.string.religion_pray_scene_sura_32,
        R.string.religion_pray_scene_sura_33,
        R.string.religion_pray_scene_sura_34,
        R.string.religion_pray_scene_sura_35,
        R.string.religion_pray_scene_sura_36,
        R.string.religion_pray_scene_sura_37,
        R.string.religion_pray_scene_sura_38,
        R.string.religion_pray_scene_sura_39,
        R.string.religion_pray_scene_sura_40,
        R.string.religion_pray_scene_sura_41,
        R.string.religion_pray_scene_sura_42,
        R.string.religion_pray_scene_sura_43,
        R.string.religion_pray_scene_sura_44,
        R.string.religion_pray_scene_sura_45,
        R.string.religion_pray_scene_sura_46,
        R.string.religion_pray_scene_sura_47,
        R.string.religion_pray_scene_sura_48,
        R.string.religion_pray_scene_sura_49,
        R.string.religion_pray_scene_sura_50,
        R.string.religion_pray_scene_sura_51,
        R.string.religion_pray_scene_sura_52,
        R.string.religion_pray_scene_sura_53,
        R.string.religion_pray_scene_sura_54,
        R.string.religion_pray_scene_sura_55,
        R.string.religion_pray_scene_sura_56,
        R.string.religion_pray_scene_sura_57,
        R.string.religion_pray_scene_sura_58,
        R.string.religion_pray_scene_sura_59,
        R.string.religion_pray_scene_sura_60,
        R.string.religion_pray_scene_sura_61,
        R.string.religion_pray_scene_sura_62,
        R.string.religion_pray_scene_sura_63,
        R.string.religion_pray_scene_sura_64,
        R.string.religion_pray_scene_sura_65,
        R.string.religion_pray_scene_sura_66,
        R.string.religion_pray_scene_sura_67,
        R.string.religion_pray_scene_sura_68,
        R.string.religion_pray_scene_sura_69,
        R.string.religion_pray_scene_sura_70,
        R.string.religion_pray_scene_sura_71,
        R.string.religion_pray_scene_sura_72,
        R.string.religion_pray_scene_sura_73,
        R.string.religion_pray_scene_sura_74,
        R.string.religion_pray_scene_sura_75,
        R.string.religion_pray_scene_sura_76,
        R.string.religion_pray_scene_sura_77,
        R.string.religion_pray_scene_sura_78,
        R.string.religion_pray_scene_sura_79,
        R.string.religion_pray_scene_sura_80,
        R.string.religion_pray_scene_sura_81,
        R.string.religion_pray_scene_sura_82,
        R.string.religion_pray_scene_sura_83,
        R.string.religion_pray_scene_sura_84,
        R.string.religion_pray_scene_sura_85,
        R.string.religion_pray_scene_sura_86,
        R.string.religion_pray_scene_sura_87,
        R.string.religion_pray_scene_sura_88,
        R.string.religion_pray_scene_sura_89,
        R.string.religion_pray_scene_sura_90,
        R.string.religion_pray_scene_sura_91,
        R.string.religion_pray_scene_sura_92,
        R.string.religion_pray_scene_sura_93,
        R.string.religion_pray_scene_sura_94,
        R.string.religion_pray_scene_sura_95,
        R.string.religion_pray_scene_sura_96,
        R.string.religion_pray_scene_sura_97,
        R.string.religion_pray_scene_sura_98,
        R.string.religion_pray_scene_sura_99,
        R.string.religion_pray_scene_sura_100,
        R.string.religion_pray_scene_sura_101,
        R.string.religion_pray_scene_sura_102,
        R.string.religion_pray_scene_sura_103,
        R.string.religion_pray_scene_sura_104,
        R.string.religion_pray_scene_sura_105,
        R.string.religion_pray_scene_sura_106,
        R.string.religion_pray_scene_sura_107,
        R.string.religion_pray_scene_sura_108,
        R.string.religion_pray_scene_sura_109,
        R.string.religion_pray_scene_sura_110,
        R.string.religion_pray_scene_sura_111,
        R.string.religion_pray_scene_sura_112,
        R.string.religion_pray_scene_sura_113,
        R.string.religion_pray_scene_sura_114,
        R.string.religion_pray_scene_sura_115,
        R.string.religion_pray_scene_sura_116,
        R.string.religion_pray_scene_sura_117,
        R.string.religion_pray_scene_sura_118,
        R.string.religion_pray_scene_sura_119,
        R.string.religion_pray_scene_sura_120,
        R.string.religion_pray_scene_sura_121,
        R.string.religion_pray_scene_sura_122,
        R.string.religion_pray_scene_sura_123,
        R.string.religion_pray_scene_sura_124,
        R.string.religion_pray_scene_sura_125,
        R.string.religion_pray_scene_sura_126,
        R.string.religion_pray_scene_sura_127,
        R.string.religion_pray_scene_sura_128,
        R.string.religion_pray_scene_sura_129,
        R.string.religion_pray_scene_sura_130,
        R.string.religion_pray_scene_sura_131,
        R.string.religion_pray_scene_sura_132
    )

    /**
     *  get APP pray scene content
     **/

    suspend fun appGetScene(suraId: Int, pageNumber: Int = 1): SceneContentList? {
        // Invalid ids are rejected before any network call is made.
        if (suraId < 1) {
            LogUtils.w(TAG, "appGetKoranByCache suraId invalid ", suraId)
            return null
        }
        //request prays scene
        val scene = getPrayTextByServer(suraId) ?: return null
        // Pages are 1-based. With total 40, page 2 gives start 15 and end min(30, 40) = 30, so
        // entries 15..29; page 3 gives 30..40. total here is the merged count, so it equals the
        // list size. pageNumber must be at least 1 and must not pass the last page, because
        // subList needs start <= end.
        val startIndex: Int = (pageNumber - 1) * appSizeNum
        val endIndex = if ((pageNumber * appSizeNum) > scene.total) scene.total else pageNumber * appSizeNum
        val bookList = scene.list.subList(startIndex, endIndex)
        return SceneContentList(scene.total, bookList)
    }

    /**
     *  get device pray sura
     **/
    suspend fun getPraySura(suraId: Int): SceneContentList? {
        //  read cache
        var scene: SceneContentList? =
            ReligionCacheHelper.getSceneBySura(suraId)
        // On a cache miss the server helper stores the result, so the next call for the same sura
        // is served from the cache. Cached data is the raw list, not merged by convertRepeatData.
        if (scene == null) {
            //  request pray text
            scene = deviceGetPrayTextByServer(suraId) ?: return null
        }
        return scene
    }

    /**
     *  get request pray scene context // (APP)
     **/
    private suspend fun getPrayTextByServer(suraId: Int): SceneContentList? {
        // request service
        val et = HashMap<String, Any>()
        // The query asks for page 1 with pageSize 1000 for the given sura.
        et["pageNum"] = pageNum
        et["pageSize"] = maxSize
        et["sura"] = suraId
        // Any exception from the request is logged and becomes null, so callers see failure only
        // as a null result.
        val result = try {
            RetrofitManager.getInstance().apiReligion.getPraySceneText(et)
        } catch (e: Exception) {
            LogUtils.e(TAG, "getPrayTextByServer ", e.toString())
            return null
        }
        // parser result
        try {
            LogUtils.i(TAG, "getPrayTextByServer code ", result.code)
            // Only code 200 counts as success; any other code falls through to the null return.
            if (result.code == 200) {
                // The app view merges entries for the same aya before it is paged.
                return convertRepeatData(result.data)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getPrayTextByServer ", e.toString())
        }
        return null
    }

    /**
     *  get request pray scene context // (DEVICE)
     **/
    private suspend fun deviceGetPrayTextByServer(suraId: Int): SceneContentList? {
        // request service
        val et = HashMap<String, Any>()
        et["pageNum"] = pageNum
        et["pageSize"] = maxSize
        et["sura"] = suraId
        val result = try {
            RetrofitManager.getInstance().apiReligion.getPraySceneText(et)
        } catch (e: Exception) {
            LogUtils.e(TAG, "deviceGetPrayTextByServer ", e.toString())
            return null
        }
        // parser result
        try {
            LogUtils.i(TAG, "deviceGetPrayTextByServer code ", result.code)
            if (result.code == 200) {
                //  save sura context
                ReligionCacheHelper.saveSceneBySura(suraId, result.data)
                return result.data
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "deviceGetPrayTextByServer ", e.toString())
        }
        return null
    }


    /**
     *  convert repeat data
     **/
    private fun convertRepeatData(scene: SceneContentList): SceneContentList {
        // Folds each run of adjacent entries with the same ayaId into the first entry of the run,
        // joining texts with a newline. Example: ayaIds [1, 1, 2, 1] give three entries: 1 (two
        // texts), 2, 1. Equal ids that are not adjacent stay apart. The first bean of a run has
        // its content changed in place, and total is reset to the merged count.
        val sceneBeanList = scene.list
        val saveSceneList = mutableListOf<SceneContentBean>()
        val sceneSize = sceneBeanList.size
        // -1 marks that no run has started yet, so the first entry opens a new run.
        var aya = -1
        for (i in 0 until sceneSize) {
            val sceneContentBean = sceneBeanList[i]
            if (aya == sceneContentBean.ayaId) {
                val bean = saveSceneList[saveSceneList.size - 1]
                val stringBuffer = StringBuffer()
                stringBuffer.append(bean.content)
                stringBuffer.append("\n")
                stringBuffer.append(sceneContentBean.content)
                bean.content = stringBuffer.toString()
            } else {
                aya = sceneContentBean.ayaId
                saveSceneList.add(sceneContentBean)
            }
        }
        return SceneContentList(saveSceneList.size, saveSceneList)
    }

    /**
     *  filter tag sura
     **/
    fun filterTagSura(tag: Int, suraList: List<PraySceneSuraBean>): List<PraySceneSuraBean> {
        // An empty input gives a new empty list rather than the same object.
        if (CollectionUtils.isEmpty(suraList)) {
            return mutableListOf()
        }
        // Tag 1 is treated as "all": the list is returned unfiltered and is the same instance.
        if (tag == 1) {
            return suraList
        }
        return suraList.filter {
            it.tag == tag
        }
    }

    /**
     * get device reading content;
     * sura is the position in the tag-filtered sura list, mapped to the real sura id
     **/
    suspend fun deviceGetContent(context: Context, tag: Int, sura: Int, paragraphIndex: Int, position: Int, option: Int): SceneReadBookmark {
        // A sura position below 1 returns the request unchanged, with no content.
        if (sura < 1) {
            return SceneReadBookmark(sura, paragraphIndex, position)
        }
        LogUtils.i(TAG, "sura:" + sura + ",paragraphIndex:" + paragraphIndex + ",position:" + position + ",option:" + option)
        //  get sura id
        val suraId: Int = sceneSuraId(context, tag, sura)
        if (suraId == -1) {
            return SceneReadBookmark(sura, paragraphIndex, position)
        }
        LogUtils.i(TAG, "suraId:", suraId)
        //  request prays scene
        val sceneContentList = getPraySura(suraId) ?: return SceneReadBookmark(sura, paragraphIndex, position)
        //  paragraphIndex > sceneId.list
        if (paragraphIndex > sceneContentList.total && option > 0) {
            LogUtils.i(TAG, "deviceGetKoran + paragraphIndex > total", paragraphIndex)
            var suraNextNumber = sura
            val paragraphIndexNext: Int
            if (option == 2) {// read next: start at the first paragraph of the next sura
                paragraphIndexNext = 1
                suraNextNumber += 1
            } else {
                paragraphIndexNext = paragraphIndex - 1
            }
            return deviceGetContent(context, tag, suraNextNumber, paragraphIndexNext, 1, option)
        } else {
            //option : 0 is readCurrent, 1 is readPrevious, 2 is readNext
            if (option == 0) {
                // Incoming paragraphIndex and position are 1-based; the helpers take 0-based
                // values and add 1 back in the bookmarks they return.
                return optionCurrent(position - 1, paragraphIndex - 1, sura, sceneContentList)
            } else if (option == 1) {
                // A blank bookmark is passed as scratch space; the helpers build the returned
                // bookmark separately.
                return optionPrevious(context,tag,position - 1, paragraphIndex - 1, sura, sceneContentList,SceneReadBookmark(0, 0, 0))
            } else if (option == 2) {
                return optionNext(context,tag,position - 1, paragraphIndex - 1, sura, sceneContentList,SceneReadBookmark(0, 0, 0))
            } else {
                // An unknown option falls through to returning the request unchanged, with no
                // content.
                LogUtils.w(TAG, "deviceGetKoran option invalid ", option)
            }
        }
        return SceneReadBookmark(sura, paragraphIndex, position)
    }

    /**
     * 根据文本长度分段
     */
    private fun getParagraphs(bean: SceneContentBean): List<String> {
        // Splits the aya into chunks of textMaxLength. Example: 650 characters give chunks of 300,
        // 300 and 50. Text shorter than the limit, including empty text, gives one chunk, so the
        // list always has at least one entry.
        val originalText = bean.content
        val textList = mutableListOf<String>()
        if (originalText.length < textMaxLength) {
            textList.add(originalText)
        } else {
            for (startIndex in 0 until originalText.length step textMaxLength) {
                // The last chunk takes only what remains, so the end index never passes the text
                // length.
                val lengthEach = if ((originalText.length - startIndex) > textMaxLength) textMaxLength else originalText.length - startIndex
                textList.add(originalText.subSequence(startIndex, startIndex + lengthEach).toString())
            }
        }
        return textList
    }

    /**
     * option next
     */
    private suspend fun optionNext(context: Context, tag: Int, position: Int, paragraphIndex: Int, sura: Int,sceneContentList: SceneContentList,sceneReadBookmark: SceneReadBookmark)
            : SceneReadBookmark {
        // position and paragraphIndex are the 0-based chunk and aya now shown; completePosition
        // becomes the candidate next chunk. Example: 3 chunks at position 1 go to chunk 2 and
        // return position 3; at position 2 the next chunk would be 3, which is out of range, so
        // reading moves to the next aya.
        sceneReadBookmark.completeSura = sura
        sceneReadBookmark.completeParagraph = paragraphIndex
        sceneReadBookmark.completePosition = position + 1
        // paragraphIndex must be a valid 0-based index into the list, which means the caller's
        // 1-based paragraph must be at least 1.
        val contentBean = sceneContentList.list[paragraphIndex]
        val paragraphText = getParagraphs(contentBean)
        //  Continue operating on the remaining paragraphs of the current text
        if (sceneReadBookmark.completePosition < paragraphText.size) {
            val curContent = paragraphText[sceneReadBookmark.completePosition]
            LogUtils.i(TAG, "optionNext 1 $sceneReadBookmark, paragraphSize:${paragraphText.size}")
            return SceneReadBookmark(sura, paragraphIndex + 1, sceneReadBookmark.completePosition + 1, curContent)
        } else {
            sceneReadBookmark.completeParagraph = paragraphIndex + 1
            //  Continue with the next paragraph
            if (sceneReadBookmark.completeParagraph < sceneContentList.total) {
                val paraNextText = getParagraphs(sceneContentList.list[sceneReadBookmark.completeParagraph])
                sceneReadBookmark.completePosition = 1
                val curContent = paraNextText[0]
                LogUtils.i(TAG, "optionNext 2 $sceneReadBookmark, paragraphSize:${paraNextText.size}")
                return SceneReadBookmark(sura, sceneReadBookmark.completeParagraph + 1, sceneReadBookmark.completePosition, curContent)
            } else {
                //  Continue with the next sura
                val nextSuraId = sceneNextSuraId(context,tag, sura)
                // Without a next sura, the scratch values (paragraphIndex + 1 and position + 1)
                // equal the last aya and last chunk in 1-based terms, so the reader stays put
                // without content.
                if (nextSuraId == -1) {
                    LogUtils.i(TAG, "optionNext 3 nextSuraId:-1")
                    return SceneReadBookmark(sceneReadBookmark.completeSura, sceneReadBookmark.completeParagraph, sceneReadBookmark.completePosition)
                }
                // The bookmark stores the list position (sura + 1), while nextSuraId is the real
                // id used to load the text.
                sceneReadBookmark.completeSura = sura + 1
                //  get next sura index
                val suraNext = getPraySura(nextSuraId) ?: return SceneReadBookmark(sceneReadBookmark.completeSura, sceneReadBookmark.completeParagraph, sceneReadBookmark.completePosition)
                sceneReadBookmark.completeParagraph = 1
                // Reading resumes at the first chunk of the first aya of the next sura.
                val paraNextText = getParagraphs(suraNext.list[0])
                sceneReadBookmark.completePosition = 1
                val curContent = paraNextText[0]
                LogUtils.i(TAG, "optionNext 4 $sceneReadBookmark, paragraphSize:${paraNextText.size}")
                return SceneReadBookmark(sceneReadBookmark.completeSura, sceneReadBookmark.completeParagraph, sceneReadBookmark.completePosition, curContent)
            }
        }
    }

    /**
     * option previous
     */
    private suspend fun optionPrevious(context: Context, tag: Int, position: Int, paragraphIndex: Int, sura: Int, sceneContentList: SceneContentList,sceneReadBookmark: SceneReadBookmark): SceneReadBookmark {
        // Steps back one chunk. Example: 0-based position 2 becomes 1, and chunk 1 is returned
        // with bookmark position 2. At position 0 the result is -1, which moves reading to the
        // previous aya.
        sceneReadBookmark.completeSura = sura
        sceneReadBookmark.completeParagraph = paragraphIndex
        sceneReadBookmark.completePosition = position - 1
        if (sceneReadBookmark.completePosition >= 0) {
            val paragraphContent = getParagraphs(sceneContentList.list[paragraphIndex])
            val curContent = paragraphContent[sceneReadBookmark.completePosition]
            LogUtils.i(TAG, "Previous 1 $sceneReadBookmark, paragraphSize:${paragraphContent.size}")
            return SceneReadBookmark(sura, paragraphIndex + 1, sceneReadBookmark.completePosition + 1, curContent)
        } else {
            // The previous aya is entered at its last chunk, found from its own chunk count.
            sceneReadBookmark.completeParagraph = paragraphIndex - 1
            if (sceneReadBookmark.completeParagraph >= 0) {
                val paraPrevText = getParagraphs(sceneContentList.list[sceneReadBookmark.completeParagraph])
                sceneReadBookmark.completePosition = paraPrevText.size - 1
                val curContent = paraPrevText[sceneReadBookmark.completePosition]
                LogUtils.i(TAG, "Previous 2 $sceneReadBookmark, paragraphSize:${paraPrevText.size}")
                return SceneReadBookmark(sura, sceneReadBookmark.completeParagraph + 1, sceneReadBookmark.completePosition + 1, curContent)
            } else {
                //  Continue to the previous chapter
                val nextSuraId = scenePreviousSuraId(context,tag, sura)
                if (nextSuraId == -1) {
                    LogUtils.i(TAG, "optionNext 3 nextSuraId:-1")
                    return SceneReadBookmark(sura, 1, 1)
                }
                sceneReadBookmark.completeSura = sura - 1
                if (sceneReadBookmark.completeSura < 1) {
                    LogUtils.i(TAG, "Previous 5")
                    return SceneReadBookmark(1, 1, 1)
                } else {
                    val suraPrev = getPraySura(nextSuraId) ?: return SceneReadBookmark(1, 1, 1)
                    // The previous sura is entered at its last aya (index total - 1) and at that
                    // aya's last chunk.
                    sceneReadBookmark.completeParagraph = suraPrev.total - 1
                    val paraPrevText = getParagraphs(suraPrev.list[sceneReadBookmark.completeParagraph])
                    sceneReadBookmark.completePosition = paraPrevText.size - 1
                    val curContent = paraPrevText[sceneReadBookmark.completePosition]
                    LogUtils.i(TAG, "Previous 4 $sceneReadBookmark, paragraphSize:${paraPrevText.size}")
                    return SceneReadBookmark(sceneReadBookmark.completeSura, sceneReadBookmark.completeParagraph + 1, sceneReadBookmark.completePosition + 1, curContent)
                }
            }
        }
    }

    /**
     * option current
     */
    private fun optionCurrent(position: Int, paragraphIndex: Int, sura: Int, koran: SceneContentList): SceneReadBookmark {
        val curContent: String
        // A paragraph before the first or past total returns without content.
        if (paragraphIndex < 0 || paragraphIndex >= koran.total) {
            LogUtils.w(TAG, "optionCurrent paragraphIndex Excessive size")
            return SceneReadBookmark(sura, paragraphIndex + 1, position + 1)
        }
        val paragraphText = getParagraphs(koran.list[paragraphIndex])
        // Only the upper bound is checked here, so position must be 0 or more; that is, the
        // caller's 1-based position must be at least 1.
        if (position >= paragraphText.size) {
            LogUtils.w(TAG, "optionCurrent position Excessive size")
            return SceneReadBookmark(sura, paragraphIndex + 1, position + 1)
        }
        // The chunk is returned with paragraph and position turned back to 1-based.
        curContent = paragraphText[position]
        return SceneReadBookmark(sura, paragraphIndex + 1, position + 1, curContent)
    }

    /**
     *  get next sura iD
     **/
    private fun sceneNextSuraId(context: Context, tag: Int, sura: Int): Int {
        // Re-reads and filters the sura config, finds the entry at position sura, and returns the
        // real id of the entry after it. Example: filtered ids [2, 7, 18] with sura 2 give 18;
        // sura 3 is the last entry, and a position out of range also gives -1.
        val suraList = mutableListOf<PraySceneSuraBean>()
        suraList.addAll(getPraySceneSuraConfig(context))
        filterTagSura(tag, suraList).forEachIndexed { index, praySceneSuraBean ->
            if ((sura - 1) == index) {
                if ((index + 1) >= filterTagSura(tag, suraList).size) {
                    return -1
                }
                return filterTagSura(tag, suraList)[index + 1].sura
            }
        }
        return -1
    }

    /**
     * get the next sura page position
     */
    fun sceneNextSuraPosition(context: Context, tag: Int, sura: Int): Int {
        // Returns 1 when a position after sura exists in the filtered list, otherwise -1. Example:
        // with 3 filtered entries, sura 2 gives 1 and sura 3 gives -1.
        val suraList = mutableListOf<PraySceneSuraBean>()
        suraList.addAll(getPraySceneSuraConfig(context))
        if (sura < filterTagSura(tag, suraList).size) {
            return 1
        }
        return -1
    }

    /**
     *  get sura iD(number)
     *
     **/
    private fun sceneSuraId(context: Context, tag: Int, sura: Int): Int {
        // Maps a 1-based filtered position to the real sura id. Example: filtered ids [2, 7, 18]
        // with sura 2 give 7; a position outside 1..3 gives -1.
        val suraList = mutableListOf<PraySceneSuraBean>()
        suraList.addAll(getPraySceneSuraConfig(context))
        filterTagSura(tag, suraList).forEachIndexed { index, praySceneSuraBean ->
            if (sura - 1 == index) {
                return filterTagSura(tag, suraList)[index].sura
            }
        }
        return -1
    }

    /**
     *  get previous sura iD
     **/
    private fun scenePreviousSuraId(context: Context, tag: Int ,sura: Int): Int {
        // Returns the real id of the entry before position sura. Example: filtered ids [2, 7, 18]
        // with sura 2 give 2; sura 1, or a position out of range, gives -1.
        val suraList = mutableListOf<PraySceneSuraBean>()
        suraList.addAll(getPraySceneSuraConfig(context))
        filterTagSura(tag, suraList).forEachIndexed { index, praySceneSuraBean ->
            if ((sura - 1) == index) {
                if ((index - 1) < 0) {
                    return -1
                }
                return filterTagSura(tag, suraList)[index - 1].sura
            }
        }
        return -1
    }

    /**
     *  read pray scene config
     **/
    fun getPraySceneConfig(context: Context): Array<PraySceneBean> {
        // Reads the whole DuasScene.json asset on every call, with no caching. Lines are
        // concatenated without separators, which is harmless for JSON because raw newlines only
        // appear as whitespace between tokens.
        val stringBuilder = StringBuilder()
        try {
            val inputStream = context.resources.assets.open("DuasScene.json")
            val inputStreamReader = InputStreamReader(inputStream) //定义读取流
            val bufferedReader = BufferedReader(inputStreamReader)
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            bufferedReader.close()
            inputStreamReader.close()
            inputStream.close()
        } catch (e: IOException) {
            // An IOException is only logged; parsing then runs on whatever text was read before
            // the failure.
            LogUtils.e(TAG, "e：", e.toString())
        }
        val josnResult = stringBuilder.toString()
        val beanArray = GsonUtils.fromJson(josnResult,Array<PraySceneBean>::class.java) as Array<PraySceneBean>
        // Titles from the JSON are overwritten by position with localized strings from sceneNames.
        sceneConfigConvert(context, beanArray)
        return beanArray
    }

    /**
     * convert scene name to Local language encoding
     */
    private fun sceneConfigConvert(context: Context, sceneArray: Array<PraySceneBean>) {
        // The match is by array index, so the config entry at index i gets the string at
        // sceneNames[i].
        val sceneResArray = sceneNames
        val size = sceneArray.size
        for (index in 0 until size) {
            val prayScene = sceneArray[index]
            prayScene.title = context.getString(sceneResArray[index])
        }
    }

    /**
     * convert sura name to Local language encoding
     */
    private fun sceneSuraConfigConvert(context: Context, sceneSuraArray: Array<PraySceneSuraBean>) {
        // Same index-based match against sceneSuraNames for the sura config.
        val sceneSuraResArray = sceneSuraNames
        val size = sceneSuraArray.size
        for (index in 0 until size) {
            val prayScene = sceneSuraArray[index]
            prayScene.title = context.getString(sceneSuraResArray[index])
        }
    }

    /**
     *  read pray scene sura config
     **/
    fun getPraySceneSuraConfig(context: Context): Array<PraySceneSuraBean> {
        val stringBuilder = StringBuilder()
        try {
            // Read in full on every call, and every sura-id lookup above calls this method, so
            // each lookup re-reads this asset.
            val inputStream = context.resources.assets.open("DuasSura.json")
            val inputStreamReader = InputStreamReader(inputStream) //定义读取流
            val bufferedReader = BufferedReader(inputStreamReader)
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            bufferedReader.close()
            inputStreamReader.close()
            inputStream.close()
        } catch (e: IOException) {
            LogUtils.e(TAG, "e：", e.toString())
        }
        val josnResult = stringBuilder.toString()
        val beanArray = GsonUtils.fromJson(josnResult,Array<PraySceneSuraBean>::class.java) as Array<PraySceneSuraBean>
        sceneSuraConfigConvert(context, beanArray)
        return beanArray
    }


    /**
     *  get scenes with page switch
     **/
    fun deviceGetScenes(context: Context, page: Int): DeviceSceneBean {
        LogUtils.i(TAG, "deviceGetScenes page ", page)
        val resultList = mutableListOf<String>()
        val sceneList = getPraySceneConfig(context)
        // Pages hold 6 titles each; the flag is 1 once page * 6 reaches the scene count.
        val isLastPage = page * 6 >= sceneList.size
        // Collects the first page * 6 titles. Example with 12 scenes: page 1 takes titles 0..5
        // with isLast 0; page 2 collects 12 and the subList below keeps 6..11 with isLast 1.
        sceneList.forEachIndexed { index, praySceneBean ->
            if (index < (page * 6)) {
                resultList.add(praySceneBean.title)
            }
        }
        // Only page 2 drops the first 6 titles; any other page value returns every title
        // collected. Page 2 needs at least 6 scenes, or subList(6, size) has no valid range.
        return DeviceSceneBean(
            if (isLastPage) 1 else 0, if ( page== 2 ) resultList.subList(6, resultList.size) else resultList
        )
    }

    /**
     * suraId here is a 1-based position in the tag-filtered list, not a real sura id; a position
     * out of range returns an empty string.
     */
    fun getSceneSuraTitle(context: Context, tag: Int, suraId: Int): String {
        val suraList = mutableListOf<PraySceneSuraBean>()
        suraList.addAll(getPraySceneSuraConfig(context))
        filterTagSura(tag, suraList).forEachIndexed { index, praySceneSuraBean ->
            if (index == (suraId - 1)) {
                return filterTagSura(tag, suraList)[index].title
            }
        }
        return ""
    }

    /**
     * isLast is 1 on the final page and 0 otherwise; scenes holds that page's localized titles.
     */
    class DeviceSceneBean(var isLast: Int, var scenes: List<String>) {
        override fun toString(): String {
            return "DeviceSceneBean(isLast=$isLast, scenes=$scenes)"
        }
    }

    /**
     *  @property  completeSura
     *  @property  completeParagraph
     *  @property  completePosition
     *  @property  curContent
     **/
    class SceneReadBookmark(var completeSura: Int, var completeParagraph: Int, var completePosition: Int, val curContent: String = "") {
        /**
         * completeSura is a 1-based position in the filtered sura list, completeParagraph and
         * completePosition are 1-based aya and chunk numbers, and curContent stays empty when no
         * chunk was found.
         */
        override fun toString(): String {
            return "SceneReadBookmark(completeSura=$completeSura, completeParagraph=$completeParagraph, completePosition=$completePosition, curContent='$curContent')"
        }

    }

}
