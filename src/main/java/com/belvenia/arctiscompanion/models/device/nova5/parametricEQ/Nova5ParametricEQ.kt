/*
 * Converts a ten-band parametric EQ between three forms: the shared ParametricEQ model, a
 * device-specific holder of ten Nova5Filter values, and the raw bytes exchanged with the device.
 * The companion object builds outgoing messages by writing one radio-dependent command byte and
 * then each band's fields in band order. The private convertFilterToDeviceFormat does the encoding
 * for each band. Incoming data is cut into consecutive six-byte slices, one per band, and
 * Nova5Filter decodes each slice into either a generic Filter or a Nova5Filter. Band order is the
 * same on every path, so filterN always maps to the Nth slice or the Nth filter of the other
 * model.
 */
package com.belvenia.arctiscompanion.models.device.nova5.parametricEQ

import com.belvenia.arctiscompanion.eq_presets.Filter
import com.belvenia.arctiscompanion.eq_presets.ParametricEQ
import com.belvenia.arctiscompanion.models.device.nova5.Nova5DeviceRadioType

import java.io.ByteArrayOutputStream

/**
 * Holds the ten bands as mutable properties; as a data class, its generated equals and hashCode
 * take all ten filters into account.
 */
data class Nova5ParametricEQ(
    var filter1: Nova5Filter,
    var filter2: Nova5Filter,
    var filter3: Nova5Filter,
    var filter4: Nova5Filter,
    var filter5: Nova5Filter,
    var filter6: Nova5Filter,
    var filter7: Nova5Filter,
    var filter8: Nova5Filter,
    var filter9: Nova5Filter,
    var filter10: Nova5Filter,
) {
    /**
     * Converts each band of a generic ParametricEQ through the Nova5Filter constructor, keeping
     * band N in property filterN.
     */
    constructor(parametricEQ: ParametricEQ) : this(
        Nova5Filter(parametricEQ.filter1),
        Nova5Filter(parametricEQ.filter2),
        Nova5Filter(parametricEQ.filter3),
        Nova5Filter(parametricEQ.filter4),
        Nova5Filter(parametricEQ.filter5),
        Nova5Filter(parametricEQ.filter6),
        Nova5Filter(parametricEQ.filter7),
        Nova5Filter(parametricEQ.filter8),
        Nova5Filter(parametricEQ.filter9),
        Nova5Filter(parametricEQ.filter10)
    )

    companion object {
        // Returns the header byte followed by the encoded bands 1 to 10; if each band encodes to
        // six bytes, as the readers below expect, the message is 61 bytes long.
        fun convertNova5ParametricEQIntoDeviceMessage(deviceRadioType: Nova5DeviceRadioType, parametricEQ: Nova5ParametricEQ): ByteArray {
            val byteArrayOutputStream = ByteArrayOutputStream()

            // The command byte depends on the radio the message is sent over
            val header: Int = when (deviceRadioType) {
                Nova5DeviceRadioType.TWO_FOUR_GHZ -> 51
                Nova5DeviceRadioType.BLUETOOTH -> 52
            }
            byteArrayOutputStream.write(byteArrayOf(header.toByte()))
            // Bands are appended strictly in order 1 to 10; reordering these writes would change
            // which band ends up at which byte offset of the message.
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

        // Builds the generic model by decoding each band separately through
        // Nova5Filter.convertNova5FilterToFilter, with band N of the input becoming filter N of
        // the result.
        fun convertNova5ParametricEQIntoParametricEQ(nova5EQ: Nova5ParametricEQ): ParametricEQ {
            return ParametricEQ(
                true,
                Nova5Filter.convertNova5FilterToFilter(nova5EQ.filter1),
                Nova5Filter.convertNova5FilterToFilter(nova5EQ.filter2),
                Nova5Filter.convertNova5FilterToFilter(nova5EQ.filter3),
                Nova5Filter.convertNova5FilterToFilter(nova5EQ.filter4),
                Nova5Filter.convertNova5FilterToFilter(nova5EQ.filter5),
                Nova5Filter.convertNova5FilterToFilter(nova5EQ.filter6),
                Nova5Filter.convertNova5FilterToFilter(nova5EQ.filter7),
                Nova5Filter.convertNova5FilterToFilter(nova5EQ.filter8),
                Nova5Filter.convertNova5FilterToFilter(nova5EQ.filter9),
                Nova5Filter.convertNova5FilterToFilter(nova5EQ.filter10)
            )
        }

        // Each filter takes 6 bytes of the device data
        fun convertDeviceDataIntoParametricEQ(data: ByteArray): ParametricEQ {
            // Band N is read from bytes (N-1)*6 up to N*6, so band 7 comes from 36 to 42.
            // copyOfRange throws IndexOutOfBoundsException when data holds fewer than 60 bytes,
            // and bytes past index 59 are ignored. Reading starts at index 0, so data must begin
            // directly with band 1 and not with a header byte like the one the message builder
            // writes.
            val filter1: Filter = Nova5Filter.convertDeviceDataIntoFilter(data.copyOfRange(0, 6))
            val filter2: Filter = Nova5Filter.convertDeviceDataIntoFilter(data.copyOfRange(6, 12))
            val filter3: Filter = Nova5Filter.convertDeviceDataIntoFilter(data.copyOfRange(12, 18))
            val filter4: Filter = Nova5Filter.convertDeviceDataIntoFilter(data.copyOfRange(18, 24))
            val filter5: Filter = Nova5Filter.convertDeviceDataIntoFilter(data.copyOfRange(24, 30))
            val filter6: Filter = Nova5Filter.convertDeviceDataIntoFilter(data.copyOfRange(30, 36))
            val filter7: Filter = Nova5Filter.convertDeviceDataIntoFilter(data.copyOfRange(36, 42))
            val filter8: Filter = Nova5Filter.convertDeviceDataIntoFilter(data.copyOfRange(42, 48))
            val filter9: Filter = Nova5Filter.convertDeviceDataIntoFilter(data.copyOfRange(48, 54))
            val filter10: Filter = Nova5Filter.convertDeviceDataIntoFilter(data.copyOfRange(54, 60))
            return ParametricEQ(
                true,
                filter1,
                filter2,
                filter3,
                filter4,
                filter5,
                filter6,
                filter7,
                filter8,
                filter9,
                filter10
            )
        }

        // Uses the same 60-byte layout and slice bounds as convertDeviceDataIntoParametricEQ but
        // keeps the device-specific Nova5Filter type, so the result can be passed straight to
        // convertNova5ParametricEQIntoDeviceMessage.
        fun convertDeviceDataIntoNova5ParametricEQ(data: ByteArray): Nova5ParametricEQ {
            return Nova5ParametricEQ(
                filter1 = Nova5Filter.convertDeviceDataIntoNova5Filter(data.copyOfRange(0, 6)),
                filter2 = Nova5Filter.convertDeviceDataIntoNova5Filter(data.copyOfRange(6, 12)),
                filter3 = Nova5Filter.convertDeviceDataIntoNova5Filter(data.copyOfRange(12, 18)),
                filter4 = Nova5Filter.convertDeviceDataIntoNova5Filter(data.copyOfRange(18, 24)),
                filter5 = Nova5Filter.convertDeviceDataIntoNova5Filter(data.copyOfRange(24, 30)),
                filter6 = Nova5Filter.convertDeviceDataIntoNova5Filter(data.copyOfRange(30, 36)),
                filter7 = Nova5Filter.convertDeviceDataIntoNova5Filter(data.copyOfRange(36, 42)),
                filter8 = Nova5Filter.convertDeviceDataIntoNova5Filter(data.copyOfRange(42, 48)),
                filter9 = Nova5Filter.convertDeviceDataIntoNova5Filter(data.copyOfRange(48, 54)),
                filter10 = Nova5Filter.convertDeviceDataIntoNova5Filter(data.copyOfRange(54, 60))
            )
        }

        // Encodes one band as frequency, filter type, gain and Q factor, in that order. Type and
        // gain are single bytes wrapped in one-element arrays, while frequency and qFactor are
        // handed to write as they stand.
        private fun convertFilterToDeviceFormat(filter: Nova5Filter): ByteArray {
            val byteArrayOutputStream = ByteArrayOutputStream()

            byteArrayOutputStream.write(filter.frequency)
            byteArrayOutputStream.write(byteArrayOf(filter.type.filterType))
            byteArrayOutputStream.write(byteArrayOf(filter.gain))
            byteArrayOutputStream.write(filter.qFactor)

            return byteArrayOutputStream.toByteArray()
        }
    }
}
