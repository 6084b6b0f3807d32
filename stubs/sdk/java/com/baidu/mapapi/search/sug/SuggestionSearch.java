// Stand-in for Baidu map SDK's SuggestionSearch: suggests the districts and streets of the cloud's region tree
// (system/region/tree at the setting app.cloud.host) whose names hold the keyword, the requested city's first; answers on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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

    /**
     * Neither SDKInitializer.initialize nor an API key is checked before searching here, while the
     * real map SDK must be initialized with a key before its searches answer.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option.keyword.isEmpty() || executor.isShutdown()) return false;
        executor.execute(() -> {
            List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
            String host = System.getProperty("app.cloud.host", "http://localhost:8080/");
            try (Response r = new OkHttpClient().newCall(new Request.Builder()
                    .url((host.endsWith("/") ? host : host + "/") + "system/region/tree").build()).execute()) {
                JSONArray provinces = new JSONObject(r.body().string()).getJSONArray("data");
                for (int p = 0; p < provinces.length(); p++) {
                    JSONArray cities = children(provinces.getJSONObject(p));
                    for (int c = 0; c < cities.length(); c++) {
                        String city = cities.getJSONObject(c).optString("name");
                        if (option.cityLimit && !city.startsWith(option.city)) continue;
                        JSONArray districts = children(cities.getJSONObject(c));
                        for (int d = 0; d < districts.length(); d++) {
                            String district = districts.getJSONObject(d).optString("name");
                            add(list, option.keyword, district, city, district);
                            JSONArray streets = children(districts.getJSONObject(d));
                            for (int s = 0; s < streets.length(); s++)
                                add(list, option.keyword, streets.getJSONObject(s).optString("name"), city, district);
                        }
                    }
                }
                list.sort(Comparator.comparing(i -> !i.getCity().startsWith(option.city)));
            } catch (Exception ignored) {
                // no region tree: an empty suggestion list
            }
            handler.post(() -> {
                if (listener != null) listener.onGetSuggestionResult(new SuggestionResult(list));
            });
        });
        return true;
    }

    private static JSONArray children(JSONObject node) {
        JSONArray c = node.optJSONArray("children");
        return c == null ? new JSONArray() : c;
    }

    private static void add(List<SuggestionResult.SuggestionInfo> list, String keyword, String name, String city, String district) {
        if (name.contains(keyword)) list.add(new SuggestionResult.SuggestionInfo(name, city, district, city + district + (name.equals(district) ? "" : name)));
    }

    public void destroy() {
        listener = null;
        executor.shutdownNow();
    }
}
