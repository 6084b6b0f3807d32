/*
 * Holds shared string keys for SharedPreferences entries, intent extras and bundle arguments, so
 * the code that writes a value and the code that reads it use the same literal. Most are
 * compile-time constants. The exceptions are faq and isShowNotifyAlertDialog, which are plain
 * mutable statics and so act as process-wide state that any class can change.
 */
package com.galbetia.constant;

/**
 * 不要随意修改存在SP里面的key
 */

public class Constants {

    public static final String SHARED_PREFERENCES_NAME = "shared_preferences_name";
    public static final String UNIQUEID = "unique_Id";
    /**
     * DEVICEID and DEVICE_ID differ only in the case of their values, so they address separate
     * entries.
     */
    public static final String DEVICEID = "device_Id";
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_ID_WKQ = "device_id_wkq";
    public static final String DEVICE_ID_HEATER = "device_id_heater";
    /**
     * Same literal as the extra key that LinkSuccessFragment passes to EmpowerText2Activity.
     */
    public static final String PHYSICSID_TO_SERVER = "physicsIdToServer";
    public static final String DEVICE_KEY = "device_key";
    public static final String DELAYED_MAINTENANCE = "delayed_maintenance";
    public static final String JUMP_PERSON_EXTEND = "jump_person_extend";
    public static final String WINTER_WATER = "winterwater";
    public static final String AUTHORIZE_NOTICE = "authorize_notice";
    /**
     * LinkSuccessFragment reads this key from shared preferences to fill that extra.
     */
    public static final String DEVICE_NUM = "device_num";
    public static final String DEVICE_PHYSICS_IDS = "device_physics_ids";
    public static final String MAINYUYUE = "Mainyuyue_reminder";
    public static final String VIDEOTUTORIAL = "Videotutorial";
    public static final String MAINTENANCE = "Maintenance_reminder";
    public static final String LINK_FIRST = "link_first";
    /**
     * The value, not the constant's name, is the key actually stored or passed.
     */
    public static final String MSG_VALUE = "maintainId";
    public static final String WINTER_MODE_NAME = "winter";
    public static final String SUMMER_MODE_NAME = "summer";
    public static final String ADD_TIME_DEVICE = "add_device_time";
    public static final String FIMALYSSID = "fimalySsid";
    public static final String FIMALYPWD = "fimalyPwd";
    public static final String SAVEWKQPWD = "savewkqPwd";
    public static final String DEVICE_INFO = "device_info";
    public static final String BOILERALIAS = "boilerAlias";
    public static final String HEATER_DEVICE_INFO = "heater_device_info";
    public static final String RBWKQ_DEVICE_INFO = "rbwkq_device_info";
    public static final String EARTH_TYPE = "earth_type";
    public static final String TEMPERATURE_EXTEND_TYPE = "temperature_extend_type";
    public static final String SAVE_ENERGY_TYPE = "save_energy_type";
    public static final String WKQ_TEMPERATURE_TYPE = "wkq_temperature_type";

    public static final String PUSHFLAG = "galbetia";

    //消息中心 常量
    public static final String NOTICE_PAGER = "noticePager";
    public static final String MSG_TITLE = "msg_title";
    public static final String MSG_CONTENT = "msg_content";
    public static final String MSG = "msg";

    public static final String SYS_MODE = "sysMode";

    public static final String DEVICE_RUNNING_STATUS = "device_running_status";
    public static final String WATERHEATER_POS = "waterHeater_pos";
    /**
     * This field is not final, so it can be reassigned at runtime, and every later reader then
     * sees the new value.
     */
    public static String faq = "http://service.example/usercenter/Home/CommonProblems";
    public static final String WATERHERTER_BOILDCODE = "Waterherterboildcode";
    /**
     * Defaults to false and keeps whatever value is assigned for the life of the process.
     */
    public static boolean isShowNotifyAlertDialog;
}
