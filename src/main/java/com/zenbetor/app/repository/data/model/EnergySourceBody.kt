/*
 * Pairs a detail response with a statistics response, each wrapped in ResultBody.
 */
package com.zenbetor.app.repository.data.model

import com.zenbetor.app.repository.api.ResultBody

data class EnergySourceBody(
    val detail: ResultBody<EnergySourceDetail>,
    val statistics: ResultBody<EnergySourceStatistics>
)
