/*
 * Declares the one method a component implements to inject fields into a PermissionsActivity.
 */
package com.belvenia.arctiscompanion.activities;

public interface PermissionsActivity_GeneratedInjector {
  void injectPermissionsActivity(PermissionsActivity permissionsActivity);
}
