/*
 * Holds a ten-band parametric EQ for a Nova 3 device as ten Nova5Filter values and converts it
 * between the app's ParametricEQ preset, an outgoing device message and incoming device data. An
 * outgoing message is one radio-dependent code byte followed by every filter serialized in order
 * from filter1 to filter10. Incoming data goes the other way: it is cut into ten consecutive
 * 6-byte slices, and Nova5Filter decodes each one into either a preset filter or a Nova5Filter.
 * Bands are matched by position everywhere, so slice i, field filterN and preset filterN must stay
 * aligned.
 */
package com.belvenia.arctiscompanion.models.device.nova3.parametricEQ

import com.belvenia.arctiscompanion.eq_presets.ParametricEQ
import com.belvenia.arctiscompanion.models.device.nova3.Nova3DeviceRadioType
import com.belvenia.arctiscompanion.models.device.nova5.parametricEQ.Nova5Filter
import java.io.ByteArrayOutputStream

/**
 * The fields are mutable and positional. filter1 is the first band written after the message code
 * and the first 6-byte slice read back.
 */
data class Nova3ParametricEQ (
    var filter1: Nova5Filter,
    var filter2: Nova5Filter,
    var filter3: Nova5Filter,
    var filter4: Nova5Filter,
    var filter5: Nova5Filter,
    var filter6: Nova5Filter,
    var filter7: Nova5Filter,
    var filter8: Nova5Filter,
    var filter9: Nova5Filter,
    var filter10: Nova5Filter
) {

    /**
     * Each ParametricEQ filter is converted into the Nova5Filter (the same 6-byte filter encoding) at the same position.
     */
    constructor(parametricEQ: ParametricEQ) : this(
        Nova5Filter( parametricEQ.filter1 ),
        Nova5Filter( parametricEQ.filter2 ),
        Nova5Filter( parametricEQ.filter3 ),
        Nova5Filter( parametricEQ.filter4 ),
        Nova5Filter( parametricEQ.filter5 ),
        Nova5Filter( parametricEQ.filter6 ),
        Nova5Filter( parametricEQ.filter7 ),
        Nova5Filter( parametricEQ.filter8 ),
        Nova5Filter( parametricEQ.filter9 ),
        Nova5Filter( parametricEQ.filter10)
    )

    /**
     * Two instances are equal only when they have the same runtime class and each of the ten
     * filters compares equal at the same position. hashCode is still the data-class one, built
     * from the same ten properties, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // When other is null, other?.javaClass is null, so a null argument returns false here.
        if (javaClass != other?.javaClass) return false

        other as Nova3ParametricEQ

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

    companion object {
        /**
         * Builds the write message. The first byte selects the radio link, and the ten filter
         * encodings follow back to back with no separators or lengths. The when is used as an
         * expression over the enum, so it must be exhaustive, and adding a radio type will not
         * compile until it gets a code here.
         */
        fun convertNova3ParametricEQIntoDeviceMessage( deviceRadioType: Nova3DeviceRadioType, parametricEQ: Nova3ParametricEQ ): ByteArray {
            val bos = ByteArrayOutputStream()

            val messageCode = when(deviceRadioType) {
                Nova3DeviceRadioType.BLUETOOTH -> 0x34.toByte()
                Nova3DeviceRadioType.TWO_FOUR_GHZ -> 0x33.toByte()
            }

            bos.write(byteArrayOf(messageCode))

            bos.write( convertFilterToDeviceFormat(parametricEQ.filter1) )
            bos.write( convertFilterToDeviceFormat(parametricEQ.filter2) )
            bos.write( convertFilterToDeviceFormat(parametricEQ.filter3) )
            bos.write( convertFilterToDeviceFormat(parametricEQ.filter4) )
            bos.write( convertFilterToDeviceFormat(parametricEQ.filter5) )
            bos.write( convertFilterToDeviceFormat(parametricEQ.filter6) )
            bos.write( convertFilterToDeviceFormat(parametricEQ.filter7) )
            bos.write( convertFilterToDeviceFormat(parametricEQ.filter8) )
            bos.write( convertFilterToDeviceFormat(parametricEQ.filter9) )
            bos.write( convertFilterToDeviceFormat(parametricEQ.filter10) )

            return bos.toByteArray()
        }


        /**
         * Rebuilds an app preset with its first argument set to true. Each filter is converted by
         * Nova5Filter into the preset slot with the same number.
         */
        fun convertNova3ParametricEQIntoParametricEQ( nova3EQ: Nova3ParametricEQ ): ParametricEQ {
            return ParametricEQ(
                true,
                Nova5Filter.convertNova5FilterToFilter(nova3EQ.filter1),
                Nova5Filter.convertNova5FilterToFilter(nova3EQ.filter2),
                Nova5Filter.convertNova5FilterToFilter(nova3EQ.filter3),
                Nova5Filter.convertNova5FilterToFilter(nova3EQ.filter4),
                Nova5Filter.convertNova5FilterToFilter(nova3EQ.filter5),
                Nova5Filter.convertNova5FilterToFilter(nova3EQ.filter6),
                Nova5Filter.convertNova5FilterToFilter(nova3EQ.filter7),
                Nova5Filter.convertNova5FilterToFilter(nova3EQ.filter8),
                Nova5Filter.convertNova5FilterToFilter(nova3EQ.filter9),
                Nova5Filter.convertNova5FilterToFilter(nova3EQ.filter10),
            )
        }

        /**
         * The offsets start at 0, so data must begin with filter1's bytes, and a leading code byte
         * would shift every slice. Each band occupies bytes from (n-1)*6 up to n*6, so filter4 is
         * bytes 18 to 23. If data is shorter than 60 bytes, copyOfRange throws
         * IndexOutOfBoundsException, and any bytes after index 59 are ignored.
         */
        fun convertDeviceDataIntoParametricEQ(data: ByteArray ): ParametricEQ {
            val filter1 = Nova5Filter.convertDeviceDataIntoFilter( data.copyOfRange(0,6));
            val filter2 = Nova5Filter.convertDeviceDataIntoFilter( data.copyOfRange(6,12));
            val filter3 = Nova5Filter.convertDeviceDataIntoFilter( data.copyOfRange(12,18));
            val filter4 = Nova5Filter.convertDeviceDataIntoFilter( data.copyOfRange(18,24));
            val filter5 = Nova5Filter.convertDeviceDataIntoFilter( data.copyOfRange(24,30));
            val filter6 = Nova5Filter.convertDeviceDataIntoFilter( data.copyOfRange(30,36));
            val filter7 = Nova5Filter.convertDeviceDataIntoFilter( data.copyOfRange(36,42));
            val filter8 = Nova5Filter.convertDeviceDataIntoFilter( data.copyOfRange(42,48));
            val filter9 = Nova5Filter.convertDeviceDataIntoFilter( data.copyOfRange(48,54));
            val filter10 = Nova5Filter.convertDeviceDataIntoFilter( data.copyOfRange(54,60));

            return ParametricEQ(true, filter1, filter2, filter3, filter4, filter5, filter6, filter7, filter8, filter9, filter10);
        }


        /**
         * Uses the same 60-byte layout as convertDeviceDataIntoParametricEQ, but keeps the
         * device-side Nova5Filter form. The result can be compared with equals or passed back to
         * convertNova3ParametricEQIntoDeviceMessage.
         */
        fun convertDeviceDataIntoNova3ParametricEQ(data: ByteArray ): Nova3ParametricEQ {
            val filter1 = Nova5Filter.convertDeviceDataIntoNova5Filter( data.copyOfRange(0,6));
            val filter2 = Nova5Filter.convertDeviceDataIntoNova5Filter( data.copyOfRange(6,12));
            val filter3 = Nova5Filter.convertDeviceDataIntoNova5Filter( data.copyOfRange(12,18));
            val filter4 = Nova5Filter.convertDeviceDataIntoNova5Filter( data.copyOfRange(18,24));
            val filter5 = Nova5Filter.convertDeviceDataIntoNova5Filter( data.copyOfRange(24,30));
            val filter6 = Nova5Filter.convertDeviceDataIntoNova5Filter( data.copyOfRange(30,36));
            val filter7 = Nova5Filter.convertDeviceDataIntoNova5Filter( data.copyOfRange(36,42));
            val filter8 = Nova5Filter.convertDeviceDataIntoNova5Filter( data.copyOfRange(42,48));
            val filter9 = Nova5Filter.convertDeviceDataIntoNova5Filter( data.copyOfRange(48,54));
            val filter10 = Nova5Filter.convertDeviceDataIntoNova5Filter( data.copyOfRange(54,60));

            return Nova3ParametricEQ(filter1, filter2, filter3, filter4, filter5, filter6, filter7, filter8, filter9, filter10);
        }



        /**
         * Writes the frequency bytes, then the type code byte, then the gain byte, then the Q
         * factor bytes. Nothing tags these fields, so the device reads them purely by order and by
         * the widths of the arrays Nova5Filter holds.
         */
        private fun convertFilterToDeviceFormat(filter: Nova5Filter): ByteArray {
            val bos = ByteArrayOutputStream()

            bos.write(filter.frequency)
            bos.write( byteArrayOf(filter.type.filterType) )
            bos.write( byteArrayOf(filter.gain) )
            bos.write(filter.qFactor)

            return bos.toByteArray()
        }
    }
}
