// Stand-in for Baidu map SDK's OnGetSuggestionResultListener: receives a SuggestionSearch answer.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
