/*
 * Declares the hook through which a PrivacyFragment receives its injected members.
 */
package com.belvenia.arctiscompanion.fragments.settings.privacyfragment;

public interface PrivacyFragment_GeneratedInjector {
  void injectPrivacyFragment(PrivacyFragment privacyFragment);
}
