package com.facebook.react.config;

/** Stand-in for React Native's feature flags. */
public class ReactFeatureFlags {
  /** Whether native modules are turbo modules, part of the new architecture. */
  public static boolean useTurboModules = false;
}
