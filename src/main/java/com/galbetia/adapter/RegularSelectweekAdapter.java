/*
 * Shows weekday names as tappable rows and builds a comma-separated string of day indexes for the
 * rows the user has selected, which getDevices returns. Each tap checks whether the day's index is
 * already in select_devices, then removes it and restores the normal background, or appends it and
 * turns the row red. getweekindex maps each Chinese weekday name to "1" for Sunday through "7" for
 * Saturday. onBindViewHolder sets only the text and the tap handler, and the selection is held
 * only in the string.
 */
package com.galbetia.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.helper.TextHelper;

import java.util.ArrayList;

public class RegularSelectweekAdapter extends RecyclerView.Adapter<RegularSelectweekAdapter.Myholder> {
    private static final String TAG = "RegularSelectweekAdapter";
    private ArrayList<String> plans;
    /**
     * Day indexes joined by commas in the order they were tapped: tapping Monday then Sunday gives
     * "2,1", and an empty string means none are selected.
     */
    private String select_devices="";

    public int getItemCount() {
        return plans.size();
    }
    public String getDevices() {
        return select_devices;
    }

    public RegularSelectweekAdapter(ArrayList<String> plans) {
        this.plans = plans;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weekmanage_item, parent, false);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(final Myholder holder, int position) {
        String plan = plans.get(position);
        Log.i(TAG, "plans position = "+position+","+plan);
        holder.tvitemweekname.setText(plan);
        holder.rl_weekmanage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is a single digit and membership is tested with contains, so a day
                // counts as selected if its digit appears anywhere in the string.
                if(select_devices.contains(getweekindex(plan))){
                    holder.rl_weekmanage.setBackgroundResource(R.drawable.selector_list_item_bg);
                    // If the day was the only selection, the string becomes empty.
                    if(select_devices.equals(getweekindex(plan))){
                        select_devices="";
                    }else{
                        // Removing the digit leaves stray commas, which are repaired below: from
                        // "2,1,5", removing "1" gives "2,,5", the commas are stripped to "25", and
                        // the digits are rejoined as "2,5".
                        select_devices = select_devices.replace(getweekindex(plan),"");
                        Log.i(TAG, "plans 1111 select_devices = "+select_devices);
                        if(select_devices.contains(",")){
                            String ss = select_devices.replace(",","");
                            // With one digit left no comma is needed: "2,1" minus "1" is "2,",
                            // which becomes "2".
                            if(ss.length()==1){
                                select_devices=ss;
                            }else{
                                String showStr="";
                                for(int i=0;i<ss.length();i++){
                                    if(i==ss.length()-1){
                                        showStr=showStr+ss.substring(i,i+1);
                                    }else{
                                        showStr=showStr+ss.substring(i,i+1)+",";
                                    }
                                }
                                select_devices=showStr;
                            }

                        }
                    }
                }else{
                    holder.rl_weekmanage.setBackgroundResource(R.drawable.selector_list_item_bg_red);
                    // The first pick has no leading comma, and later picks append "," plus the
                    // index.
                    if(TextHelper.isEmpty(select_devices)) {
                        select_devices = getweekindex(plan);
                    }else {
                        select_devices = select_devices + "," + getweekindex(plan);
                    }
                }
                Log.i(TAG, "plans 6666 select_devices = "+select_devices);
            }
        });
    }
    private String getweekindex(String weekname){
        // Any text that is not one of the seven names maps to "0".
        String weekindex="0";
        switch (weekname){
            case "星期日":
                weekindex="1";
                break;
            case "星期一":
                weekindex="2";
                break;
            case "星期二":
                weekindex="3";
                break;
            case "星期三":
                weekindex="4";
                break;
            case "星期四":
                weekindex="5";
                break;
            case "星期五":
                weekindex="6";
                break;
            case "星期六":
                weekindex="7";
                break;
        }
        return weekindex;
    }

    public void cleanDevices() {

    }


    class Myholder extends RecyclerView.ViewHolder {
        RelativeLayout rl_weekmanage;
        TextView tvitemweekname;

        public Myholder(View view) {
            super(view);
            rl_weekmanage = view.findViewById(R.id.rl_weekmanage);
            tvitemweekname = view.findViewById(R.id.tv_item_week_name);
        }
    }

    public interface OnClickListener {
        void onClick(int positon);
    }
}
