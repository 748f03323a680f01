package com.belvenia.arctiscompanion.airoha_client;

public final class R {
  private R() {}
}
