/*
 * Checks that updateScreenSizeFabric, outside Fabric, neither resizes a laid-out
 * FabricEnabledViewGroup nor requests a layout.
 */
package com.horcrux.svg;

import static org.junit.Assert.*;

import com.facebook.react.bridge.ReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FabricEnabledViewGroupTest {
  @Test
  public void fabricSizeReportLeavesTheGroupAsItWas() {
    FabricEnabledViewGroup group = new FabricEnabledViewGroup(new ReactContext(RuntimeEnvironment.getApplication())) {
    };
    group.layout(0, 0, 120, 80);
    // 300×200 differs from the 120×80 layout, so any resize or layout request would show in the
    // asserts below.
    group.updateScreenSizeFabric(300, 200);
    assertEquals(120, group.getWidth());
    assertEquals(80, group.getHeight());
    assertFalse(group.isLayoutRequested());
  }
}
