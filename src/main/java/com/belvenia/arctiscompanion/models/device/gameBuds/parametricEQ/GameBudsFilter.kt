/*
 * Converts parametric EQ filters between the app's Filter model and the six-byte record the
 * earbuds use. The record holds the frequency in Hz as a little-endian 16-bit value, a type byte,
 * the gain as signed tenths of a dB, and Q times 1000 as a little-endian 16-bit value. The
 * secondary constructor clamps and encodes an app Filter. The companion functions decode raw
 * device bytes, or an encoded filter, back into values. Frequency 20001 marks a disabled filter,
 * so decoding rebuilds the enabled flag from the frequency.
 */
package com.belvenia.arctiscompanion.models.device.gameBuds.parametricEQ

import androidx.core.math.MathUtils
import com.belvenia.arctiscompanion.eq_presets.Filter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.floor
import kotlin.math.roundToInt

data class GameBudsFilter(
    var enabled: Boolean,
    var qFactor: ByteArray,
    var frequency: ByteArray,
    var gain: Byte,
    var type: GameBudsFilterType,
) {

    /***
     * Filter data to be sent to the device
     */
    constructor(filter: Filter): this(
        enabled = filter.enabled,
        frequency = convertUShortToLittleEndianByteArray(disabledFrequency.toShort()),
        qFactor = convertQFactoryForDevice(defaultQFactor),
        gain = defaultGain.toByte(),
        type = GameBudsFilterType.PEAKING,
    ) {
        // Gain is sent as signed tenths of a dB, clamped to ±12 dB so it fits in a byte (at most
        // ±120). The quotient is rounded, so 3.25 dB becomes 33 and 2.6 dB 26.
        this.gain = convertGainToDeviceValue(filter.gain)
        // Q is clamped to 0.2–10 and scaled by 1000 with rounding, so 0.707 is sent as 707, the
        // bytes 0xC3, 0x02.
        this.qFactor = convertQFactoryForDevice(filter.qFactor)

        // Here enabled is the property already set from filter.enabled, so a disabled filter keeps
        // the 20001 frequency it was built with, which is how decoding recognises it.
        if(enabled) {
            // Flooring and clamping to 20–20000 Hz means an enabled filter can never equal the
            // 20001 marker; 1000.9 Hz is sent as 1000.
            this.frequency = convertUShortToLittleEndianByteArray((MathUtils.clamp(floor(filter.frequency).toInt(), minimumFrequency, maximumFrequency).toShort()))
        }

        // Set correct filter type
        type = GameBudsFilterType.fromFilterType(filter.type)
    }

    /**
     * Compares the byte arrays by content, because the generated data-class equality would compare
     * array references and treat identical encodings as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GameBudsFilter

        if (enabled != other.enabled) return false
        if (!qFactor.contentEquals(other.qFactor)) return false
        if (!frequency.contentEquals(other.frequency)) return false
        if (gain != other.gain) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Hashes the arrays by content so filters that are equal under equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + qFactor.contentHashCode()
        result = 31 * result + frequency.contentHashCode()
        result = 31 * result + gain
        result = 31 * result + type.hashCode()
        return result
    }

    companion object {

        private const val defaultGain: Int = 0
        /**
         * Set one above maximumFrequency so no enabled filter can produce it.
         */
        private const val disabledFrequency: Int = 20001

        private const val defaultQFactor: Float = 1.414f

        private const val minimumGain: Float = -12f
        private const val maximumGain: Float = 12f

        private const val minimumFrequency: Int = 20
        private const val maximumFrequency: Int = 20_000

        private const val minimumQFactor: Float = 0.2f
        private const val maximumQFactor: Float = 10f

        /***
         * Takes data from the device and returns a filter to be used in our app.
         */
        fun convertDeviceDataIntoFilter(data: ByteArray): Filter {
            // Expects at least six bytes: frequency at 0–1, type at 2, gain at 3 and Q at 4–5;
            // shorter input throws.
            val frequency = ByteBuffer.wrap(data.copyOfRange(0, 2)).order(ByteOrder.LITTLE_ENDIAN).short.toFloat()
            val filterTypeByte = data[2]
            // An unknown type byte falls back to peaking instead of failing.
            val filterType = GameBudsFilterType.fromByte(filterTypeByte) ?: GameBudsFilterType.PEAKING
            val filterTypeConverted = GameBudsFilterType.toFilterType(filterType)
            // The gain byte is signed, so 0xE2 (-30) decodes to -3.0 dB.
            val gain = data[3] * 0.1f
            val qFactor = ByteBuffer.wrap(data.copyOfRange(4, 6)).order(ByteOrder.LITTLE_ENDIAN).short / 1000f
            val isEnabled = frequency != disabledFrequency.toFloat()

            return Filter(
                enabled = isEnabled,
                qFactor = qFactor,
                frequency = frequency,
                gain = gain,
                type = filterTypeConverted
            )
        }

        /**
         * Enabled is taken from the frequency marker, not from the enabled field, and both arrays
         * must hold at least two bytes.
         */
        fun convertGameBudsFilterToFilter(gameBudsFilter: GameBudsFilter): Filter  {
            val frequency = ByteBuffer.wrap(gameBudsFilter.frequency).order(ByteOrder.LITTLE_ENDIAN).short.toFloat()
            val gain = gameBudsFilter.gain * 0.1f
            val filterType = GameBudsFilterType.toFilterType(gameBudsFilter.type)
            val qFactor = ByteBuffer.wrap(gameBudsFilter.qFactor).order(ByteOrder.LITTLE_ENDIAN).short / 1000f
            val isEnabled = frequency != disabledFrequency.toFloat()

            return Filter(
                enabled = isEnabled,
                qFactor = qFactor,
                frequency = frequency,
                gain = gain,
                type = filterType
            )
        }

        /**
         * Keeps the device bytes as they are, with no clamping or rescaling; the copies keep later
         * changes to data out of the result.
         */
        fun convertDeviceDataIntoGameBudsFilter(data: ByteArray): GameBudsFilter {
            val frequency = ByteBuffer.wrap(data.copyOfRange(0, 2)).order(ByteOrder.LITTLE_ENDIAN).short.toFloat()
            val filterTypeByte = data[2]
            val filterType = GameBudsFilterType.fromByte(filterTypeByte) ?: GameBudsFilterType.PEAKING
            val gain = data[3]
            val qFactor = data.copyOfRange(4, 6)
            val isEnabled = frequency != disabledFrequency.toFloat()

            return GameBudsFilter(
                enabled = isEnabled,
                qFactor = qFactor,
                frequency = data.copyOfRange(0, 2),
                gain = gain,
                type = filterType,
            )
        }

        private fun convertQFactoryForDevice(qFactor: Float): ByteArray {
            return convertUShortToLittleEndianByteArray((MathUtils.clamp(qFactor, minimumQFactor, maximumQFactor) * 1000.0).roundToInt().toShort())
        }

        /***
         * Converts the passed in gain value into the byte value used by the device
         */
        private fun convertGainToDeviceValue(gain: Float): Byte {
            return (MathUtils.clamp(gain, minimumGain, maximumGain) / 0.1f).roundToInt().toByte()
        }

        /**
         * Writes the low byte first, so 20001 (0x4E21) becomes 0x21, 0x4E.
         */
        private fun convertUShortToLittleEndianByteArray(value: Short): ByteArray {
            // Create a ByteBuffer of 2 bytes (for UShort)
            return ByteBuffer.allocate(2)
                .order(ByteOrder.LITTLE_ENDIAN) // Specify Little Endian byte order
                .putShort(value) // Store the UShort as 2 bytes in Little Endian order
                .array() // Get the byte array
        }
    }

}
