package com.belvenia.arctiscompanion.inappmessaging;

public final class R {
  private R() {
  }
}
