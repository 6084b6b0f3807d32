/*
 * Serializable product record with snake_case public fields and matching getters and setters.
 * WiFiConfigParam reads the soft-AP name, secret key, token, challenge, gateway server, activate
 * type and config type from it, which steer the SoftAP flow.
 */
package com.jd.smartcloudmobilesdk.confignet.wifi;

import com.google.gson.annotations.Expose;
import com.jd.smartcloudmobilesdk.devicecontrol.model.BleInfo;

import java.io.Serializable;

/**
 * 产品类型信息
 *
 */
public class ProductModel implements Serializable {

    public String product_id;
    public String product_uuid;
    public String name;
    /**
     * Passed on through WiFiConfigParam.getSoftApName as the initial scan target of the SoftAP
     * flow.
     */
    public String soft_apname;
    public int trantype;
    /**
     * An empty or null value makes WiFiConfigParam.getSecretKey fall back to a fixed default.
     */
    public String secret_key;
    /**
     * Logged as present or absent at start, sent to the device for app activation, and posted to
     * the server after provisioning.
     */
    public String token;
    public String cid;
    /**
     * Returned by WiFiConfigParam.getUrl and handed to the device for app activation.
     */
    public String devicegw_server;
    public boolean is_support;
    /**
     * The value 1 selects app activation: the device gets the URL and token, and the token is
     * posted to the server afterwards.
     */
    public int device_activate_type;
    public String is_iot_alpha;
    public String img_url;
    public String challenge_c2d;
    public String config_type;
    public String protocol_version;

    public String device_type;
    public int main_sub_type;
    public String version;
    //产品描述
    public String description;
    public int lancon;
    public int newdesc;
    //蓝牙相关配置信息
    @Expose
    public BleInfo ble_info;

    public BleInfo getBle_info() {
        return ble_info;
    }

    public void setBle_info(BleInfo ble_info) {
        this.ble_info = ble_info;
    }

    public int getNewdesc() {
        return newdesc;
    }

    public void setNewdesc(int newdesc) {
        this.newdesc = newdesc;
    }

    public int getLancon() {
        return lancon;
    }

    public void setLancon(int lancon) {
        this.lancon = lancon;
    }

    public String getProtocol_version() {
        return protocol_version;
    }

    public void setProtocol_version(String protocol_version) {
        this.protocol_version = protocol_version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getMain_sub_type() {
        return main_sub_type;
    }

    public void setMain_sub_type(int main_sub_type) {
        this.main_sub_type = main_sub_type;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getConfig_type() {
        return config_type;
    }

    public String getChallenge_c2d() {
        return challenge_c2d;
    }

    public void setChallenge_c2d(String challenge_c2d) {
        this.challenge_c2d = challenge_c2d;
    }

    public void setConfig_type(String config_type) {
        this.config_type = config_type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSoft_apname() {
        return soft_apname;
    }

    public void setSoft_apname(String soft_apname) {
        this.soft_apname = soft_apname;
    }

    public int getTrantype() {
        return trantype;
    }

    public void setTrantype(int trantype) {
        this.trantype = trantype;
    }


    public String getProduct_uuid() {
        return product_uuid;
    }

    public void setProduct_uuid(String product_uuid) {
        this.product_uuid = product_uuid;
    }

    public String getSecret_key() {
        return secret_key;
    }

    public void setSecret_key(String secret_key) {
        this.secret_key = secret_key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getDevicegw_server() {
        return devicegw_server;
    }

    public void setDevicegw_server(String devicegw_server) {
        this.devicegw_server = devicegw_server;
    }

    public String getIs_iot_alpha() {
        return is_iot_alpha;
    }

    public void setIs_iot_alpha(String is_iot_alpha) {
        this.is_iot_alpha = is_iot_alpha;
    }

    /**
     * Bean-style boolean getter for is_support, which is why the name doubles the prefix.
     */
    public boolean isIs_support() {
        return is_support;
    }

    public void setIs_support(boolean is_support) {
        this.is_support = is_support;
    }

    public int getDevice_activate_type() {
        return device_activate_type;
    }

    public void setDevice_activate_type(int device_activate_type) {
        this.device_activate_type = device_activate_type;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
