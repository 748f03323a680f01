/*
 * Converts equalizer filters between the app's Filter model and a six-byte device layout:
 * little-endian frequency in bytes 0–1, a type code in byte 2, a gain byte in byte 3 and Q times
 * 1000, little-endian, in bytes 4–5. The companion functions decode raw device data either into a
 * Filter in real units or into a Nova5Filter that keeps the raw bytes. The secondary constructor
 * encodes a Filter and clamps each value to the device ranges. A stored frequency of 20001 marks a
 * disabled filter in both directions.
 */
package com.belvenia.arctiscompanion.models.device.nova5.parametricEQ

import androidx.core.math.MathUtils
import com.belvenia.arctiscompanion.eq_presets.Filter
import com.belvenia.arctiscompanion.eq_presets.FilterType
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Holds one filter in device encoding; the fields are var because the secondary constructor
 * overwrites the defaults it passes to the primary constructor.
 */
data class Nova5Filter(
    var enabled: Boolean,
    var qFactor: ByteArray,
    var frequency: ByteArray,
    var gain: Byte,
    var type: Nova5FilterType,
) {

    companion object {
        // A filter whose frequency equals this value is treated as disabled
        private const val disabledFrequency: Int = 20001
        private const val defaultQFactor: Float = 1.414f
        /**
         * This is the device gain byte for 0 dB, since (0 + 10) * 2 = 20.
         */
        private const val defaultGain: Int = 20
        private const val minimumGain: Float = -10f
        private const val maximumGain: Float = 10f
        private const val minimumFrequency: Int = 20
        private const val maximumFrequency: Int = 20000
        private const val minimumQFactor: Float = 0.2f
        private const val maximumQFactor: Float = 10f
        /**
         * Multiplier applied to a notch's Q when it is sent as a peaking filter.
         */
        private const val qPeak: Float = 1.59f

        /**
         * Expects at least six bytes, since copyOfRange throws if data is shorter; an unknown type
         * byte falls back to PEAKING.
         */
        fun convertDeviceDataIntoFilter(data: ByteArray): Filter {
            val frequency = ByteBuffer.wrap(data.copyOfRange(0, 2))
                .order(ByteOrder.LITTLE_ENDIAN)
                .short
                .toFloat()

            val filterTypeByte = data[2]
            val filterTypeNova5 = Nova5FilterType.fromByte(filterTypeByte) ?: Nova5FilterType.PEAKING
            val filterType = Nova5FilterType.toFilterType(filterTypeNova5)

            // Example: byte 24 gives 24 / 2 - 10 = 2 dB, and byte 0 gives -10 dB.
            val gain = ((data[3]/2f)-10f)

            // Q is stored in thousandths, so the bytes 0x86 0x05 (1414) give 1.414.
            val qFactor = ByteBuffer.wrap(data.copyOfRange(4, 6))
                .order(ByteOrder.LITTLE_ENDIAN)
                .short
                .toFloat() / 1000f

            return Filter(
                enabled = frequency != disabledFrequency.toFloat(),
                qFactor = qFactor,
                frequency = frequency,
                gain = gain,
                type = filterType
            )
        }

        /**
         * Decodes the same way as convertDeviceDataIntoFilter but reads an already split
         * Nova5Filter, whose frequency and qFactor arrays each need at least two bytes.
         */
        fun convertNova5FilterToFilter(nova5Filter: Nova5Filter): Filter {
            val frequency = ByteBuffer.wrap(nova5Filter.frequency)
                .order(ByteOrder.LITTLE_ENDIAN)
                .short
                .toFloat()

            val gain = ((nova5Filter.gain / 2f) - 10f)

            val type = Nova5FilterType.toFilterType(nova5Filter.type)

            val qFactor = ByteBuffer.wrap(nova5Filter.qFactor)
                .order(ByteOrder.LITTLE_ENDIAN)
                .short
                .toFloat() / 1000f

            return Filter(
                enabled = frequency != disabledFrequency.toFloat(),
                qFactor = qFactor,
                frequency = frequency,
                gain = gain,
                type = type
            )
        }

        /**
         * Keeps the bytes as read instead of converting them to units, so the result can be
         * compared byte for byte with a Nova5Filter built from a Filter.
         */
        fun convertDeviceDataIntoNova5Filter(data: ByteArray): Nova5Filter {
            val frequency = ByteBuffer.wrap(data.copyOfRange(0, 2))
                .order(ByteOrder.LITTLE_ENDIAN)
                .short
                .toFloat()

            val filterTypeByte = data[2]
            val filterType = Nova5FilterType.fromByte(filterTypeByte) ?: Nova5FilterType.PEAKING

            val gain = data[3]

            val qFactor = data.copyOfRange(4, 6)

            return Nova5Filter(
                enabled = frequency != disabledFrequency.toFloat(),
                qFactor = qFactor,
                frequency = data.copyOfRange(0, 2),
                gain = gain,
                type = filterType
            )
        }

        /**
         * A notch is sent as a peaking filter at minimum gain with a scaled Q; for example, Q 2
         * becomes 3.18.
         */
        private fun convertQFactorForNotch(qFactor: Float): Float {
            return qFactor * qPeak
        }

        /**
         * Clamps to 0.2–10 and then stores thousandths, so results lie in 200–10000 and fit a
         * short; 1.414 becomes 1414.
         */
        private fun convertQFactoryForDevice(qFactor: Float): ByteArray {
            return convertUShortToLittleEndianByteArray(
                (MathUtils.clamp(
                    qFactor, minimumQFactor, maximumQFactor
                ) * 1000.0).roundToInt().toUShort().toShort()
            )
        }

        // The device stores gain in half-dB steps offset by 10 dB
        private fun convertGainToDeviceValue(gain: Float): Byte {
            // Example: 3.7 dB gives 13.7 * 2 = 27.4, truncated to 27; any gain above 10 dB clamps
            // to byte 40.
            return ((MathUtils.clamp(gain, minimumGain, maximumGain) + 10)*2).toInt().toByte()
        }

        private fun convertUShortToLittleEndianByteArray(value: Short): ByteArray =
            ByteBuffer.allocate(2)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putShort(value.toShort())
                .array()
    }

    /**
     * Starts from a disabled peaking filter at 0 dB and Q 1.414, then overwrites each field;
     * frequency is replaced only when the filter is enabled, so a disabled one keeps the 20001
     * marker.
     */
    constructor(filter: Filter) : this(
        enabled = filter.enabled,
        qFactor = convertQFactoryForDevice(defaultQFactor),
        frequency = convertUShortToLittleEndianByteArray(disabledFrequency.toUShort().toShort()),
        gain = defaultGain.toByte(),
        type = Nova5FilterType.PEAKING
    ) {
        if (filter.type == FilterType.NOTCH) {
            gain = convertGainToDeviceValue(minimumGain)
            qFactor = convertQFactoryForDevice(convertQFactorForNotch(filter.qFactor))
        } else {
            gain = convertGainToDeviceValue(filter.gain)
            qFactor = convertQFactoryForDevice(filter.qFactor)
        }


        if (this.enabled) {
            // Fractions are floored and the result is clamped to 20–20000 Hz, so 25000.6 becomes
            // 20000 and an enabled filter can never encode the disabled marker.
            frequency = convertUShortToLittleEndianByteArray(
                MathUtils.clamp(
                    floor(filter.frequency).toInt(),
                    minimumFrequency,
                    maximumFrequency
                ).toUShort().toShort()
            )
        }

        type = Nova5FilterType.fromFilterType(filter.type)
    }

    /**
     * Arrays are compared by content, because the generated data-class equality would compare
     * ByteArray references.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Nova5Filter

        if (enabled != other.enabled) return false
        if (!qFactor.contentEquals(other.qFactor)) return false
        if (!frequency.contentEquals(other.frequency)) return false
        if (gain != other.gain) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + qFactor.contentHashCode()
        result = 31 * result + frequency.contentHashCode()
        result = 31 * result + gain
        result = 31 * result + type.hashCode()
        return result
    }
}
