/*
 * Base for the app's screens. onCreate sets the layout from getLayoutId(), then calls initView()
 * before initData(), so views exist before data work starts. setOnClickListener routes the given
 * non-null views to onClick, which does nothing unless a subclass overrides it. requestViewModel
 * is fetched from ViewModelProvider on first use.
 */
package com.evrotia.qimiao.app

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.evrotia.qimiao.viewmodel.RequestViewModel
import com.hjq.toast.ToastUtils

abstract class AppActivity : AppCompatActivity(), View.OnClickListener {

    val requestViewModel: RequestViewModel by lazy { ViewModelProvider(this).get(RequestViewModel::class.java) }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        initData()
    }

    fun setOnClickListener(vararg views: View?) {
        views.forEach { it?.setOnClickListener(this) }
    }

    override fun onClick(view: View) {
    }

    fun toast(@StringRes id: Int) {
        ToastUtils.show(getString(id))
    }
}
