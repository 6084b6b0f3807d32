/*
 * Lists files in a ListView, showing each file's name as the row text; the layout ids treat that
 * name as a date. The list is held by reference, and rows recycle convertView with a ViewHolder
 * kept in the tag.
 */
package com.galbetia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galbetia.viessmanndemo.R;

import java.io.File;
import java.util.ArrayList;

public class ExceptionAdapter extends BaseAdapter {
    private ArrayList<File> data;
    private FragmentActivity activity;

    public ExceptionAdapter(FragmentActivity activity, ArrayList<File> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent drops the root's layout params, so the ListView
            // supplies default ones.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_exception, null);
        }
        if (convertView.getTag() == null) {
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        File file = data.get(position);
        // Only the name is shown, not the path, so files with the same name in different folders
        // look identical.
        String dateString = file.getName();

        viewHolder.tvDate.setText(dateString);

        return convertView;
    }

    class ViewHolder {
        private TextView tvDate;
        private LinearLayout root;

        ViewHolder(View view) {
            root = ((LinearLayout) view.findViewById(R.id.item_root));
            tvDate = ((TextView) view.findViewById(R.id.tv_exception_date));
        }
    }
}
