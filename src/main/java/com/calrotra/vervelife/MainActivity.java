package com.calrotra.vervelife;

import com.facebook.react.l_2;
import com.facebook.react.m_2;
import com.facebook.react.z_2;

public class MainActivity extends l_2 {

  /**
   * Returns the name of the main JavaScript component.
   */
  @Override
  protected String P() {
    // This must match the component name the JavaScript entry registers.
    return "VerveLife";
  }

  /**
   * Returns the instance of the {@link m_2} which sets up the {@link z_2}.
   *
   * <p>The {@link MainActivityDelegate} creates its root view with Fabric turned off.
   */
  @Override
  protected m_2 O() {
    return new MainActivity.MainActivityDelegate(this, P());
  }

  /**
   * This delegate builds the root view itself so it can set the renderer mode before the view is
   * used.
   */
  public static class MainActivityDelegate extends m_2{

    public MainActivityDelegate(l_2 activity, String mainComponentName){
      super(activity, mainComponentName);
    }

    protected z_2 d(){
      z_2 reactRootView = new z_2(e());
      // This matches MainApplication, which also turns turbo modules off.
      reactRootView.setIsFabric(false);
      return reactRootView;
    }

    protected boolean k(){
      return false;
    }
  }
}
