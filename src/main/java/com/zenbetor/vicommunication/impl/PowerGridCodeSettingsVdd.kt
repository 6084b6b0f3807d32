/*
 * Holds one grid-settings data block whose single field, param, takes one of 99 parameter
 * variants. The param property is delegated to SealedClass8, which is given two positional arrays:
 * the variant classes and the struct members that back them, so the variant at index n is served
 * by the member at index n. Each variant wraps its value in a PowerGridParamStructInt32 or a
 * PowerGridParamStructUInt32, chosen per variant, while six variants hold Unit and line up with
 * Reserved(26) members. The class array, the member array and the declaration order of the nested
 * subclasses form one ordering, and all three must be edited together. The @VddIds annotation
 * attaches this single class to six identifiers from UsedVDDs.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddIds
import com.zenbetor.vicommunication.impl.PowerGridCodeSettingsVdd.PowerGridParam.*
import com.zenbetor.vicommunication.structures.PowerGridParamStructInt32
import com.zenbetor.vicommunication.structures.PowerGridParamStructUInt32
import com.zenbetor.vicommunication.util.Struct

/**
 * Six UsedVDDs constants are attached to this one class, and nothing in the class body reads them
 * or branches on them. All six identifiers therefore get the same 99-entry param layout and the
 * same pairing of variants to members. A block that needs a different layout cannot be added here
 * by listing another constant alone.
 */
@VddIds(
    UsedVDDs.POWER_GRID_CODE_SETTINGS_NORM_ONE,
    UsedVDDs.POWER_GRID_CODE_SETTINGS_NORM_TWO,
    UsedVDDs.POWER_GRID_CODE_SETTINGS_NORM_THREE,
    UsedVDDs.POWER_GRID_CODE_SETTINGS_NORM_FOUR,
    UsedVDDs.POWER_GRID_CODE_SETTINGS_NORM_FIVE,
    UsedVDDs.POWER_GRID_CODE_SETTINGS_NORM_SIX
)
/**
 * The index argument is only passed on to the Vdd constructor, and no code in this class reads it,
 * so the param layout is the same for every index. The delegate and both arrays are built in the
 * property initialiser, which runs once per instance. Each PowerGridCodeSettingsVdd therefore gets
 * its own set of Inner struct objects, separate from those of any other instance.
 */
class PowerGridCodeSettingsVdd(index: Int) : Vdd(index){

