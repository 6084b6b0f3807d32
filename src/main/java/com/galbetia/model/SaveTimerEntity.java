package com.galbetia.model;

/**
 * One pending upload of a timer plan: what kind of task it is (UDSTASK = update the schedule task) and
 * its name.
 */
public class SaveTimerEntity {
    public static final int UDSTASK = 1;

    public int type;
    public String name;

    public SaveTimerEntity(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
