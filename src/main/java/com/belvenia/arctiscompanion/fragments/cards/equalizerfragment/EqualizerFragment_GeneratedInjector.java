/*
 * Declares the method a component calls to inject an EqualizerFragment.
 */
package com.belvenia.arctiscompanion.fragments.cards.equalizerfragment;

public interface EqualizerFragment_GeneratedInjector {
    void injectEqualizerFragment(EqualizerFragment equalizerFragment);
}
