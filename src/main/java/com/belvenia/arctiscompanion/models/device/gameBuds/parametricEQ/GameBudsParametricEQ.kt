/*
 * Converts a ten-band equalizer between three forms: this GameBudsParametricEQ, the shared
 * ParametricEQ preset type, and raw device bytes. An outgoing message starts with one command byte
 * chosen by radio type, followed by each filter in band order as written by
 * convertFilterToDeviceFormat. Incoming data is cut into ten consecutive six-byte slices, and
 * GameBudsFilter decodes each one. The secondary constructor and
 * convertGameBudsParametricEQIntoParametricEQ convert to and from the preset type one filter at a
 * time, and equals and hashCode compare all ten bands.
 */
package com.belvenia.arctiscompanion.models.device.gameBuds.parametricEQ

import com.belvenia.arctiscompanion.eq_presets.ParametricEQ
import com.belvenia.arctiscompanion.models.device.gameBuds.GameBudsDeviceRadioType
import java.io.ByteArrayOutputStream

/**
 * The ten bands are held as separate mutable properties rather than a list, so every converter
 * below repeats the same ten steps. A change to the band count must be made in each of them.
 */
data class GameBudsParametricEQ (
    var filter1: GameBudsFilter,
    var filter2: GameBudsFilter,
    var filter3: GameBudsFilter,
    var filter4: GameBudsFilter,
    var filter5: GameBudsFilter,
    var filter6: GameBudsFilter,
    var filter7: GameBudsFilter,
    var filter8: GameBudsFilter,
    var filter9: GameBudsFilter,
    var filter10: GameBudsFilter)
{
    companion object {
        /**
         * Builds the message as one command byte followed by the ten encoded filters, with filter1
         * first. The decoders below read this filter layout back in the same order.
         */
        fun convertGameBudsParametricEQIntoDeviceMessage(deviceRadioType: GameBudsDeviceRadioType, parametricEQ: GameBudsParametricEQ): ByteArray {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Only BLUETOOTH selects 0x36. Every other radio type falls through to 0x33.
            val commandIByte = if (deviceRadioType == GameBudsDeviceRadioType.BLUETOOTH) 0x36 else 0x33
            byteArrayOutputStream.write(byteArrayOf(commandIByte.toByte()))

            byteArrayOutputStream.write(convertFilterToDeviceFormat(parametricEQ.filter1))
            byteArrayOutputStream.write(convertFilterToDeviceFormat(parametricEQ.filter2))
            byteArrayOutputStream.write(convertFilterToDeviceFormat(parametricEQ.filter3))
            byteArrayOutputStream.write(convertFilterToDeviceFormat(parametricEQ.filter4))
            byteArrayOutputStream.write(convertFilterToDeviceFormat(parametricEQ.filter5))
            byteArrayOutputStream.write(convertFilterToDeviceFormat(parametricEQ.filter6))
            byteArrayOutputStream.write(convertFilterToDeviceFormat(parametricEQ.filter7))
            byteArrayOutputStream.write(convertFilterToDeviceFormat(parametricEQ.filter8))
            byteArrayOutputStream.write(convertFilterToDeviceFormat(parametricEQ.filter9))
            byteArrayOutputStream.write(convertFilterToDeviceFormat(parametricEQ.filter10))

            return byteArrayOutputStream.toByteArray()
        }

        /**
         * Converts each band with GameBudsFilter.convertGameBudsFilterToFilter. The leading true
         * is passed positionally as the first ParametricEQ argument and is always set here.
         */
        fun convertGameBudsParametricEQIntoParametricEQ(gameBudsEQ: GameBudsParametricEQ): ParametricEQ {
            return ParametricEQ(
                true,
                filter1 = GameBudsFilter.convertGameBudsFilterToFilter(gameBudsEQ.filter1),
                filter2 = GameBudsFilter.convertGameBudsFilterToFilter(gameBudsEQ.filter2),
                filter3 = GameBudsFilter.convertGameBudsFilterToFilter(gameBudsEQ.filter3),
                filter4 = GameBudsFilter.convertGameBudsFilterToFilter(gameBudsEQ.filter4),
                filter5 = GameBudsFilter.convertGameBudsFilterToFilter(gameBudsEQ.filter5),
                filter6 = GameBudsFilter.convertGameBudsFilterToFilter(gameBudsEQ.filter6),
                filter7 = GameBudsFilter.convertGameBudsFilterToFilter(gameBudsEQ.filter7),
                filter8 = GameBudsFilter.convertGameBudsFilterToFilter(gameBudsEQ.filter8),
                filter9 = GameBudsFilter.convertGameBudsFilterToFilter(gameBudsEQ.filter9),
                filter10 = GameBudsFilter.convertGameBudsFilterToFilter(gameBudsEQ.filter10)
            )
        }

        /**
         * Expects the filter bytes to begin at index 0, with no command byte in front. Band n
         * occupies bytes 6*(n-1) up to 6*n, so filter4 reads bytes 18 to 23. Input shorter than 60
         * bytes makes copyOfRange throw IndexOutOfBoundsException. Any bytes past index 59 are
         * ignored.
         */
        fun convertDeviceDataIntoParametricEQ(data: ByteArray): ParametricEQ {
            val filter1 = GameBudsFilter.convertDeviceDataIntoFilter(data.copyOfRange(0, 6))
            val filter2 = GameBudsFilter.convertDeviceDataIntoFilter(data.copyOfRange(6, 12))
            val filter3 = GameBudsFilter.convertDeviceDataIntoFilter(data.copyOfRange(12, 18))
            val filter4 = GameBudsFilter.convertDeviceDataIntoFilter(data.copyOfRange(18, 24))
            val filter5 = GameBudsFilter.convertDeviceDataIntoFilter(data.copyOfRange(24, 30))
            val filter6 = GameBudsFilter.convertDeviceDataIntoFilter(data.copyOfRange(30, 36))
            val filter7 = GameBudsFilter.convertDeviceDataIntoFilter(data.copyOfRange(36, 42))
            val filter8 = GameBudsFilter.convertDeviceDataIntoFilter(data.copyOfRange(42, 48))
            val filter9 = GameBudsFilter.convertDeviceDataIntoFilter(data.copyOfRange(48, 54))
            val filter10 = GameBudsFilter.convertDeviceDataIntoFilter(data.copyOfRange(54, 60))

            // As in convertGameBudsParametricEQIntoParametricEQ, the leading positional true is
            // always passed.
            return ParametricEQ(
                true,
                filter1 = filter1,
                filter2 = filter2,
                filter3 = filter3,
                filter4 = filter4,
                filter5 = filter5,
                filter6 = filter6,
                filter7 = filter7,
                filter8 = filter8,
                filter9 = filter9,
                filter10 = filter10
            )
        }

        /**
         * Uses the same 60-byte layout and length rule as convertDeviceDataIntoParametricEQ, but
         * decodes each slice with convertDeviceDataIntoGameBudsFilter. The result keeps the
         * device-side filter form instead of converting to the preset type.
         */
        fun convertDeviceDataIntoGameBudsParametricEQ(data: ByteArray): GameBudsParametricEQ {
            val filter1 = GameBudsFilter.convertDeviceDataIntoGameBudsFilter(data.copyOfRange(0, 6))
            val filter2 = GameBudsFilter.convertDeviceDataIntoGameBudsFilter(data.copyOfRange(6, 12))
            val filter3 = GameBudsFilter.convertDeviceDataIntoGameBudsFilter(data.copyOfRange(12, 18))
            val filter4 = GameBudsFilter.convertDeviceDataIntoGameBudsFilter(data.copyOfRange(18, 24))
            val filter5 = GameBudsFilter.convertDeviceDataIntoGameBudsFilter(data.copyOfRange(24, 30))
            val filter6 = GameBudsFilter.convertDeviceDataIntoGameBudsFilter(data.copyOfRange(30, 36))
            val filter7 = GameBudsFilter.convertDeviceDataIntoGameBudsFilter(data.copyOfRange(36, 42))
            val filter8 = GameBudsFilter.convertDeviceDataIntoGameBudsFilter(data.copyOfRange(42, 48))
            val filter9 = GameBudsFilter.convertDeviceDataIntoGameBudsFilter(data.copyOfRange(48, 54))
            val filter10 = GameBudsFilter.convertDeviceDataIntoGameBudsFilter(data.copyOfRange(54, 60))

            return GameBudsParametricEQ(
                filter1 = filter1,
                filter2 = filter2,
                filter3 = filter3,
                filter4 = filter4,
                filter5 = filter5,
                filter6 = filter6,
                filter7 = filter7,
                filter8 = filter8,
                filter9 = filter9,
                filter10 = filter10
            )
        }

        /**
         * Writes one filter's fields in the order frequency, type, gain, qFactor. type.filterType
         * and gain are wrapped as single bytes, while frequency and qFactor are passed to write
         * unchanged. Reordering these writes would break the slice positions the decoders expect.
         */
        private fun convertFilterToDeviceFormat(filter: GameBudsFilter): ByteArray {
            val byteArrayOutputStream = ByteArrayOutputStream()
            byteArrayOutputStream.write(filter.frequency)
            byteArrayOutputStream.write(byteArrayOf(filter.type.filterType))
            byteArrayOutputStream.write(byteArrayOf(filter.gain))
            byteArrayOutputStream.write(filter.qFactor)

            return byteArrayOutputStream.toByteArray()
        }
    }
    /**
     * Builds each band by passing the matching ParametricEQ filter to the GameBudsFilter
     * constructor. Nothing else from the preset is carried over.
     */
    constructor(parametricEQ: ParametricEQ) : this (
        filter1 = GameBudsFilter(parametricEQ.filter1),
        filter2 = GameBudsFilter(parametricEQ.filter2),
        filter3 = GameBudsFilter(parametricEQ.filter3),
        filter4 = GameBudsFilter(parametricEQ.filter4),
        filter5 = GameBudsFilter(parametricEQ.filter5),
        filter6 = GameBudsFilter(parametricEQ.filter6),
        filter7 = GameBudsFilter(parametricEQ.filter7),
        filter8 = GameBudsFilter(parametricEQ.filter8),
        filter9 = GameBudsFilter(parametricEQ.filter9),
        filter10 = GameBudsFilter(parametricEQ.filter10)
    )

    /**
     * Two instances are equal only when they have the exact same runtime class and all ten filters
     * compare equal in band order. An instance of a subclass is therefore never equal to a plain
     * instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GameBudsParametricEQ

        if (filter1 != other.filter1) return false
        if (filter2 != other.filter2) return false
        if (filter3 != other.filter3) return false
        if (filter4 != other.filter4) return false
        if (filter5 != other.filter5) return false
        if (filter6 != other.filter6) return false
        if (filter7 != other.filter7) return false
        if (filter8 != other.filter8) return false
        if (filter9 != other.filter9) return false
        return filter10 == other.filter10
    }

    /**
     * Combines the ten filter hashes in band order, multiplying the running result by 31 before
     * adding each one. Equal instances therefore hash alike. Because the filters are var,
     * reassigning one changes the hash, so an instance should not be changed while it is stored in
     * a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = filter1.hashCode()
        result = 31 * result + filter2.hashCode()
        result = 31 * result + filter3.hashCode()
        result = 31 * result + filter4.hashCode()
        result = 31 * result + filter5.hashCode()
        result = 31 * result + filter6.hashCode()
        result = 31 * result + filter7.hashCode()
        result = 31 * result + filter8.hashCode()
        result = 31 * result + filter9.hashCode()
        result = 31 * result + filter10.hashCode()
        return result
    }
}
