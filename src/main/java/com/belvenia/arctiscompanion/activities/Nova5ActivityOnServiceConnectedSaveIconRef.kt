/*
 * Same callback shape, triggering the activity's settings save icon animation when invoked.
 */
package com.belvenia.arctiscompanion.activities

internal class Nova5ActivityOnServiceConnectedSaveIconRef(
    private val receiver: Nova5Activity,
) : Function0<Unit> {
    override fun invoke() {
        receiver.startSettingsSaveIconAnimation()
    }
}
