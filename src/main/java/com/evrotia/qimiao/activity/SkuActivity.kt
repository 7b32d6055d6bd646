/*
 * Screen that only supplies its layout; initView and initData do nothing.
 */
package com.evrotia.qimiao.activity

import com.evrotia.qimiao.app.AppActivity
import com.whhs.playapp.R

class SkuActivity : AppActivity() {
    override fun getLayoutId()= R.layout.activity_sku
    override fun initView() {

    }

    override fun initData() {
    }
}
