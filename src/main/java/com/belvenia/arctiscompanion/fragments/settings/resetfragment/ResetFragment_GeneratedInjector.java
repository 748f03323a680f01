/*
 * Declares the hook through which a ResetFragment receives its injected members.
 */
package com.belvenia.arctiscompanion.fragments.settings.resetfragment;

public interface ResetFragment_GeneratedInjector {
  void injectResetFragment(ResetFragment resetFragment);
}
