/*
 * Declares one entry point that fills a Nova3Activity's injected fields.
 */
package com.belvenia.arctiscompanion.activities;

public interface Nova3Activity_GeneratedInjector {
  void injectNova3Activity(Nova3Activity nova3Activity);
}
