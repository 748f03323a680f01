package com.belvenia.arctiscompanion.navigation
