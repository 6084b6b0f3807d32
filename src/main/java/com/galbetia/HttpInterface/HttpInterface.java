/*
 * Holds the app's shared web addresses as public static strings: a set of code-named constants
 * that each point at one of three manual pages, a fault-inquiry page, a common-problems page, and
 * two addresses built on the device hotspot. The fields are not final, so any caller can reassign
 * them at run time. The two hotspot-based values call hotspot() while the class initializes.
 */
package com.galbetia.HttpInterface;

public class HttpInterface {
	
	public static  String A1HD = "http://portal.example/usercenter/manual/manual3.html";
    public static  String A1HE = "http://portal.example/usercenter/manual/manual2.html";
    public static  String A1HF = "http://portal.example/usercenter/manual/manual2.html";
    public static  String A1HG = "http://portal.example/usercenter/manual/manual2.html";
    public static  String A1JD = "http://portal.example/usercenter/manual/manual3.html";
    public static  String A1JE = "http://portal.example/usercenter/manual/manual2.html";
    public static  String A1JF = "http://portal.example/usercenter/manual/manual2.html";
    public static  String A1JG = "http://portal.example/usercenter/manual/manual2.html";
    public static  String B1HD = "http://portal.example/usercenter/manual/manual1.html";
    public static  String B1HE = "http://portal.example/usercenter/manual/manual2.html";
    public static  String B1JD = "http://portal.example/usercenter/manual/manual1.html";
    public static  String B1JE = "http://portal.example/usercenter/manual/manual2.html";

    /**
     * Computed once at class load, so a later change to the boiler.hotspot.url setting does not
     * reach it; a base ending in "//" has those slashes stripped first, so the result ends in a
     * single "/index.html".
     */
    public static String device_content = hotspot() + "/index.html";

    //error_code
    public static String error_code = "http://portal.example/usercenter/Home/FaultInquiry";

    //Common problems
    public static String faq = "http://portal.example/usercenter/Home/CommonProblems";
    
    static public String wifi_list_url= hotspot() + "/networks.js";

    /** The device hotspot's address: the setting "boiler.hotspot.url", else the hotspot's own host. */
    private static String hotspot() {
        return System.getProperty("boiler.hotspot.url", "http://gateway.example").replaceAll("/+$", "");
    }
}
