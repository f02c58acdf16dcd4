package com.facebook.react;

/** Stand-in for React Native's application interface (ReactApplication): the application that holds the host. */
public interface o_2 {
  u_2 a();
}