    /**
     * The member array is positional and has 99 entries, one for each nested subclass of
     * PowerGridParam below, so adding, removing or reordering a subclass means editing this list
     * at the same place. Each Inner entry's struct type follows the property type of the subclass
     * at the same position. For example, the first three entries are Int32, Int32 and UInt32, and
     * they match NominalVoltage, LowerLimitVoltage and LowerTimeVoltage. Of the 99 entries, 6 are
     * Reserved(26) and 93 are Inner. Each Inner gets its own new struct instance, so no two
     * entries share one. If an entry is dropped or duplicated, every later entry shifts, and each
     * later subclass is then paired with its neighbour's member.
     */
    var param: PowerGridParam by SealedClass8<PowerGridParam>(
        arrayOf(NominalVoltage::class.java, LowerLimitVoltage::class.java,
            LowerTimeVoltage::class.java, UpperLimitVoltage::class.java,
            UpperTimeVoltage::class.java, LowerLimitAverageVoltage::class.java,
            LowerLimitAverageTimeVoltage::class.java, UpperLimitAverageVoltage::class.java,
            UpperLimitAverageTimeVoltage::class.java, LowerReconnectionConditonVoltage::class.java,
            UpperReconnectionConditonVoltage::class.java, NominalFrequency::class.java,
            FirstLowerLimitFrequency::class.java, FirstLowerLimitTimeFrequency::class.java,
            FirstUpperLimitFrequency::class.java, FirstUpperLimitTimeFrequency::class.java,
            FirstLowerLimitSwitchableFrequencyThreshold::class.java,
            FirstLowerLimitSwitchableTimeFrequencyThreshold::class.java,
            FirstUpperLimitSwitchableFrequencyThreshold::class.java,
            FirstUpperLimitSwitchableTimeFrequencyThreshold::class.java,
            ThresholdConditonFrequency::class.java,
            LowerLimitThresholdConditionPowerGridReconnection::class.java,
            UpperLimitThresholdConditionPowerGridReconnection::class.java,
            UpperReconnectionError::class.java, ReconnectionDelayTime::class.java,
            ReconnectionPowerGradient::class.java, PowerGradientAdaptionFrequency::class.java,
            BackGradientConditionFrequency::class.java, ExitDelayFrequency::class.java,
            Islanding::class.java, PhaseAngle::class.java, RateOfChangeOfFrequency::class.java,
            RateOfChangeOfTime::class.java, RelativeLimitDcCurrentFeedMaximum::class.java,
            RelativeLimitDcCurrentFeedNominal::class.java, DcCurrentOffTime::class.java,
            AbsoluteLimitDcCurrentFeed::class.java, AbsoluteLimitTimeDcCurrentFeed::class.java,
            SystemIsolationResistor::class.java, UserLimitFeedInPower::class.java,
            TolerantActivation::class.java, Selftest::class.java,
            VoltageThresholdReactivePowerIn::class.java,
            VoltageThresholdReactivePowerOut::class.java,
            UserInterfacePowerLimitationAvailable::class.java,
            PowerThresholdReactivePowerIn::class.java, PowerThresholdReactivePowerOut::class.java,
            TimeFactorTargetReactivePower::class.java, RapidShut::class.java,
            SecondUpperLimitVoltage::class.java, SecondUpperTimeVoltage::class.java,
            SecondLowerLimitVoltage::class.java, SecondLowerTimeVoltage::class.java,
            SecondUpperLimitFrequency::class.java, SecondUpperLimitTimeFrequency::class.java,
            SecondLowerLimitFrequency::class.java, SecondLowerLimitTimeFrequency::class.java,
            ShutDownGradient::class.java, FixReactivePowerIn::class.java,
            UpperLineLimitVoltage::class.java, LowerLineLimitVoltage::class.java,
            ShutDownTimeLineVoltage::class.java, ExitReconditionThresholdFrequency::class.java,
            QMaxSMax::class.java, DelayFrequency::class.java, PowerType::class.java,
            StartPowerReductionProducerOverVoltage::class.java,
            EndPowerReductionProducerOverVoltage::class.java,
            StartPowerConsumptionProducerUnderFrequency::class.java,
            EndPowerConsumptionProducerUnderFrequency::class.java,
            ThresholdConditonUnderFrequency::class.java, ThresholdUnderFrequencyStop::class.java,
            ThresholdUnderFrequencyNoBack::class.java, ThresholdUnderFrequencyRecovery::class.java,
            ThresholdUnderFrequencyPowerGradient::class.java,
            ThresholdUnderFrequencyDelay::class.java, ActTime::class.java,
            NominalHybridPower::class.java, UserInterfaceHybridPowerOffOn::class.java,
            BatteriePower::class.java, BatteriePowerOffOn::class.java,
            MaximumFanSpeedLimit::class.java, PhotovoltaicScanOffOn::class.java,
            StartupGradient::class.java, UpperLimitDynamicGridSupport::class.java,
            LowerLimitDynamicGridSupport::class.java,
            GradientCalculatingActivePowerAdjustmentUnderfrequency::class.java,
            CosPhiMaximumLimit::class.java, UpperRelapseRatioVoltage::class.java,
            LowerRelaseRatioVoltage::class.java, DeviceClassification::class.java,
            PowerOverFrequency::class.java, StandardStartDelayTime::class.java,
            PowerRateLimt::class.java, UpperRelapseRatioFrequency::class.java,
            LowerReleaseRatioFrequency::class.java, ActivationDelay::class.java,
            ReactivePowerLockIn::class.java, ReactivePowerLockOut::class.java),
        arrayOf<Struct.Member<*>>(
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32()),
            Reserved(26),
            Reserved(26),
            Inner(PowerGridParamStructInt32()),
            Reserved(26),
            Inner(PowerGridParamStructUInt32()),
            Reserved(26),
            Reserved(26),
            Reserved(26),
            Inner(PowerGridParamStructUInt32()),
            Inner(PowerGridParamStructInt32()),
            Inner(PowerGridParamStructInt32())
        )
    )

    /**
     * Each subclass wraps exactly one property through Struct.SealedClassPropertyContainer. Its
     * property is a PowerGridParamStructInt32, a PowerGridParamStructUInt32, or Unit. The
     * subclasses are listed by hand in the class array above, in declaration order, which must
     * stay aligned with the member array. A subclass added here without a matching class and
     * member entry breaks the one-to-one count of 99.
     */
    sealed class PowerGridParam : Struct.SealedClassPropertyContainer {
        // Position 0 in all three orderings: NominalVoltage pairs with the first
        // Inner(PowerGridParamStructInt32()), and its property type is that same Int32 struct. To
        // find the member of any subclass, count its declaration position from zero here and take
        // the member at that index of the second array.
        class NominalVoltage(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class LowerLimitVoltage(override val property: PowerGridParamStructInt32) : PowerGridParam()
        // Position 2 is the first UInt32 variant. Positions 0 to 10 run Int32, Int32, UInt32,
        // Int32, UInt32, Int32, UInt32, Int32, UInt32, Int32, Int32, and the head of the member
        // array repeats that pattern entry for entry. Dropping one member in this stretch would
        // leave most later pairs with the opposite struct type.
        class LowerTimeVoltage(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class UpperLimitVoltage(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class UpperTimeVoltage(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class LowerLimitAverageVoltage(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class LowerLimitAverageTimeVoltage(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class UpperLimitAverageVoltage(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class UpperLimitAverageTimeVoltage(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class LowerReconnectionConditonVoltage(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class UpperReconnectionConditonVoltage(override val property: PowerGridParamStructInt32) : PowerGridParam()
        // Positions 11 to 22 form the longest unbroken UInt32 run: twelve subclasses, from
        // NominalFrequency down to UpperLimitThresholdConditionPowerGridReconnection. They are
        // matched by twelve consecutive Inner(PowerGridParamStructUInt32()) members. A shift
        // inside this run stays hidden until its end. For example, one missing member would pair
        // UpperLimitThresholdConditionPowerGridReconnection at 22 with the Int32 member at 23.
        class NominalFrequency(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class FirstLowerLimitFrequency(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class FirstLowerLimitTimeFrequency(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class FirstUpperLimitFrequency(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class FirstUpperLimitTimeFrequency(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class FirstLowerLimitSwitchableFrequencyThreshold(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class FirstLowerLimitSwitchableTimeFrequencyThreshold(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class FirstUpperLimitSwitchableFrequencyThreshold(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class FirstUpperLimitSwitchableTimeFrequencyThreshold(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class ThresholdConditonFrequency(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class LowerLimitThresholdConditionPowerGridReconnection(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class UpperLimitThresholdConditionPowerGridReconnection(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        // Position 23 ends the UInt32 run, and the member array has its only Int32 entry of this
        // stretch at index 23. Position 24, ReconnectionDelayTime, goes back to UInt32, so the two
        // arrays must agree exactly here for both variants to get the struct type they declare.
        class UpperReconnectionError(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class ReconnectionDelayTime(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class ReconnectionPowerGradient(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class PowerGradientAdaptionFrequency(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class BackGradientConditionFrequency(override val property: PowerGridParamStructInt32) : PowerGridParam()
        // Position 28 is a single UInt32 between Int32 variants at 25 to 27 and at 29 to 30. Its
        // member is the lone UInt32 at index 28 among the Int32 entries around it.
        class ExitDelayFrequency(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class Islanding(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class PhaseAngle(override val property: PowerGridParamStructInt32) : PowerGridParam()
        // Positions 31 and 32 are UInt32, positions 33 and 34 are Int32, and positions 35 to 37
        // are UInt32. The member array keeps the same grouping, UInt32 ×2, Int32 ×2, UInt32 ×3, so
        // each variant here sits at the index of a member of its own type.
        class RateOfChangeOfFrequency(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class RateOfChangeOfTime(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class RelativeLimitDcCurrentFeedMaximum(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class RelativeLimitDcCurrentFeedNominal(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class DcCurrentOffTime(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class AbsoluteLimitDcCurrentFeed(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class AbsoluteLimitTimeDcCurrentFeed(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class SystemIsolationResistor(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class UserLimitFeedInPower(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        // Positions 40 to 46, TolerantActivation through PowerThresholdReactivePowerOut, are seven
        // Int32 variants in a row. Seven consecutive Int32 members mirror them, and a single
        // UInt32 at index 47 follows for TimeFactorTargetReactivePower.
        class TolerantActivation(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class Selftest(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class VoltageThresholdReactivePowerIn(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class VoltageThresholdReactivePowerOut(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class UserInterfacePowerLimitationAvailable(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class PowerThresholdReactivePowerIn(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class PowerThresholdReactivePowerOut(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class TimeFactorTargetReactivePower(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class RapidShut(override val property: PowerGridParamStructInt32) : PowerGridParam()
        // Positions 49 to 56 run Int32, UInt32, Int32, UInt32, then four UInt32 for the second
        // frequency limits and times. The member array has the same eight types at indices 49 to
        // 56, followed by Int32 entries from 57, where ShutDownGradient starts an Int32 group.
        class SecondUpperLimitVoltage(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class SecondUpperTimeVoltage(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class SecondLowerLimitVoltage(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class SecondLowerTimeVoltage(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class SecondUpperLimitFrequency(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class SecondUpperLimitTimeFrequency(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class SecondLowerLimitFrequency(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class SecondLowerLimitTimeFrequency(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class ShutDownGradient(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class FixReactivePowerIn(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class UpperLineLimitVoltage(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class LowerLineLimitVoltage(override val property: PowerGridParamStructInt32) : PowerGridParam()
        // Positions 61 and 62 are UInt32, position 63 (QMaxSMax) is Int32, position 64
        // (DelayFrequency) is UInt32, and position 65 (PowerType) is Int32. The member array
        // alternates the same way at those indices.
        class ShutDownTimeLineVoltage(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class ExitReconditionThresholdFrequency(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class QMaxSMax(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class DelayFrequency(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class PowerType(override val property: PowerGridParamStructInt32) : PowerGridParam()
        // Positions 66 to 69 are four Int32 variants, and positions 70 and 71 are UInt32. The
        // members at those indices follow the same split, Int32 ×4 then UInt32 ×2.
        class StartPowerReductionProducerOverVoltage(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class EndPowerReductionProducerOverVoltage(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class StartPowerConsumptionProducerUnderFrequency(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class EndPowerConsumptionProducerUnderFrequency(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class ThresholdConditonUnderFrequency(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class ThresholdUnderFrequencyStop(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        // Position 72 is an Int32 variant between UInt32 variants at 71 and 73. Its member is the
        // Int32 at index 72, so the member array also switches type for just this one entry.
        class ThresholdUnderFrequencyNoBack(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class ThresholdUnderFrequencyRecovery(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class ThresholdUnderFrequencyPowerGradient(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class ThresholdUnderFrequencyDelay(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        // Positions 76 and 77 are UInt32, 78 is Int32, 79 is UInt32 and 80 is Int32. The members
        // at indices 76 to 80 repeat UInt32, UInt32, Int32, UInt32, Int32.
        class ActTime(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class NominalHybridPower(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class UserInterfaceHybridPowerOffOn(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class BatteriePower(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        // Positions 80 to 87, BatteriePowerOffOn through CosPhiMaximumLimit, are eight Int32
        // variants. They pair with the last eight Inner members before the first Reserved(26),
        // which makes index 87 the final Inner of the first 88 members.
        class BatteriePowerOffOn(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class MaximumFanSpeedLimit(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class PhotovoltaicScanOffOn(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class StartupGradient(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class UpperLimitDynamicGridSupport(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class LowerLimitDynamicGridSupport(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class GradientCalculatingActivePowerAdjustmentUnderfrequency(override val property: PowerGridParamStructInt32) : PowerGridParam()
        class CosPhiMaximumLimit(override val property: PowerGridParamStructInt32) : PowerGridParam()
        // Position 88 is the first variant whose property is Unit rather than a struct, and it
        // pairs with the first Reserved(26) member instead of an Inner entry. Six Unit variants
        // exist, at 88, 89, 91, 93, 94 and 95, and those are exactly the indices of the six
        // Reserved(26) members.
        class UpperRelapseRatioVoltage(override val property: Unit) : PowerGridParam()
        // Position 89 is the second Unit variant and pairs with the second of two back-to-back
        // Reserved(26) members at indices 88 and 89.
        class LowerRelaseRatioVoltage(override val property: Unit) : PowerGridParam()
        // Position 90 sits between Reserved(26) members. It pairs with
        // Inner(PowerGridParamStructInt32()), the only Inner between the first pair of Reserved
        // entries and the next one, which matches its Int32 property.
        class DeviceClassification(override val property: PowerGridParamStructInt32) : PowerGridParam()
        // Position 91 is a Unit variant and matches the lone Reserved(26) at index 91, between the
        // Int32 member at 90 and the UInt32 member at 92.
        class PowerOverFrequency(override val property: Unit) : PowerGridParam()
        // Position 92 pairs with Inner(PowerGridParamStructUInt32()), which is the only UInt32
        // member between the Reserved entries.
        class StandardStartDelayTime(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        // Positions 93, 94 and 95 are three Unit variants in a row, matching three consecutive
        // Reserved(26) members. Together with 88, 89 and 91, these give the six Reserved entries,
        // which leaves 93 Inner entries out of 99.
        class PowerRateLimt(override val property: Unit) : PowerGridParam()
        class UpperRelapseRatioFrequency(override val property: Unit) : PowerGridParam()
        class LowerReleaseRatioFrequency(override val property: Unit) : PowerGridParam()
        // Position 96 is the first Inner after the last Reserved(26). It is a UInt32 member, which
        // matches this variant's UInt32 property.
        class ActivationDelay(override val property: PowerGridParamStructUInt32) : PowerGridParam()
        class ReactivePowerLockIn(override val property: PowerGridParamStructInt32) : PowerGridParam()
        // Position 98 is the last index. With 99 class entries and 99 members, this final subclass
        // pairs with the final Inner(PowerGridParamStructInt32()). To append a variant, add its
        // subclass after this one, its class after ReactivePowerLockOut::class.java, and its
        // member after this last Inner, so that both arrays keep equal length and the same order.
        class ReactivePowerLockOut(override val property: PowerGridParamStructInt32) : PowerGridParam()
    }

}
