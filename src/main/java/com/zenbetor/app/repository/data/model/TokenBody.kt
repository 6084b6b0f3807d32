/*
 * Holds two token strings; id is declared in the body, so equals, copy and toString ignore it.
 */
package com.zenbetor.app.repository.data.model

data class TokenBody(
    @JvmField var accessToken: String = "",
    @JvmField var idDasToken: String = ""
) {
    var id: Int = 0
}
