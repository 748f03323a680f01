/*
 * Declares one method that hands a Nova7PowerOptionsFragment over for field injection.
 */
package com.belvenia.arctiscompanion.fragments.devices.nova7;

public interface Nova7PowerOptionsFragment_GeneratedInjector {
  void injectNova7PowerOptionsFragment(Nova7PowerOptionsFragment fragment);
}
