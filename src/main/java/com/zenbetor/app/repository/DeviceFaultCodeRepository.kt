/*
 * Loads device documentation lists and device fault codes for a screen whose LifecycleOwner is
 * kept by BaseRepository as lifecycleOwner. Both requests are tied to that owner. The device list
 * comes back as a raw JSON string, which transform parses and shapes with DeviceDocHelper. Fault
 * codes come wrapped in a ResultBody whose code is checked first.
 */
package com.zenbetor.app.repository

import androidx.lifecycle.LifecycleOwner

import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.DeviceFaultCodeApiService
import com.zenbetor.app.repository.data.db.FamilyDatabase
import com.zenbetor.app.repository.data.model.DeviceDocBody
import com.zenbetor.app.repository.data.model.DeviceDocHelper
import com.zenbetor.app.repository.data.model.DeviceDocList
import com.zenbetor.app.repository.data.model.DeviceFaultCode

import io.reactivex.rxjava3.core.Observable

class DeviceFaultCodeRepository(owner: LifecycleOwner) : BaseRepository(owner) {

  fun getDeviceList(
      callbacks: OnRequestCallbacks<ResultBody<List<DeviceDocBody>>>
  ) {
    ClientRequest.with().request(lifecycleOwner,
        object : OnRequestDispatcher<String, ResultBody<List<DeviceDocBody>>> {

          override fun create(): Observable<String> {
            // The selected family is read when create runs, so the list follows whichever family
            // is selected at that moment.
            val currentFamilyId = FamilyDatabase.with().getSelectedFamilyId()
            return ClientRequest.with().create(DeviceFaultCodeApiService::class.java)
                .getDeviceList(currentFamilyId)
          }


          override fun transform(body: String): ResultBody<List<DeviceDocBody>> {
            val result = JSONHelper.fromJsonToArray(body, DeviceDocList::class.java)

            // An empty array counts as a failure, thrown as a ResponseException with code -1.
            if (result.isEmpty()) {
              throw ResponseException.builder(-1, "暂无数据")
            }

            // Code 0 with empty message and data is built here because the raw response has no
            // code of its own.
            return ResultBody.builder(0, "", "", DeviceDocHelper.buildDocList(result))
          }

        }, callbacks)
  }

  fun getDeviceFaultCode(deviceCode: String, faultCode: String,
                         callbacks: OnRequestCallbacks<ResultBody<List<DeviceFaultCode>>>) {
    ClientRequest.with().request(lifecycleOwner,
        object : OnRequestDispatcher<ResultBody<Any>, ResultBody<List<DeviceFaultCode>>> {

          override fun create(): Observable<ResultBody<Any>> {
            return ClientRequest.with().create(DeviceFaultCodeApiService::class.java)
                .getDeviceFaultCode(deviceCode, faultCode)
          }


          override fun transform(body: ResultBody<Any>): ResultBody<List<DeviceFaultCode>> {
            return when (body.code) {
              0 -> {
                // data is parsed into DeviceFaultCode objects only when the code is 0.
                val result = JSONHelper.fromJsonToArray(body.data, DeviceFaultCode::class.java).toMutableList()
                // Without a fault code only the common fault codes are listed
                return ResultBody.builder(body.code, body.message, body.data,
                    if (faultCode.isNotEmpty()) result else result.filter { it.isCommon == 1 })

              }
              else -> {
                throw ResponseException.builder(body.code, body.message)
              }
            }
          }


        }, callbacks)
  }

}
