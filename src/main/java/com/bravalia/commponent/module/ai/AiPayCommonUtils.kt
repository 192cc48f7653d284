/*
 * Defines the numeric project ids that are sent as the Rule-Content-Type header, builds a header
 * map around one of them, and turns ids into display names. getHeads fills every header except the
 * rule type with constants. getProjectStr resolves most names from string resources and returns
 * two of them as literal text.
 */
package com.bravalia.commponent.module.ai

import com.bravalia.common.utils.StringUtils
import com.bravalia.commonui.R

/**
 * The ids are not contiguous and not grouped by device, for example PROJECT_HEADSET_LIVE is 53 and
 * PROJECT_JACKET_ROBOT is 44, so match them by constant name rather than by numeric range.
 */
const val PROJECT_SOUND_SI = 11//声迹单次同传  句子粒度的
const val PROJECT_SOUND_TS = 12//声迹单次同传 一键通  句子粒度的
const val PROJECT_SOUND_ROBOT = 13//声迹对话翻译
const val PROJECT_SOUND_MUSIC = 14//趣味配乐合成
const val PROJECT_SOUND_THEME = 15//主题生成
const val PROJECT_HEADSET_SI = 16//头戴翻译双向 双向翻译 单次同传  句子粒度的
const val PROJECT_HEADSET_TS = 17//头戴翻译双向 句子粒度的
const val PROJECT_HEADSET_ROBOT_VOICE = 18//grid对话翻译 智能机器人
const val PROJECT_HEADSET_ROBOT = 19//Wearfit AI
const val PROJECT_JACKET_SI = 29//单次同传
const val PROJECT_JACKET_TS = 30//一键通翻译
const val PROJECT_JACKET_P2P = 31//面对面翻译会话
const val PROJECT_HEADSET_LIVE = 53//实时翻译 耳机
const val PROJECT_JACKET_LIVE = 34//实时翻译 衣服

const val FUNCTION_GPT = 22

const val PROJECT_JACKET_ROBOT = 44 //衣服机器人
const val PROJECT_JACKET_MEETING = 26 //会议实时
const val PROJECT_JACKET_SUMMARY = 27 //大纲梗概
const val PROJECT_JACKET_OCR = 28 //图像识别 OCR

const val PROJECT_WATCH_TS = 21//手表一键通翻译

const val FUNCTION_AIGC = 35 //AIGC

/**
 * This is the default projectId used by the top-level getHeads.
 */
const val FUNCTION_OTHER = 25 //默认值 没有项目区分...

/**
 * Only Rule-Content-Type varies here. For example, getHeads(PROJECT_JACKET_TS) gives
 * Rule-Content-Type "30" alongside the fixed Channel-Id "0" and Product-Id "7".
 * DeviceChannel.getHeads uses the same keys but reads the ids from the last device.
 */
fun getHeads(projectId: Int = FUNCTION_OTHER) =
    mapOf(
        "Channel-Id" to "0",
        "Product-Id" to "7",
        "Model-Type" to "2",
        "Client-Type" to "2",//客户端类型，1-后台，2-手机
        "Rule-Content-Type" to projectId.toString()//规则内容类型 项目对应的数字
    )

/**
 * Several ids share one name. The three SI ids all map to sound_sim_inter, and the three TS ids
 * all map to string_one_trans. Ids without a branch, such as FUNCTION_GPT, FUNCTION_OTHER,
 * PROJECT_WATCH_TS, PROJECT_JACKET_ROBOT or FUNCTION_AIGC, fall to the empty string.
 */
fun getProjectStr(projectId: Int): String = when (projectId) {
    PROJECT_HEADSET_ROBOT -> "Wearfit AI"
    PROJECT_HEADSET_TS -> StringUtils.getString(R.string.string_one_trans)
    PROJECT_HEADSET_SI -> StringUtils.getString(R.string.sound_sim_inter)
    PROJECT_JACKET_SI -> StringUtils.getString(R.string.sound_sim_inter)
    PROJECT_JACKET_TS -> StringUtils.getString(R.string.string_one_trans)
    PROJECT_JACKET_P2P -> StringUtils.getString(R.string.string_face_trans)
    // The jacket and headset live ids, 34 and 53, share one name.
    PROJECT_JACKET_LIVE,PROJECT_HEADSET_LIVE -> StringUtils.getString(R.string.real_time_communication)
    PROJECT_SOUND_ROBOT -> "Wearfit AI"
    PROJECT_SOUND_SI -> StringUtils.getString(R.string.sound_sim_inter)
    PROJECT_SOUND_TS -> StringUtils.getString(R.string.string_one_trans)
    PROJECT_SOUND_MUSIC -> StringUtils.getString(R.string.ai_music_name)
    PROJECT_SOUND_THEME -> StringUtils.getString(R.string.ai_dial_plate2)
    PROJECT_JACKET_MEETING ->StringUtils.getString(R.string.energy_meet_real_time)
    PROJECT_JACKET_SUMMARY ->StringUtils.getString(R.string.jacket_m_l_summary)
    PROJECT_JACKET_OCR ->StringUtils.getString(R.string.string_photo_recognition)
    else -> ""
}
