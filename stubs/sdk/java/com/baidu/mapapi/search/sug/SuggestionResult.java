// Stand-in for Baidu map SDK's SuggestionResult: the places suggested for a keyword.
package com.baidu.mapapi.search.sug;

import java.util.List;

public class SuggestionResult {

    private final List<SuggestionInfo> suggestions;

    public SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    /**
     * Only key, city, district and address are kept; the SDK's SuggestionInfo also has a location
     * point and a uid.
     */
    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public String address;

        public SuggestionInfo(String key, String city, String district, String address) {
            this.key = key;
            this.city = city;
            this.district = district;
            this.address = address;
        }

        public String getKey() {
            return key;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }
    }
}
