package com.bravalia.commponent.module.sport

import com.bravalia.commponent.R

object SportTypeHelp {
    /**
     * Pairs of sport type id to label resource, searched in order by getSportIdName. Several ids
     * share one label: 62 and 63 both use half_marathon, and 30 and 37 both use other_sport. A
     * repeated id would be hidden by its first entry.
     */
    private val sportTypeArray = arrayListOf(
        Pair(0, R.string.string_all_sport),//全部运动
        Pair(17, R.string.indoor_run),//跑步机
        Pair(59, R.string.jogging),//跑步
        Pair(61, R.string.tantivy),//越野跑
        Pair(55, R.string.parkour),//跑酷
        Pair(16, R.string.outdoor_run),//户外跑
        Pair(62, R.string.half_marathon),//半程马拉松
        Pair(63, R.string.half_marathon),//半程马拉松
        Pair(64, R.string.walk),//徒步
        Pair(50, R.string.trail_running),//越野跑
        Pair(51, R.string.race_walking),//竞走
        Pair(18, R.string.walking),//快走
        Pair(28, R.string.foot),
        Pair(48, R.string.foot),
        Pair(23, R.string.climb),//爬山
        Pair(46, R.string.indoor_cycling),//室内自行车
        Pair(47, R.string.outdoor_cycling),//户外自行车
        Pair(65, R.string.open_sea),//公开水域
        Pair(27, R.string.swim),//游泳
        Pair(20, R.string.badminton),//羽毛球
        Pair(66, R.string.golf),//高尔夫
        Pair(67, R.string.billiards),//台球
        Pair(68, R.string.bowling),//保龄球
        Pair(21, R.string.tennis),//网球
        Pair(69, R.string.volleyball),//排球
        Pair(24, R.string.basketball),//篮球
        Pair(45, R.string.table_tennis),//乒乓球
        Pair(58, R.string.rugby),//橄榄球
        Pair(19, R.string.football),//足球
        Pair(70, R.string.horse_riding),//骑马
        Pair(40, R.string.shuttlecock_kicking),//踢毽子
        Pair(33, R.string.free_training),//自由训练
        Pair(25, R.string.elliptical_machine),//椭圆机
        Pair(49, R.string.strength_training),//力量训练
        Pair(26, R.string.yoga),//瑜伽
        Pair(29, R.string.sit_ups),//仰卧起坐
        Pair(31, R.string.push_ups),//俯卧撑
        Pair(34, R.string.walk_machine),//踏步机
        Pair(36, R.string.jump_rope),//跳绳
        Pair(71, R.string.glider),//滑翔机
        Pair(72, R.string.row),//赛划船
        Pair(38, R.string.treadmills),//跑步机
        Pair(39, R.string.aerobics),//健身操
        Pair(42, R.string.dancing),//跳舞
        Pair(73, R.string.skating),//滑冰
        Pair(41, R.string.dumbbell),//哑铃
        Pair(35, R.string.rotation),//旋转
        Pair(43, R.string.pilates),//普拉提
        Pair(56, R.string.terrain_vehicle),//越野车
        Pair(52, R.string.roller_skating),//滑轮
        Pair(53, R.string.rock_climbing),//攀岩
        Pair(57, R.string.paraglider),//滑翔伞
        Pair(54, R.string.skateboard),//滑板
        Pair(32, R.string.triathlon),//铁人三项
        Pair(74, R.string.squash),//壁球
        Pair(75, R.string.tai_chi),//太极拳
        Pair(76, R.string.trampoline),//蹦床
        Pair(77, R.string.jumping_jack),//开合跳
        Pair(30, R.string.other_sport),//其他
        Pair(37, R.string.other_sport),//其他
        Pair(60, R.string.baseball),//棒球
        Pair(22, R.string.cycling),//骑行
        Pair(44, R.string.the_hoop),//呼啦圈
        Pair(256, R.string.outdoor_run),//跑步
        Pair(257, R.string.indoor_run),//跑步机
        Pair(258, R.string.outdoor_cycling),//骑行
        Pair(259, R.string.outdoor_walk),//步行
        Pair(260, R.string.climb),//登山

        Pair(261, R.string.course_back_primary),//背初级
        Pair(262, R.string.course_back_intermediate),//背中级
        Pair(263, R.string.course_chest_primary),//胸初级
        Pair(264, R.string.course_chest_intermediate),//胸中级
        Pair(265, R.string.Course_chest_advanced),//胸高级
        Pair(266, R.string.Course_abdominal_primary),//腹初级
        Pair(267, R.string.Course_abdominal_intermediate),//腹中级
        Pair(268, R.string.Course_abdominal_advanced),//腹高级
        Pair(269, R.string.Course_leg_primary),//腿初级
        Pair(270, R.string.Course_leg_intermediate),//腿中级
        Pair(271, R.string.Course_leg_advanced),//腿高级
        Pair(272, R.string.Course_hip_plasticity),//臀部塑性
    )


