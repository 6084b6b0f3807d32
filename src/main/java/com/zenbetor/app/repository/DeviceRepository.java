/*
 * Issues device-related server calls and hands each outcome to the caller's callbacks. These cover
 * water heater temperature, detail and usage chart, thermostat binding, moving devices between
 * rooms, unbinding and nicknames. Each method builds an OnRequestDispatcher and passes it to
 * ClientRequest with the lifecycleOwner kept by BaseRepository. Its create() makes the
 * DeviceApiService observable, and its transform() turns the ResultBody<String> reply into the
 * callback type. Most transforms treat any code other than 0 as failure and throw
 * ResponseException, and some parse the data string as JSON into a model. The room move and every
 * unbind call also raise the "refresh_device_list" refresh action, but only after a successful
 * reply.
 */
package com.zenbetor.app.repository;

import androidx.lifecycle.LifecycleOwner;

import com.zenbetor.app.component.helper.JSONHelper;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.repository.api.ClientRequest;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.api.OnRequestDispatcher;
import com.zenbetor.app.repository.api.ResultBody;
import com.zenbetor.app.repository.api.service.DeviceApiService;
import com.zenbetor.app.repository.data.model.BluetoothDeviceBindStatus;
import com.zenbetor.app.repository.data.model.DeviceHeaterInfo;
import com.zenbetor.app.repository.data.model.GasWaterHeaterChart;

import io.reactivex.rxjava3.core.Observable;

/**
 * 设备相关业务
 */
public class DeviceRepository extends BaseRepository {

    /**
     * The owner is stored by BaseRepository and is passed with every request built in this class
     * except updateAuthorize.
     */
    public DeviceRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 设置燃气热水器温度
     */
    public void gasTemperatureAdjustment(String deviceId, int tem, OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // The temperature is sent as its decimal string, so 45 becomes "45".
                return ClientRequest.with()
                        .create(DeviceApiService.class)
                        .gasTemperatureAdjustment(deviceId, String.valueOf(tem));
            }

