/*
 * Holds a flat set of user profile fields that Gson maps to and from JSON. Each property's
 * @SerializedName key matches the property name exactly, so renaming a Kotlin property alone
 * leaves the JSON key unchanged. Every property is non-null with a default of an empty string,
 * false, 0 or an empty list. When serialized, Gson writes every key, including fields left at
 * their defaults. For example, an instance built with only name set still sends "emailVerified":
 * false, "loginsCount": 0 and "email": "".
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, which Gson uses when reading JSON. Keys missing from the JSON keep these defaults
 * rather than becoming null. As a data class, equality and copy() cover all fields, so
 * copy(nickname = "x") changes one field and keeps the others. The identities list is typed
 * List<Any>, so on reading Gson chooses element types itself, such as maps for JSON objects and
 * doubles for numbers.
 */
data class ModifyUserProfileBody(
    @SerializedName("address")
    val address: String = "",
    @SerializedName("birthdate")
    val birthdate: String = "",
    @SerializedName("browser")
    val browser: String = "",
    @SerializedName("city")
    val city: String = "",
    @SerializedName("company")
    val company: String = "",
    @SerializedName("country")
    val country: String = "",
    @SerializedName("createdAt")
    val createdAt: String = "",
    @SerializedName("customData")
    val customData: String = "",
    @SerializedName("departmentIds")
    val departmentIds: String = "",
    @SerializedName("device")
    val device: String = "",
    @SerializedName("email")
    val email: String = "",
    @SerializedName("emailVerified")
    val emailVerified: Boolean = false,
    @SerializedName("externalId")
    val externalId: String = "",
    @SerializedName("familyName")
    val familyName: String = "",
    @SerializedName("formatted")
    val formatted: String = "",
    @SerializedName("gender")
    val gender: String = "",
    @SerializedName("givenName")
    val givenName: String = "",
    @SerializedName("identities")
    val identities: List<Any> = listOf(),
    @SerializedName("identityNumber")
    val identityNumber: String = "",
    @SerializedName("lastIp")
    val lastIp: String = "",
    @SerializedName("lastLogin")
    val lastLogin: String = "",
    @SerializedName("lastLoginApp")
    val lastLoginApp: String = "",
    @SerializedName("lastMfaTime")
    val lastMfaTime: String = "",
    @SerializedName("locale")
    val locale: String = "",
    @SerializedName("loginsCount")
    val loginsCount: Int = 0,
    @SerializedName("mainDepartmentId")
    val mainDepartmentId: String = "",
    @SerializedName("metadataSource")
    val metadataSource: String = "",
    @SerializedName("middleName")
    val middleName: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName("passwordLastSetAt")
    val passwordLastSetAt: String = "",
    @SerializedName("passwordSecurityLevel")
    val passwordSecurityLevel: Int = 0,
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("phoneCountryCode")
    val phoneCountryCode: String = "",
    @SerializedName("phoneVerified")
    val phoneVerified: Boolean = false,
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("postIdList")
    val postIdList: String = "",
    @SerializedName("postalCode")
    val postalCode: String = "",
    @SerializedName("preferredUsername")
    val preferredUsername: String = "",
    @SerializedName("profile")
    val profile: String = "",
    @SerializedName("province")
    val province: String = "",
    @SerializedName("region")
    val region: String = "",
    @SerializedName("registerSource")
    val registerSource: List<String> = listOf(),
    @SerializedName("resetPasswordOnNextLogin")
    val resetPasswordOnNextLogin: Boolean = false,
    @SerializedName("status")
    val status: String = "",
    @SerializedName("statusChangedAt")
    val statusChangedAt: String = "",
    @SerializedName("streetAddress")
    val streetAddress: String = "",
    @SerializedName("tenantId")
    val tenantId: String = "",
    @SerializedName("tenantIds")
    val tenantIds: String = "",
    @SerializedName("updatedAt")
    val updatedAt: String = "",
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName("userSourceId")
    val userSourceId: String = "",
    @SerializedName("userSourceType")
    val userSourceType: String = "",
    @SerializedName("username")
    val username: String = "",
    @SerializedName("website")
    val website: String = "",
    @SerializedName("workStatus")
    val workStatus: String = "",
    @SerializedName("zoneinfo")
    val zoneinfo: String = ""
)
