package com.facebook.react;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for React Native's activity (ReactActivity): shows the root view that its delegate starts. */
public abstract class l_2 extends AppCompatActivity {
  protected abstract String P();

  protected abstract m_2 O();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(O().loadApp());
  }
}
