package com.belvenia.arctiscompanion.device_metadata;

public final class R {
    private R() {
    }
}
