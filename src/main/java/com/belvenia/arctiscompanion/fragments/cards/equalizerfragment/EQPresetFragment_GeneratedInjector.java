/*
 * Declares the method a component calls to inject an EQPresetFragment.
 */
package com.belvenia.arctiscompanion.fragments.cards.equalizerfragment;

public interface EQPresetFragment_GeneratedInjector {
    void injectEQPresetFragment(EQPresetFragment eQPresetFragment);
}
