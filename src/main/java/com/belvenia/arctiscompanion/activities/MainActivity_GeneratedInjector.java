/*
 * Declares the single method a component implements to fill a MainActivity's fields.
 */
package com.belvenia.arctiscompanion.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