    /**
     * Returns the sport type ids a category covers. Running (1001) also includes the treadmill ids
     * 17 and 257. 0 returns an empty list, and any other value is wrapped as itself, e.g. 45 ->
     * [45].
     */
    fun getSportIdFromCategoryID(categoryId: Int): List<Int> {
        val list = when (categoryId) {
            1001 -> {//跑步
                arrayListOf(256, 257, 17, 16, 59, 61, 62, 63)
            }
            1002 -> {//步行
                arrayListOf(259)
            }
            1003 -> {//骑行
                arrayListOf(46, 47, 258)
            }
            1004 -> {//游泳
                arrayListOf(27, 65)
            }
            1005 -> {//爬山
                arrayListOf(23, 260)
            }
            1006 -> {//课程
                arrayListOf(261, 262, 263, 264, 265, 266, 267, 268, 269, 270, 271, 272)
            }
            0 -> {//全部运动
                arrayListOf<Int>()
            }
            else -> {
                arrayListOf(categoryId)
            }
        }
        return list
    }

    /**
     * The six category ids have their own labels. Everything else goes to getSportIdName, so 0
     * resolves to string_all_sport through the table and an unknown id to device_other_title.
     */
    fun getCategoryIDName(categoryId: Int): Int = when (categoryId) {
        1001 -> R.string.sport_paobu //跑步
        1002 -> R.string.sport_buxing //步行
        1003 -> R.string.sport_qixing //骑行
        1004 -> R.string.swim //游泳
        1005 -> R.string.sport_pashan //爬山
        1006 -> R.string.course_tip_100 //课程
        else -> getSportIdName(categoryId)
    }

    fun getSportIdName(type: Int): Int {
        // This is a linear scan over the pairs, and the first pair with a matching id wins.
        val item = sportTypeArray.firstOrNull { it.first == type }
        // An id missing from the table falls back to device_other_title instead of failing.
        return item?.second ?: R.string.device_other_title
    }

    /**
     * Chooses the home background image for a sport type, and anything not listed gets the outdoor
     * image. For example, 46 (indoor cycling) is listed under indoor, while 47 (outdoor cycling)
     * falls through to else.
     */
    fun getSportTypeToBgIcon(type: Int): Int {
        return when (type) {
            17, 257 -> R.mipmap.ic_home_treadmill_bg//跑步机
            23, 260 -> R.mipmap.ic_home_mountain_bg//登山

            29, 31, 49, 52, 56, 76,//室内
            33, 34, 67, 68, 25, 26, 36, 37, 38, 39, 41, 42, 43, 44, 46, 72, 73, 74,//室内
            261, 262, 263, 264, 265, 266, 267, 268, 269, 270, 271, 272
            -> R.mipmap.ic_home_indoor_bg//室内

            65, 27 -> R.mipmap.ic_home_swimming_bg//游泳
            45 -> R.mipmap.ic_home_pingpong_bg//乒乓球
            else -> R.mipmap.ic_home_outdoor_bg//其他户外
        }
    }