            @Override
            public ResultBody<String> transform(ResultBody<String> result) {
                // No code check here: a reply with a non-zero code still goes to the callbacks as
                // a result, so the caller has to read its code.
                return result;
            }
        }, callbacks);
    }

    /**
     * 获取温控设备绑定状态
     */
    public void getTemperatureBindStatus(String code, String mac, OnRequestCallbacks<BluetoothDeviceBindStatus> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, BluetoothDeviceBindStatus>() {
            @Override
            public Observable<ResultBody<String>> create() {
                return ClientRequest.with()
                        .create(DeviceApiService.class)
                        .getTemperatureBindStatus(code, mac)
                        .onErrorReturn(e -> {
                            // Any error from the call is turned into a reply body instead of
                            // ending the stream. A ResponseException keeps its own code and
                            // message, and any other failure becomes code -1 with a network-error
                            // message.
                            if (e instanceof ResponseException) {
                                ResponseException responseException = (ResponseException) e;
                                return ResultBody.builder(responseException.getCode(), responseException.getMsg());
                            }
                            // The code -1 is non-zero, so transform below turns this body back
                            // into a ResponseException, and the failure still reaches the
                            // callbacks.
                            return ResultBody.builder(-1, "网络异常");
                        });
            }


            @Override
            public BluetoothDeviceBindStatus transform(ResultBody<String> result) throws ResponseException {
                // Code 0 is the only success. Any other code, including the -1 made above, becomes
                // a ResponseException carrying the reply's code and message.
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }
                // On success the data string holds JSON for the bind status and is parsed into
                // that model.
                return JSONHelper.fromJson(result.data, BluetoothDeviceBindStatus.class);
            }
        }, callbacks);
    }

    /**
     * 绑定设备到房间
     */
    public void bindTemperatureToRoom(String roomId, String deviceId, OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // No onErrorReturn is attached here, so a failed call is left as an error of the
                // observable for ClientRequest to handle.
                return ClientRequest.with()
                        .create(DeviceApiService.class)
                        .bindTemperatureToRoom(roomId, deviceId);
            }


            @Override
            public ResultBody<String> transform(ResultBody<String> result) throws ResponseException {
                // Unlike the room change and unbind calls, a successful bind here raises no
                // device-list refresh action.
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }
                return result;
            }
        }, callbacks);
    }

    /**
     * 绑定设备到房间
     */
    public void bindTemperatureToRoom2(String roomId, String deviceId, OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // Same request shape and failure rule as bindTemperatureToRoom, but it goes
                // through the service's bindTemperatureToRoom2 call.
                return ClientRequest.with()
                        .create(DeviceApiService.class)
                        .bindTemperatureToRoom2(roomId, deviceId);
            }


            @Override
            public ResultBody<String> transform(ResultBody<String> result) throws ResponseException {
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }
                return result;
            }
        }, callbacks);
    }

    /**
     * 绑定燃气热水器温控器
     */
    public void bindGasWaterHeaterTempDevice(int roomId, String deviceId, String physicsId, OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // Errors are folded into a reply body the same way as in getTemperatureBindStatus,
                // so a network failure arrives at transform as code -1.
                return ClientRequest.with()
                        .create(DeviceApiService.class)
                        .bindGasWaterHeaterTempDevice(roomId, deviceId, physicsId)
                        .onErrorReturn(e -> {
                            if (e instanceof ResponseException) {
                                ResponseException responseException = (ResponseException) e;
                                return ResultBody.builder(responseException.getCode(), responseException.getMsg());
                            }
                            return ResultBody.builder(-1, "网络异常");
                        });
            }


            @Override
            public ResultBody<String> transform(ResultBody<String> result) throws ResponseException {
                // Throws for any non-zero code, so folded errors also reach the callbacks as a
                // ResponseException rather than a body.
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }
                return result;
            }
        }, callbacks);
    }


    /**
     * 获取燃气热水器控制详情
     */
    public void getGasWaterHeaterControlDetail(String deviceId, OnRequestCallbacks<DeviceHeaterInfo> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, DeviceHeaterInfo>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // Only the device id is sent; as with the room binds, no error folding is attached
                // to this observable.
                return ClientRequest.with()
                        .create(DeviceApiService.class)
                        .getGasWaterHeaterControlDetail(deviceId);
            }


            @Override
            public DeviceHeaterInfo transform(ResultBody<String> result) throws ResponseException {
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }
                // On code 0 the JSON in data is parsed into DeviceHeaterInfo for the callbacks.
                return JSONHelper.fromJson(result.data, DeviceHeaterInfo.class);
            }
        }, callbacks);
    }

    /**
     * 获取燃气热水器用水图表
     */
    public void getGasWaterHeaterUseLineChart(String deviceId, String start, String end, OnRequestCallbacks<GasWaterHeaterChart> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, GasWaterHeaterChart>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // The start and end strings are passed through exactly as given; their format is
                // not checked or converted here.
                return ClientRequest.with()
                        .create(DeviceApiService.class)
                        .getGasWaterHeaterUseLineChart(deviceId, start, end);
            }


            @Override
            public GasWaterHeaterChart transform(ResultBody<String> result) throws ResponseException {
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }
                // On code 0 the JSON in data is parsed into the chart model.
                return JSONHelper.fromJson(result.data, GasWaterHeaterChart.class);
            }
        }, callbacks);
    }

    /**
     * 更新授权
     */
    public void updateAuthorize(String deviceId, OnRequestCallbacks<ResultBody<String>> callbacks) {
        // This is the only request in the class that uses the overload without a lifecycle owner.
        ClientRequest.with().request(new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                return ClientRequest.with()
                        .create(DeviceApiService.class)
                        .updateAuthorize(deviceId, 2, 1);
            }


            @Override
            public ResultBody<String> transform(ResultBody<String> result) throws ResponseException {
                // Unlike the other authorize call's pass-through, a non-zero code here becomes a
                // ResponseException.
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }
                return result;
            }
        }, callbacks);
    }

    /**
     * 修改设备昵称
     */
    public void modifyDeviceName(int deviceType, String serialNumber, String deviceName, OnRequestCallbacks<ResultBody<String>> callbacks) {
        // Delegates to the shared CommonRepository helper, handing on this repository's lifecycle
        // owner and the callbacks unchanged.
        CommonRepository.modifyDeviceNickname(lifecycleOwner, deviceType, serialNumber, deviceName, callbacks);
    }

    /**
     * 修改设备所属房间
     */
    public void modifyDeviceBindRoom(int roomId, String deviceIds, OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // The deviceIds value is a single string; how several ids would be joined is left
                // to the caller.
                return ClientRequest.with()
                        .create(DeviceApiService.class)
                        .modifyDeviceBindRoom(roomId, deviceIds);
            }


            @Override
            public ResultBody<String> transform(ResultBody<String> result) throws ResponseException {
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }
                // Raised only after code 0, so a failed move never triggers a device-list refresh.
                // It runs inside transform, before the result is returned for the callbacks.
                LiveEventTask.setRefreshAction("refresh_device_list");
                return result;
            }
        }, callbacks);
    }

    /**
     * 解除绑定
     */
    public void unbindBoiler4GDevice(String physicsId, OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // This unbind is keyed by physicsId alone, unlike the room-scoped unbind calls
                // further down.
                return ClientRequest.with()
                        .create(DeviceApiService.class)
                        .unbindBoiler4GDevice(physicsId);
            }


            @Override
            public ResultBody<String> transform(ResultBody<String> result) throws ResponseException {
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }
                // As with the room move, the refresh action is raised only on success, before
                // transform returns.
                LiveEventTask.setRefreshAction("refresh_device_list");
                return result;
            }
        }, callbacks);
    }

    /**
     * 解除绑定
     */
    public void unbindBoilerDevice(String physicsId, OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // Same shape as unbindBoiler4GDevice, keyed by physicsId, but through the
                // service's unbindBoilerDevice call.
                return ClientRequest.with()
                        .create(DeviceApiService.class)
                        .unbindBoilerDevice(physicsId);
            }


            @Override
            public ResultBody<String> transform(ResultBody<String> result) throws ResponseException {
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }
                // The same refresh action is raised on success, so the listeners used for the
                // other unbinds are told here too.
                LiveEventTask.setRefreshAction("refresh_device_list");
                return result;
            }
        }, callbacks);
    }


    /**
     * 解除绑定
     */
    public void unbindBoilerVpDevice(String physicsId, OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // Keyed by physicsId like the other boiler unbinds, but through the
                // unbindBoilerVpDevice call.
                return ClientRequest.with()
                        .create(DeviceApiService.class)
                        .unbindBoilerVpDevice(physicsId);
            }


            @Override
            public ResultBody<String> transform(ResultBody<String> result) throws ResponseException {
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }
                LiveEventTask.setRefreshAction("refresh_device_list");
                return result;
            }
        }, callbacks);
    }

    /**
     * 解除绑定
     */
    public void unbindOTTempDevice(int roomId, String deviceId, OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // This room-scoped unbind sends the room id together with the device id.
                return ClientRequest.with()
                        .create(DeviceApiService.class)
                        .unbindOTTempDevice(roomId, deviceId);
            }


            @Override
            public ResultBody<String> transform(ResultBody<String> result) throws ResponseException {
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }
                // A failed unbind throws above and never reaches this refresh line.
                LiveEventTask.setRefreshAction("refresh_device_list");
                return result;
            }
        }, callbacks);
    }

    /**
     * 解除绑定
     */
    public void unbindHeatTempDevice(int roomId, String deviceId, OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // Same room-and-device arguments as unbindOTTempDevice, but through the
                // heat-thermostat unbind call.
                return ClientRequest.with()
                        .create(DeviceApiService.class)
                        .unbindHeatTempDevice(roomId, deviceId);
            }


            @Override
            public ResultBody<String> transform(ResultBody<String> result) throws ResponseException {
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }
                LiveEventTask.setRefreshAction("refresh_device_list");
                return result;
            }
        }, callbacks);
    }

    /**
     * 解除绑定
     */
    public void unbindJDSmartSocketDevice(int roomId, String deviceId, OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // Same room-and-device arguments, sent through the smart socket unbind call.
                return ClientRequest.with()
                        .create(DeviceApiService.class)
                        .unbindJDSmartSocketDevice(roomId, deviceId);
            }


            @Override
            public ResultBody<String> transform(ResultBody<String> result) throws ResponseException {
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }
                LiveEventTask.setRefreshAction("refresh_device_list");
                return result;
            }
        }, callbacks);
    }

    /**
     * 解除绑定
     */
    public void unbindWaterHeaterDevice(int roomId, String deviceId, OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // Same room-and-device arguments, sent through the water heater unbind call.
                return ClientRequest.with()
                        .create(DeviceApiService.class)
                        .unbindWaterHeaterDevice(roomId, deviceId);
            }


            @Override
            public ResultBody<String> transform(ResultBody<String> result) throws ResponseException {
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }
                // The refresh action is raised on success here too, matching the other unbind
                // calls.
                LiveEventTask.setRefreshAction("refresh_device_list");
                return result;
            }
        }, callbacks);
    }
}
