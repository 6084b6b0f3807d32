/*
 * Lists exception log files and opens a tapped one in ExceptionDetailActivity. onActivityCreated
 * sets the title and up button, then initView binds an ExceptionAdapter over data, wires the empty
 * view and click listener, and only then calls initData, which fills data from istExceptionFiles
 * and notifies the adapter. onItemClick reads the same data list by row position, so adapter rows
 * and list indexes refer to the same files.
 */
package com.galbetia.fragment.me

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galbetia.activity.ExceptionDetailActivity
import com.galbetia.adapter.ExceptionAdapter
import com.galbetia.utils.UnCatchExceptionUtils
import com.galbetia.viessmanndemo.BaseBaseActivity
import com.galbetia.viessmanndemo.R
import java.io.File

class ExceptionFragment: Fragment() , AdapterView.OnItemClickListener {
    companion object{
        @JvmField
        var TAG = "ExceptionFragment";

    }
    private lateinit var adapter: ExceptionAdapter;
    /**
     * Passed to the adapter and indexed in onItemClick.
     */
    private var data: ArrayList<File> = ArrayList();

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_exception, container, false);
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.setTitle("日志列表")
        (activity as BaseBaseActivity).setDisplayHomeAsUpEnabled(true);
        initView()
    }

    private fun initView() {
        adapter = ExceptionAdapter(activity,data);
        requireView().findViewById<ListView>(R.id.lv_exception).adapter = adapter;
        // The ListView shows this text instead of rows whenever the adapter reports no items, such
        // as when no files are found.
        requireView().findViewById<ListView>(R.id.lv_exception).emptyView =
            requireView().findViewById<TextView>(R.id.tv_exception_empty);
        requireView().findViewById<ListView>(R.id.lv_exception).onItemClickListener = this;

        initData();
    }

    private fun initData() {
        var files: Array<File> = UnCatchExceptionUtils.getInstance().istExceptionFiles();
        // Files are appended rather than replacing earlier entries, so each file appears once only
        // if this runs once.
        data.addAll(files);
        adapter.notifyDataSetChanged();
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        var intent: Intent = Intent(activity, ExceptionDetailActivity::class.java);
        // File is Serializable, so it can travel as an extra.
        intent.putExtra("exceptionName",data[position]);
        activity?.startActivity(intent);
    }
}
