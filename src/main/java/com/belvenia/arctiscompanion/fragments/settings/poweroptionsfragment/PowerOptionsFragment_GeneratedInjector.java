/*
 * Declares one method that takes a PowerOptionsFragment whose members are to be injected.
 */
package com.belvenia.arctiscompanion.fragments.settings.poweroptionsfragment;

public interface PowerOptionsFragment_GeneratedInjector {
  void injectPowerOptionsFragment(PowerOptionsFragment powerOptionsFragment);
}
