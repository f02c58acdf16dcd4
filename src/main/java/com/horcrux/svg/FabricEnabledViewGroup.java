/*
 * Abstract view-group base whose constructor only forwards the React context to its superclass.
 */
package com.horcrux.svg;

import com.facebook.react.bridge.ReactContext;

public abstract class FabricEnabledViewGroup extends com.facebook.react.views.view.k_2 {
  public FabricEnabledViewGroup(ReactContext context) {
    super(context);
  }

  protected final void updateScreenSizeFabric(int width, int height) {
  }
}
