/*
 * Gson model holding three string lists under dateResult, gasUseResult and waterUseResult; a
 * missing key leaves its list null.
 */
package com.zenbetor.app.repository.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GasWaterHeaterChart {
    @SerializedName("dateResult")
    public List<String> dateResult;
    @SerializedName("gasUseResult")
    public List<String> gasUseResult;
    @SerializedName("waterUseResult")
    public List<String> waterUseResult;

}
