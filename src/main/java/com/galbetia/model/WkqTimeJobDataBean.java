/*
 * Groups a week of schedule plans as seven public lists of WkqTimerSetResultBean.PlanBean, one per
 * weekday. Each list is mutable and stays null until it is set.
 */
package com.galbetia.model;

import java.util.ArrayList;

public class WkqTimeJobDataBean {



        public ArrayList<WkqTimerSetResultBean.PlanBean> mon;
        public ArrayList<WkqTimerSetResultBean.PlanBean> tue;
        public ArrayList<WkqTimerSetResultBean.PlanBean> wed;
        public ArrayList<WkqTimerSetResultBean.PlanBean> thu;
        public ArrayList<WkqTimerSetResultBean.PlanBean> fri;
        public ArrayList<WkqTimerSetResultBean.PlanBean> sat;
        public ArrayList<WkqTimerSetResultBean.PlanBean> sun;


}
