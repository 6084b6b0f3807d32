/*
 * Turns boiler fault codes and server error numbers into display text. gettitleByCode rewrites
 * five codes that begin with the letter "o" into their digit "0" spelling. getContentByCode and
 * getCauseByCode then give advice text and cause text for a code. getErrorContent maps numeric
 * server codes 3000 to 3018 and 3501 to 3506 to messages. For unknown codes the text methods
 * return an empty string, while gettitleByCode returns the code itself.
 */
package com.galbetia.utils;

public class ErrorCodeUtils {
    /**
     * Only five exact spellings are rewritten: "oFC" becomes "0FC", while any other input, such as
     * "o7", is returned unchanged. A null code throws NullPointerException, because a switch on a
     * String dereferences it.
     */
    public static String gettitleByCode(String code){
        switch (code){
            case "o6":
                return "06";
            case "oFC":
                return "0FC";
            case "oC":
                return "0C";
            case "oCC":
                return "0CC";
            case "oA":
                return "0A";
            default:
                return code;
        }
    }

    /**
     * Accepts both "o6" and "06", but accepts "0C", "0A", "0FC" and "0CC" only with a digit zero,
     * so "oC" falls to the default and yields "". Pass codes through gettitleByCode first when
     * they may start with the letter "o". Matching is case-sensitive, so "FB0" does not match
     * "Fb0".
     */
    public static String getContentByCode(String code) {
        switch (code) {
            case "o6":
            case "06":
                return "请检查整体供热系统是否漏水，然后根据《使用说明》中内容进行补水，如果运行一段时间后依然出现该问题，请联系客服人员，我们将会尽快安排工程师上门维修";
            case "0C":
                return "检查电源插座";
            case "0A":
                return "请检查燃气余额和燃气管道是否泄漏";
            case "F04":
                return "请检查燃气余额是否不足，或燃气管道是否泄漏，确认燃气正常后尝试复位，同时按下‘mode'和'OK'键并持续至少2s，如果运行一段时间后依然出现该问题，请联系客服人员，我们将会尽快安排上门维修。";
            // Every code in this group gets the same advice to contact customer service for an
            // engineer visit. Moving a code into this group or into the reset group below changes
            // which advice it shows.
            case "F30":
            case "F38":
            case "Fb0":
            case "Fb8":
            case "F07":
            case "F08":
            case "0FC":
            case "0CC":
            case "F10":
            case "F18":
            case "F51":
            case "F59":
            case "F70":
            case "F78":
            case "F80":
            case "F88":
            case "F90":
            case "F98":
            case "F5A":
            case "F6F":
            case "F4D":
                return "请联系客服人员，我们将会尽快安排工程师上门维修";
            // Codes in this group get the reset instruction, holding the mode and OK keys for at
            // least 2s, before the advice to contact customer service.
            case "F0F":
            case "F0A":
            case "F02":
            case "F03":
            case "FF1":
                return "尝试复位，同时按下‘mode'和'OK'键并持续至少2s，如果运行一段时间后依然出现该问题，请联系客服";
            default:
                return "";
        }
    }

    /**
     * Gives cause text for fault codes, with the same spelling rule as getContentByCode: "o6" is
     * accepted, but "oC", "oA" and "oCC" are not. "0FC" has advice in getContentByCode but no
     * entry here, so it returns "".
     */
    public static String getCauseByCode(String code) {
        switch (code) {
            case "o6":
            case "06":
                return "壁挂炉水压过低";
            case "F02":
                return "温度限定器被触发";
            case "F03":
                return "火焰信号异常";
            case "F04":
                return "无火焰信号";
            case "F08":
                return "燃气磁阀继电器锁死";
            case "F0F":
                return "空气压力异常";
            case "F30":
                return "锅炉温度传感器短路";
            case "F38":
                return "锅炉温度传感器断路";
            case "Fb0":
                return "烟气温度传感器短路";
            case "Fb8":
                return "烟气温度传感器断路";
            case "FF1":
                return "烟气温度过高";
            case "0C":
                return "电压过低";
            case "0A":
                return "燃气压力过低";
            case "F07":
                return "水压传感器故障";
            case "F0A":
                return "水流传感器";
            case "F51":
                return "出水温度传感器短路";
            case "F59":
                return "出水温度传感器断路";
            case "F10":
                return "室外温度传感器/室温传感器短路";
            case "F18":
                return "室外温度传感器/室温传感器断路";
            case "0CC":
                return "控制器与AUX900通信中断";
            case "F70":
                return "太阳能集热器温度传感器S1短路";
            case "F78":
                return "太阳能集热器温度传感器S1断路";
            case "F80":
                return "水箱下部温度传感器S2短路";
            case "F88":
                return "水箱下部温度传感器S2断路";
            case "F90":
                return "水箱上部温度传感器S3短路";
            case "F98":
                return "水箱上部温度传感器S3断路";
            case "F5A":
                return "流量传感器连接线断路";
            case "F6F":
            case "F4D":
                return "壁挂炉故障";
            default:
                return "";
        }
    }

    /**
     * Numbers between the two ranges, such as 3019 or 3500, and any number outside them return "".
     * Every message except 3017 is in Chinese.
     */
    public static String getErrorContent(int code) {
        switch (code) {
            case 3000:
                return "系统内部错误";
            case 3001:
                return "请求HEADER错误";
            case 3002:
                return "请求参数不合法";
            case 3003:
                return "不支持的请求";
            case 3004:
                return "不允许的请求";
            case 3005:
                return "请求没有权限";
            case 3006:
                return "请求URI错误";
            case 3007:
                return "请求主域不存在";
            case 3008:
                return "请求子域不存在";
            case 3009:
                return "请求服务不存在";
            case 3010:
                return "请求方法不存在";
            case 3011:
                return "服务暂不可用";
            case 3012:
                return "请求超时";
            case 3013:
                return "网络异常";
            case 3014:
                return "签名已失效";
            case 3015:
                return "签名错误";
            case 3016:
                return "接口没有实现";
            case 3017:
                return "http error";
            case 3018:
                return "服务错误";
            case 3501:
                return "帐号不存在";
            case 3502:
                return "帐号已存在";
            case 3503:
                return "帐号不合法";
            case 3504:
                return "密码错误";
            case 3505:
                return "验证码错误";
            case 3506:
                return "验证码已失效";
            default:
                return "";
        }
    }
}
