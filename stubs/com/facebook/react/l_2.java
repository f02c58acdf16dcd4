package com.facebook.react;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for React Native's activity (ReactActivity), whose real one hosts the JavaScript app's screens: it shows the
 * root view in which its delegate starts the component.
 */
public abstract class l_2 extends AppCompatActivity {
  /** The name of the JavaScript component to start. */
  protected abstract String P();

  protected abstract m_2 O();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(O().loadApp());
  }
}
