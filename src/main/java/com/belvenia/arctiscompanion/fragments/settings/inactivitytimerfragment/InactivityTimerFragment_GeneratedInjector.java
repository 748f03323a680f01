/*
 * Declares one method that takes an InactivityTimerFragment for member injection.
 */
package com.belvenia.arctiscompanion.fragments.settings.inactivitytimerfragment;

public interface InactivityTimerFragment_GeneratedInjector {
  void injectInactivityTimerFragment(InactivityTimerFragment inactivityTimerFragment);
}
