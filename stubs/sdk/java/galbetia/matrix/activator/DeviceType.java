// Stand-in for the galbetia.matrix cloud SDK's DeviceType: the Wi-Fi module a device activator speaks to.
package galbetia.matrix.activator;

public enum DeviceType {
    ESP8266
}
