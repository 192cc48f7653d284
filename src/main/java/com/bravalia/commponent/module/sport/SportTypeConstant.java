package com.bravalia.commponent.module.sport;

/**
 * This interface holds two separate code spaces. Category_* values (1001-1006) describe a
 * sportType. Mode values describe a getType: phone 256-260, device 16-77 and course 261-272. The
 * three mode groups do not overlap, so a new mode code must avoid all of them.
 */
public interface SportTypeConstant {


    /**
     * 0 lies outside every range below, so it never equals a real category or mode code.
     */
    int All_sport_type = 0;
    //sportType, relative sport type
    // 跑步为主
    int Category_run = 1001;
    // 徒步为主
    int Category_walk = 1002;
    // 骑行为主
    int Category_ride = 1003;
    // 游泳为主
    int Category_swim = 1004;
    // 登山为主
    int Category_climb = 1005;
    // 课程
    int Category_course = 1006;

    //getType, relative sport mode , a sport may have indoor or outdoor mode
    //app 自定义绘制手机运动轨迹
    int Phone_outdoor_running = 256;
    /**
     * Phone modes end at 260 because course codes start right after at 261, so a new phone mode
     * cannot take the next number.
     */
    int Phone_indoor_running = 257;
    int Phone_outdoor_riding = 258;
    int Phone_outdoor_walking = 259;
    int Phone_climb = 260;

    // 设备运动
    //跑步
    int Device_outdoor_run = 16;
    /**
     * Device modes run without gaps from 16 to 77.
     */
    int Device_indoor_run = 17;
    //徒步
    int Device_walking = 18;
    // 足球
    int Device_football = 19;
    // 羽毛球
    int Device_badminton = 20;
    //网球
    int Device_tennis = 21;
    //马术
    int Device_riding = 22;
    //攀岩
    int Device_climbing = 23;
    //篮球
    int Device_basketball = 24;
    // 椭圆机
    int Device_elliptical_machine = 25;
    // 瑜伽
    int Device_yoga = 26;
    //游泳
    int Device_swimming = 27;
    //健身
    int Device_on_fit = 28;
    // 仰卧起坐
    int Device_sit_ups = 29;
    // 其他
    int Device_other_sports = 30;
    // 跪姿俯卧撑
    int Device_push_ups = 31;
    // 铁人三项
    int Device_triathlon = 32;
    // 自由跳操
    int Device_free_mition = 33;
    // 跑步机
    int Device_treadmills = 34;
    // 呼啦圈
    int Device_whirling = 35;
    // 跳绳
    int Device_skip = 36;
    // 爬楼梯
    int Device_stair_workout = 37;
    // 踏步机
    int Device_stepper = 38;
    // 有氧操
    int Device_aerobics = 39;
    //踢毽子
    int Device_shuttlecock_kicking = 40;
    //哑铃
    int Device_dumbbell = 41;
    // 舞蹈
    int Device_dancing = 42;
    // 普拉提
    int Device_pilates = 43;
    // 健身圈
    int Device_hula_hoop = 44;
    //乒乓球
    int Device_table_tennis = 45;
    //室内骑行
    int Device_indoor_riding = 46;
    //室外骑行
    int Device_outdoor_riding = 47;
    //独立健身
    int Device_on_fit_2 = 48;
    //推重量
    int Device_strength_training = 49;
    //越野跑
    int Device_trail_running = 50;
    //特色速走
    int Device_race_walking = 51;
    //旱雪滑雪
    int Device_roller_skating = 52;
    //攀岩
    int Device_rock_climbing = 53;
    //滑板
    int Device_skateboard = 54;
    //跑酷
    int Device_parkour = 55;
    //全地形车
    int Device_all_terrain_vehicle = 56;
    //滑翔伞
    int Device_paraglider = 57;
    //橄榄球
    int Device_rugby = 58;
    //慢跑
    int Device_jogging = 59;
    //棒球
    int Device_baseball = 60;
    //毽球
    int Device_tantivy = 61;
    //半程马拉松
    int Device_half_marathon = 62;
    //全程马拉松
    int Device_all_marathon = 63;
    //独立行走
    int Device_walk = 64;
    //公开海域
    int Device_open_sea = 65;
    //高尔夫
    int Device_golf = 66;
    //台球
    int Device_billiards = 67;
    //保龄球
    int Device_bowling = 68;
    //排球
    int Device_volleyball = 69;
    //马术
    int Device_horse_riding = 70;
    //滑翔机
    int Device_glider = 71;
    //划船
    int Device_row = 72;
    //滑雪
    int Device_skating = 73;
    //壁球
    int Device_squash = 74;
    //太极
    int Device_tai_chi = 75;
    //蹦床
    int Device_trampoline = 76;
    //开合跳
    int Device_jumping_jack = 77;

    // 课程

    // 腹部
    //初级
    int Course_abdominal_primary = 266;
    //中级
    int Course_abdominal_intermediate = 267;
    //高级
    int Course_abdominal_advanced = 268;
    // 腿部
//初级
    int Course_leg_primary = 269;
    //中级
    int Course_leg_intermediate = 270;
    //高级
    int Course_leg_advanced = 271;
    // 翘臀
    int Course_hip_plasticity = 272;
    // 胸部
//初级
    int Course_chest_primary = 263;
    //中级
    int Course_chest_intermediate = 264;
    //高级
    int Course_chest_advanced = 265;
    // 背部
//初级
    int Course_back_primary = 261;
    //中级
    int Course_back_intermediate = 262;

}
