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
 * gravity. 119 is Gravity.FILL, so by default the foreground is stretched to fill its area.
 */
public class b_2 extends LinearLayoutCompat {
  private final Rect s_3;
  private Drawable r;
  private int u_3;
  protected boolean v;
  boolean w;
  private final Rect t;

  public b_2(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public b_2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.s_3 = new Rect();
    this.t = new Rect();
    this.u_3 = 119;
    this.v = true;
    this.w = false;
    TypedArray styledAttrs = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
    this.u_3 = styledAttrs.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.u_3);
    Drawable foreground = styledAttrs.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
    if (foreground != null) {
      setForeground(foreground);
    }
    // When true, the foreground covers the whole view. When false, it is inset by the padding.
    this.v = styledAttrs.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
    styledAttrs.recycle();
  }

  public void draw(Canvas paramCanvas) {
    // The foreground is drawn after super.draw so it sits on top of the content and children.
    super.draw(paramCanvas);
    Drawable getForeground = this.r;
    if (getForeground != null) {
      // Bounds are recomputed only after a layout or size change
      if(this.w){
        this.w = false;
        var foregroundBounds = this.s_3;
        var selfBounds = this.t;
        var selfWidth = getRight() - getLeft();
        var selfHeight = getBottom() - getTop();
        if(this.v){
          // The bounds are relative to this view, so they start at 0,0 rather than at
          // getLeft/getTop.
          foregroundBounds.set(0, 0, selfWidth, selfHeight);
        }else{
          foregroundBounds.set(getPaddingLeft(), getPaddingTop(), selfWidth - getPaddingRight(), selfHeight - getPaddingBottom());
        }
        // Gravity.apply places the drawable's intrinsic size inside the area. For example, a
        // 200-wide view with padding 10 on each side gives an area from 10 to 190, which FILL
        // stretches to exactly that.
        Gravity.apply(this.u_3, getForeground.getIntrinsicWidth(), getForeground.getIntrinsicHeight(), foregroundBounds, selfBounds);
        getForeground.setBounds(selfBounds);
      }
      getForeground.draw(paramCanvas);
    }
  }

  @TargetApi(21)
  public void drawableHotspotChanged(float paramFloat1, float paramFloat2) {
    super.drawableHotspotChanged(paramFloat1, paramFloat2);
    Drawable getForeground = this.r;
    if (getForeground != null) getForeground.setHotspot(paramFloat1, paramFloat2);
  }

  protected void drawableStateChanged() {
    super.drawableStateChanged();
    Drawable getForeground = this.r;
    if (getForeground != null && getForeground.isStateful()) this.r.setState(getDrawableState());
  }

  public Drawable getForeground() {
    return this.r;
  }

  public int getForegroundGravity() {
    return this.u_3;
  }

  public void jumpDrawablesToCurrentState() {
    super.jumpDrawablesToCurrentState();
    Drawable getForeground = this.r;
    if (getForeground != null) getForeground.jumpToCurrentState();
  }

  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    // OR keeps a recompute requested by onSizeChanged even when this layout pass reports no
    // change.
    this.w = paramBoolean | this.w;
  }

  protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    this.w = true;
  }

  /**
   * The old drawable is detached so it no longer invalidates or schedules on this view. Drawing is
   * turned on because draw must run even if the view has nothing else to draw.
   */
  public void setForeground(Drawable getForeground) {
    Drawable drawable = this.r;
    if (drawable != getForeground) {
      if (drawable != null) {
        drawable.setCallback(null);
        unscheduleDrawable(this.r);
      }
      this.r = getForeground;
      if (getForeground != null) {
        setWillNotDraw(false);
        getForeground.setCallback(this);
        if (getForeground.isStateful()) getForeground.setState(getDrawableState());
        if (this.u_3 == 119) getForeground.getPadding(new Rect());
      } else {
        setWillNotDraw(true);
      }
      requestLayout();
      invalidate();
    }
  }

  public void setForegroundGravity(int foregroundGravity) {
    if (this.u_3 != foregroundGravity) {
      int gravity = foregroundGravity;
      // Fall back to start / top when no horizontal / vertical gravity is given
      if ((0x800007 & gravity) == 0) gravity |= 0x800003;
      if ((gravity & 0x70) == 0) gravity |= 0x30;
      this.u_3 = gravity;
      if (gravity == 119 && this.r != null) {
        Rect rect = new Rect();
        this.r.getPadding(rect);
      }
      requestLayout();
    }
  }

  protected boolean verifyDrawable(Drawable drawable) {
    // Without this the foreground's invalidate and scheduling callbacks would be rejected by the
    // view.
    return super.verifyDrawable(drawable) || drawable == this.r;
  }
}
