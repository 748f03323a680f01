package com.belvenia.arctiscompanion.services.analytics;

public final class R {
  private R() {
  }
}
