/*
 * Lists three noise control modes: off, ANC and transparency.
 */
package com.belvenia.arctiscompanion.ui.ui_components

enum class NoiseControlType {
    OFF, ANC, TRANSPARENCY
}
