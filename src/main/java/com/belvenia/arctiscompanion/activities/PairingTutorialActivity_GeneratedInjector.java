/*
 * Declares one entry point that fills a PairingTutorialActivity's injected fields.
 */
package com.belvenia.arctiscompanion.activities;

public interface PairingTutorialActivity_GeneratedInjector {
  void injectPairingTutorialActivity(PairingTutorialActivity pairingTutorialActivity);
}
