/*
 * Converts parametric EQ filters between the app's Filter model and a six-byte device layout. In
 * that layout, bytes 0–1 hold the frequency in Hz (little-endian), byte 2 the type code, byte 3
 * the gain in tenths of a dB, and bytes 4–5 the Q times 1000 (little-endian). Reading goes either
 * straight to a Filter or to a NovaEliteFilter, which keeps the raw byte fields and can later
 * become a Filter. Writing goes through the secondary constructor, which clamps and scales Filter
 * values into those bytes. A frequency of 20001 marks a disabled filter in both directions.
 */
package com.belvenia.arctiscompanion.models.device.novaElite.parametricEQ

import androidx.core.math.MathUtils
import com.belvenia.arctiscompanion.eq_presets.Filter
import com.belvenia.arctiscompanion.eq_presets.FilterType
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.floor
import kotlin.math.roundToInt

data class NovaEliteFilter(
    var enabled: Boolean,
    var qFactor: ByteArray,
    var frequency: ByteArray,
    var gain: Byte,
    var type: NovaEliteFilterType
) {
    companion object {

        /**
         * Frequency value that marks a filter as disabled; it lies just above maximumFrequency, so
         * an enabled filter built by the constructor never carries it.
         */
        private const val disabledFrequency = 20001

        // Default Values:
        private const val defaultQFactor = 1.414f

        private const val defaultGain = 20

        // Min/Max Values:
        private const val minimumGain = -10f
        private const val maximumGain = 10f

        private const val minimumFrequency = 20
        private const val maximumFrequency = 20_000

        private const val minimumQFactor = 0.2f
        private const val maximumQFactor = 10f


        private const val qPeak = 1.59f


        /**
         * Decodes six device bytes into a Filter; data must hold at least six bytes or copyOfRange
         * throws. Example: E8 03 01 19 86 05 gives 1000 Hz, peaking, gain 25 × 0.1 = 2.5 dB, and Q
         * 1414 / 1000 = 1.414.
         */
        fun convertDeviceDataIntoFilter(data: ByteArray): Filter {
            val frequencyBytes = data.copyOfRange(0, 2)
            val frequencyShort = ByteBuffer.wrap(frequencyBytes).order(ByteOrder.LITTLE_ENDIAN).short
            val frequency = frequencyShort.toFloat()

            val filterTypeByte = data[2]
            // An unknown type byte falls back to PEAKING instead of failing.
            val filterType = NovaEliteFilterType.fromByte(filterTypeByte) ?: NovaEliteFilterType.PEAKING

            val gainByte = data[3]

            val gain = gainByte.toInt() * 0.1f

            val qFactorBytes = data.copyOfRange(4, 6)
            val qFactorShort = ByteBuffer.wrap(qFactorBytes).order(ByteOrder.LITTLE_ENDIAN).short
            val qFactor = qFactorShort.toInt() / 1000f

            // The enabled flag is not stored in the bytes; it is inferred from the frequency
            // sentinel.
            val enabled = frequency != disabledFrequency.toFloat()
            val buttEQType = NovaEliteFilterType.toFilterType(filterType)

            return Filter(enabled, qFactor, frequency, gain, buttEQType)
        }

        /**
         * Same decoding as convertDeviceDataIntoFilter, but it starts from the raw fields kept in
         * a NovaEliteFilter.
         */
        fun convertNovaEliteFilterToFilter(novaEliteFilter: NovaEliteFilter): Filter {
            val frequency = ByteBuffer.wrap(novaEliteFilter.frequency).order(ByteOrder.LITTLE_ENDIAN).short.toFloat()
            val gain = novaEliteFilter.gain.toInt() * 0.1f
            val buttEQType = NovaEliteFilterType.toFilterType(novaEliteFilter.type)
            val qFactor = ByteBuffer.wrap(novaEliteFilter.qFactor).order(ByteOrder.LITTLE_ENDIAN).short.toFloat() / 1000f
            val enabled = frequency != disabledFrequency.toFloat()
            return Filter(enabled, qFactor, frequency, gain, buttEQType)
        }


        /**
         * Keeps frequency, gain and Q as raw device bytes, so they can be compared or resent
         * without a round trip through floats. Only the type and the enabled flag are decoded.
         */
        fun convertDeviceDataIntoNovaEliteFilter(data: ByteArray): NovaEliteFilter {
            val frequency = data.copyOfRange(0, 2)
            val frequencyValue = ByteBuffer.wrap(frequency).order(ByteOrder.LITTLE_ENDIAN).short.toFloat()
            val filterType = data[2]
            val eqFilterType = NovaEliteFilterType.fromByte(filterType) ?: NovaEliteFilterType.PEAKING

            val gain = data[3]

            val qFactor = data.copyOfRange(4, 6)

            val enabled: Boolean = frequencyValue != disabledFrequency.toFloat()

            return NovaEliteFilter(enabled, qFactor, frequency, gain, eqFilterType)
        }

        /**
         * Clamps Q to 0.2..10 and stores it in thousandths; for example, 12 becomes 10, then
         * 10000, sent as 10 27.
         */
        private fun convertQFactorForDevice(qFactor: Float): ByteArray {
            val clampedQFactorValue = MathUtils.clamp(qFactor, minimumQFactor, maximumQFactor)

            val roundedValue = (clampedQFactorValue * 1000.0).roundToInt().toShort()

            return convertUShortToLittleEndianByteArray(roundedValue)
        }

        /**
         * Clamps gain to ±10 dB and expresses it in tenths; for example, 2.5 dB becomes 25.
         */
        private fun convertGainToDeviceValue(gain: Float): Byte {
            val clampedGain = MathUtils.clamp(gain, minimumGain, maximumGain)

            val clampedGainDivided = clampedGain / 0.1f

            // roundToInt rounds to the nearest tenth: 2.6f / 0.1f is 25.999998, which toInt would
            // send as 25. The clamp keeps the result within -100..100, inside a byte.
            return (clampedGainDivided.roundToInt()).toByte()
        }

        // Helper method to convert UShort to ByteArray in little-endian order
        private fun convertUShortToLittleEndianByteArray(value: Short): ByteArray {
            return ByteBuffer.allocate(2)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putShort(value)
                .array()
        }


    }

    /**
     * The primary call fills placeholder values, and the body then overwrites them from the
     * Filter. Frequency is replaced only when the filter is enabled, so a disabled filter keeps
     * 20001 and reads back as disabled. An enabled one is floored and clamped to 20..20000; for
     * example, 15.7 Hz becomes 20.
     */
    constructor(filter: Filter) : this(filter.enabled, convertQFactorForDevice(defaultQFactor), convertUShortToLittleEndianByteArray(disabledFrequency.toShort()), defaultGain.toByte(), NovaEliteFilterType.PEAKING) {
        gain = convertGainToDeviceValue(filter.gain)
        qFactor = convertQFactorForDevice(filter.qFactor)
        if (enabled) {
            frequency = convertUShortToLittleEndianByteArray(MathUtils.clamp(floor(filter.frequency).toInt(), minimumFrequency, maximumFrequency).toShort())
        }
        type  = NovaEliteFilterType.fromFilterType(filter.type)
    }

    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NovaEliteFilter

        if (enabled != other.enabled) return false
        if (!qFactor.contentEquals(other.qFactor)) return false
        if (!frequency.contentEquals(other.frequency)) return false
        if (gain != other.gain) return false
        return type == other.type
    }

    /**
     * Uses content hashes of the arrays so that filters equal under equals also share a hash code.
     */
    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + qFactor.contentHashCode()
        result = 31 * result + frequency.contentHashCode()
        result = 31 * result + gain
        result = 31 * result + type.hashCode()
        return result
    }
}
