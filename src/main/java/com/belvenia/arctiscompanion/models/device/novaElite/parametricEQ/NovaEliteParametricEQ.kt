/*
 * Converts a ten-band parametric equalizer between the app's generic ParametricEQ, the
 * headset-specific NovaEliteParametricEQ and the flat byte array exchanged with the device.
 * Outgoing data is built filter by filter: the private helper turns each NovaEliteFilter into
 * frequency, type, gain and Q bytes, and the ten results are joined in order from filter1 to
 * filter10. Incoming data goes the other way: the byte array is cut into ten consecutive 6-byte
 * slices, which are handed to NovaEliteFilter's parsers. Only the filter order ties a position in
 * the array to a band, so the write and read paths must keep the same sequence. No state is
 * shared, and every function builds a new object or array.
 */
package com.belvenia.arctiscompanion.models.device.novaElite.parametricEQ

import com.belvenia.arctiscompanion.eq_presets.Filter
import com.belvenia.arctiscompanion.eq_presets.ParametricEQ
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Holds one headset filter per band slot. The fields are var, so a caller can replace a single
 * band in place, and because this is a data class, equals and copy act on all ten filters.
 */
data class NovaEliteParametricEQ(
    var filter1: NovaEliteFilter,
    var filter2: NovaEliteFilter,
    var filter3: NovaEliteFilter,
    var filter4: NovaEliteFilter,
    var filter5: NovaEliteFilter,
    var filter6: NovaEliteFilter,
    var filter7: NovaEliteFilter,
    var filter8: NovaEliteFilter,
    var filter9: NovaEliteFilter,
    var filter10: NovaEliteFilter
) {
    /**
     * Wraps each generic filter in a NovaEliteFilter, keeping filterN in slot N. ParametricEQ's
     * enabled flag is not carried over, because this class has no field for it.
     */
    constructor(parametricEQ: ParametricEQ) : this(
        NovaEliteFilter(parametricEQ.filter1),
        NovaEliteFilter(parametricEQ.filter2),
        NovaEliteFilter(parametricEQ.filter3),
        NovaEliteFilter(parametricEQ.filter4),
        NovaEliteFilter(parametricEQ.filter5),
        NovaEliteFilter(parametricEQ.filter6),
        NovaEliteFilter(parametricEQ.filter7),
        NovaEliteFilter(parametricEQ.filter8),
        NovaEliteFilter(parametricEQ.filter9),
        NovaEliteFilter(parametricEQ.filter10)
    )

    companion object {
        // Produces the payload sent to the headset by appending each filter's bytes from
        // convertFilterToDeviceFormat in slot order, so filter1 starts at offset 0. The length is
        // not checked here. With 6 bytes per filter, as the read functions assume, the result is
        // 60 bytes and filter3 starts at offset 12.
        fun convertNovaEliteParametricEQIntoDeviceData(parametricEQ: NovaEliteParametricEQ): ByteArray {
            val outputStream = ByteArrayOutputStream()
            outputStream.write(convertFilterToDeviceFormat(parametricEQ.filter1))
            outputStream.write(convertFilterToDeviceFormat(parametricEQ.filter2))
            outputStream.write(convertFilterToDeviceFormat(parametricEQ.filter3))
            outputStream.write(convertFilterToDeviceFormat(parametricEQ.filter4))
            outputStream.write(convertFilterToDeviceFormat(parametricEQ.filter5))
            outputStream.write(convertFilterToDeviceFormat(parametricEQ.filter6))
            outputStream.write(convertFilterToDeviceFormat(parametricEQ.filter7))
            outputStream.write(convertFilterToDeviceFormat(parametricEQ.filter8))
            outputStream.write(convertFilterToDeviceFormat(parametricEQ.filter9))
            outputStream.write(convertFilterToDeviceFormat(parametricEQ.filter10))
            return outputStream.toByteArray()
        }

        // Maps back to the generic model and always sets enabled = true, because the headset class
        // keeps no enabled state to copy.
        fun convertNovaEliteParametricEQIntoParametricEQ(NovaEliteEQ: NovaEliteParametricEQ): ParametricEQ {
            return ParametricEQ(
                enabled = true,
                filter1 = NovaEliteFilter.convertNovaEliteFilterToFilter(NovaEliteEQ.filter1),
                filter2 = NovaEliteFilter.convertNovaEliteFilterToFilter(NovaEliteEQ.filter2),
                filter3 = NovaEliteFilter.convertNovaEliteFilterToFilter(NovaEliteEQ.filter3),
                filter4 = NovaEliteFilter.convertNovaEliteFilterToFilter(NovaEliteEQ.filter4),
                filter5 = NovaEliteFilter.convertNovaEliteFilterToFilter(NovaEliteEQ.filter5),
                filter6 = NovaEliteFilter.convertNovaEliteFilterToFilter(NovaEliteEQ.filter6),
                filter7 = NovaEliteFilter.convertNovaEliteFilterToFilter(NovaEliteEQ.filter7),
                filter8 = NovaEliteFilter.convertNovaEliteFilterToFilter(NovaEliteEQ.filter8),
                filter9 = NovaEliteFilter.convertNovaEliteFilterToFilter(NovaEliteEQ.filter9),
                filter10 = NovaEliteFilter.convertNovaEliteFilterToFilter(NovaEliteEQ.filter10)
            )
        }

        // Device data holds ten filters of 6 bytes each.
        fun convertDeviceDataIntoParametricEQ(data: ByteArray): ParametricEQ {
            // copyOfRange throws IndexOutOfBoundsException if data is shorter than 60 bytes, and
            // any bytes after offset 60 are ignored. The end index is exclusive, so filter4 reads
            // bytes 18 to 23 and filter10 reads bytes 54 to 59. The result is always marked
            // enabled.
            return ParametricEQ(
                enabled = true,
                filter1 = NovaEliteFilter.convertDeviceDataIntoFilter(
                    data.copyOfRange(
                        0,
                        6
                    )
                ),
                filter2 = NovaEliteFilter.convertDeviceDataIntoFilter(
                    data.copyOfRange(
                        6,
                        12
                    )
                ),
                filter3 = NovaEliteFilter.convertDeviceDataIntoFilter(
                    data.copyOfRange(
                        12,
                        18
                    )
                ),
                filter4 = NovaEliteFilter.convertDeviceDataIntoFilter(
                    data.copyOfRange(
                        18,
                        24
                    )
                ),
                filter5 = NovaEliteFilter.convertDeviceDataIntoFilter(
                    data.copyOfRange(
                        24,
                        30
                    )
                ),
                filter6 = NovaEliteFilter.convertDeviceDataIntoFilter(
                    data.copyOfRange(
                        30,
                        36
                    )
                ),
                filter7 = NovaEliteFilter.convertDeviceDataIntoFilter(
                    data.copyOfRange(
                        36,
                        42
                    )
                ),
                filter8 = NovaEliteFilter.convertDeviceDataIntoFilter(
                    data.copyOfRange(
                        42,
                        48
                    )
                ),
                filter9 = NovaEliteFilter.convertDeviceDataIntoFilter(
                    data.copyOfRange(
                        48,
                        54
                    )
                ),
                filter10 = NovaEliteFilter.convertDeviceDataIntoFilter(
                    data.copyOfRange(
                        54,
                        60
                    )
                )
            )
        }

        // Uses the same ten 6-byte slices and the same 60-byte minimum as
        // convertDeviceDataIntoParametricEQ, but keeps the headset-specific filters. A value read
        // here can be edited and passed straight to convertNovaEliteParametricEQIntoDeviceData.
        fun convertDeviceDataIntoNovaEliteParametricEQ(data: ByteArray): NovaEliteParametricEQ {
            return NovaEliteParametricEQ(
                filter1 = NovaEliteFilter.convertDeviceDataIntoNovaEliteFilter(
                    data.copyOfRange(
                        0,
                        6
                    )
                ),
                filter2 = NovaEliteFilter.convertDeviceDataIntoNovaEliteFilter(
                    data.copyOfRange(
                        6,
                        12
                    )
                ),
                filter3 = NovaEliteFilter.convertDeviceDataIntoNovaEliteFilter(
                    data.copyOfRange(
                        12,
                        18
                    )
                ),
                filter4 = NovaEliteFilter.convertDeviceDataIntoNovaEliteFilter(
                    data.copyOfRange(
                        18,
                        24
                    )
                ),
                filter5 = NovaEliteFilter.convertDeviceDataIntoNovaEliteFilter(
                    data.copyOfRange(
                        24,
                        30
                    )
                ),
                filter6 = NovaEliteFilter.convertDeviceDataIntoNovaEliteFilter(
                    data.copyOfRange(
                        30,
                        36
                    )
                ),
                filter7 = NovaEliteFilter.convertDeviceDataIntoNovaEliteFilter(
                    data.copyOfRange(
                        36,
                        42
                    )
                ),
                filter8 = NovaEliteFilter.convertDeviceDataIntoNovaEliteFilter(
                    data.copyOfRange(
                        42,
                        48
                    )
                ),
                filter9 = NovaEliteFilter.convertDeviceDataIntoNovaEliteFilter(
                    data.copyOfRange(
                        48,
                        54
                    )
                ),
                filter10 = NovaEliteFilter.convertDeviceDataIntoNovaEliteFilter(
                    data.copyOfRange(
                        54,
                        60
                    )
                )
            )
        }

        // The annotation exposes the IOException declared by OutputStream.write(ByteArray) to Java
        // callers, even though writing into a ByteArrayOutputStream only fills memory.
        @Throws(IOException::class)
        private fun convertFilterToDeviceFormat(filter: NovaEliteFilter): ByteArray {
            val outputStream = ByteArrayOutputStream()
            // Field order sets the byte layout of one filter: frequency first, then type, gain and
            // qFactor. Type and gain add one byte each. The widths of frequency and qFactor follow
            // from how NovaEliteFilter stores them, and together they must take four bytes for a
            // filter to fill the 6-byte slot the readers slice.
            outputStream.write(filter.frequency)
            // byteArrayOf wraps the one-byte type code so it adds exactly one byte, at offset 2 of
            // the filter's slot when frequency takes two bytes.
            outputStream.write(byteArrayOf(filter.type.filterType))
            outputStream.write(byteArrayOf(filter.gain))
            // qFactor is written last, so whatever it holds fills the tail of the filter's slot. A
            // change in its width shifts every later filter in the combined payload.
            outputStream.write(filter.qFactor)
            // Returns a new array per filter, and convertNovaEliteParametricEQIntoDeviceData
            // concatenates these arrays without padding or separators.
            return outputStream.toByteArray()
        }

    }
}
