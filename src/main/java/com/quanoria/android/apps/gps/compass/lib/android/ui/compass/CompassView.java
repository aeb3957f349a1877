/*
 * Draws a compass dial rotated by currentOrientation, with ticks every 2 and every 30 degrees,
 * numeric and N/E/S/W labels, four spokes, an arrow at north, a needle, and, when
 * destinationOrientation is set, a highlighted arc plus a marker line toward it. Each draw builds
 * a DialBounds from the view size. computeTickLine and computeRadialPoint turn a dial angle into
 * screen coordinates using the same rotation. The two setters store state and invalidate, and the
 * paint colors are fixed at construction from the dark-mode setting.
 */
package com.quanoria.android.apps.gps.compass.lib.android.ui.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.ranges.IntProgression;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import kotlin.Unit;
import kotlin.Pair;

public final class CompassView extends View {
  /**
   * Angle 0 is used both for north and as the start of the wrap-around arc range in draw.
   */
  public static final int defaultIndex = 0;
  /**
   * Dial radius and center in pixels; a value type whose equals and hashCode cover all three
   * floats.
   */
  public static final class DialBounds {
    public final float centerX;
    public final float centerY;
    public final float radius;
    public DialBounds(float radius, float centerX, float centerY) {
      this.radius = radius;
      this.centerX = centerX;
      this.centerY = centerY;
    }
    @Override
    public String toString() {
      return "LayoutParams(r=" + radius + ", centerX=" + centerX + ", centerY=" + centerY + ")";
    }
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof DialBounds)) {
        return false;
      }
      DialBounds other = (DialBounds) o;
      // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f,
      // which keeps equals consistent with floatToIntBits in hashCode.
      if (Float.compare(radius, other.radius) != 0) {
        return false;
      }
      if (Float.compare(centerX, other.centerX) != 0) {
        return false;
      }
      if (Float.compare(centerY, other.centerY) != 0) {
        return false;
      }
      return true;
    }
    @Override
    public int hashCode() {
      float f = radius;
      // The result is (bits(radius) * 31 + bits(centerX)) * 31 + bits(centerY).
      int hashCode = (Float.floatToIntBits(f) + 0)  * 31;
      hashCode = (hashCode + Float.floatToIntBits(centerX)) * 31;
      float f1 = centerY;
      hashCode += Float.floatToIntBits(f1);
      return hashCode;
    }
  }
  public final Paint needlePaint;
  public final Paint majorTickPaint;
  public final Paint minorTickPaint;
  public final TextPaint labelPaint;
  public final TextPaint smallLabelPaint;
  public final Paint arrowPaint;
  public final Paint markerPaint;
  /**
   * Degrees of rotation, added into the angle mapping of every computed point.
   */
  public int currentOrientation;
  /**
   * When null there is no target, so the arc, the marker line and the target label are all
   * skipped.
   */
  public Integer destinationOrientation;
  public CompassView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    needlePaint = new Paint();
    // Colors are read once here, so a later dark-mode change only shows once the view is
    // recreated.
    needlePaint.setColor(getMainColor());
    needlePaint.setStrokeWidth(10);
    Paint majorTickPaint2 = new Paint();
    majorTickPaint2.setColor(getMainColor());
    majorTickPaint2.setStrokeWidth(8f);
    majorTickPaint = majorTickPaint2;
    Paint paint = new Paint();
    paint.setColor(getMainColor());
    paint.setStrokeWidth(4);
    minorTickPaint = paint;
    TextPaint textPaint = new TextPaint();
    textPaint.setColor(getMainColor());
    textPaint.setTextSize(60.0f);
    textPaint.setTextAlign(Paint.Align.CENTER);
    labelPaint = textPaint;
    TextPaint smallTextPaint = new TextPaint();
    smallTextPaint.setColor(getMainColor());
    smallTextPaint.setTextSize(40.0f);
    smallTextPaint.setTextAlign(Paint.Align.CENTER);
    smallLabelPaint = smallTextPaint;
    Paint paint2 = new Paint();
    // The arrow and marker paints use a fixed color that does not follow dark mode.
    paint2.setColor(-65536);
    arrowPaint = paint2;
    Paint paint3 = new Paint();
    paint3.setColor(-65536);
    paint3.setStrokeWidth(6);
    markerPaint = paint3;
  }

  /**
   * The text is centred vertically on the point: ascent is negative and descent positive, so with
   * ascent -56 and descent 14 the baseline moves down by 21. Horizontal centring comes from the
   * CENTER alignment set on the paints.
   */
  public static void drawLabel(Canvas canvas, String text, Pair<Float, Float> position, TextPaint paint) {
    canvas.drawText(text, ((Number) position.getFirst()).floatValue(),
        (((Number) position.getSecond()).floatValue() - (paint.ascent() + paint.descent()) / 2), paint);
  }

  private final int getMainColor() {
    Context context = getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    // This masks uiMode with the night bits (0x30) and checks for the "night yes" value (0x20).
    boolean isDarkMode = ((context.getResources().getConfiguration().uiMode & 0x30) == 0x20);
    // In dark mode the color is -1, every ARGB bit set (opaque white); otherwise it is 0xFF000000
    // (opaque black).
    return isDarkMode ? -1 : -16777216;
  }

  public final float[] computeTickLine(DialBounds params, int angle, float scaleFactor) {
    // With current 0, angle 0 gives 180 degrees, where sin is 0 and cos is -1, so y = centerY -
    // radius and the point sits at the top; angle 90 maps to the right, so angles run clockwise.
    // Java's % keeps the sign, so angle 270 gives -90, which sin and cos treat the same as 270.
    int newAngle = (180 - angle + currentOrientation) % 360;
    float rad = (float) Math.toRadians(Integer.valueOf(newAngle));
    // The first point sits on the radius and the second at radius * scaleFactor, so 1.2 draws the
    // tick outward and 0.7 draws it inward.
    float innerX = (float) Math.sin(rad) * params.radius + params.centerX;
    float innerY = (float) Math.cos(rad) * params.radius + params.centerY;
    float outerX = (float) Math.sin(rad) * params.radius * scaleFactor + params.centerX;
    float outerY = (float) Math.cos(rad) * params.radius * scaleFactor + params.centerY;
    return new float[]{innerX, innerY, outerX, outerY};
  }

  /**
   * Uses the same mapping as computeTickLine but returns a single point, which serves for labels,
   * the arrow, the needle and the marker.
   */
  public final Pair<Float, Float> computeRadialPoint(DialBounds params, int angle, float scaleFactor) {
    int newAngle = (180 - angle + currentOrientation) % 360;
    float rad = (float) Math.toRadians(Integer.valueOf(newAngle));
    float x = (float) Math.sin(rad) * params.radius * scaleFactor + params.centerX;
    float y = (float) Math.cos(rad) * params.radius * scaleFactor + params.centerY;
    return new Pair<>(x, y);
  }

  @Override
  public final void draw(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    super.draw(canvas);
    Integer hint = destinationOrientation;
    // Radius is a third and a half of the shorter side, so the outermost items at 1.6 radius stay
    // inside; for a 700x1000 view r = 200, centre (350, 500), and 1.6r = 320 < 350.
    DialBounds params = new DialBounds(Math.min(getWidth(), getHeight()) / 3.5f, (getWidth() / 2.0f),
        (getHeight() / 2.0f));
    if (hint != null) {
      // Ticks are drawn for each degree between target and current along the shorter way; for a
      // target of 350 and current 10 the span is 340, so 350..360 and 0..10 are drawn (the ranges
      // are inclusive).
      int min = Math.min(hint, currentOrientation);
      int max = Math.max(hint, currentOrientation);
      CompassTickDrawer compassTickDrawer = new CompassTickDrawer(canvas, this, params);
      if (max - min > 180) {
        kotlin.jvm.functions.Function1 drawTick = compassTickDrawer;
        IntIterator iterator = new kotlin.ranges.IntRange(max, 360).iterator();
        while (iterator.hasNext()) {
          drawTick.invoke(iterator.next());
        }
        iterator = new kotlin.ranges.IntRange(defaultIndex, min).iterator();
        while (iterator.hasNext()) {
          drawTick.invoke(iterator.next());
        }
      } else {
        kotlin.jvm.functions.Function1 drawTick = compassTickDrawer;
        IntIterator iterator = new kotlin.ranges.IntRange(min, max).iterator();
        while (iterator.hasNext()) {
          drawTick.invoke(iterator.next());
        }
      }
    }
    // Minor ticks every 2 degrees from 0 to 358 extend outward to 1.2 radius; the condition below
    // skips an empty progression.
    IntProgression range = RangesKt.step(RangesKt.until(0, 360), 2);
    int start = range.getFirst();
    int end = range.getLast();
    int step = range.getStep();
    if ((step > 0 && start <= end) || (step < 0 && end <= start)) {
      while (true) {
        float[] lines = computeTickLine(params, start, 1.2f);
        canvas.drawLines(lines, minorTickPaint);
        if (start == end) {
          break;
        }
        start += step;
      }
    }
    // The letters sit inside the ring at 0.7 radius.
    Pair<Float, Float> pair = computeRadialPoint(params, defaultIndex, 0.7f);
    drawLabel(canvas, "N", pair, labelPaint);
    pair = computeRadialPoint(params, 90, 0.7f);
    drawLabel(canvas, "E", pair, labelPaint);
    pair = computeRadialPoint(params, 180, 0.7f);
    drawLabel(canvas, "S", pair, labelPaint);
    pair = computeRadialPoint(params, 270, 0.7f);
    drawLabel(canvas, "W", pair, labelPaint);
    IntProgression progression = RangesKt.step(RangesKt.until(0, 360), 30);
    start = progression.getFirst();
    end = progression.getLast();
    step = progression.getStep();
    boolean drewDest = false;
    if ((step > 0 && start <= end) || (step < 0 && end <= start)) {
      while (true) {
        // When the target lies within 10 degrees of this 30-degree mark, counting across 0/360 (a
        // difference of at least 350, as with target 355 and mark 0), the target number replaces
        // the mark's label at 1.6 radius in the larger paint. Marks are 30 degrees apart, so at
        // most one mark matches.
        if (hint != null && (Math.abs(hint - start) <= 10 || Math.abs(hint - start) >= 350)) {
          drewDest = true;
          pair = computeRadialPoint(params, hint, 1.6f);
          drawLabel(canvas, hint.toString(), pair, labelPaint);
        }
        else {
          pair = computeRadialPoint(params, start, 1.5f);
          drawLabel(canvas, String.valueOf(start), pair, smallLabelPaint);
        }
        float[] lines = computeTickLine(params, start, 1.2f);
        canvas.drawLines(lines, majorTickPaint);
        if (start == end) {
          break;
        }
        start += step;
      }
    }
    // If no mark was close enough, for example with a target of 15, the target label is drawn once
    // here.
    if (hint != null && !drewDest)
    {
      pair = computeRadialPoint(params, hint, 1.6f);
      drawLabel(canvas, hint.toString(), pair, labelPaint);
    }
    // Four spokes run from 0.55 radius to the centre.
    progression = RangesKt.step(RangesKt.until(0, 360), 90);
    start = progression.getFirst();
    end = progression.getLast();
    step = progression.getStep();
    if ((step > 0 && start <= end) || (step < 0 && end <= start)) {
      while (true) {
        int newAngle = (180 - start + currentOrientation) % 360;
        pair = computeRadialPoint(params, newAngle, 0.55f);
        canvas.drawLine(((Number) pair.getFirst()).floatValue(), ((Number) pair.getSecond()).floatValue(), params.centerX,
            params.centerY, minorTickPaint);
        if (start == end) {
          break;
        }
        start += step;
      }
    }
    // Builds a triangle whose base points lie at 357 and 3 degrees at 1.25 radius and whose apex
    // lies at 0 degrees at 1.35 radius, so it points at north outside the ring and turns with the
    // dial.
    final class ArrowPathBuilder extends Lambda implements kotlin.jvm.functions.Function1 {
      private final DialBounds bounds;
      private final CompassView view;
      public ArrowPathBuilder(DialBounds bounds, CompassView view) {
        super(1);
        this.bounds = bounds;
        this.view = view;
      }
      @Override
      public Object invoke(Object p1) {
        Path arrowPath = (Path)p1;
        Intrinsics.checkNotNullParameter(arrowPath, "it");
        Pair pair1 = view.computeRadialPoint(bounds, 357, 1.25f);
        Pair pair2 = view.computeRadialPoint(bounds, 3, 1.25f);
        Pair pair3 = view.computeRadialPoint(bounds, defaultIndex, 1.35f);
        arrowPath.moveTo(((Number) pair1.getFirst()).floatValue(), ((Number) pair1.getSecond()).floatValue());
        arrowPath.lineTo(((Number) pair2.getFirst()).floatValue(), ((Number) pair2.getSecond()).floatValue());
        arrowPath.lineTo(((Number) pair3.getFirst()).floatValue(), ((Number) pair3.getSecond()).floatValue());
        arrowPath.lineTo(((Number) pair1.getFirst()).floatValue(), ((Number) pair1.getSecond()).floatValue());
        return Unit.INSTANCE;
      }
    }
    ArrowPathBuilder builder = new ArrowPathBuilder(params, this);
    Path path = new Path();
    builder.invoke(path);
    path.close();
    canvas.drawPath(path, arrowPaint);
    // Passing currentOrientation always maps to 180 degrees, so the needle stays at the top, from
    // the radius out to 1.6 radius, while the dial rotates beneath it.
    pair = computeRadialPoint(params, currentOrientation, 1.0f);
    Pair<Float, Float> pair4 = computeRadialPoint(params, currentOrientation, 1.6f);
    canvas.drawLine(((Number) pair.getFirst()).floatValue(), ((Number) pair.getSecond()).floatValue(),
        ((Number) pair4.getFirst()).floatValue(), ((Number) pair4.getSecond()).floatValue(), needlePaint);
    if (hint != null) {
      // The target marker runs from the radius out to 1.4 radius in the major tick paint.
      pair = computeRadialPoint(params, hint, 1.0f);
      pair4 = computeRadialPoint(params, hint, 1.4f);
      canvas.drawLine(((Number) pair.getFirst()).floatValue(), ((Number) pair.getSecond()).floatValue(),
          ((Number) pair4.getFirst()).floatValue(), ((Number) pair4.getSecond()).floatValue(), majorTickPaint);
    }
  }

  /**
   * The value is stored as given without wrapping into 0..359, and invalidate schedules a redraw.
   */
  public final void setCurrentOrientation(int orientation) {
    currentOrientation = orientation;
    invalidate();
  }

  public final void setDestinationOrientation(Integer orientation) {
    destinationOrientation = orientation;
    invalidate();
  }
}
