/*
 * Selects the power grid code through an Enum8 delegate that is given every GridCode constant.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.POWER_GRID_CODE_CONFIGURATION)
class PowerGridCodeConfigurationVdd : Vdd() {
    var gridCode: GridCode by Enum8(GridCode.values())

    enum class GridCode {
        // NOTHING comes first, so values() places it at index 0; inserting or reordering constants
        // shifts the position of every later code in the table Enum8 receives.
        NOTHING,
        DE_VDE_AR_HYPHENN_4105_COLON_2019,
        IT_CEI_0_HYPHEN_21_COLON_2019_LOCALE,
        IT_CEI_0_HYPHEN_21_COLON_2019_ESTERNO,
        AT_TOR_D_4_COLON_2019,
        CH_VDE_AR_HYPHENN_4105_COLON2_019,
        BE_C10_HYPHEN_11_ED_DOT_2_DOT_1_COLON_2019,
    }
}
