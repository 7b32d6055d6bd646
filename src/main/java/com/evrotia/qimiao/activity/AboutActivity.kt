package com.evrotia.qimiao.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.evrotia.qimiao.app.AppActivity
import com.evrotia.qimiao.other.AppConfig
import com.whhs.playapp.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 *  关于
 */
class AboutActivity : AppActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }

    private val tvVersion: TextView? by lazy { findViewById(R.id.tv_version) }
    private val tvBuilderInfo: TextView? by lazy { findViewById(R.id.tv_builder_info) }
    private val tvVersionCopy: TextView? by lazy { findViewById(R.id.tv_version_copy) }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initView() {
        tvVersion?.text = AppConfig.getVersionName()
        tvVersionCopy?.text = "Copyright@2024-${AppConfig.getBuildType()}"

        // The timestamp is taken as epoch milliseconds and printed as fourteen digits in the
        // device's default time zone; if it arrives as non-numeric text, toLong throws.
        val buildTime = AppConfig.getBuildTimestamp().toLong()
        // 将时间戳转换为 Date 对象
        val date = Date(buildTime)
        // 定义日期格式
        val format = SimpleDateFormat("yyyyMMddHHmmss")
        // 将时间戳格式化为日期字符串
        val formattedDate = format.format(date)
        tvBuilderInfo?.text = "build$formattedDate"
    }

    override fun initData() {
    }
}
