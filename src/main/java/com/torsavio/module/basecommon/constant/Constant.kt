/*
 * Groups the app's fixed values into nested interfaces inside one object, each with a companion
 * object, so callers read them as Constant.PrefKeys.USER and so on. It holds preference keys,
 * broadcast action strings, signal levels, request codes, map app package names, order flags, a
 * send-order enum and a privacy policy address. None of it holds state or runs logic.
 */
package com.torsavio.module.basecommon.constant

/**
 * 程序常量，不能被修改的
 */
object Constant {

    interface NaviTag {
        companion object {
            const val NAVI_TAG = "NAVI_TAG"//高德推动图标标签
        }
    }

    interface PrefKeys {
        companion object {
            const val USER = "user"
            const val ENV = "env"
            const val COMMON_CONFIG = "common_config"
            const val B_A = "b_a"
            const val N_S = "n_s"
            const val NEW_MESSAGE = "new_message"
            const val NAV_SETTING_CONFIG = "nav_setting_config"
            const val B_B = "b_b"
            const val P_S = "p_s"
            const val BILL_CONFIG = "bill_config"
            const val OBJECT_AD = "OBJECT_AD"
            const val WINDOW_TIP_DATE = "WINDOW_TIP_DATE";//窗口提示时间

            const val PROMPT_HEALTH_REPORT = "PROMPT_HEALTH_REPORT";//提示填报健康信息
            const val PROMPT_HEALTH_COMMITMENT = "PROMPT_HEALTH_COMMITMENT";//提示签发健康承诺书
            const val WINDOW_X = "WINDOW_X";//窗口x坐标
            const val WINDOW_Y = "WINDOW_Y";//窗口y坐标
            /**
             * Unlike the keys above, location and homeAddress are plain vals, not const, so they
             * are read through the companion at run time and cannot be annotation arguments.
             */
            val location = "location";
            val homeAddress = "homeAddress";//定义个人信息key


        }
    }

    interface BroadcastActions {
        companion object {
            const val MEDIA_VOLUME_CHANGED_ACTION = "cn.skio.ldcx.driver.action.media_volume_changed";//音量广播
            /**
             * This is the action string the Android system itself uses for volume-change
             * broadcasts, unlike the app-specific action above.
             */
            const val ANDROID_MEDIA_VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";//android音量广播
            const val GPS_SIGNAL_CHANGED_ACTION = "cn.skio.ldcx.driver.action.gps_signal_changed";//gps状态广播
        }
    }


    interface SignalTypes {
        companion object {
            const val VOLUME = "volume";
            const val GPS = "gps";
            /**
             * Per their comments, CODE_1 to CODE_5 rank signal quality from best to worst, while 6
             * and 7 mark a disabled state rather than a level.
             */
            const val CODE_1 = 1;//优秀
            const val CODE_2 = 2;//良好
            const val CODE_3 = 3;//正常
            const val CODE_4 = 4;//衰弱
            const val CODE_5 = 5;//差
            const val CODE_6 = 6;//未开启
            const val CODE_7 = 7;//未开启GPS
        }
    }

    interface RequestCodes {
        companion object {
            const val CODE_1101 = 1101;//姓名
            const val CODE_1102 = 1102;//公司地址
            const val CODE_1103 = 1103;//请填写身份证号码
            const val CODE_1104 = 1104;//请填写手机号码
        }
    }

    interface MapPackages {
        companion object {
            const val AUTONAVI_MAP_PACKAGE = "com.autonavi.minimap"// 高德地图
            const val BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap"// 百度地图
        }
    }

    interface Flags {
        companion object {
            const val CODE_0 = 0;//预约单
            const val CODE_1 = 1;//实时单
            const val CODE_2 = 2;//结束单 订单
        }
    }

    /**
     * type is a var, so code can change an entry's number at run time, and every user of that
     * entry would see the change.
     */
    enum class SendOrderType(var type: Int) {
        NORMAL(0),//普通
        RELAY(1)//接力

    }

    interface PrivacyUrls {
        companion object{
            const val PRIVACY_POLICY_URL = "https://m.rideapp.example/app-agreement/personal_information/index.html"
        }
    }
}
