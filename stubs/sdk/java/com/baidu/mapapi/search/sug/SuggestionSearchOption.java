// Stand-in for Baidu map SDK's SuggestionSearchOption: keyword, city and whether to stay in that city.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {

    String keyword = "";
    String city = "";
    boolean cityLimit;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city == null ? "" : city;
        return this;
    }

    public SuggestionSearchOption citylimit(Boolean cityLimit) {
        this.cityLimit = Boolean.TRUE.equals(cityLimit);
        return this;
    }
}
