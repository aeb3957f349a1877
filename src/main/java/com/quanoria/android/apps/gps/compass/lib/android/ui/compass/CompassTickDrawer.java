/*
 * Draws one tick for a given angle on the stored canvas with the view's markerPaint, running from
 * the dial radius inward to 0.7 of it; CompassView.draw invokes it once per degree across the
 * highlighted arc.
 */
package com.quanoria.android.apps.gps.compass.lib.android.ui.compass;

import android.graphics.Canvas;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CompassTickDrawer extends Lambda implements Function1 {
  public final Canvas canvas;
  public final CompassView.DialBounds params;
  public final CompassView view;
  public CompassTickDrawer(Canvas canvas, CompassView view, CompassView.DialBounds params) {
    super(1);
    this.canvas = canvas;
    this.view = view;
    this.params = params;
  }
  @Override
  public final Object invoke(Object p1) {
    int angle = ((Number) p1).intValue();
    float[] lines = view.computeTickLine(params, angle, 0.7f);
    canvas.drawLines(lines, view.markerPaint);
    return Unit.INSTANCE;
  }
}
