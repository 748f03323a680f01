package com.belvenia.arctiscompanion.airoha_client

/**
 * Factory interface that allows to create Airoha client implementations
 */
interface AirohaClientFactory {
    /**
     * Creates an Airoha client
     */
    fun create(): AirohaClient
}
