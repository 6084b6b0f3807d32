/*
 * Holds the relative request paths for product lookup, bind status and unbinding, product
 * descriptions and categories, card control, device status and properties, device sharing and OTA
 * updates. Every path starts with f/service/ and has no leading slash, and the class holds only
 * these string constants.
 */
package sdk.internal.core.api;

/**
 * Paths of the JD cloud's product, binding, sharing and OTA services, relative to the JD cloud
 * base address (NetManager).
 */
public class ApiEndpoints {
    public static final String GET_PRODUCT_BY_PRODUCT_UUID = "f/service/getProductByPuid";
    public static final String GET_BIND_STATUS = "f/service/getBindStatus";
    public static final String UNBIND_DEVICE = "f/service/unBindDevice";
    public static final String GET_PRODUCT_DESC = "f/service/getProductDesc";
    public static final String GET_PRODUCT_INFOS = "f/service/getProductInfos";
    public static final String GET_PRODUCT_OR_BRAND = "f/service/getProductOrBrand";
    public static final String GET_POPULAR_CATEGORY_LIST = "f/service/getPopularCategoryList";
    public static final String GET_CARD_LIST = "f/service/getCardList";
    public static final String CONTROL_CARD = "f/service/controlCard";
    public static final String GET_DEVICE_STATUS = "f/service/getDeviceStatus";
    public static final String GET_DEVICE_PROPERTIES = "f/service/getDeviceProperties";
    /**
     * Sharing group: generate a token, bind a shared device, list shares and remove a share.
     */
    public static final String GENERATE_SHARED_TOKEN = "f/service/generateSharedToken";
    public static final String BIND_SHARE_DEVICE = "f/service/bindShareDevice";
    public static final String GET_SHARE_DEVICE_LIST = "f/service/getShareDeviceList";
    public static final String UNSHARED_DEVICE = "f/service/unSharedDevice";
    /**
     * OTA group: check for an update, start it, poll its progress and fetch its tips.
     */
    public static final String CHECK_DEVICE_OTA = "f/service/checkDeviceOta";
    public static final String START_DEVICE_OTA = "f/service/startDeviceOta";
    public static final String GET_DEVICE_OTA_PROGRESS = "f/service/getDeviceOtaProgress";
    public static final String GET_DEVICE_OTA_TIPS = "f/service/getDeviceOtaTips";
}
