/*
 * Declares one method through which a CommandTestActivity receives its injected dependencies.
 */
package com.belvenia.arctiscompanion.activities;

public interface CommandTestActivity_GeneratedInjector {
    void injectCommandTestActivity(CommandTestActivity commandTestActivity);
}
