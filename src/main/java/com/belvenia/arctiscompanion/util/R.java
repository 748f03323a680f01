package com.belvenia.arctiscompanion.util;

public final class R {
    private R(){}
}
