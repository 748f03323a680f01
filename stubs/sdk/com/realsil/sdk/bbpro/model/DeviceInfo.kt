// Stand-in for the Realtek bbpro SDK (not served by any registry): what the manager knows about
// the connected device.
package com.realsil.sdk.bbpro.model

class DeviceInfo(val address: String, val name: String?)
