/*
 * Pairs a Command with an optional parameter so the two travel as one value.
 */
package com.belvenia.arctiscompanion.services.bluetooth

import com.realsil.sdk.bbpro.core.transportlayer.Command

data class CommandResultWrapper(val command: Command, val param: Any?)
