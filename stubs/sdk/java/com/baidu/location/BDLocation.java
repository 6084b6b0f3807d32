// Stand-in for Baidu location SDK's BDLocation: one fix (coordinates, address, result type).
package com.baidu.location;

public class BDLocation {

    /** A network fix. */
    public static final int TypeNetWorkLocation = 161;
    /** No fix could be made (nothing to locate from). */
    public static final int TypeCriteriaException = 62;
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationFail = 67;
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final Address address;
    private final String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date());

    public BDLocation(int locType, double latitude, double longitude, Address address) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Address getAddress() {
        return address;
    }

    /** When this fix was made. */
    public String getTime() {
        return time;
    }

    public String getLocTypeDescription() {
        return locType == TypeNetWorkLocation ? "NetWork location successful!" : "NetWork location failed because baidu location service can not caculate the location!";
    }

    public String getCountry() {
        return address == null ? null : "中国";
    }

    public String getCountryCode() {
        return address == null ? null : "0";
    }

    public String getProvince() {
        return address == null ? null : address.province;
    }

    public String getCity() {
        return address == null ? null : address.city;
    }

    /**
     * In this stub the city code, town and street number give null even when an address is set,
     * while the Baidu SDK fills them for a reverse-geocoded fix.
     */
    public String getCityCode() {
        return null;
    }

    public String getDistrict() {
        return address == null ? null : address.district;
    }

    public String getTown() {
        return null;
    }

    public String getStreet() {
        return address == null ? null : address.street;
    }

    public String getStreetNumber() {
        return null;
    }

    public String getAddrStr() {
        return address == null ? null : address.address;
    }

    public String getLocationDescribe() {
        return address == null ? null : "在" + address.address + "附近";
    }

    /** No POIs come with a fix here. */
    public java.util.List<Poi> getPoiList() {
        return new java.util.ArrayList<>();
    }

    public PoiRegion getPoiRegion() {
        return null;
    }

    /**
     * Fixed at 0 in this stub, whereas the Baidu SDK reports the fix's accuracy radius in metres.
     */
    public float getRadius() {
        return 0f;
    }

    public float getDirection() {
        return -1f;
    }

    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public boolean hasAltitude() {
        return false;
    }

    public double getAltitude() {
        return Double.MIN_VALUE;
    }

    public int getGpsAccuracyStatus() {
        return 0;
    }

    public int getUserIndoorState() {
        return -1;
    }

    public int getOperators() {
        return 0;
    }
}
