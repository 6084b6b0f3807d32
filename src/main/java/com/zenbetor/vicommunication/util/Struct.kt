/*
 * Describes fixed-layout little-endian binary records declaratively. A subclass declares members,
 * usually as `by` delegated properties, and each member adds itself to the enclosing struct's list
 * and size totals when it is constructed. writeTo and readFrom walk that list in construction
 * order, so members must be created in wire order. Composite members (Inner, MemberList,
 * StructList, SealedClass8) pad to a declared maximum so later fields keep fixed offsets.
 * MemberList and SealedClass8 take back the registration of the members they wrap, so those
 * members are not serialized twice.
 */
package com.zenbetor.vicommunication.util

import java.util.EnumSet
import kotlin.math.min
import kotlin.reflect.KProperty
import okio.Buffer
import okio.BufferedSink
import timber.log.Timber

open class Struct {

    /**
     * Order of this list is construction order, which is also serialization order; Member.init
     * appends to it and the wrapping members remove from it.
     */
    private var members: MutableList<Member<*>> = mutableListOf()
    private var maxSize: Int = 0 /** All members of the Struct in total maximum size in bytes */
    private var minSize: Int = 0 /** All members of the Struct in total minimum size in bytes */

    /**
     * Min and max differ only when a member has a variable minimum, e.g. a Signed16 plus
     * UTF8String(10, true) gives 2..12.
     */
    val acceptableSize: IntRange get() = minSize..maxSize

