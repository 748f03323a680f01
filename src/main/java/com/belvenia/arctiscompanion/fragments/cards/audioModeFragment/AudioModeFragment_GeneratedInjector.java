/*
 * Declares the method a component calls to fill an AudioModeFragment's injected fields.
 */
package com.belvenia.arctiscompanion.fragments.cards.audioModeFragment;

public interface AudioModeFragment_GeneratedInjector {
    void injectAudioModeFragment(AudioModeFragment audioModeFragment);
}
