package com.belvenia.arctiscompanion.services.bluetooth.devices

import com.belvenia.arctiscompanion.await
import com.belvenia.arctiscompanion.connect
import com.belvenia.arctiscompanion.models.device.nova3.Nova3State
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.standins.RealtekStandIn
import com.belvenia.arctiscompanion.standins.bytes
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Nova 3's payloads and parsing, and RTKBluetoothService's command pacing and repeat, on the
 * service the app builds when it connects to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class Nova3BTServiceTest {
    private val headset = RealtekStandIn(RealtekStandIn.Model.NOVA3)
    private val service = connect()
    private val state get() = service.headsetState as Nova3State

    private fun connect(): Nova3BTService {
        val connection = connect(headset).get()
        await { shadowOf(connection).nextStartedActivity }
        return connection.connectedDeviceManagerService.currentActiveDevice as Nova3BTService
    }

    @Test
    fun headsetStatusIsReadFromItsFixedOffsets() {
        assertEquals(listOf("0001.002.000", "0001.002.000"), listOf(state.headsetVersion, state.dongleVersion))
        assertEquals(80, state.batteryLevel)
        assertEquals("SN0123456789ABCDEFG", state.headsetSerialNumber)
        assertEquals(DeviceRadioType.TWO_FOUR_GHZ, state.audioMode)
    }

    @Test
    fun eqNameIsSentAsRadioClassAndZeroPaddedNameIn64Bytes() {
        service.sendTestCommand(26) // Bluetooth, custom, "wowitsatestname"
        val stored = await { headset.values[0xA5] }
        assertEquals(63, stored.size)
        assertArrayEquals(bytes(1, 1) + "wowitsatestname".toByteArray() + ByteArray(46), stored)
    }

    @Test
    fun headsetAnnouncementsUpdateTheState() {
        "0001.003.000".toByteArray().copyInto(headset.values[0x11]!!) // newer firmware, read again after a 2.4 GHz change
        headset.event(0xB9, bytes(3)) // 2.4 GHz connected
        headset.event(0xBB, bytes(1)) // charging
        headset.event(0x35, bytes(1)) // mic sample rate 1: extended range off
        headset.event(0xAA, bytes(1)) // Bluetooth audio mode
        await { state.takeIf { it.audioMode == DeviceRadioType.BLUETOOTH } }
        assertEquals(listOf(3, 1, false), listOf(state.status24G, state.chargingStatus, state.extendedRangeMode))
        await { state.headsetVersion.takeIf { it == "0001.003.000" } }
        service.setMicVolume(7) // a control after the firmware read is answered in turn
        await { headset.values[0x37]?.takeIf { it.contentEquals(bytes(7)) && service.commandQueue.isEmpty() } }
    }

    @Test
    fun commandsAreRepeatedAndSpacedByTheCommandDelay() {
        service.commandDelay = 400
        service.commandRepeat = 2
        val sequence = state.commandSequenceId
        val start = System.currentTimeMillis()
        service.setMicVolume(3)
        service.setSidetoneVolume(4)
        await { headset.values[0x39] }
        assertTrue(System.currentTimeMillis() - start >= 2 * 400) // the first sidetone send follows two mic sends and their delays
        assertEquals(sequence + 4, state.commandSequenceId)
    }
}
