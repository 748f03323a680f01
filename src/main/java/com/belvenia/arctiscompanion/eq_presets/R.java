package com.belvenia.arctiscompanion.eq_presets;

public final class R {
    private R() {
    }
}
