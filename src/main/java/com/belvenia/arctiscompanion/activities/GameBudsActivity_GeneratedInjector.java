/*
 * Declares one method through which a GameBudsActivity receives its injected dependencies.
 */
package com.belvenia.arctiscompanion.activities;

public interface GameBudsActivity_GeneratedInjector {
    void injectGameBudsActivity(GameBudsActivity gameBudsActivity);
}
