/*
 * Contributes five device descriptions to a Dagger multibound Set<SupportedDevice>, one from each
 * provider method, and each is built as an anonymous object. Every entry bundles the data for the
 * device selection list, the data for the pairing tutorial screen, and the Bluetooth names it
 * accepts. It also carries a way to create its connection service and the Intent for its
 * configuration screen. Localized strings are read through the injected application context once,
 * when the provider runs, so they stay fixed for the life of the object. The providers share no
 * state and need no call order, and the consumer of the set must rank entries itself.
 */
package com.belvenia.arctiscompanion.services.devices.di

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.activities.GameBudsActivity
import com.belvenia.arctiscompanion.activities.Nova3Activity
import com.belvenia.arctiscompanion.activities.Nova5Activity
import com.belvenia.arctiscompanion.activities.Nova7Activity
import com.belvenia.arctiscompanion.activities.NovaEliteActivity
import com.belvenia.arctiscompanion.device_registration.BluetoothDeviceConnectionService
import com.belvenia.arctiscompanion.device_registration.PairingTutorialScreenData
import com.belvenia.arctiscompanion.device_registration.SelectDeviceSelectionScreenData
import com.belvenia.arctiscompanion.device_registration.SupportedDevice
import com.belvenia.arctiscompanion.models.Consts
import com.belvenia.arctiscompanion.services.bluetooth.devices.GameBudsBTServiceFactory
import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova3BTServiceFactory
import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova5BTServiceFactory
import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova7BTServiceFactory
import com.belvenia.arctiscompanion.services.bluetooth.devices.NovaEliteBTServiceFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.multibindings.IntoSet

/**
 * The providers read no module state, so each result depends only on its own parameters: the
 * application context and a device-specific service factory.
 */
@Module

class LegacyDevicesDeviceRegistration {
    @Provides
    @IntoSet
    fun registerNovaElite(@ApplicationContext context: Context, btServiceFactory: NovaEliteBTServiceFactory): SupportedDevice {
        return object : SupportedDevice {
            /**
             * displayPriority ranks this entry among all registered devices. Declaration order and set
             * order do not, because the providers feed one set independently.
             */
            override val selectDeviceSelectionScreenData: SelectDeviceSelectionScreenData = SelectDeviceSelectionScreenData(
                deviceName = "Arctis Nova Elite",
                platforms = "PC, Xbox, Playstation",
                deviceImage = R.drawable.nova_elite_pairing,
                displayPriority = 1
            )
            /**
             * The title, message and button text are the shared pairing strings. Only the image
             * and its side margin differ between entries.
             */
            override val pairingTutorialScreenData: PairingTutorialScreenData = PairingTutorialScreenData(
                title = context.getString(R.string.connection_getYourDeviceReady),
                message = context.getString(R.string.connection_pressAndHoldPowerButtonToEnterPairingMode),
                buttonText = context.getString(R.string.connection_startPairing),
                image = R.drawable.nova_elite_pairing,
                imageLeftRightMargin = 64,
            )
            /**
             * The connection flow compares device names against this list. Here it holds a single
             * name.
             */
            override val bluetoothDeviceNamesThatCanBeConnectedTo: List<String> = listOf(
                "Arctis Nova Elite"
            )

            /**
             * btDevice is not read, so the service does not depend on which matched device is
             * passed. Each call asks the factory for a new service instead of reusing one, so a
             * caller that needs the same service later must keep its own reference.
             */
            override fun getBluetoothService(btDevice: BluetoothDevice): BluetoothDeviceConnectionService {
                // The factory result is cast. If create() returns something that does not
                // implement BluetoothDeviceConnectionService, this throws ClassCastException when
                // called, not when Dagger builds the set.
                return btServiceFactory.create() as BluetoothDeviceConnectionService
            }

            /**
             * This context parameter shadows the injected application context, so the Intent is
             * built from whatever context the caller passes.
             */
            override fun getDeviceConfigScreenIntent(context: Context): Intent {
                // The Intent only names the target activity and attaches no extras about the
                // device.
                return Intent(context, NovaEliteActivity::class.java)
            }
        }
    }

