/*
 * Extends PersistentStorageStruct with HMU settings: mostly unsigned 8-bit values and NoYes flags,
 * ending with one unsigned 16-bit integral gain.
 */
package com.zenbetor.vicommunication.structures

class HMUPersistentStorageStruct : PersistentStorageStruct() {
    var devicType by Unsigned8()
    var modulInterPump by Unsigned8()
    /**
     * NoYes.values() lists its constants in declaration order, so reordering NoYes changes which
     * constant each array position holds for these flags.
     */
    var waterPressSensoSuppo by Enum8(NoYes.values())
    var deltaTRoomOnOffSuppo by Enum8(NoYes.values())
    var deltaTRoomModulSuppo by Enum8(NoYes.values())
    var defauSolar by Enum8(NoYes.values())
    var maxInitiIntegCompoInstaHotWaterHeate by Unsigned8()
    var flowXOne by Unsigned8()
    var gainXOne by Unsigned8()
    var resetTimeXOne by Unsigned8()
    var flowXTwo by Unsigned8()
    var gainXTwo by Unsigned8()
    var resetTimeXTwo by Unsigned8()
    var deltaTempeRoomModulLowFlowTempeSwitcOff by Unsigned8()
    var deltaTempeRoomModulLowFlowTempeSwitcOn by Unsigned8()
    var deltaTempeRoomModulPropoGain by Unsigned8()
    var deltaTempeRoomModulIntegGain by Unsigned16()
}
