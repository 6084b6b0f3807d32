/*
 * Holds one day's timer setting: a week label, comfort and energy values, an on/off state and a
 * list of PlanBean time slots. isTheSameAs compares two settings. It first checks the four scalar
 * fields, then checks that each plan list contains every plan of the other, matching plans by op,
 * mode, start and end. The comparison ignores a plan's position index. AllPlanBean groups a week
 * of plan lists, one per weekday.
 */
package com.galbetia.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class WkqTimerSetResultBean {

    private String week;
    private String comfort;
    private boolean state;

    private String energy;
    private List<PlanBean> plan;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getComfort() {
        return comfort;
    }

    public void setComfort(String comfort) {
        this.comfort = comfort;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public List<PlanBean> getPlan() {
        return plan;
    }

    public void setPlan(List<PlanBean> plan) {
        this.plan = plan;
    }

    // 用于判断两个对象是否相同
    public boolean isTheSameAs(WkqTimerSetResultBean originPlanOneTimeTable) {
        // A null argument counts as different instead of throwing.
        if (originPlanOneTimeTable == null) {
            return false;
        }
        try {
            // TextUtils.equals treats two nulls as equal, so a missing week on both sides still
            // matches. The list check runs in both directions because one direction only proves a
            // subset. Duplicates are not counted, so [A, A, B] matches [A, B].
            if (TextUtils.equals(originPlanOneTimeTable.getWeek(), this.week)
                    && TextUtils.equals(originPlanOneTimeTable.getComfort(), this.comfort)
                    && TextUtils.equals(originPlanOneTimeTable.getEnergy(), this.energy)
                    && originPlanOneTimeTable.isState() == this.state
                    && containsAllPlans(originPlanOneTimeTable.getPlan(), getPlan())
                    && containsAllPlans(this.getPlan(), originPlanOneTimeTable.getPlan())) {
                return true;
            }
        } catch (Exception e) {
            // A null plan list on either side throws inside containsAllPlans. The error lands here
            // and the method returns false.
            Timber.e(e.getMessage());
        }
        return false;
    }

    /**
     * Returns true when every element of items has an equal element in container, and returns true
     * at once for an empty items list. Two elements match if they are the same reference, which
     * also covers two nulls, or if op, mode, start and end are equal; position is ignored.
     */
    private static boolean containsAllPlans(List<PlanBean> container, List<PlanBean> items) {
        for (PlanBean item : items) {
            boolean found = false;
            for (PlanBean candidate : container) {
                if (candidate == item || (candidate != null && item != null
                        && candidate.op == item.op
                        && TextUtils.equals(candidate.mode, item.mode)
                        && TextUtils.equals(candidate.start, item.start)
                        && TextUtils.equals(candidate.end, item.end))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    public static class PlanBean {
        public int op;
        public String mode;
        public String start;
        public String end;

        public int position; // 用来记录所在item位置，方便操作


        public String getEndtime() {
            return end;
        }

        public void setEndtime(String endtime) {
            this.end = endtime;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        /**
         * getStartime and setStartime read and write start, and getEndtime and setEndtime read and
         * write end, despite their spellings.
         */
        public String getStartime() {
            return start;
        }

        public void setStartime(String startime) {
            this.start = startime;
        }
    }

    public static class AllPlanBean {
        public ArrayList<PlanBean> mon;
        public ArrayList<PlanBean> tue;
        public ArrayList<PlanBean> wed;
        public ArrayList<PlanBean> thu;
        public ArrayList<PlanBean> fri;
        public ArrayList<PlanBean> sat;
        public ArrayList<PlanBean> sun;

    }
}