    @Provides
    @IntoSet
    fun registerNova7(@ApplicationContext context: Context, btServiceFactory: Nova7BTServiceFactory): SupportedDevice {
        return object : SupportedDevice {
            /**
             * displayPriority values across this module are 1, 2, 10, 20 and 30. A new entry, here
             * or in another module, needs a value placed relative to these to land where intended.
             */
            override val selectDeviceSelectionScreenData: SelectDeviceSelectionScreenData = SelectDeviceSelectionScreenData(
                deviceName = "Arctis Nova 7",
                platforms = "PC, Xbox, Playstation",
                deviceImage = R.drawable.nova_7_pairing,
                additionalText = context.getString(R.string.general_mayRequireFirmwareUpdate),
                additionalTextIcon = R.drawable.warning_triangle,
                displayPriority = 2
            )
            /**
             * This entry adds optional fields to the shared pairing text: a warning built from a
             * format string with a version argument, its icon, and a link label with its URL.
             */
            override val pairingTutorialScreenData: PairingTutorialScreenData = PairingTutorialScreenData(
                title = context.getString(R.string.connection_getYourDeviceReady),
                message = context.getString(R.string.connection_pressAndHoldPowerButtonToEnterPairingMode),
                buttonText = context.getString(R.string.connection_startPairing),
                image = R.drawable.nova_7_pairing,
                additionalText = context.getString(R.string.connection_nova7Gen1FirmwareUpdateWarning, "2.29.0"),
                additionalTextIcon = R.drawable.warning_triangle,
                additionalLinkDisplayText = context.getString(R.string.general_howToUpdateFirmware),
                additionalLinkURL = "https://steelseri.es/firmware",
                imageLeftRightMargin = 64,
            )
            /**
             * The other entries list their names inline, but this list comes from Consts and is
             * read once when the object is created. Changes to that source therefore apply to this
             * entry only.
             */
            override val bluetoothDeviceNamesThatCanBeConnectedTo: List<String> = Consts.Nova7.getAllBTIds()

            override fun getBluetoothService(btDevice: BluetoothDevice): BluetoothDeviceConnectionService {
                // Same pattern as the first provider: a new service on each call, with the factory
                // result cast.
                return btServiceFactory.create() as BluetoothDeviceConnectionService
            }

            override fun getDeviceConfigScreenIntent(context: Context): Intent {
                return Intent(context, Nova7Activity::class.java)
            }
        }
    }

    @Provides
    @IntoSet
    fun registerGameBuds(@ApplicationContext context: Context, btServiceFactory: GameBudsBTServiceFactory): SupportedDevice {
        return object : SupportedDevice {
            /**
             * The selection list and the pairing screen use the same drawable.
             */
            override val selectDeviceSelectionScreenData: SelectDeviceSelectionScreenData = SelectDeviceSelectionScreenData(
                deviceName = "Arctis GameBuds",
                platforms = "PC, Xbox, Playstation",
                deviceImage = R.drawable.gamebuds_device_black_pc,
                displayPriority = 10
            )
            override val pairingTutorialScreenData: PairingTutorialScreenData = PairingTutorialScreenData(
                title = context.getString(R.string.connection_getYourDeviceReady),
                message = context.getString(R.string.connection_pressAndHoldPowerButtonToEnterPairingMode),
                buttonText = context.getString(R.string.connection_startPairing),
                image = R.drawable.gamebuds_device_black_pc,
                imageLeftRightMargin = 40,
            )
            /**
             * Both names lead to this one entry, so either device gets the same service factory
             * and configuration screen.
             */
            override val bluetoothDeviceNamesThatCanBeConnectedTo: List<String> = listOf(
                "Arctis GameBuds",
                "Arctis GameBuds X"
            )

            override fun getBluetoothService(btDevice: BluetoothDevice): BluetoothDeviceConnectionService {
                // The factory is injected per provider, so this entry's services come only from
                // its own factory type.
                return btServiceFactory.create() as BluetoothDeviceConnectionService
            }

            override fun getDeviceConfigScreenIntent(context: Context): Intent {
                return Intent(context, GameBudsActivity::class.java)
            }
        }
    }

