package com.evrotia.qimiao

/**
 * 例子常量
 */
object DemoConst {
    //广告配置
    //穿山甲后台申请的媒体ID
    const val SITE_ID = "5477315" //真实ID

    //创建广告之前的初始化配置文件
    const val SDK_SETTINGS_CONFIG = "SDK_Setting_$SITE_ID.json" //穿山甲广告配置
}