    /**
     * Chooses the list icon for a sport type, with unlisted ids such as 30 and 37 getting
     * ic_sport_other. Several ids share an icon, e.g. 16 and 256 both use ic_sport_run.
     */
    fun getSportTypeIcon(type: Int): Int {
        return when (type) {
            0 -> R.drawable.ic_sport_all//全部
            256 -> R.drawable.ic_sport_run//跑步
            16 -> R.drawable.ic_sport_run//跑步
            257 -> R.drawable.ic_sport_indoor_run//跑步机
            17 -> R.drawable.ic_sport_indoor_run//跑步机
            258 -> R.drawable.ic_sport_riding//骑行
            259 -> R.drawable.ic_sport_walk//步行
            260 -> R.drawable.ic_sport_climb//登山
            18 -> R.drawable.ic_sport_walk_briskly//快走
            19 -> R.drawable.ic_sport_football//足球
            20 -> R.drawable.ic_sport_badminton//羽毛球
            21 -> R.drawable.ic_sport_tennis//网球
            22, 46, 47 -> R.drawable.ic_sport_riding//骑行
            23 -> R.drawable.ic_sport_climb//登山
            24 -> R.drawable.ic_sport_basketball//篮球
            25 -> R.drawable.ic_sport_elliptical_machine//椭圆机
            26 -> R.drawable.ic_sport_yoga//瑜伽
            // A when takes the first matching branch, so 27 is settled here, before the 65, 27
            // branch further down.
            27 -> R.drawable.ic_sport_swim//游泳
            28, 48 -> R.drawable.ic_sport_on_fit
            29 -> R.drawable.ic_sport_sit_ups//仰卧起坐
            31 -> R.drawable.ic_sport_push_ups//俯卧撑
            32 -> R.drawable.ic_sport_triathlon//三项全能
            33 -> R.drawable.ic_sport_free_mition//自由运动

            34 -> R.drawable.ic_sport_treadmills//踏步机
            35 -> R.drawable.ic_sport_whirling//旋转
            36 -> R.drawable.ic_sport_skip//跳绳
            38 -> R.drawable.ic_sport_stepper//踏步机
            39 -> R.drawable.ic_sport_aerobics//有氧操
            40 -> R.drawable.ic_sport_shuttlecock_kicking//踢毽子运动
            41 -> R.drawable.ic_sport_dumbbell//哑铃
            42 -> R.drawable.ic_sport_dancing//跳舞
            43 -> R.drawable.ic_sport_pilates//普拉提
            44 -> R.drawable.ic_sport_hula_hoop//呼啦圈
            45 -> R.drawable.ic_sport_table_tennis//乒乓球
            49 -> R.drawable.ic_sport_strength_training//力量训练
            50 -> R.drawable.ic_sport_trail_running//越野跑
            51 -> R.drawable.ic_sport_race_walking//竞走
            52 -> R.drawable.ic_sport_roller_skating//滑轮

            53 -> R.drawable.ic_sport_rock_climb//攀岩
            54 -> R.drawable.ic_sport_skateboard//滑板
            55 -> R.drawable.ic_sport_parkour//跑酷
            56 -> R.drawable.ic_sport_terrain_vehicle//越野车
            57 -> R.drawable.ic_sport_paraglider//滑翔伞

            58 -> R.drawable.ic_sport_rugby//橄榄球

            59 -> R.drawable.ic_sport_jogging//跑步
            60 -> R.drawable.ic_sport_other//棒球
            61 -> R.drawable.ic_sport_tantivy//越野跑
            62 -> R.drawable.ic_sport_half_marathon//半程马拉松
            63 -> R.drawable.ic_sport_all_marathon//全程马拉松
            64 -> R.drawable.ic_sport_walking//徒步
            65, 27 -> R.drawable.ic_sport_swim//游泳
            66 -> R.drawable.ic_sport_golf//高尔夫
            67 -> R.drawable.ic_sport_billiards//台球
            68 -> R.drawable.ic_sport_bowling//保龄球
            69 -> R.drawable.ic_sport_volleyball//排球
            70 -> R.drawable.ic_sport_horse_riding//骑马
            71 -> R.drawable.ic_sport_glider//滑翔机
            72 -> R.drawable.ic_sport_row//赛划船
            73 -> R.drawable.ic_sport_skating//滑冰
            74 -> R.drawable.ic_sport_squash//壁球
            75 -> R.drawable.ic_sport_tai_chi//太极拳
            76 -> R.drawable.ic_sport_trampoline//蹦床
            77 -> R.drawable.ic_sport_jumping_jack//开合跳

            261, 262 -> R.drawable.ic_sport_course_back
            263, 264, 265 -> R.drawable.ic_sport_course_chest
            266, 267, 268 -> R.drawable.ic_sport_course_abdominal
            269, 270, 271 -> R.drawable.ic_sport_course_leg
            272 -> R.drawable.ic_sport_course_hip
            else -> R.drawable.ic_sport_other//其他
        }
    }


    //"跑步", "步行", "骑行", "游泳", "爬山", "课程", "其他"
    fun getSportCategoryIdIcon(categoryId: Int): Int {
        // Category counterpart of getSportTypeIcon. Unlike getCategoryIDName, it does not fall
        // back to the per-type lookup, so a plain sport type id gets ic_sport_other here.
        return when (categoryId) {
            0 -> R.drawable.ic_sport_all
            1001 -> R.drawable.ic_sport_run
            1002 -> R.drawable.ic_sport_walking
            1003 -> R.drawable.ic_sport_riding
            1004 -> R.drawable.ic_sport_swim
            1005 -> R.drawable.ic_sport_climb
            1006 -> R.drawable.ic_sport_course
            else -> R.drawable.ic_sport_other
        }
    }


