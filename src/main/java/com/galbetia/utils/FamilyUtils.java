/*
 * Fills in a missing province on each family record from its city, editing the objects in the list
 * in place.
 */
package com.galbetia.utils;

import android.text.TextUtils;

import com.galbetia.viessmanndemo.family.bean.FamilyBean;

import java.util.List;

public class FamilyUtils {
    /**
     * A province counts as missing when it is empty or the literal text "null", and the city is
     * copied only if it is neither. For example, province "null" with city "X" becomes "X". Null
     * entries are skipped, but a null list throws.
     */
    public static void handleProvince(List<FamilyBean.Family> familyData) {
        for (int i = 0; i < familyData.size(); i++) {
            FamilyBean.Family family = familyData.get(i);
            if (family != null) {
                if ((TextUtils.isEmpty(family.province) || "null".equals(family.province)) && !TextUtils.isEmpty(family.city) && !"null".equals(family.city)) {
                    family.province =  family.city;// 省份为空，取城市属性赋值
                }
            }
        }
    }
}
