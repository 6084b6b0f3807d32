package com.zenbetor.app.family

import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.repository.FamilyRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.db.FamilyDatabase
import com.zenbetor.app.repository.data.db.TokenDatabase
import com.zenbetor.app.repository.data.model.FamilyBody
import java.util.concurrent.atomic.AtomicInteger

/** Users, families and bound devices on the cloud stand-in, made as the app's own screens leave them. */
object ManageCloud {

    private val users = AtomicInteger()

    /** Registers and signs in a new user (token stored where ClientRequest reads it); answers the phone. */
    fun signIn(): String {
        DeviceCloud.server
        val phone = "1370000" + (1000 + users.incrementAndGet() + (System.nanoTime() % 5000).toInt())
        DeviceCloud.post("stub/user", "phone" to phone, "password" to "pass1234", "name" to "user$phone")
        switchTo(phone)
        return phone
    }

    /** Signs an existing user in. */
    fun switchTo(phone: String) {
        val login = DeviceCloud.post("user/login", "phone" to phone, "password" to "pass1234")
        TokenDatabase.with().save(Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(login)!!.groupValues[1], "")
    }

    /** A new user with one family, selected through the app's family list; answers the family id. */
    fun signInWithFamily(province: String = "北京市"): Int {
        signIn()
        return addFamily(province)
    }

    /** A family for the signed-in user, selected through the app's family list; answers its id. */
    fun addFamily(province: String = "北京市"): Int {
        DeviceCloud.post("api/family/add", "familyName" to "我的家", "province" to province, "city" to province, "county" to "朝阳区")
        loadFamilies()
        return FamilyDatabase.with().getSelectedFamilyId()
    }

    fun loadFamilies(): List<FamilyBody> =
        await<ResultBody<List<FamilyBody>>> { FamilyRepository(TestOwner()).getFamilyList(it) }.data?.result.orEmpty()

    /** A heat-pump thermostat that joined Wi-Fi and was bound to the family (into roomId when given), online. */
    fun bindPump(familyId: Int, roomId: Int? = null): String {
        val mac = "A0:B1:C2:%02X:%02X:%02X".format(users.incrementAndGet() % 256, familyId % 256, (System.nanoTime() % 256).toInt())
        val id = DeviceCloud.data(DeviceCloud.post("stub/bleOnline", "code" to "001002", "mac" to mac))
        if (roomId == null) DeviceCloud.post("device/pump/bind", "deviceId" to id, "familyId" to familyId)
        else DeviceCloud.post("device/pump/bind", "deviceId" to id, "familyId" to familyId, "roomId" to roomId)
        DeviceCloud.post("stub/deviceOnline", "deviceId" to id, "online" to 1)
        return id
    }
}
