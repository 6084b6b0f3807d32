/*
 * Connects Android's Bluetooth LE stack to the provisioning sessions registered as listeners in
 * bleService.f. Scan results pass through leScanCallback, which keeps only advertisements whose
 * 16-bit service UUID list equals BleUuids.ADV_HEADER and whose manufacturer data is at least 14
 * bytes long, then posts each match to every session's handler. Connections are kept per address
 * in gattMap. The gattCallback methods report each outcome to bleService.a and drive every session
 * through these steps: enable indications and notifications, exchange public keys or send the WiFi
 * config, then reassemble and parse reply packets. connectRetries and writeRetries are instance
 * fields shared by all addresses.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Message;
import android.util.SparseArray;

import com.jd.smartcloudmobilesdk.adapter.JDSmartConfig;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleTLV;
import com.jd.smartcloudmobilesdk.confignet.ble.core.AdRecord;
import com.jd.smartcloudmobilesdk.confignet.ble.core.BleRequest;
import com.jd.smartcloudmobilesdk.confignet.ble.core.BleService;
import com.jd.smartcloudmobilesdk.confignet.ble.core.BluetoothLeDevice;
import com.jd.smartcloudmobilesdk.utils.JLog;

import app.authorize.web.ByteUtils;
import app.config.ble.BleConfigSession;
import app.config.ble.BleUuids;
import app.config.ble.protocol.ConfigProtocol;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The overridden methods with filter-like names do GATT work: acceptCharacteristic writes a
 * notification descriptor, checkCharacteristic writes a characteristic, matchesCharacteristic
 * reads one and matchesName opens a connection.
 */
public class AndroidBleGatt implements BleGatt, DeviceFilter {

    /**
     * Stays null when the constructor returns early because the LE feature is missing, or when the
     * BluetoothManager has no adapter; startScan and stopScan then return at once.
     */
    public BluetoothAdapter bluetoothAdapter;
    public BleService bleService;
    /**
     * Holds one open BluetoothGatt per device address. matchesName adds entries and disconnect
     * removes them, and every operation that finds no entry for its address returns false.
     */
    public Map<String, BluetoothGatt> gattMap;
    /**
     * Set only through setScanning, from StartScanTask.onPostExecute with the result of
     * startLeScan; the next task run reads it to stop the old scans first.
     */
    public boolean scanning;
    public int state;
    /**
     * Each startScan creates a new instance, and stopScan clears it only when it could get a
     * scanner to stop.
     */
    public ScanCallbackAdapter scanCallback;
    /**
     * Counts reconnects after status 133; any connection state change with GATT_SUCCESS resets it
     * to zero.
     */
    public int connectRetries;
    /**
     * Counts re-sent writes after a failed characteristic write; any successful write resets it to
     * zero.
     */
    public int writeRetries;
    public AsyncTask<Void, Void, Boolean> scanTask;

    /**
     * Both scan paths end here: the legacy startLeScan in StartScanTask and
     * ScanCallbackAdapter.onScanResult. The record is parsed and filtered again for each listener.
     */
    public BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Without a service there is no listener list to walk, so the result is dropped.
            if (bleService == null) {
                return;
            }

