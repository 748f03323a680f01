/*
 * Declares the hook through which a SettingsBottomSheetFragment receives its injected members.
 */
package com.belvenia.arctiscompanion.fragments.settings.settingsbottomsheetfragment;

public interface SettingsBottomSheetFragment_GeneratedInjector {
  void injectSettingsBottomSheetFragment(SettingsBottomSheetFragment settingsBottomSheetFragment);
}
