package com.belvenia.arctiscompanion;

/**
 * Entry point the singleton component exposes for filling a SentryApplication's injected fields.
 */
public interface SentryApplication_GeneratedInjector {
  void injectSentryApplication(SentryApplication sentryApplication);
}
