/*
 * Declares the one method a component implements to inject fields into a
 * VolumeLimiterModalActivity.
 */
package com.belvenia.arctiscompanion.activities;

public interface VolumeLimiterModalActivity_GeneratedInjector {
  void injectVolumeLimiterModalActivity(VolumeLimiterModalActivity volumeLimiterModalActivity);
}
