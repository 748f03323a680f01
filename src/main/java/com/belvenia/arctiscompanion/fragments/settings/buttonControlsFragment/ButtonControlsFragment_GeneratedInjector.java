/*
 * Declares one method that takes a ButtonControlsFragment to have its members injected.
 */
package com.belvenia.arctiscompanion.fragments.settings.buttonControlsFragment;

public interface ButtonControlsFragment_GeneratedInjector {
  void injectButtonControlsFragment(ButtonControlsFragment buttonControlsFragment);
}
