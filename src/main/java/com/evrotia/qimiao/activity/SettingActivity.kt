/*
 * Settings screen whose bars open the two agreement pages, clear the cache, check for an app
 * update, open the about screen, or exit. initView registers this activity as the click handler
 * for all six views and shows the current cache size. onClick then picks a branch by comparing the
 * clicked view with each lazily found field. Cache clearing runs on the IO dispatcher and switches
 * to Main before touching the view. The update check collects a flow in lifecycleScope, so the
 * work is tied to this activity's lifecycle.
 */
package com.evrotia.qimiao.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import com.evrotia.qimiao.app.AppActivity
import com.evrotia.qimiao.dialog.UpdateDialog
import com.evrotia.qimiao.manager.ActivityManager
import com.evrotia.qimiao.manager.CacheDataManager
import com.evrotia.qimiao.util.HttpUrlConfig
import com.evrotia.qimiao.widget.SettingBar
import com.whhs.playapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 *    desc   : 设置界面
 */
class SettingActivity : AppActivity() {

    companion object {

        /**
         * Starts the screen with an explicit intent that carries no extras.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    /**
     * Each view is looked up once, on first access, and kept as nullable, so the later ?. calls
     * skip a view that findViewById did not find.
     */
    private val sbPrivacyAgreement: SettingBar? by lazy { findViewById(R.id.sb_privacy_agreement)}
    private val sbServiceAgreement: SettingBar? by lazy { findViewById(R.id.sb_service_agreement)}
    private val sbSettingCache: SettingBar? by lazy { findViewById(R.id.sb_setting_cache)}
    private val sbSettingUpdate: SettingBar? by lazy { findViewById(R.id.sb_setting_update)}
    private val sbAboutUs: SettingBar? by lazy { findViewById(R.id.sb_about_us)}
    private val btnExit: Button? by lazy { findViewById(R.id.btn_exit)}

    override fun getLayoutId() = R.layout.activity_setting

    override fun initView() {
        setOnClickListener(sbPrivacyAgreement, sbServiceAgreement, sbSettingCache, sbSettingUpdate, sbAboutUs, btnExit)
        sbSettingCache?.apply {
            // The size is read on the main thread while the view is being set up.
            setRightText(CacheDataManager.getTotalCacheSize(this@SettingActivity))
        }
    }

    override fun initData() {
    }

    override fun onClick(view: View) {
        super.onClick(view)
        // when compares the clicked view for equality with each field, so a null field matches
        // nothing and its branch is skipped.
        when (view) {
            // Both agreement pages are the configured base URL plus a path whose name query
            // selects which protocol to show.
            sbPrivacyAgreement -> { BrowserActivity.start(this@SettingActivity,HttpUrlConfig.baseUrl + "api/protocol/html?name=privacy") }
            sbServiceAgreement -> { BrowserActivity.start(this@SettingActivity,HttpUrlConfig.baseUrl + "api/protocol/html?name=user_service") }
            sbSettingCache -> {
                // Clearing storage runs off the main thread; the size is read again on Main
                // afterwards because setRightText changes a view.
                lifecycleScope.launch(Dispatchers.IO) {
                    CacheDataManager.clearAllCache(this@SettingActivity)
                    withContext(Dispatchers.Main){
                        sbSettingCache?.setRightText(CacheDataManager.getTotalCacheSize(this@SettingActivity))
                    }
                }
            }
            sbSettingUpdate -> {

                // 先查询更新
                lifecycleScope.launch {
                    requestViewModel.apiVersionCheck()
                        .onStart {  }
                        .onCompletion {

                        }
                        .catch {
                            // An exception thrown anywhere upstream ends the check with a failure
                            // toast instead of a crash in the coroutine.
                            toast(R.string.update_check_failed)
                        }
                        .collect {
                            // A response with no data payload, or with update_type -1, counts as "no
                            // update".
                            if (it.data==null || it.data.update_type==-1){
                                toast(R.string.update_no_update)
                            }else{
                                // The dialog is built as non-forced and non-cancelable; any null
                                // field becomes the text "null" through toString.
                                UpdateDialog.Builder(this@SettingActivity)
                                    .setVersionName(it.data?.version.toString())
                                    .setForceUpdate(false)
                                    .setCancelable(false)
                                    .setUpdateLog(it.data?.desc.toString())
                                    .setDownloadUrl(it.data?.update_url.toString())
                                    .show()
                            }
                        }
                }
            }
            sbAboutUs -> { AboutActivity.launch(this@SettingActivity) }
            btnExit -> {
                // Exit calls the manager's finishAllActivities instead of finish() on this screen
                // alone.
                ActivityManager.getInstance().finishAllActivities()
            }
        }
    }
}
