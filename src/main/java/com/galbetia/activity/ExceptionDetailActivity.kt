/*
 * Shows the text of one logged exception file. onCreate hides the logo, enables the up button and
 * sets the title, then initView reads the File passed under "exceptionName" and shows the text
 * UnCatchExceptionUtils builds from it.
 */
package com.galbetia.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.galbetia.utils.UnCatchExceptionUtils
import com.galbetia.viessmanndemo.BaseActivity
import com.galbetia.viessmanndemo.R
import java.io.File

class ExceptionDetailActivity: BaseActivity() {
    override fun getContentLayoutRes(): Int {
        return R.layout.activity_exception_detail;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logoImg.visibility = View.GONE;
        setDisplayHomeAsUpEnabled(true)
        title.text="日志详情";
        initView();
    }

    private fun initView() {
        // The key must match the one ExceptionFragment writes in onItemClick; if the extra is
        // absent the cast yields null, which is passed on as is.
        var file: File? = intent.getSerializableExtra("exceptionName") as File?;
        var tv_msg: TextView = findViewById(R.id.tv_msg);
        tv_msg.text = UnCatchExceptionUtils.getInstance().getExceptionDetail(file);
    }
}
