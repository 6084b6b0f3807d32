/*
 * Bundles a search key with city, district and address strings.
 */
package com.zenbetor.app.repository.data.model

data class RegionSearch(val key: String="", val city:String = "", val district:String="", val address: String="") {
}
