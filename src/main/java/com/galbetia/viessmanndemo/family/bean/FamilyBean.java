/*
 * Plain data holder for a response with a code, a message, a count and a list of Family records,
 * every value kept as a string.
 */
package com.galbetia.viessmanndemo.family.bean;

import java.util.List;

public class FamilyBean {

    public String code;
    public String message;
    public String count;
    public List<Family> data;

    /**
     * Family is an inner, non-static class, so creating one needs an enclosing FamilyBean
     * instance.
     */
    public class Family {
        public String searchValue;
        public String searchKey;
        public String createBy;
        public String createTime;
        public String familyId;
        public String familyName;
        public String province;
        public String city;
        public String county;
        public String area;
        public String address;
        public String buildingNo;
        public String floor;
        public String houseStatus;
        public String numberOfPeople;
        public String heatingType;
        public String glass;
        public String keepWarm;
        public String location;
        public String installDirection;//安装朝向
        public String note;
        public Param params;
        /**
         * Param declares no fields, so params can hold no values.
         */
        class Param{
        }
        public String updateBy;
        public String updateTime;
        public String remark;

    }
}
