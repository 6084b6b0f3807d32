// Stand-in for Baidu map SDK's SuggestionSearch: asks the platform geocoder (android.location.Geocoder)
// for places named by "city keyword" and answers on the main thread.
package com.baidu.mapapi.search.sug;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SuggestionSearch {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option.keyword.isEmpty() || executor.isShutdown()) return false;
        executor.execute(() -> {
            List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                List<Address> found = new Geocoder(app, Locale.CHINA).getFromLocationName(option.city + " " + option.keyword, 10);
                for (Address a : found == null ? new ArrayList<Address>() : found) {
                    String city = a.getLocality() == null ? "" : a.getLocality();
                    if (option.cityLimit && !option.city.isEmpty() && !city.equals(option.city)) continue;
                    String key = a.getFeatureName() == null ? option.keyword : a.getFeatureName();
                    list.add(new SuggestionResult.SuggestionInfo(key, city,
                            a.getSubLocality() == null ? "" : a.getSubLocality(),
                            a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : ""));
                }
            } catch (Exception ignored) {
                // no geocoder answer: an empty suggestion list
            }
            handler.post(() -> {
                if (listener != null) listener.onGetSuggestionResult(new SuggestionResult(list));
            });
        });
        return true;
    }

    public void destroy() {
        listener = null;
        executor.shutdownNow();
    }
}