    /**
     * Base for every field: holds the current value, declares its byte bounds and exposes delegate
     * operators so `var x by Signed16()` reads and writes value.
     */
    abstract inner class Member<V>(
        var value: V,
        val minByteSize: Int,
        val maxByteSize: Int = minByteSize,
    ) {
        /**
         * Runs when the member is constructed, so merely creating a member inside a Struct adds it
         * to the layout, even if no property delegates to it.
         */
        init {
            members.add(this)
            maxSize += maxByteSize
            minSize += minByteSize
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): V = value
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
            this.value = value
        }
        abstract fun writeTo(sink: BufferedSink)
        abstract fun readFrom(source: Buffer)
    }

    /**
     * Writes every registered member back to back, with no separators or headers beyond what each
     * member writes itself.
     */
    fun writeTo(sink: BufferedSink) = members.forEach { member -> member.writeTo(sink) }
    /**
     * Consumes bytes sequentially from the current head of source; a short buffer makes okio throw
     * EOFException partway through.
     */
    fun readFrom(source: Buffer) = members.forEach { member -> member.readFrom(source) }


    /**
     * Padding field: writes byteSize zero bytes and skips the same count on read, ignoring their
     * contents.
     */
    inner class Reserved(byteSize: Int) : Member<Unit>(Unit, byteSize) {
        override fun readFrom(source: Buffer) {
            source.skip(minByteSize.toLong())
        }

        override fun writeTo(sink: BufferedSink) {
            sink.write(ByteArray(minByteSize))
        }
    }

    /**
     * Embeds another struct as a member; it always occupies the struct's maximum size,
     * unused bytes are padded with zeros.
     */
    inner class Inner<S : Struct>(struct: S) : Member<S>(struct, struct.maxSize, struct.maxSize) {
        /**
         * sizeBefore minus the remaining size is what the inner struct consumed, so the skip is
         * maxSize minus that; e.g. maxSize 10 with 6 bytes consumed skips 4.
         */
        override fun readFrom(source: Buffer) {
            val sizeBefore = source.size
            value.readFrom(source)
            source.skip(value.maxSize + source.size - sizeBefore)
        }

        override fun writeTo(sink: BufferedSink) {
            // Writing to a scratch buffer first lets the produced length be measured before
            // padding out to maxByteSize.
            val buffer = Buffer()
            value.writeTo(buffer)
            val padding = maxByteSize - buffer.size
            sink.writeAll(buffer)
            sink.write(ByteArray(padding.toInt()))
        }
    }

    /**
     * A fixed field always occupies maxByteSize bytes; with variableLength the minimum size is 0
     * because reading may stop at the terminator.
     */
    inner class UTF8String(maxByteSize: Int, private val variableLength: Boolean = false) :
        Member<String>("", if (variableLength) 0 else maxByteSize, maxByteSize) {

        override fun readFrom(source: Buffer) {
            // The zero terminator is searched for only within the first maxByteSize bytes; indexOf
            // returns -1 when absent, which becomes null here.
            val stringEnd = source.indexOf(0, 0, maxByteSize.toLong()).takeIf { it >= 0L }
            // Reads up to the terminator, or the whole field, but never more than is available;
            // e.g. no terminator, maxByteSize 8 and 5 bytes left reads 5.
            val bytesToRead = min(stringEnd ?: maxByteSize.toLong(), source.size)
            value = source.readUtf8(bytesToRead)
            // A fixed-length field always consumes maxByteSize bytes, including the terminator and
            // padding. For example, "abc" in an 8-byte field reads 3 bytes and skips 5. A
            // variable-length field consumes the string and its terminator only.
            if (!variableLength) source.skip((maxByteSize - bytesToRead).coerceAtMost(source.size))
            else if (stringEnd != null) source.skip(1)
        }

        /**
         * Always emits exactly maxByteSize bytes, even for variableLength; a string that exactly
         * fills the field gets no terminator.
         */
        override fun writeTo(sink: BufferedSink) {
            val buffer = Buffer()
            buffer.writeUtf8(value)
            // The limit is measured in UTF-8 bytes, not characters.
            if (buffer.size > maxByteSize) {
                Timber.w("Truncating string")
                // Drop a character cut in half by the truncation so the result still fits
                val truncatedString = buffer.readUtf8(maxByteSize.toLong()).trimEnd('\uFFFD')
                buffer.clear()
                buffer.writeUtf8(truncatedString)
            }
            // The zero fill pads the field and also provides the terminator whenever the string is
            // shorter than the field.
            buffer.write(ByteArray(maxByteSize - buffer.size.toInt()))
            sink.writeAll(buffer)
        }
    }

    /**
     * Any nonzero byte reads as true; writing emits only 1 or 0.
     */
    inner class Bool : Member<Boolean>(false, 1) {

        override fun readFrom(source: Buffer) {
            value = source.readByte() != 0.toByte()
        }

        override fun writeTo(sink: BufferedSink) {
            sink.writeByte(if (value) 1 else 0)
        }
    }

    inner class Signed8 : Member<Byte>(0, 1) {
        override fun readFrom(source: Buffer) {
            value = source.readByte()
        }

        override fun writeTo(sink: BufferedSink) {
            sink.writeByte(value.toInt())
        }
    }

    /**
     * Stores tenths in one signed byte, e.g. 2.5 writes 25; toInt truncates toward zero, so 0.29
     * writes 2.
     */
    inner class Signed8Divid10 : Member<Double>(0.0, 1) {
        override fun readFrom(source: Buffer) {
            value = source.readByte() / 10.0
        }

        override fun writeTo(sink: BufferedSink) {
            sink.writeByte((value * 10).toInt())
        }
    }

    /**
     * Held in a Short so 0..255 fit; the mask turns byte 0xFF into 255 instead of -1.
     */
    inner class Unsigned8 : Member<Short>(0, 1) {
        override fun readFrom(source: Buffer) {
            value = (source.readByte().toInt() and 0xff).toShort()
        }

        override fun writeTo(sink: BufferedSink) {
            sink.writeByte(value.toInt())
        }
    }

    /**
     * Two bytes, little-endian, like every multi-byte member here.
     */
    inner class Signed16 : Member<Short>(0, 2) {
        override fun readFrom(source: Buffer) {
            value = source.readShortLe()
        }

        override fun writeTo(sink: BufferedSink) {
            sink.writeShortLe(value.toInt())
        }
    }

    /**
     * Tenths in a signed 16-bit field; writing truncates rather than rounds, e.g. -1.27 writes
     * -12.
     */
    inner class Signed16Divid10 : Member<Double>(0.0, 2) {
        override fun readFrom(source: Buffer) {
            value = source.readShortLe() / 10.0
        }

        override fun writeTo(sink: BufferedSink) {
            sink.writeShortLe((value * 10.0).toInt())
        }
    }

    inner class Signed16Divid100 : Member<Double>(0.0, 2) {
        override fun readFrom(source: Buffer) {
            value = source.readShortLe() / 100.0
        }

        override fun writeTo(sink: BufferedSink) {
            // The value is scaled by 100 and rounded to the nearest integer. For example, 0.29
            // writes 29.
            sink.writeShortLe(Math.round(value * 100.0).toInt())
        }
    }

    /**
     * Held in an Int so 0..65535 fit; writeShortLe keeps only the low 16 bits, so 65535
     * round-trips.
     */
    inner class Unsigned16 : Member<Int>(0, 2) {
        override fun readFrom(source: Buffer) {
            value = (source.readShortLe().toInt() and 0xffff)
        }

        override fun writeTo(sink: BufferedSink) {
            sink.writeShortLe(value)
        }
    }

    /**
     * Unsigned tenths: bytes for 65535 read as 6553.5; writing truncates like the signed variant.
     */
    inner class Unsigned16Divid10 : Member<Double>(0.0, 2) {
        override fun readFrom(source: Buffer) {
            value = (source.readShortLe().toInt() and 0xffff) / 10.0
        }

        override fun writeTo(sink: BufferedSink) {
            sink.writeShortLe((value * 10.0).toInt())
        }
    }

    /**
     * Unsigned hundredths, e.g. 655.35 at most; writing rounds like Signed16Divid100.
     */
    inner class Unsigned16Divid100 : Member<Double>(0.0, 2) {
        override fun readFrom(source: Buffer) {
            value = (source.readShortLe().toInt() and 0xffff) / 100.0
        }

        override fun writeTo(sink: BufferedSink) {
            sink.writeShortLe(Math.round(value * 100.0).toInt())
        }
    }

    /**
     * Held in a Long so values up to 4294967295 fit; the mask undoes sign extension, and toInt on
     * write keeps the low 32 bits.
     */
    inner class Unsigned32 : Member<Long>(0, 4) {
        override fun readFrom(source: Buffer) {
            value = source.readIntLe().toLong() and 0xffffffff
        }

        override fun writeTo(sink: BufferedSink) {
            sink.writeIntLe(value.toInt())
        }
    }

    inner class Signed32 : Member<Int>(0, 4) {
        override fun readFrom(source: Buffer) {
            value = source.readIntLe()
        }

        override fun writeTo(sink: BufferedSink) {
            sink.writeIntLe(value)
        }
    }

    /**
     * Converting through toLong keeps the low 32 bits above Int.MAX_VALUE, where toInt alone would
     * clamp; e.g. 300000000.0 scales to 3000000000, which reads back as 300000000.0.
     */
    inner class Unsigned32Divid10 : Member<Double>(0.0, 4) {
        override fun readFrom(source: Buffer) {
            value = (source.readIntLe().toLong() and 0xffffffff) / 10.0
        }

        override fun writeTo(sink: BufferedSink) {
            sink.writeIntLe((value * 10.0).toLong().toInt())
        }
    }

    /**
     * Signed tenths in 32 bits; writing truncates toward zero.
     */
    inner class Signed32Divid10 : Member<Double>(0.0, 4) {
        override fun readFrom(source: Buffer) {
            value = source.readIntLe() / 10.0
        }

        override fun writeTo(sink: BufferedSink) {
            sink.writeIntLe((value * 10.0).toInt())
        }
    }

    /**
     * Stores the raw IEEE 754 bit pattern, little-endian.
     */
    inner class Float32 : Member<Float>(0.0f, 4) {
        override fun readFrom(source: Buffer) {
            value = Float.fromBits(source.readIntLe())
        }

        override fun writeTo(sink: BufferedSink) {
            sink.writeIntLe(value.toBits())
        }
    }

    inner class Signed64 : Member<Long>(0, 8) {
        override fun readFrom(source: Buffer) {
            value = source.readLongLe()
        }

        override fun writeTo(sink: BufferedSink) {
            sink.writeLongLe(value)
        }
    }

    /**
     * Reified helper so callers get the constant array without passing it, in ordinal order.
     */
    inline fun <reified E : Enum<E>> Enum8() = Enum8(enumValues<E>())
    /**
     * The wire byte is the constant's ordinal and the initial value is the first constant, so an
     * empty enum fails at construction.
     */
    inner class Enum8<T : Enum<T>> (val values: Array<T>) : Member<T>(values[0], 1) {
        override fun readFrom(source: Buffer) {
            val index = source.readByte().toInt() and 0xff
            // The byte is read unsigned, 0..255; anything at or past the constant count is
            // rejected rather than wrapped.
            if (index >= values.size) throw IllegalArgumentException("enum: at index $index for ${values[0]::class.java}")
            value = values[index]
        }

        override fun writeTo(sink: BufferedSink) {
            // Requires values to be in ordinal order, as enumValues supplies; a reordered array
            // makes the ordinal point elsewhere and writing throws.
            if (values[value.ordinal] != value)
                throw IllegalArgumentException("enum: $value, ordinal value does not reflect enum values position")
            sink.writeByte(value.ordinal)
        }
    }

    /**
     * Lets each constant carry its own wire code instead of using its ordinal.
     */
    interface EnumMapper<T> {
        val value: Int
    }

    inline fun <reified E> Enum8WithMapper(defaultValue: E) where E : Enum<E>, E : EnumMapper<E>
    = Enum8WithMapper(enumValues<E>(), defaultValue)
    /**
     * Unknown codes read as defaultValue instead of throwing; writing emits the low byte of the
     * constant's code.
     */
    inner class Enum8WithMapper<T> (val values: Array<T>, private val defaultValue: T) : Member<T>(defaultValue, 1)
        where T : Enum<T>, T : EnumMapper<T> {

        override fun readFrom(source: Buffer) {
            value = getByValue(source.readByte().toInt() and 0xff)
        }

        override fun writeTo(sink: BufferedSink) {
            sink.writeByte(value.value)
        }

        // Linear search; when two constants share a code, the first in array order wins.
        private fun getByValue(value: Int) = values.firstOrNull { it.value == value } ?: defaultValue
    }

    /**
     * classes lists the subclasses in the selectors' order; getClasses() gives no defined order.
     */
    inline fun <reified S : SealedClassPropertyContainer> SealedClass8(
        classes: Array<Class<*>>, vararg propertySelectors: Member<out Any>
    ) = SealedClass8<S>(classes, propertySelectors)

    /**
     * property is the payload handed to a subclass's constructor on read and taken back on write.
     */
    interface SealedClassPropertyContainer {
        val property: Any
    }

    /**
     * Wire form is one index byte choosing the subclass, then the selector member at that same
     * index. Each listed class's first constructor must take exactly the payload, as the default
     * value is built from the first class and the first selector's value.
     */
    inner class SealedClass8<T : SealedClassPropertyContainer>(
        private val classes: Array<Class<*>>,
        private val propertySelectors: Array<out Member<*>>
    ) : Member<T>(
        classes[0].constructors[0].newInstance(propertySelectors[0].value) as T,
        1 + (propertySelectors.maxByOrNull { it.maxByteSize }?.maxByteSize ?: 0)
    ) {
        // The selectors registered themselves when created as arguments, so they are removed and
        // their sizes undone; e.g. Signed16 and Unsigned32 selectors add 5 here and remove 6.
        init {
            members.removeAll(propertySelectors)
            maxSize -= propertySelectors.fold(0) { acc: Int, entry -> acc + entry.maxByteSize  }
            minSize -= propertySelectors.indices.fold(0) { acc: Int, i -> acc + propertySelectors[i].minByteSize  }
        }

        // Consumes the index byte plus only the chosen selector's bytes, with no padding to the
        // largest selector.
        override fun readFrom(source: Buffer) {
            val index = source.readByte().toInt() and 0xff
            if (index >= classes.size) throw IllegalArgumentException("enum: at $index")
            val instance = classes[index]
                .constructors[0]
                .newInstance(
                    propertySelectors[index].run {
                        // The selector reads into its own value, which is then passed reflectively
                        // to the chosen class's constructor.
                        readFrom(source)
                        value
                    })
            value = instance as T
        }

        override fun writeTo(sink: BufferedSink) {
            // Matches the runtime class exactly, so a subclass of a listed class does not match
            // it.
            var index = -1
            for (i in classes.indices) {
                if (classes[i] == value::class.java) {
                    index = i
                    break
                }
            }
            sink.writeByte(index)
            (propertySelectors[index] as Member<Any>).run {
                value = this@SealedClass8.value.property
                writeTo(sink)
            }
        }
    }

    /**
     * 8 and 16 bits give one- and two-byte fields; the third helper takes any width.
     */
    inline fun <reified T: Enum<T>> BitEnumSet8()  = BitEnumSet(enumValues<T>(), T::class.java, 8)
    inline fun <reified T: Enum<T>> BitEnumSet16() = BitEnumSet(enumValues<T>(), T::class.java, 16)
    inline fun <reified T: Enum<T>> BitEnumSet(bitSize: Int) = BitEnumSet(enumValues<T>(), T::class.java, bitSize)

    /**
     * Occupies ceil(bits / 8) bytes, e.g. 12 bits is (12+7) shr 3 = 2 bytes; the constant with
     * ordinal i maps to bit i, least significant first within each byte.
     */
    inner class BitEnumSet<T : Enum<T>> (val values: Array<T>, private val clazz: Class<T>, nbrOfBits: Int) : Member<Set<T>>(
        EnumSet.noneOf(clazz), (nbrOfBits + 7) shr 3
    ) {
        init {
            // Checked at construction so a set can never need more bits than the declared width.
            if (values.size > nbrOfBits)
                throw IllegalArgumentException("Too many enums to fit")
        }

        // Reads one byte per 8 constants and shifts it right once per constant; e.g. byte 0x05
        // sets ordinals 0 and 2, and 10 constants read 2 bytes.
        override fun readFrom(source: Buffer) {
            val itrSet = EnumSet.noneOf(clazz)
            var bitField = 0
            values.forEachIndexed { i, value ->
                if (i % 8 == 0) {
                    bitField = source.readByte().toInt()
                }
                val bit = bitField and 1
                bitField = bitField ushr 1
                if (bit == 1) {
                    itrSet.add(value)
                }
            }
            // Skips the declared width left after the bytes the constants need, e.g. 3 constants
            // in BitEnumSet16 skips 1 byte.
            source.skip((minByteSize - (values.size + 7) / 8).toLong())
            value = itrSet
        }

        // Enums are grouped by byte (ordinal shr 3); each group is written as one byte with bit (ordinal and 7) set,
        // then zero bytes up to the declared width
        override fun writeTo(sink: BufferedSink) {
            var byte: Byte = 0
           // Values come in ordinal order, so the insertion-ordered map yields groups in ascending
           // byte order; e.g. ordinal 9 falls in group 1 as bit 1, giving 0x02 in the second byte.
           LinkedHashMap<Int, MutableList<T>>()
               .apply {
                  this@BitEnumSet.values.forEach {
                      getOrPut(it.ordinal shr 3) { mutableListOf() }.add(it)
                  }
               }
               .forEach { (_, e) ->
                   e.forEach { v ->
                       if(value.contains(v)) {
                           byte = (byte.toInt() or (1 shl (v.ordinal and 7))).toByte()
                       }
                   }
                   sink.writeByte(byte.toInt())
                   // Cleared so each group's byte starts from zero.
                   byte = 0
               }
            sink.write(ByteArray(minByteSize - (values.size + 7) / 8))
        }
    }

    /**
     * Repeats one template member up to maxNumberOfItems times, with a 0-, 1- or 2-byte count
     * prefix; 0 means a fixed count. E.g. a 1-byte prefix and 4 Signed16 items give a size range
     * of 1..9.
     */
    inner class MemberList<T>(
        private val sizeOfLengthInBytes: Int,
        private val maxNumberOfItems: Int,
        private val member: Member<T>
    ) : Member<List<T>>(
        emptyList(),
        (if (sizeOfLengthInBytes == 0) member.maxByteSize * maxNumberOfItems else 0) + sizeOfLengthInBytes,
        member.maxByteSize * maxNumberOfItems + sizeOfLengthInBytes,
    ) {
        /**
         * The template registered itself when created, so it is removed here to keep the struct
         * from also serializing it on its own.
         */
        init {
            members.remove(member)
            maxSize -= member.maxByteSize
            minSize -= member.minByteSize
        }

        override fun readFrom(source: Buffer) {
            // The count read from the wire is clamped, e.g. a prefix of 200 with maxNumberOfItems
            // 10 reads 10 items.
            val numberOfValues = when (sizeOfLengthInBytes) {
                1 -> (source.readByte().toInt() and 0xff).coerceAtMost(maxNumberOfItems)
                2 -> (source.readShortLe().toInt() and 0xffff).coerceAtMost(maxNumberOfItems)
                0 -> maxNumberOfItems
                else -> throw IllegalArgumentException()
            }
            // Each item is read through the shared template and its value copied out right after,
            // so every slot is padded to the template's maxByteSize.
            value = ArrayList<T>(numberOfValues).apply {
                        repeat(numberOfValues) {
                            source.size.let { sizeBefore ->
                                member.readFrom(source)
                                source.skip(member.maxByteSize + source.size - sizeBefore)
                            }
                            add(member.value)
                        }
                    }
            // Unused slots are skipped, as writeTo zero-fills them.
            source.skip(((maxNumberOfItems.toLong() - numberOfValues) * member.maxByteSize).coerceAtMost(source.size))
        }

        override fun writeTo(sink: BufferedSink) {
            // Items beyond maxNumberOfItems are dropped, and the prefix reports the clamped count.
            val numberOfValues = value.size.coerceAtMost(maxNumberOfItems)
            when (sizeOfLengthInBytes) {
                0 -> Unit
                1 -> sink.writeByte(numberOfValues)
                2 -> sink.writeShortLe(numberOfValues)
                else -> throw IllegalArgumentException()
            }
            // One scratch buffer serves all items; writeAll drains it, so the padding is computed
            // for each item on its own.
            val buffer = Buffer()
            value.take(numberOfValues)
                .forEach {
                    // The template's value is overwritten per item and keeps the last one
                    // afterwards.
                    member.value = it
                    member.writeTo(buffer)

                    val padding = member.maxByteSize - buffer.size
                    sink.writeAll(buffer)
                    sink.write(ByteArray(padding.toInt()))
                }
            // Zero-fills unused slots, e.g. 2 of 4 Signed16 items add 4 zero bytes.
            sink.write(ByteArray((maxNumberOfItems - numberOfValues) * member.maxByteSize))
        }
    }

    /**
     * Like MemberList but each item is a whole Struct; structInstance only supplies sizes, while
     * structConstructor builds a fresh item per read so entries share no state.
     */
    inner class StructList<T : Struct>(
        private val sizeOfLengthInBytes: Int,
        private val maxNumberOfItems: Int,
        private val structConstructor: () -> T,
        private val structInstance: T
    ) : Member<List<T>>(
        emptyList(),
        (if (sizeOfLengthInBytes == 0) structInstance.maxSize * maxNumberOfItems else 0) + sizeOfLengthInBytes,
        structInstance.maxSize * maxNumberOfItems + sizeOfLengthInBytes,
    ) {
        override fun readFrom(source: Buffer) {
            val numberOfValues = when (sizeOfLengthInBytes) {
                1 -> (source.readByte().toInt() and 0xff).coerceAtMost(maxNumberOfItems)
                2 -> (source.readShortLe().toInt() and 0xffff).coerceAtMost(maxNumberOfItems)
                0 -> maxNumberOfItems
                else -> throw IllegalArgumentException()
            }
            value = ArrayList<T>(numberOfValues).apply {
                repeat(numberOfValues) {
                    source.size.let { sizeBefore ->
                        structConstructor().let { item ->
                            item.readFrom(source)
                            // Pads each slot to the item's maxSize, using the same consumed-byte
                            // arithmetic as Inner.
                            source.skip(item.maxSize + source.size - sizeBefore)
                            add(item)
                        }
                    }
                }
            }
            // Unused slots are skipped, limited to what remains in source.
            source.skip(((maxNumberOfItems.toLong() - numberOfValues) * structInstance.maxSize).coerceAtMost(source.size))
        }

        override fun writeTo(sink: BufferedSink) {
            val numberOfValues = value.size.coerceAtMost(maxNumberOfItems)
            when (sizeOfLengthInBytes) {
                0 -> Unit
                1 -> sink.writeByte(numberOfValues)
                2 -> sink.writeShortLe(numberOfValues)
                else -> throw IllegalArgumentException()
            }
            val buffer = Buffer()
            value.take(numberOfValues)
                .forEach {
                    it.writeTo(buffer)

                    // Each item is padded to its own maxSize after the scratch buffer is drained
                    // into sink.
                    val padding = it.maxSize - buffer.size
                    sink.writeAll(buffer)
                    sink.write(ByteArray(padding.toInt()))
                }
            sink.write(ByteArray((maxNumberOfItems - numberOfValues) * structInstance.maxSize))
        }
    }

    /**
     * The suffix names the count prefix: 0 for none, 8 for one byte, 16 for two bytes
     * little-endian.
     */
    fun <T> MemberList0(maxNumberOfElements: Int, member: Member<T>) = MemberList(0, maxNumberOfElements, member)
    fun <T> MemberList8(maxNumberOfElements: Int, member: Member<T>) = MemberList(1, maxNumberOfElements, member)
    fun <T> MemberList16(maxNumberOfElements: Int, member: Member<T>) = MemberList(2, maxNumberOfElements, member)

    /**
     * structConstructor is called once up front to get the instance used only for sizing.
     */
    fun <T: Struct> StructList0(numberOfItems: Int, structConstructor: () -> T) = StructList(0, numberOfItems, structConstructor, structConstructor())
    fun <T: Struct> StructList8(numberOfItems: Int, structConstructor: () -> T) = StructList(1, numberOfItems, structConstructor, structConstructor())
    fun <T: Struct> StructList16(numberOfItems: Int, structConstructor: () -> T) = StructList(2, numberOfItems, structConstructor, structConstructor())
}
