/*
 * Declares one entry point that fills a Nova7Activity's injected fields.
 */
package com.belvenia.arctiscompanion.activities;

public interface Nova7Activity_GeneratedInjector {
  void injectNova7Activity(Nova7Activity nova7Activity);
}
