package com.belvenia.arctiscompanion.navigation;

public final class R {
  private R() {
  }
}
