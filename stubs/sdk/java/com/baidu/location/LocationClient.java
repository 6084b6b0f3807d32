// Stand-in for Baidu location SDK's LocationClient: answers from the setting (system property)
// "app.location" = "latitude,longitude,province,city,district[,street]"; without it a fix fails.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption locOption = new LocationClientOption();
    private boolean started;

    private static boolean agreePrivacy;

    public LocationClient(Context context) {
    }

    /** Records the user's consent; fixes here come from a setting, so nothing else depends on it. */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClientOption getLocOption() {
        return locOption;
    }

    public void setLocOption(LocationClientOption option) {
        this.locOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /** Delivers one fix on the main thread, then again every scanSpan ms while started (scanSpan >= 1000). */
    public void start() {
        started = true;
        handler.removeCallbacksAndMessages(null);
        handler.post(this::deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void deliver() {
        if (!started) return;
        BDLocation location = locate();
        for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(location);
        if (locOption.getScanSpan() >= 1000) handler.postDelayed(this::deliver, locOption.getScanSpan());
        else started = false;
    }

    private BDLocation locate() {
        String[] p = System.getProperty("app.location", "").split(",");
        try {
            if (p.length >= 5) {
                Address address = locOption.isNeedAddress()
                        ? new Address(p[2].trim(), p[3].trim(), p[4].trim(), p.length > 5 ? p[5].trim() : "") : null;
                // The latitude and longitude are returned exactly as the setting gives them,
                // whatever coorType the option asks for, unlike the SDK, which converts a fix to
                // the requested coordinate system; openGps is ignored here too.
                return new BDLocation(BDLocation.TypeNetWorkLocation,
                        Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()), address);
            }
        } catch (NumberFormatException ignored) {
        }
        return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, null);
    }
}