    /**
     * Turns a course index into a course sport id, which is 261 + index for 0..11 (e.g. 4 -> 265).
     * Index 12 is the exception and maps to 16. Other values also use 261 + type, so 13 gives 274,
     * which has no entry in sportTypeArray and is named device_other_title.
     */
    fun getCourseTypeToSportCourseId(type: Int): Int {
        return when (type) {
            0 -> 261 //背初级
            1 -> 262 //背中级
            2 -> 263 //胸初级
            3 -> 264 //胸中级
            4 -> 265 //胸高级
            5 -> 266 //腹初级
            6 -> 267 //腹中级
            7 -> 268 //腹高级
            8 -> 269 //腿初级
            9 -> 270 //腿中级
            10 -> 271//腿高级
            11 -> 272//臀部塑性
            // Index 12 breaks the 261 + index pattern, which would give 273, and maps to sport
            // type 16 instead.
            12 -> 16
            else -> 261 + type
        }
    }


    //根据运动类型SportType 获取所属分类Id
    fun getSportCategoryID(type: Int): Int {
        // Inverse of getSportIdFromCategoryID for the types listed there, with unknown types
        // returned unchanged, e.g. 45 -> 45. Only 259 maps to walking (1002), so brisk walking 18
        // stays 18 and keeps its own name and icon.
        return when (type) {
            17, 257 -> 1001 //跑步机
            46, 47, 258 -> 1003//骑行
            27, 65 -> 1004//游泳
            16, 59, 61, 62, 63, 256 -> 1001//户外跑
            259 -> 1002//步行
            23, 260 -> 1005//登山
            261, 262, 263, 264, 265, 266, 267, 268, 269, 270, 271, 272 -> 1006//课程
            else -> type //其他
        }
    }


    /**
     * This is the same id set as hasAvgPace, covering running, walking and climbing types.
     */
    fun hasAvgCadenceAndStride(sportType: Int): Boolean {
        return when (sportType) {
            18, 23, 28, 48,
            51, 59, 61, 62,
            63, 256, 257, 259,
            260, 16, 17 -> true
            else -> false
        }
    }

    /**
     * These are the same ids as hasAvgCadenceAndStride, so a change to one set likely belongs in
     * the other as well.
     */
    fun hasAvgPace(sportType: Int): Boolean {
        return when (sportType) {
            18, 23, 28, 48,
            51, 59, 61, 62,
            63, 256, 257, 259,
            260, 16, 17 -> true
            else -> false
        }
    }

    /**
     * This is the pace set plus the cycling ids 46, 47 and 258 and the swimming ids 27 and 65.
     */
    fun hasAvgSpeed(sportType: Int): Boolean {
        return when (sportType) {
            18, 23, 27,
            28, 46, 47, 48,
            51, 59, 61, 62,
            63, 65, 256, 257,
            258, 259, 260, 16,
            17 -> true
            else -> false
        }
    }

    fun hasClimb(sportType: Int): Boolean {
        // Only 256, 258 and 259 (shared with hasDecline) and 37 return true, so climbing types 23
        // and 260 return false.
        return sportType == 37 || sportType == 256 || sportType == 258 || sportType == 259
    }

    fun hasDecline(sportType: Int): Boolean {
        // This is the same set as hasClimb without 37.
        return sportType == 256 || sportType == 258 || sportType == 259
    }

    //运动的公里数
    fun hasSportKm(type: Int): Boolean {
        // Distance applies to running, walking, climbing and swimming ids. Of the cycling ids,
        // only 258 is listed, so 22, 46 and 47 return false.
        return type == 259  //步行
                || type == 257  //跑步机
                || type == 258
                || type == 256
                || type == 17
                || type == 59
                || type == 61
                || type == 16
                || type == 62
                || type == 63
                || type == 23
                || type == 260
                || type == 18
                || type == 51
                || type == 28
                || type == 48
                || type == 65
                || type == 27
    }

    //运动的公里数
    fun hasSportKmFromCategoryId(categoryId: Int): Boolean {
        // Unlike hasSportKm, swimming (1004) returns false here. Cycling (1003) and 0 (all sports)
        // return true, and course (1006) returns false.
        return categoryId == 1001 || categoryId == 1002 || categoryId == 1003 || categoryId == 1005 || categoryId == 0
    }

    //游泳
    fun isSportSwim(type: Int): Boolean {
        // These are the same two ids that getSportCategoryID maps to 1004.
        return type == 65 ||
                type == 27
    }

    //游泳
    fun isSportSwimFromCategoryId(categoryId: Int): Boolean {
        // Only the category id counts here, so passing the type 27 or 65 returns false.
        return categoryId == 1004
    }
}
