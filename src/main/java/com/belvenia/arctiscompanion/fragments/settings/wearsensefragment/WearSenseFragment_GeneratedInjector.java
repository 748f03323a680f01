package com.belvenia.arctiscompanion.fragments.settings.wearsensefragment;

/**
 * A component implementing this fills WearSenseFragment's injected fields through this method.
 */
public interface WearSenseFragment_GeneratedInjector {
  void injectWearSenseFragment(WearSenseFragment wearSenseFragment);
}
