/*
 * Prefixes apiPath with the base host that Constant returns for index 0.
 */
package com.galbetia.utils;

import com.zenbetor.app.repository.api.Constant;

public class MyUrlUtils {

    public static String getFullURL(String apiPath){
        return Constant.getBaseHost(0) + apiPath;
    }

}