    @Provides
    @IntoSet
    fun registerNova3(@ApplicationContext context: Context, btServiceFactory: Nova3BTServiceFactory): SupportedDevice {
        return object : SupportedDevice {
            /**
             * displayPriority 20 places this entry after the value-10 entry and before the
             * value-30 one, whatever the rule that compares them.
             */
            override val selectDeviceSelectionScreenData: SelectDeviceSelectionScreenData = SelectDeviceSelectionScreenData(
                deviceName = "Arctis Nova 3",
                platforms = "PC, Xbox, Playstation",
                deviceImage = R.drawable.nova_3_device_black_pc,
                displayPriority = 20
            )
            override val pairingTutorialScreenData: PairingTutorialScreenData = PairingTutorialScreenData(
                title = context.getString(R.string.connection_getYourDeviceReady),
                message = context.getString(R.string.connection_pressAndHoldPowerButtonToEnterPairingMode),
                buttonText = context.getString(R.string.connection_startPairing),
                image = R.drawable.nova_3_device_black_pc,
                imageLeftRightMargin = 46,
                imageScale = 1.5f,
            )
            /**
             * Two names map to one entry, and each name must appear exactly as listed to match.
             */
            override val bluetoothDeviceNamesThatCanBeConnectedTo: List<String> = listOf(
                "Arctis Nova 3P Wireless",
                "Arctis Nova 3X Wireless"
            )

            override fun getBluetoothService(btDevice: BluetoothDevice): BluetoothDeviceConnectionService {
                // The btDevice argument is ignored, as in the other providers.
                return btServiceFactory.create() as BluetoothDeviceConnectionService
            }

            override fun getDeviceConfigScreenIntent(context: Context): Intent {
                // The Intent is created on each call, not cached like the screen data fields.
                return Intent(context, Nova3Activity::class.java)
            }
        }
    }

    @Provides
    @IntoSet
    fun registerNova5(@ApplicationContext context: Context, btServiceFactory: Nova5BTServiceFactory): SupportedDevice {
        return object : SupportedDevice {
            override val selectDeviceSelectionScreenData: SelectDeviceSelectionScreenData = SelectDeviceSelectionScreenData(
                deviceName = "Arctis Nova 5",
                platforms = "PC, Xbox, Playstation",
                deviceImage = R.drawable.nova_5_device_black_pc,
                displayPriority = 30
            )
            /**
             * The pairing screen image is a different drawable from deviceImage in the selection
             * data above.
             */
            override val pairingTutorialScreenData: PairingTutorialScreenData = PairingTutorialScreenData(
                title = context.getString(R.string.connection_getYourDeviceReady),
                message = context.getString(R.string.connection_pressAndHoldPowerButtonToEnterPairingMode),
                buttonText = context.getString(R.string.connection_startPairing),
                image = R.drawable.nova_5_pairing,
                imageLeftRightMargin = 64,
            )
            /**
             * These two names also share one entry and one service factory.
             */
            override val bluetoothDeviceNamesThatCanBeConnectedTo: List<String> = listOf(
                "SteelSeries Arctis Nova 5",
                "SteelSeries Arctis Nova 5X"
            )

            override fun getBluetoothService(btDevice: BluetoothDevice): BluetoothDeviceConnectionService {
                // The same cast as in the other providers applies to this factory's result.
                return btServiceFactory.create() as BluetoothDeviceConnectionService
            }

            override fun getDeviceConfigScreenIntent(context: Context): Intent {
                // The caller's context is used here too, as in every getDeviceConfigScreenIntent
                // in this module.
                return Intent(context, Nova5Activity::class.java)
            }
        }
    }
}
