/*
 * Declares one entry point that fills a PermissionDeniedActivity's injected fields.
 */
package com.belvenia.arctiscompanion.activities;

public interface PermissionDeniedActivity_GeneratedInjector {
  void injectPermissionDeniedActivity(PermissionDeniedActivity permissionDeniedActivity);
}
