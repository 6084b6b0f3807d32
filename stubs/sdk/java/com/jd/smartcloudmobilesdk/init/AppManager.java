// Stand-in for the JD Smart Cloud SDK's AppManager: the app's validation flag, access token and user.
package com.jd.smartcloudmobilesdk.init;

public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private boolean validated;
    private String accessToken = "";
    private String userName = "";
    private String userPin = "";
    private String userTgt = "";

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken == null ? "" : accessToken;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }

    public void setUserTgt(String userTgt) {
        this.userTgt = userTgt;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPin() {
        return userPin;
    }

    public String getUserTgt() {
        return userTgt;
    }
}
