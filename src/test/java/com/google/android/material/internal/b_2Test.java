/*
 * Asserts where b_2 must place a sized foreground after layout and draw, how it must complete a
 * one-axis gravity, and that it takes over the drawable callback and passes its state on.
 */
package com.google.android.material.internal;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import com.calrotra.vervelife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class b_2Test {
  private final Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
  /**
   * 300 px wide so the later relayout at 300 still fits the canvas.
   */
  private final Canvas canvas = new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888));

  private static ShapeDrawable sized() {
    ShapeDrawable drawable = new ShapeDrawable();
    drawable.setIntrinsicWidth(40);
    drawable.setIntrinsicHeight(20);
    return drawable;
  }

  @Test
  public void foregroundFromXmlIsPlacedByGravityOverOrInsideThePadding() {
    // A color string is expected to give a ColorDrawable that, with default settings, fills the
    // whole 200×100 view, padding included.
    b_2 whole = new b_2(activity, Robolectric.buildAttributeSet().addAttribute(android.R.attr.foreground, "#ff000000").build());
    b_2 padded = new b_2(activity, Robolectric.buildAttributeSet()
        .addAttribute(android.R.attr.foregroundGravity, "bottom|right")
        .addAttribute(R.attr.foregroundInsidePadding, "false").build());
    ShapeDrawable foreground = sized();
    padded.setForeground(foreground);
    for (b_2 layout : new b_2[] {whole, padded}) {
      layout.setPadding(10, 10, 10, 10);
      layout.layout(0, 0, 200, 100);
      layout.draw(canvas);
    }
    assertTrue(whole.getForeground() instanceof ColorDrawable);
    assertEquals(new Rect(0, 0, 200, 100), whole.getForeground().getBounds());
    // Padding 10 leaves [10,10]–[190,90]; a 40×20 drawable at bottom|right gets left 190 − 40 =
    // 150 and top 90 − 20 = 70.
    assertEquals(new Rect(150, 70, 190, 90), foreground.getBounds());
    padded.layout(0, 0, 300, 100);
    padded.draw(canvas);
    // Widening to 300 moves the padded right edge to 290, so left is 290 − 40 = 250.
    assertEquals(new Rect(250, 70, 290, 90), foreground.getBounds());
  }

  @Test
  public void gravityFallsBackToStartAndTopAndForegroundFollowsTheView() {
    b_2 layout = new b_2(activity, null);
    layout.setForegroundGravity(Gravity.BOTTOM);
    // A vertical-only gravity must gain START, and a horizontal-only one must gain TOP.
    assertEquals(Gravity.BOTTOM | Gravity.START, layout.getForegroundGravity());
    layout.setForegroundGravity(Gravity.RIGHT);
    assertEquals(Gravity.RIGHT | Gravity.TOP, layout.getForegroundGravity());
    ShapeDrawable first = sized();
    StateListDrawable second = new StateListDrawable();
    second.addState(new int[] {android.R.attr.state_pressed}, sized());
    layout.setForeground(first);
    assertSame(layout, first.getCallback());
    layout.setForeground(second);
    // Replacing the foreground must clear the old drawable's callback and set the new one's.
    assertNull(first.getCallback());
    assertSame(layout, second.getCallback());
    layout.setPressed(true);
    // The view's pressed state must reach the foreground drawable.
    assertTrue(Arrays.stream(second.getState()).anyMatch(state -> state == android.R.attr.state_pressed));
  }
}
