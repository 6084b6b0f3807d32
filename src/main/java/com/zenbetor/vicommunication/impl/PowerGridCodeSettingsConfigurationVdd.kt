/*
 * Declares a Vdd subclass tagged with the POWER_GRID_CODE_SETTINGS_CONFIGURATION identifier, whose
 * only property selects one grid code parameter from the nested enumeration. The property is
 * backed by an Enum8 delegate that receives every GridCodeParam constant, so the set and order of
 * those constants decide which values the property can hold. The class defines no methods of its
 * own, and its behaviour comes entirely from Vdd and the delegate.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

/**
 * Silences the unused and property-naming warnings for this class, and the annotation below binds
 * it to its identifier in UsedVDDs.
 */
@Suppress("unused", "PropertyName")
@VddId(UsedVDDs.POWER_GRID_CODE_SETTINGS_CONFIGURATION)
class PowerGridCodeSettingsConfigurationVdd : Vdd() {
    /**
     * The delegate is handed GridCodeParam.values(), which Kotlin returns in declaration order;
     * the property name is used exactly as spelled by any code that reads it.
     */
    var powerGidCodeSetti by Enum8(GridCodeParam.values())
    /**
     * The constants cover voltage and frequency limits, reconnection, DC current feed, reactive
     * power, hybrid and battery settings, and device options.
     */
    enum class GridCodeParam {
        // Position matters because values() follows declaration order: NominalVoltage sits at
        // index 0 and NominalFrequency at index 11, and inserting a constant before
        // NominalFrequency would move it to 12.
        NominalVoltage,
        LowerLimitVoltage,
        LowerTimeVoltage,
        UpperLimitVoltage,
        UpperTimeVoltage,
        LowerLimitAverageVoltage,
        LowerLimitAverageTimeVoltage,
        UpperLimitAverageVoltage,
        UpperLimitAverageTimeVoltage,
        LowerReconnectionConditonVoltage,
        UpperReconnectionConditonVoltage,
        NominalFrequency,
        FirstLowerLimitFrequency,
        FirstLowerLimitTimeFrequency,
        FirstUpperLimitFrequency,
        FirstUpperLimitTimeFrequency,
        FirstLowerLimitSwitchableFrequencyThreshold,
        FirstLowerLimitSwitchableTimeFrequencyThreshold,
        FirstUpperLimitSwitchableFrequencyThreshold,
        FirstUpperLimitSwitchableTimeFrequencyThreshold,
        ThresholdConditonFrequency,
        LowerLimitThresholdConditionPowerGridReconnection,
        UpperLimitThresholdConditionPowerGridReconnection,
        UpperReconnectionError,
        ReconnectionDelayTime,
        ReconnectionPowerGradient,
        PowerGradientAdaptionFrequency,
        BackGradientConditionFrequency,
        ExitDelayFrequency,
        Islanding,
        PhaseAngle,
        RateOfChangeOfFrequency,
        RateOfChangeOfTime,
        RelativeLimitDcCurrentFeedMaximum,
        RelativeLimitDcCurrentFeedNominal,
        DcCurrentOffTime,
        AbsoluteLimitDcCurrentFeed,
        AbsoluteLimitTimeDcCurrentFeed,
        SystemIsolationResistor,
        UserLimitFeedInPower,
        TolerantActivation,
        Selftest,
        VoltageThresholdReactivePowerIn,
        VoltageThresholdReactivePowerOut,
        UserInterfacePowerLimitationAvailable,
        PowerThresholdReactivePowerIn,
        PowerThresholdReactivePowerOut,
        TimeFactorTargetReactivePower,
        RapidShut,
        SecondUpperLimitVoltage,
        SecondUpperTimeVoltage,
        SecondLowerLimitVoltage,
        SecondLowerTimeVoltage,
        SecondUpperLimitFrequency,
        SecondUpperLimitTimeFrequency,
        SecondLowerLimitFrequency,
        SecondLowerLimitTimeFrequency,
        ShutDownGradient,
        FixReactivePowerIn,
        UpperLineLimitVoltage,
        LowerLineLimitVoltage,
        ShutDownTimeLineVoltage,
        ExitReconditionThresholdFrequency,
        QMaxSMax,
        DelayFrequency,
        PowerType,
        StartPowerReductionProducerOverVoltage,
        EndPowerReductionProducerOverVoltage,
        StartPowerConsumptionProducerUnderFrequency,
        EndPowerConsumptionProducerUnderFrequency,
        ThresholdConditonUnderFrequency,
        ThresholdUnderFrequencyStop,
        ThresholdUnderFrequencyNoBack,
        ThresholdUnderFrequencyRecovery,
        ThresholdUnderFrequencyPowerGradient,
        ThresholdUnderFrequencyDelay,
        ActTime,
        NominalHybridPower,
        UserInterfaceHybridPowerOffOn,
        BatteriePower,
        BatteriePowerOffOn,
        MaximumFanSpeedLimit,
        PhotovoltaicScanOffOn,
        StartupGradient,
        UpperLimitDynamicGridSupport,
        LowerLimitDynamicGridSupport,
        GradientCalculatingActivePowerAdjustmentUnderfrequency,
        CosPhiMaximumLimit,
        UpperRelapseRatioVoltage,
        LowerRelaseRatioVoltage,
        DeviceClassification,
        PowerOverFrequency,
        StandardStartDelayTime,
        PowerRateLimt,
        UpperRelapseRatioFrequency,
        LowerReleaseRatioFrequency,
        ActivationDelay,
        ReactivePowerLockIn,
        ReactivePowerLockOut
    }
}
