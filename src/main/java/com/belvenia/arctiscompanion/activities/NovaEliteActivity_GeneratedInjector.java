/*
 * Declares one entry point that fills a NovaEliteActivity's injected fields.
 */
package com.belvenia.arctiscompanion.activities;

public interface NovaEliteActivity_GeneratedInjector {
  void injectNovaEliteActivity(NovaEliteActivity novaEliteActivity);
}
