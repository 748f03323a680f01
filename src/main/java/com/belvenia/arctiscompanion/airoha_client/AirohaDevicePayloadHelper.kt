package com.belvenia.arctiscompanion.airoha_client

/**
 * Interface definition to build the payloads sent to the headset and to split
 * and parse the payloads received from it
 */
interface AirohaDevicePayloadHelper {

    /**
     * Splits the raw response received from the headset into its individual payloads
     * @param rawResponseFromHeadset Raw unprocessed response received from the headset
     */
    fun splitMultiplePayloadsReceivedFromHeadset(rawResponseFromHeadset: ByteArray): List<ByteArray>

    /**
     * This function actually creates the payload for the headset
     * @param commandId The command ID encoding action
     * @param data Associated data for given command
     * @return Payload to send to headset with the request identifier
     */
    fun createPayloadToSendToHeadset(commandId: Byte, data: ByteArray): PayloadToSendToHeadset

    /**
     * Parses the payload received from headset
     * @param payload Payload received from the headset
     * @return Parsed payload received from headset
     */
    fun parsePayloadFromHeadset(payload: ByteArray): ParsedPayloadFromHeadset

    /**
     * See method <AirohaDevicePayloadHelper>.<parsePayloadFromHeadset>
     * @param isSyncMessage This payload corresponds to a "Sync" payload rather
     * than a payload corresponding to a UI-initiated command
     * @param requestIdentifier Request identifier of the payload
     * @param commandId The command ID
     * @param payloadWithoutHeader The payload without its header
     */
    class ParsedPayloadFromHeadset(
        val isSyncMessage: Boolean,
        val requestIdentifier: Int,
        val commandId: Byte,
        val payloadWithoutHeader: ByteArray
    )

    /**
     * See method <AirohaDevicePayloadHelper>.<createPayloadToSendToHeadset>
     * @param requestIdentifier Request Identifier set in the payload
     * @param payload Payload including parameters
     */
    class PayloadToSendToHeadset(val requestIdentifier: Int, val payload: ByteArray)
}
