/*
 * Declares one entry point that fills a Nova5Activity's injected fields.
 */
package com.belvenia.arctiscompanion.activities;

public interface Nova5Activity_GeneratedInjector {
  void injectNova5Activity(Nova5Activity nova5Activity);
}
