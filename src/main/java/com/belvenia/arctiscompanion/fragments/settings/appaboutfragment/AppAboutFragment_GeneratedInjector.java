/*
 * One method that accepts an AppAboutFragment for member injection.
 */
package com.belvenia.arctiscompanion.fragments.settings.appaboutfragment;

public interface AppAboutFragment_GeneratedInjector {
  void injectAppAboutFragment(AppAboutFragment appAboutFragment);
}
