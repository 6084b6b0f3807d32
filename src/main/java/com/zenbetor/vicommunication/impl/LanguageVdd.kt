/*
 * Maps the device language to the Language enum through Enum8WithMapper, which is given the full
 * values() array and GERMAN as a second argument.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.LANGUAGE)
class LanguageVdd : Vdd() {
    /**
     * languageID
     */
    var language: Language by Enum8WithMapper(Language.values(), Language.GERMAN)

    /**
     * Each entry gives its own number through the EnumMapper value property, running from 1 to 29
     * with no 0, so an entry's number does not depend on its position. RESERVED_TWO still takes
     * 24, between FRENCH_CA and UKRAINIAN.
     */
    enum class Language(override val value: Int) : Struct.EnumMapper<Language> {
        ENGLISH(1),
        GERMAN(2),
        POLISH(3),
        FRENCH(4),
        ENGLISH_US(5),
        DUTCH(6),
        DANISH(7),
        ITALIAN(8),
        RUSSIAN(9),
        HUNGARIAN(10),
        ROMANIAN(11),
        ESTONIAN(12),
        SLOVAK(13),
        SWEDISH(14),
        TURKISH(15),
        PORTUGUESE(16),
        SERBIAN(17),
        NORWEGIAN(18),
        SPANISH(19),
        FINNISH(20),
        CROATIAN(21),
        SLOVENIAN(22),
        FRENCH_CA(23),
        RESERVED_TWO(24),
        UKRAINIAN(25),
        LITHUANIAN(26),
        LATVIAN(27),
        CZECH(28),
        BULGARIAN(29);
    }
}
