/*
 * Invoking this starts the wrapping activity's settings save-icon animation.
 */
package com.belvenia.arctiscompanion.activities

private class SettingsSaveIconAnimationRef(
    private val activity: GameBudsActivity,
) {
    operator fun invoke() {
        activity.startSettingsSaveIconAnimation()
    }
}
