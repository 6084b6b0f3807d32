/*
 * Loads a device's scheduled tasks and reshapes them into a seven-entry list, one entry per day
 * from Monday to Sunday. create issues the request through BoilerDeviceApiService. transform
 * parses the data into a BoilerDeviceScheduledTask and decides whether to substitute the
 * repository's default day plan. It then stores the list on that same object before wrapping it in
 * a ResultBody.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.BoilerDeviceApiService
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTask
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTaskBody
import com.zenbetor.app.repository.data.model.DeviceType
import io.reactivex.rxjava3.core.Observable

/**
 * deviceType and isSeDevice are read only in transform, where they decide the default-plan
 * fallback. deviceId is used only by create.
 */
internal class BoilerDeviceScheduledTaskListDispatcher(
    private val deviceId: String,
    private val deviceType: DeviceType,
    private val isSeDevice: Boolean
) :
    OnRequestDispatcher<ResultBody<Any>, ResultBody<BoilerDeviceScheduledTask>> {

    override fun create(): Observable<ResultBody<Any>> {
        return ClientRequest.with().create(BoilerDeviceApiService::class.java)
            .getBoilerDeviceScheduledTaskList(deviceId)
    }

    override fun transform(result: ResultBody<Any>): ResultBody<BoilerDeviceScheduledTask> {
        return if (result.code == 0) {
            // A null parse result is replaced by a fresh BoilerDeviceScheduledTask, so the day
            // fields below can be read without null checks.
            val boilerDeviceScheduledTask = JSONHelper.fromJson(
                result.data,
                BoilerDeviceScheduledTask::class.java
            ) ?: BoilerDeviceScheduledTask()
            // Filled in exactly seven entries on both branches, always in Monday-to-Sunday order,
            // so index 0 is mon and index 6 is sun.
            val weekTaskList = mutableListOf<BoilerDeviceScheduledTaskBody>()
            // True only when all seven day lists are empty. If even one day has data, the server's
            // lists are used for every day, including the empty ones.
            val isEmpty: Boolean = boilerDeviceScheduledTask.mon.isEmpty()
                    && boilerDeviceScheduledTask.tue.isEmpty()
                    && boilerDeviceScheduledTask.wed.isEmpty()
                    && boilerDeviceScheduledTask.thu.isEmpty()
                    && boilerDeviceScheduledTask.fri.isEmpty()
                    && boilerDeviceScheduledTask.sat.isEmpty()
                    && boilerDeviceScheduledTask.sun.isEmpty()
            // An empty schedule on a non-SE BOILER_2 device falls back to the default week plan
            if (isEmpty && deviceType == DeviceType.BOILER_2 && !isSeDevice) {
                // Fetched by one call, and that same returned value is passed to all seven
                // entries.
                val boilerDeviceScheduledTaskDefaultTask =
                    BoilerDeviceRepository.getBoilerDeviceScheduledTaskDefaultTask()
                // Day keys are the lower-case three-letter names "mon" through "sun". These are
                // the same keys used in the non-default branch.
                weekTaskList.add(
                    BoilerDeviceScheduledTaskBody(
                        "mon",
                        boilerDeviceScheduledTaskDefaultTask
                    )
                )
                weekTaskList.add(
                    BoilerDeviceScheduledTaskBody(
                        "tue",
                        boilerDeviceScheduledTaskDefaultTask
                    )
                )
                weekTaskList.add(
                    BoilerDeviceScheduledTaskBody(
                        "wed",
                        boilerDeviceScheduledTaskDefaultTask
                    )
                )
                weekTaskList.add(
                    BoilerDeviceScheduledTaskBody(
                        "thu",
                        boilerDeviceScheduledTaskDefaultTask
                    )
                )
                weekTaskList.add(
                    BoilerDeviceScheduledTaskBody(
                        "fri",
                        boilerDeviceScheduledTaskDefaultTask
                    )
                )
                weekTaskList.add(
                    BoilerDeviceScheduledTaskBody(
                        "sat",
                        boilerDeviceScheduledTaskDefaultTask
                    )
                )
                weekTaskList.add(
                    BoilerDeviceScheduledTaskBody(
                        "sun",
                        boilerDeviceScheduledTaskDefaultTask
                    )
                )
            } else {
                // Every day gets an entry even when its own list is empty. Its content is whatever
                // getWeekTask makes of that day's raw list.
                weekTaskList.add(
                    BoilerDeviceScheduledTaskBody(
                        "mon",
                        boilerDeviceScheduledTask.getWeekTask(boilerDeviceScheduledTask.mon)
                    )
                )
                weekTaskList.add(
                    BoilerDeviceScheduledTaskBody(
                        "tue",
                        boilerDeviceScheduledTask.getWeekTask(boilerDeviceScheduledTask.tue)
                    )
                )
                weekTaskList.add(
                    BoilerDeviceScheduledTaskBody(
                        "wed",
                        boilerDeviceScheduledTask.getWeekTask(boilerDeviceScheduledTask.wed)
                    )
                )
                weekTaskList.add(
                    BoilerDeviceScheduledTaskBody(
                        "thu",
                        boilerDeviceScheduledTask.getWeekTask(boilerDeviceScheduledTask.thu)
                    )
                )
                weekTaskList.add(
                    BoilerDeviceScheduledTaskBody(
                        "fri",
                        boilerDeviceScheduledTask.getWeekTask(boilerDeviceScheduledTask.fri)
                    )
                )
                weekTaskList.add(
                    BoilerDeviceScheduledTaskBody(
                        "sat",
                        boilerDeviceScheduledTask.getWeekTask(boilerDeviceScheduledTask.sat)
                    )
                )
                weekTaskList.add(
                    BoilerDeviceScheduledTaskBody(
                        "sun",
                        boilerDeviceScheduledTask.getWeekTask(boilerDeviceScheduledTask.sun)
                    )
                )
            }
            // The list is written onto the parsed object itself, so the returned body carries both
            // the original day fields and weekTaskList.
            boilerDeviceScheduledTask.weekTaskList = weekTaskList
            // The raw data is passed along beside the converted object.
            ResultBody.builder(
                result.code,
                result.message,
                result.data,
                boilerDeviceScheduledTask
            )
        } else {
            // A nonzero code skips all parsing and is thrown with the server's code and message.
            throw ResponseException.builder(result.code, result.message)
        }
    }
}