            for (BleEventListener listener : bleService.f) {
                if (listener == null) {
                    continue;
                }
                // Every non-null listener must be a BleConfigSession, because the cast throws for
                // any other type.
                BleConfigSession ble = (BleConfigSession) listener;

                JLog.e(ble.simpleName, "handle ble device found "+ device.getAddress());

                // The address is stored before filtering, so a device that is rejected below still
                // overwrites the session's address.
                ble.address = device.getAddress();

                //解析广播包
                BluetoothLeDevice bleDevice = new BluetoothLeDevice(device, rssi, scanRecord, System.currentTimeMillis());

                // The AD records are copied from the SparseArray into a list in ascending key
                // order, which is the order the matching loop below visits them.
                SparseArray<AdRecord> records = bleDevice.a_6.a_6;
                List<AdRecord> recordList;
                if (records == null) {
                    recordList = null;
                } else {
                    recordList = new ArrayList<>(records.size());
                    for (int i = 0; i < records.size(); i++) {
                        recordList.add(records.valueAt(i));
                    }
                }
                Collection<AdRecord> list = Collections.unmodifiableCollection(recordList);
                // A scan record with no AD records cannot carry the header or the manufacturer
                // data, so it is skipped.
                if (list.size() <= 0) {
                    continue;
                }

                // AD type 0x03 is the complete list of 16-bit service UUIDs, and 0xFF is
                // manufacturer-specific data. If several 0x03 records appear, the last one decides
                // headerMatches.
                boolean headerMatches = false;
                byte[] manufacturerData = null;
                for (AdRecord adRecord : list) {
                    if (adRecord.b == 0x03) {
                        headerMatches = Arrays.equals(adRecord.c, BleUuids.ADV_HEADER);
                    } else if (adRecord.b == 0xFF) {
                        manufacturerData = adRecord.c;
                    }
                }

                // A device must pass all three checks. For example, a matching header with 10
                // bytes of manufacturer data is skipped, and so is 20 bytes of data with no
                // header.
                if (!headerMatches || manufacturerData == null || manufacturerData.length < 14) {
                    continue;
                }

                BleDevice bleDev = new BleDevice(device, manufacturerData);
                // The Object array holds a single element, the parsed BleDevice, and the session's
                // handler receives it as the message object.
                Message message = Message.obtain(ble.handler, 5, new Object[]{bleDev});//5对应发现设备的eventType
                ble.sendMessage(message, 0L);
            }
        }
    };

    /**
     * matchesName registers this one callback for every connection, so all addresses share it and
     * share the retry counters.
     */
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

            String address = gatt.getDevice().getAddress();

            JLog.e("AndroidBle", "onConnectionStateChange " + address + " status " + status + " newState " + newState);

            // A successful status resets connectRetries even when the new state is a disconnect.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connectRetries = 0;
                //连接成功
                if (newState == BluetoothProfile.STATE_CONNECTED) {

                    BluetoothDevice device = gatt.getDevice();
                    // Every session is marked connected, whatever address it was working with;
                    // sessions are not matched to the connecting device.
                    for (BleEventListener listener : bleService.f) {
                        if (listener == null) continue;

                        BleConfigSession ble = (BleConfigSession) listener;
                        ble.setState(10);
                        JLog.pe("蓝牙连接成功：" + device.getAddress());
                        ble.appendLog("onConnected address = " + device.getAddress());
                        ble.address = device.getAddress();
                    }

                    // Success of CONNECT_GATT is reported for this address first, and only then is
                    // a DISCOVER_SERVICE request queued.
                    bleService.a(address, BleRequest.RequestType.CONNECT_GATT, true);
                    bleService.a(new BleRequest(BleRequest.RequestType.DISCOVER_SERVICE, address));

                    //断开连接
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // disconnect notifies the sessions only while the address is still in gattMap.
                    // The close call here also covers a gatt that has already been removed.
                    disconnect(address);
                    gatt.close();
                }

            } else {

                JLog.e("AndroidBle", "连接失败，状态 = " + status);

                // A failed status tears the connection down in the same way before any retry is
                // attempted.
                disconnect(address);
                gatt.close();

                // Only status 133 is retried. The counter goes up after each reconnect, so counts
                // 0 to 3 reconnect and the fifth failure in a row is not retried, which allows
                // four retries in all.
                if (status == 133 && connectRetries < 4) {
                    JLog.e("AndroidBle", "重试连接，次数" + connectRetries);
                    JLog.e("AndroidBle", "onConnectionStateChange retry connect retryCount = " + connectRetries);
                    // matchesName opens a new connection with this same callback and replaces the
                    // gattMap entry.
                    matchesName(address);
                    connectRetries++;
                }
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            String address = gatt.getDevice().getAddress();
            JLog.e("AndroidBle", "onServicesDiscovered " + address + " status " + status);

            // Each session configures the protocol on its own. The discovery result is reported to
            // the service only after the loop.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BluetoothDevice device = gatt.getDevice();
                JLog.e("BleService", " BleService bleServiceDiscovered");

                for (BleEventListener listener : bleService.f) {
                    if (listener == null) continue;

                    BleConfigSession ble = (BleConfigSession) listener;
                    JLog.e(ble.simpleName, "onServicesDiscovered address = " + device.getAddress(), true);
                    ble.appendLog("onServicesDiscovered address = " + device.getAddress());
                    JLog.pe("蓝牙服务发现成功 " + device.getAddress());
                    ble.address = device.getAddress();

                    // Returns null when the address has no connection or the connection lacks the
                    // service. The ClassCastException is only logged, not thrown, and the loop
                    // moves on to the next session.
                    GattServiceHelper service = ((AndroidBleGatt) ble.bleGatt).findService(device.getAddress(), BleUuids.SERVICE_UUID);
                    if (service == null) {
                        JLog.e(new ClassCastException("ble gatt service is empty"));
                        continue;
                    }

                    // Indication is queued before notification. Each request is queued only if the
                    // session's own gatt adapter still maps this address.
                    CharacteristicHolder indicateCharacteristic = service.getCharacteristic(BleUuids.INDICATE_CHAR_UUID);
                    if (indicateCharacteristic != null) {
                        AndroidBleGatt bleGatt = (AndroidBleGatt) ble.bleGatt;
                        BluetoothGatt deviceGatt = bleGatt.gattMap.get(device.getAddress());
                        if (deviceGatt != null) {
                            bleGatt.bleService.a(new BleRequest(BleRequest.RequestType.CHARACTERISTIC_INDICATION,
                                    deviceGatt.getDevice().getAddress(), indicateCharacteristic));
                        }
                    }

                    JLog.e(ble.simpleName, "requestCharacteristicNotification");
                    CharacteristicHolder notifyCharacteristic = service.getCharacteristic(BleUuids.NOTIFY_CHAR_UUID);
                    if (notifyCharacteristic != null) {
                        AndroidBleGatt bleGatt = (AndroidBleGatt) ble.bleGatt;
                        BluetoothGatt deviceGatt = bleGatt.gattMap.get(device.getAddress());
                        if (deviceGatt != null) {
                            bleGatt.bleService.a(new BleRequest(BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION,
                                    deviceGatt.getDevice().getAddress(), notifyCharacteristic));
                        }
                    }

                    // This characteristic is stored on the session for its later commands. Without
                    // it, the session gets no key exchange and no WiFi config.
                    ble.writeCharacteristic = service.getCharacteristic(BleUuids.WRITE_CHAR_UUID);
                    if (ble.writeCharacteristic == null) {
                        JLog.e(new ClassCastException("ble write character is empty"));
                        continue;
                    }

                    // encrypted mode: exchange public keys before sending the WiFi info
                    if (ConfigProtocol.current.encryptMode == 2) {
                        // Without an app public key, nothing is sent for this session.
                        byte[] publicKey = JDSmartConfig.getInstance().getPublicKey();
                        if (publicKey == null) {
                            JLog.e(ble.simpleName, "appPubKey is empty");
                            continue;
                        }
                        JLog.pe("发送 appPubKey = " + ByteUtils.bytesToHex(publicKey));
                        // Tag 65273 carries the app key. The device's operateType 19 reply with
                        // that tag triggers the device-key request further down, so in this mode
                        // the WiFi config goes out only after the device key arrives.
                        ble.sendCommand(0, 3, new BleTLV(65273, publicKey));
                        continue;
                    }

                    JLog.pe("发送WiFi的SSID和密码");
                    // Without encryption, the WiFi config is sent at once using the next protocol
                    // sequence number.
                    ble.sendWifiConfig(ConfigProtocol.current.nextSequence(), 3);
                }

                //交给进程 BleService 去处理
                bleService.a(device.getAddress(), BleRequest.RequestType.DISCOVER_SERVICE, true);

            } else {
                // A failed discovery is reported without touching the sessions.
                bleService.a(address, BleRequest.RequestType.DISCOVER_SERVICE, false);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            String address = gatt.getDevice().getAddress();
            JLog.e("AndroidBle", "onDescriptorWrite " + address + " status " + status);

            // Whatever request bleService.d holds is treated as the one this descriptor write
            // answers, and its type selects the result call.
            BleRequest request = bleService.d;
            BleRequest.RequestType requestType = request.a;
            // Descriptor writes that belong to any other request type are ignored.
            if (requestType != BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION
                    && requestType != BleRequest.RequestType.CHARACTERISTIC_INDICATION
                    && requestType != BleRequest.RequestType.CHARACTERISTIC_STOP_NOTIFICATION) {
                return;
            }

            if (status == BluetoothGatt.GATT_SUCCESS) {

                BleRequest.RequestType type = request.a;
                if (type == BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION) {
                    // Each request type gets its own result call: NOTIFICATION passes true,
                    // INDICATION uses the single-argument form, and STOP_NOTIFICATION passes
                    // false.
                    bleService.a(address, true);
                } else if (type == BleRequest.RequestType.CHARACTERISTIC_INDICATION) {
                    bleService.a(address);
                } else {
                    bleService.a(address, false);
                }
            } else {
                // A failure is reported as CHARACTERISTIC_NOTIFICATION whatever the request type
                // was.
                bleService.a(address, BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION, false);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            String address = gatt.getDevice().getAddress();
            JLog.e("AndroidBle", "onCharacteristicWrite " + address + " status " + status);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                writeRetries = 0;
                BluetoothDevice device = gatt.getDevice();
                UUID uuid = characteristic.getUuid();
                for (BleEventListener listener : bleService.f) {

                    // A write to the read characteristic skips every session, but the write is
                    // still reported as done after the loop.
                    if (listener == null || BleUuids.READ_CHAR_UUID.equals(uuid))
                        continue;

                    BleConfigSession ble = (BleConfigSession) listener;
                    JLog.e(ble.simpleName, "onCharacteristicWrite address = " + device.getAddress());
                    ble.address = device.getAddress();
                    // Only a session that is waiting for a write ack counts it, moves to state 3
                    // and gets message 1.
                    if (ble.waitingWriteAck) {
                        ble.writeCount++;
                        ble.setState(3);
                        ble.sendMessage(Message.obtain(ble.handler, 1, null), 0L);
                    }
                }
                bleService.a(device.getAddress(), BleRequest.RequestType.WRITE_CHARACTERISTIC, true);
            } else {
                // A failed write is queued again at most twice, with an empty tag. With
                // writeRetries at 0 and then 1 it re-sends; at 2 the failure is reported instead.
                if (writeRetries < 2) {
                    JLog.e("AndroidBle", "重试写入，次数" + writeRetries);
                    JLog.e("AndroidBle", "onCharacteristicWrite retry Write writeRetryCount = " + writeRetries);
                    sendWrite(address, new CharacteristicHolder(characteristic), "");
                    writeRetries++;
                } else {
                    bleService.a(address, BleRequest.RequestType.WRITE_CHARACTERISTIC, false);
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                         int status) {

            String address = gatt.getDevice().getAddress();
            JLog.e("AndroidBle", "onCharacteristicRead " + address + " status " + status);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                BluetoothDevice device = gatt.getDevice();
                // read results are not passed on to the listeners
                for (BleEventListener listener : bleService.f) {
                }
                // A read completes with only this report to the service.
                bleService.a(device.getAddress(), BleRequest.RequestType.READ_CHARACTERISTIC, true);
            } else {
                bleService.a(address, BleRequest.RequestType.READ_CHARACTERISTIC, false);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            JLog.e("AndroidBle", "onCharacteristicChanged " + gatt.getDevice().getAddress());

            // Changes on the notify characteristic are dropped. Protocol data is handled only when
            // it comes from any other characteristic.
            boolean flag = BleUuids.NOTIFY_CHAR_UUID.equals(characteristic.getUuid());
            if (flag) {
                // changes of this characteristic are not passed on to the listeners
                for (BleEventListener listener : bleService.f) {
                }

            } else {
                BluetoothDevice device = gatt.getDevice();
                byte[] value = characteristic.getValue();
                for (BleEventListener listener : bleService.f) {
                    if (listener == null) continue;

                    BleConfigSession ble = (BleConfigSession) listener;
                    JLog.e(ble.simpleName, "onCharacteristicChanged address = " + device.getAddress());
                    ble.address = device.getAddress();
                    // Raw values shorter than 5 bytes are skipped before decoding, but the
                    // session's address has already been updated.
                    if (value == null || value.length < 5) continue;

                    byte[] decoded = JDSmartConfig.getInstance().decodeForJdJoylink2Ble(value);
                    // The decoded packet needs at least 4 bytes. Byte 1 is the packet index, and
                    // on the first packet byte 0 is the packet count.
                    if (decoded == null || decoded.length < 4) {
                        JLog.e(ble.simpleName, "decode value is empty");
                        continue;
                    }

                    JLog.e(ble.simpleName, "接收蓝牙数据：" + ByteUtils.bytesToHex(decoded), true);
                    JLog.pe("接收蓝牙数据：" + ByteUtils.bytesToHex(decoded));
                    ble.appendLog("接收蓝牙数据：" + ByteUtils.bytesToHex(decoded));

                    // reassemble the payload from consecutive packets
                    int packetIndex = decoded[1] & 0xff;
                    // The first packet has an 8-byte header. For example, decoded bytes 02 00 xx
                    // xx xx 13 05 00 AA BB CC give a count of 2, an operate type of 19, a payload
                    // length of 5 and a starting payload of AA BB CC.
                    if (packetIndex == 0 && decoded.length < 8) {
                        JLog.e(ble.simpleName, "decode value is too short");
                        continue;
                    }
                    if (packetIndex == 0) {
                        ble.packetIndex = packetIndex;
                        ble.packetCount = decoded[0] & 0xff;
                        ble.operateType = decoded[5] & 0xff;
                        ble.payloadLength = ByteUtils.bytesToInt(Arrays.copyOfRange(decoded, 6, 8), ByteOrder.LITTLE_ENDIAN);
                        ble.payload = Arrays.copyOfRange(decoded, 8, decoded.length);
                    } else if (packetIndex == ble.packetIndex + 1) {
                        ble.packetIndex = packetIndex;
                        byte[] part = Arrays.copyOfRange(decoded, ByteUtils.PACKET_HEADER, decoded.length);
                        ble.payload = ByteUtils.concat(ble.payload, part);
                    } else {
                        // A gap, repeat or out-of-order packet resets all reassembly state. Since
                        // packetCount then makes the check below compare against -2, nothing is
                        // processed until a new packet with index 0 arrives.
                        ble.packetCount = -1;
                        ble.packetIndex = -1;
                        ble.operateType = -1;
                        ble.payloadLength = -1;
                        ble.payload = null;
                    }

                    // Parsing waits for the last packet. With a count of 2, processing happens
                    // when index 1 arrives; with a count of 1 it happens at index 0.
                    if (packetIndex != ble.packetCount - 1) continue;

                    byte[] payload = ble.payload;
                    int operateType = ble.operateType;
                    int payloadLength = ble.payloadLength;
                    // Nothing is parsed if the payload is missing or empty, or if the session has
                    // no listener.
                    if (payload == null || payload.length == 0 || ble.listener == null) continue;

                    JLog.e(ble.simpleName, "operateType = " + operateType + " value = " + ByteUtils.bytesToHex(payload));

                    // payload is a sequence of tag (2 bytes, little endian), length (1 byte), value
                    List<BleTLV> tlvs = new ArrayList<>();
                    if (payload.length != 0) {
                        int position = 0;
                        // Parsing stops at payloadLength, or when fewer than 3 header bytes
                        // remain. For example, 01 00 02 AA BB yields tag 1 with length 2 and value
                        // AA BB, and the position moves to 5.
                        while (position < payloadLength && position + 3 <= payload.length) {
                            int lengthPosition = position + 2;
                            int tag = ByteUtils.bytesToInt(Arrays.copyOfRange(payload, position, lengthPosition),
                                    ByteOrder.LITTLE_ENDIAN);
                            position += 3;
                            int length = payload[lengthPosition] & 0xff;
                            // A zero tag with zero length ends parsing, like a terminator.
                            if (tag == 0 && length == 0) {
                                break;
                            }
                            int valueEnd = position + length;
                            // A value that runs past the payload ends parsing, and the records
                            // already read are kept.
                            if (valueEnd > payload.length) {
                                break;
                            }
                            tlvs.add(new BleTLV(tag, length, Arrays.copyOfRange(payload, position, valueEnd)));
                            position = valueEnd;
                        }
                        tlvs = Collections.unmodifiableList(tlvs);
                    }

                    // Operate type 17 finishes the key exchange begun with tag 65273. The first
                    // 65272 record is used to derive the shared secret and the WiFi config is then
                    // sent; if there is no such record, nothing is sent.
                    if (operateType == 17) {
                        for (BleTLV tlv : tlvs) {
                            if (tlv.getTag() == 65272) {
                                byte[] devPubKey = tlv.getValue();
                                if (devPubKey == null) {
                                    JLog.e(ble.simpleName, "devPubKey is empty");
                                    break;
                                }
                                JLog.e(ble.simpleName, "devPubKey = " + ByteUtils.bytesToHex(devPubKey), true);
                                JDSmartConfig.getInstance().sharedSecret(devPubKey);
                                JLog.e(ble.simpleName, "发送WiFi的SSID和密码");
                                JLog.pe("发送WiFi的SSID和密码");
                                ble.sendWifiConfig(ConfigProtocol.current.nextSequence(), 3);
                                break;
                            }
                        }
                        continue;
                    }

                    // Operate type 19 carries responses to writes, and its handling of the session
                    // ends with this block.
                    if (operateType == 19) {
                        for (BleTLV tlv : tlvs) {
                            // The app key was accepted, so the device key is requested with an
                            // empty 65272 record using sequence 0 and command 1. The break ignores
                            // any later records in this message.
                            if (tlv.getTag() == 65273) {
                                JLog.e(ble.simpleName, "APP公钥写入成功！读取设备公钥", true);
                                ble.sendCommand(0, 1, new BleTLV(65272, 0, new byte[0]));
                                break;
                            }
                            // Records other than 65271, 65270 and 65275 are skipped unless they
                            // are 65266.
                            if (tlv.getTag() != 65271 && tlv.getTag() != 65270 && tlv.getTag() != 65275) {
                                if (tlv.getTag() == 65266) {
                                    int result = ByteUtils.bytesToInt(tlv.getValue(), ByteOrder.LITTLE_ENDIAN);
                                    JLog.e(ble.simpleName, "收到BLE断开连接响应:tag = " + tlv.getTag() + " value = " + result, true);
                                    JLog.pe("收到设备断开连接响应:APP断开连接BLE,准备连接下一个");
                                    JLog.e("TRACE", "JDBleGattAdapter 收到BLE断开连接响应 startScan");
                                    // The local disconnect happens whatever the result. Only a
                                    // result of 0 marks the session inactive, sets state 4 and
                                    // calls connectNext.
                                    ble.disconnect(ble.address);
                                    if (result == 0) {
                                        JLog.e(ble.simpleName, "收到BLE断开连接响应:APP断开连接BLE", true);
                                        ble.active = false;
                                        ble.setState(4);
                                        ble.connectNext();
                                        break;
                                    }
                                }
                                continue;
                            }

                            // Tags 65271, 65270 and 65275 carry a little-endian result value. When
                            // it is non-zero, the loop goes on to the next record.
                            int result = ByteUtils.bytesToInt(tlv.getValue(), ByteOrder.LITTLE_ENDIAN);
                            JLog.e(ble.simpleName, "收到写入WiFi信息响应:tag = " + tlv.getTag() + " value = " + result, true);
                            JLog.pe("收到写入WiFi信息响应");
                            if (result == 0) {
                                if (!ble.keepConnected) {
                                    // In configMode 2 the device is first asked to drop the link
                                    // with a 65266 record of value 1, and only then does the app
                                    // disconnect locally.
                                    if (ble.configMode == 2) {
                                        JLog.e(ble.simpleName, "批量配网 -- APP发送指令，设备断开蓝牙", true);
                                        JLog.pe(" APP发送指令，设备断开蓝牙");
                                        ble.sendCommand(ConfigProtocol.current.nextSequence(), 3,
                                                new BleTLV(65266, new byte[]{1}));
                                    }
                                    ble.disconnect(ble.address);
                                }
                                // Message 9 is posted for a result of 0 even when keepConnected
                                // keeps the link open.
                                ble.sendMessage(Message.obtain(ble.handler, 9, null), 0L);
                                break;
                            }
                        }
                        continue;
                    }

                    // Only operate types 22 and 23 go on to status handling; all other types are
                    // ignored.
                    if (operateType != 22 && operateType != 23) {
                        continue;
                    }

                    for (BleTLV tlv : tlvs) {
                        if (tlv.getTag() == 65265) {
                            // The status is reported through notifyStatus. Operate type 23 also
                            // gets command 7 with value 0 echoed back, and status 2 without
                            // keepConnected asks the device to disconnect.
                            int wifiStatus = ByteUtils.bytesToInt(tlv.getValue(), ByteOrder.LITTLE_ENDIAN);
                            JLog.e(ble.simpleName, "tag = " + tlv.getTag() + " wifiStatus = " + wifiStatus);
                            ble.notifyStatus(ble.address, wifiStatus, "");
                            JLog.e("blegp", "wifiStatus：" + wifiStatus);
                            if (operateType == 23) {
                                ble.sendCommand(ConfigProtocol.current.nextSequence(), 7, new BleTLV(65265, new byte[]{0}));
                            }
                            if (!ble.keepConnected && wifiStatus == 2) {
                                JLog.e(ble.simpleName, "单个配网 -- APP发送指令，设备断开蓝牙", true);
                                ble.sendCommand(ConfigProtocol.current.nextSequence(), 3, new BleTLV(65266, new byte[]{1}));
                            }
                            continue;
                        }
                        if (tlv.getTag() == 65264) {
                            // The IP record is only logged, as hex and as converted text.
                            String wifiIpHex = ByteUtils.bytesToHex(tlv.getValue());
                            JLog.e("blegp", "wifiIpHex:" + wifiIpHex + " wifiIpStr:" + ByteUtils.hexToString(wifiIpHex), false);
                            continue;
                        }
                        if (tlv.getTag() == 65532) {
                            // The hex of the value is converted back to text and reported with
                            // status 9.
                            String feedIdHex = ByteUtils.bytesToHex(tlv.getValue());
                            String feedIdStr = ByteUtils.hexToString(feedIdHex);
                            ble.notifyStatus(ble.address, 9, feedIdStr);
                            JLog.e("blegp", "feedIdHex:" + feedIdHex + " feedIdStr:" + feedIdStr, false);
                        }
                    }
                }
            }
        }
    };

    /**
     * If the LE feature is missing, bleService.b is called and the constructor returns, leaving
     * the adapter and gattMap null. If there is no adapter, bleService.a() is called and the map
     * is still created.
     */
    public AndroidBleGatt(BleService service) {

        JLog.e("AndroidBle", "AndroidBleGatt");

        bleService = service;

        if (!service.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            bleService.b();
            return;
        }

        BluetoothManager manager = (BluetoothManager) bleService.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager.getAdapter();
        if (bluetoothAdapter == null) {
            bleService.a();
        }
        gattMap = new HashMap<>();
    }

    /**
     * Returns the value it stores, so the caller can set the flag and use the result in one step.
     */
    public static boolean setScanning(AndroidBleGatt ble, boolean scanning) {
        ble.scanning = scanning;
        return scanning;
    }

    /**
     * Returns null when the address has no connection or the connection lacks the service.
     */
    public GattServiceHelper findService(String mac, UUID uuid) {
        BluetoothGatt gatt = gattMap.get(mac);
        if (gatt == null) return null;

        BluetoothGattService service = gatt.getService(uuid);
        if (service == null) return null;

        return new GattServiceHelper(service);
    }

    @Override
    public boolean acceptCharacteristic(String address, CharacteristicHolder characteristic) {

        // The current request in bleService.d decides both the enable flag and the descriptor
        // value.
        BleRequest request = this.bleService.d;

        BluetoothGatt gatt = gattMap.get(address);

        if (gatt == null || characteristic == null)
            return false;

        // Only STOP_NOTIFICATION disables the local notification; every other request type enables
        // it.
        boolean enable = request.a != BleRequest.RequestType.CHARACTERISTIC_STOP_NOTIFICATION;
        BluetoothGattCharacteristic platformCharacteristic = characteristic.characteristic;
        if (!gatt.setCharacteristicNotification(platformCharacteristic, enable)) {
            return false;
        }

        // Each step that fails returns false before anything is written to the remote descriptor.
        BluetoothGattDescriptor descriptor = platformCharacteristic.getDescriptor(BleService.h);
        if (descriptor == null) {
            return false;
        }

        byte[] value;
        BleRequest.RequestType requestType = request.a;
        if (requestType == BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION) {

            // For a notification request, notify is preferred over indicate: properties
            // NOTIFY|INDICATE give ENABLE_NOTIFICATION. A non-Android sdk gives flags of 0 and so
            // writes the disable value.
            int flags = characteristic.sdk == BleService.BleSDK.ANDROID ?
                    characteristic.characteristic.getProperties() :
                    0;

            if ((flags & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;

            } else if ((flags & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;

            } else {
                value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
            }
        } else if (requestType == BleRequest.RequestType.CHARACTERISTIC_INDICATION) {
            value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        } else {
            value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
        }

        if (!descriptor.setValue(value)) {
            return false;
        }

        // true means the descriptor write started; its result arrives in onDescriptorWrite.
        return gatt.writeDescriptor(descriptor);
    }

    public boolean discoverServices(String mac) {
        BluetoothGatt gatt = gattMap.get(mac);
        if (gatt == null) return false;

        // If discovery cannot start, the connection is torn down and the sessions are notified.
        boolean discoverServices = gatt.discoverServices();
        if (!discoverServices) {
            disconnect(mac);
        }
        return discoverServices;
    }

    @Override
    public boolean checkCharacteristic(String mac, CharacteristicHolder characteristic) {
        BluetoothGatt gatt = gattMap.get(mac);
        if (gatt == null) return false;

        // Writes the value already set on the characteristic; the result arrives in
        // onCharacteristicWrite.
        return gatt.writeCharacteristic(characteristic.characteristic);
    }

    public boolean sendWrite(String address, CharacteristicHolder characteristic, String tag) {
        BluetoothGatt gatt = gattMap.get(address);
        if (gatt == null || characteristic == null) return false;

        // The write is queued as a request rather than done here, so true means queued, not
        // written.
        bleService.a(new BleRequest(BleRequest.RequestType.WRITE_CHARACTERISTIC, gatt.getDevice().getAddress(), characteristic, tag));
        return true;
    }

    @Override
    public boolean matchesCharacteristic(String address, CharacteristicHolder characteristic) {
        BluetoothGatt gatt = gattMap.get(address);
        if (gatt == null) return false;

        // Starts a read, whose result arrives in onCharacteristicRead.
        return gatt.readCharacteristic(characteristic.characteristic);
    }

    @Override
    public boolean matchesName(String address) {
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        // Opens a connection without autoConnect over the LE transport, with gattCallback handling
        // its events.
        BluetoothGatt gatt = device.connectGatt(bleService, false, gattCallback, BluetoothDevice.TRANSPORT_LE);

        if (gatt == null) {
            gattMap.remove(address);
            return false;
        }

        // The new gatt replaces any entry already stored under this address.
        gattMap.put(address, gatt);
        return true;
    }

    public void disconnect(String address) {

        if (gattMap.containsKey(address)) {
            // Removing the entry first means later lookups for this address return null.
            BluetoothGatt gatt = gattMap.remove(address);
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                BluetoothDevice device = gatt.getDevice();
                for (BleEventListener listener : bleService.f) {
                    if (listener == null) continue;

                    BleConfigSession ble = (BleConfigSession) listener;
                    // Every session is reset to state 10 with lastState -1, and CONNECT_GATT is
                    // then reported as false for the address.
                    ble.setState(10);
                    JLog.e(ble.simpleName, "onDisConnected address = " + device.getAddress(), true);
                    ble.appendLog("onDisConnected address = " + device.getAddress());
                    ble.lastState = -1;
                    ble.address = device.getAddress();
                    JLog.e("TRACE", "JDBleGattAdapter onDisConnected startScan");
                }
                bleService.a(device.getAddress(), BleRequest.RequestType.CONNECT_GATT, false);
                JLog.e("AndroidBle", "disconnect close");
            }
        }
    }

    public void startScan() {
        JLog.e("AndroidBle", "startScan");
        if (bluetoothAdapter == null) {
            return;
        }

        // A new callback is made on every call. It is assigned even if no scanner is available, so
        // stopScan will not clear it then.
        scanCallback = new ScanCallbackAdapter();

        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            try {
                // A null filter list passes every advertisement to the callback, and filtering
                // happens in leScanCallback. Exceptions from the scanner are only logged.
                scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build(), scanCallback);
            } catch (Exception e) {
                JLog.e(e);
            }
        }
    }

    public void stopScan() {
        if (bluetoothAdapter == null) {
            return;
        }
        if (scanCallback != null) {
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                try {
                    // The callback is cleared only after a scanner was found to stop it.
                    scanner.stopScan(scanCallback);
                } catch (Exception e) {
                    JLog.e(e);
                }
                scanCallback = null;
            }
        }
    }

    //5.0 以上的扫描
    public class ScanCallbackAdapter extends ScanCallback {

        @Override
        public void onScanFailed(int errorCode) {
            // A failed scan is only logged.
            super.onScanFailed(errorCode);
            JLog.e("BLE\u00a0SCAN", "onScanFailed = " + errorCode);

            if (bleService != null) {
                // scan failures are not passed on to the listeners
                for (BleEventListener listener : bleService.f) {
                }
            }
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (leScanCallback != null) {
                // Hands the device, RSSI and raw record bytes to leScanCallback, so both scan
                // paths share the same filtering.
                leScanCallback.onLeScan(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            }
        }
    }

    /**
     * Runs the legacy startLeScan off the main thread and records whether it started.
     */
    public class StartScanTask extends AsyncTask<Void, Void, Boolean> {

        public final AndroidBleGatt adapter;

        public StartScanTask(AndroidBleGatt gatt) {
            adapter = gatt;
        }

        @Override
        public Boolean doInBackground(Void... voids) {

            // If a scan is marked running, both the new-API scan and the legacy scan are stopped,
            // with a 500 ms pause before restarting.
            if (adapter.scanning) {
                adapter.stopScan();
                adapter.bluetoothAdapter.stopLeScan(adapter.leScanCallback);
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return adapter.bluetoothAdapter.startLeScan(adapter.leScanCallback);
        }

        @Override
        public void onPostExecute(Boolean started) {
            // The scanning flag takes the start result, so a failed start leaves it false.
            setScanning(adapter, started);
        }
    }
}
