// Stand-in for the JD Smart Cloud SDK's AuthorizeCallback: the code (and state) the authorisation page redirected with.
package com.jd.smartcloudmobilesdk.authorize;

public interface AuthorizeCallback {
    void onResponse(String code, String state);
}
