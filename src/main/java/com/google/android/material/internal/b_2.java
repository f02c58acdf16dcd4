/*
 * Frame-like LinearLayoutCompat that draws a foreground over its children, placed by gravity
 * inside either the full view area or the padded area. Theme attributes set the foreground,
 * gravity and padding mode at construction. onLayout and onSizeChanged only raise a flag, and the
 * next draw recomputes the foreground bounds from it. State, hotspot and jump calls are forwarded
 * to the foreground so it tracks touches and pressed states like a background.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

/**
 * Frame-like view that draws an optional foreground drawable over its content and places it by a
 * gravity, by default Gravity.FILL, which stretches the foreground to fill its area.
 */
public class b_2 extends LinearLayoutCompat {
  /**
   * Area the foreground is placed in. It is reused on each recomputation rather than allocated in
   * draw.
   */
  private final Rect selfBounds;
  private Drawable foreground;
  private int foregroundGravity;
  protected boolean foregroundInsidePadding;
  /**
   * Raised by onLayout and onSizeChanged and cleared by draw once the bounds are recomputed.
   */
  boolean boundsChanged;
  /**
   * Output of Gravity.apply, which is then passed to the foreground.
   */
  private final Rect foregroundBounds;

  public b_2(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public b_2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.selfBounds = new Rect();
    this.foregroundBounds = new Rect();
    // FILL is set before the attributes are read, so it becomes the fallback when the theme sets
    // no gravity.
    this.foregroundGravity = Gravity.FILL;
    this.foregroundInsidePadding = true;
    this.boundsChanged = false;
    TypedArray styledAttrs = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
    this.foregroundGravity = styledAttrs.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
    Drawable foreground = styledAttrs.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
    if (foreground != null) {
      // Goes through setForeground so the callback, drawable state and draw flag are all set.
      setForeground(foreground);
    }
    this.foregroundInsidePadding = styledAttrs.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
    // Recycled once every attribute has been read.
    styledAttrs.recycle();
  }

  public void draw(Canvas canvas) {
    // The foreground is drawn after super.draw, so it appears over the children.
    super.draw(canvas);
    Drawable foreground = this.foreground;
    if (foreground != null) {
      // Bounds are recomputed only after a layout or size change
      if(this.boundsChanged){
        this.boundsChanged = false;
        var selfWidth = getRight() - getLeft();
        var selfHeight = getBottom() - getTop();
        if(this.foregroundInsidePadding){
          // Example for a 200x100 view with padding 10: this branch gives (0,0,200,100), and the
          // other gives (10,10,190,90).
          this.selfBounds.set(0, 0, selfWidth, selfHeight);
        }else{
          this.selfBounds.set(getPaddingLeft(), getPaddingTop(), selfWidth - getPaddingRight(), selfHeight - getPaddingBottom());
        }
        // With FILL the foreground stretches to selfBounds. With CENTER, a 24x24 drawable in
        // (0,0,200,100) gets (88,38,112,62).
        Gravity.apply(this.foregroundGravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), this.selfBounds, this.foregroundBounds);
        foreground.setBounds(this.foregroundBounds);
      }
      foreground.draw(canvas);
    }
  }

  @TargetApi(21)
  public void drawableHotspotChanged(float x, float y) {
    super.drawableHotspotChanged(x, y);
    Drawable foreground = this.foreground;
    // Forwards the touch point so effects such as ripples start where the touch landed.
    if (foreground != null) foreground.setHotspot(x, y);
  }

  protected void drawableStateChanged() {
    super.drawableStateChanged();
    Drawable foreground = this.foreground;
    // Only stateful drawables take the view's state, for example pressed.
    if (foreground != null && foreground.isStateful()) this.foreground.setState(getDrawableState());
  }

  public Drawable getForeground() {
    return this.foreground;
  }

  public int getForegroundGravity() {
    return this.foregroundGravity;
  }

  public void jumpDrawablesToCurrentState() {
    super.jumpDrawablesToCurrentState();
    Drawable foreground = this.foreground;
    if (foreground != null) foreground.jumpToCurrentState();
  }

  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // The OR keeps a pending change until a draw consumes it, so a later unchanged layout cannot
    // clear it.
    this.boundsChanged = changed | this.boundsChanged;
  }

  protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    this.boundsChanged = true;
  }

  public void setForeground(Drawable foreground) {
    Drawable drawable = this.foreground;
    // Setting the same drawable again does nothing.
    if (drawable != foreground) {
      if (drawable != null) {
        // The old drawable is detached and its scheduled callbacks removed, so it no longer
        // invalidates this view.
        drawable.setCallback(null);
        unscheduleDrawable(this.foreground);
      }
      this.foreground = foreground;
      if (foreground != null) {
        // Clearing will-not-draw makes the view group call draw, which is where the foreground
        // gets painted.
        setWillNotDraw(false);
        foreground.setCallback(this);
        if (foreground.isStateful()) foreground.setState(getDrawableState());
        if (this.foregroundGravity == Gravity.FILL) foreground.getPadding(new Rect());
      } else {
        setWillNotDraw(true);
      }
      // Layout is requested so the bounds flag is raised again, and invalidate repaints with the
      // new drawable.
      requestLayout();
      invalidate();
    }
  }

  public void setForegroundGravity(int foregroundGravity) {
    if (this.foregroundGravity != foregroundGravity) {
      // Missing axes fall back to defaults. For example, CENTER_HORIZONTAL alone becomes
      // CENTER_HORIZONTAL | TOP.
      int gravity = foregroundGravity;
      // Fall back to start / top when no horizontal / vertical gravity is given
      if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & gravity) == 0) gravity |= Gravity.START;
      if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) gravity |= Gravity.TOP;
      this.foregroundGravity = gravity;
      if (gravity == Gravity.FILL && this.foreground != null) {
        Rect rect = new Rect();
        this.foreground.getPadding(rect);
      }
      requestLayout();
    }
  }

  protected boolean verifyDrawable(Drawable drawable) {
    // Accepting the foreground lets its own invalidations and animations redraw this view.
    return super.verifyDrawable(drawable) || drawable == this.foreground;
  }
}
