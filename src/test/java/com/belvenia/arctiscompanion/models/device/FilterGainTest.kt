package com.belvenia.arctiscompanion.models.device

import com.belvenia.arctiscompanion.eq_presets.Filter
import com.belvenia.arctiscompanion.eq_presets.FilterType
import com.belvenia.arctiscompanion.models.device.gameBuds.parametricEQ.GameBudsFilter
import com.belvenia.arctiscompanion.models.device.novaElite.parametricEQ.NovaEliteFilter
import org.junit.Assert.assertEquals
import org.junit.Test

/** A preset's filter gain goes to the headset in tenths of a dB. */
class FilterGainTest {
    @Test
    fun gainsGoOutToTheNearestTenth() {
        val filter = Filter(true, 1.414f, 1000f, 2.6f, FilterType.PEAKING) // 2.6f / 0.1f is 25.999998
        assertEquals(26.toByte(), NovaEliteFilter(filter).gain)
        assertEquals(26.toByte(), GameBudsFilter(filter).gain)
    }
}
