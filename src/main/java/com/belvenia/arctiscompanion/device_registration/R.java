package com.belvenia.arctiscompanion.device_registration;

public final class R {
    private R() {
    }
}
