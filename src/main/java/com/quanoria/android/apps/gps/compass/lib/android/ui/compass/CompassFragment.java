package com.quanoria.android.apps.gps.compass.lib.android.ui.compass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import compass3.CompassLayoutBinding;

import ui.dialog.CompassCalibrationDialog;

import app.dialog2.BaseDialog;

import app.ui.ext.ExtensionsKt;

import app.firebase.FirebaseManager;

import hh.p_2;

import ih.h_2;
import ih.i_2;

import databinding.f_2;

import app.navigation.NavigationKey;
import navigation.ScreenOrientation;
import app.navigation.ViewModelFragment;

import orientation.RoundedOrientation;

import ug.a0_2;
import ug.n_2;

import compass2.CompassViewModel;
import viewmodel.CompassViewModelImpl;

import y1.j0_2;
import y1.o_2;

import yg.d_2;

import zg.a_2;

public final class CompassFragment extends ViewModelFragment<CompassViewModel> {

  public static final int defaultOrientation = 0;

  public final h_2 orientationFormatter = new h_2();
  public CompassLayoutBinding binding;

  /**
   * Valid only between N, which sets binding, and onBeforeStop, which clears it; outside that
   * window it throws.
   */
  public final CompassLayoutBinding getBinding() {
    CompassLayoutBinding value = this.binding;
    if (value == null) throw new IllegalArgumentException("Required value was null.".toString());
    return value;
  }

  @Override
  public final View N(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    i_2.f(inflater, "inflater");
    CompassLayoutBinding inflate = (CompassLayoutBinding) f_2.z(inflater,
        com.quanoria.android.apps.gps.tape.measure.R.layout.fragment_compass, container, false,
        null);
    // ViewModelProvider(this) scopes the view model to this fragment, so a recreated view gets the
    // same instance.
    inflate.setViewModel(new ViewModelProvider(this).get(CompassViewModelImpl.class));
    inflate.G(B());
    this.binding = inflate;
    View root = getBinding().J;
    i_2.e(root, "getRoot(...)");
    return root;
  }

  /**
   * Read through the binding, so this also throws before N or after onBeforeStop.
   */
  @Override
  public final CompassViewModel getViewModel() {
    CompassViewModel value = getBinding().viewModel;
    if (value == null) {
      throw new IllegalArgumentException("Required value was null.".toString());
    }
    return value;
  }

  @Override
  public final NavigationKey getNavigationKey() {
    return new NavigationKey.NavigationRequest("CompassView",
        Integer.valueOf(com.quanoria.android.apps.gps.tape.measure.R.menu.compass_lib_menu),
        ScreenOrientation.Portrait);
  }

  @Override
  public final void onMenuItemSelected(int itemId) {
    try {
      if (itemId == com.quanoria.android.apps.gps.tape.measure.R.id.compassLibMenuInfo) {
        FirebaseManager.defaults.getClass();
        FirebaseManager.EventLogger.logSimpleEvent(FirebaseManager.DefaultHolder.manager, "CalibrateCompassClick");
        Bundle bundle = y0.e.a();
        BaseDialog result = null;
        if (E()) {
          j0_2 fragmentManager = x();
          String tag = "CalibrateCompassDialog";
          // Reuses a dialog already registered under this tag so repeated clicks don't stack
          // copies.
          o_2 findFragmentByTag = fragmentManager.D(tag);
          if (findFragmentByTag != null) {
            result = (CompassCalibrationDialog) findFragmentByTag;
          }
          BaseDialog baseDialog = result;
          if (baseDialog != null) {
            baseDialog.showDialog(fragmentManager, this, tag);
          }
          else {
            // Reflection needs a no-argument constructor; its checked exceptions reach sneakyThrow
            // below.
            Object instance = CompassCalibrationDialog.class.getDeclaredConstructor().newInstance();
            baseDialog = (BaseDialog) instance;
            baseDialog.j0(bundle);
            baseDialog.showDialog(fragmentManager, this, tag);
            i_2.e(instance, "apply(...)");
          }
          result = baseDialog;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final void onBeforeStop() {
    // Releases the binding; later getBinding and getViewModel calls throw until N runs again.
    this.binding = null;
  }

  @Override
  public final void onViewReady(Bundle savedInstanceState) {
    // Handles each sensor state; a null RoundedOrientation is the no-reading case and resets the
    // display to 0.
    final class UiStateCollector extends ah.i_2 implements p_2 {
      public Object value;
      public UiStateCollector(d_2<? super UiStateCollector> completion) {
        super(2, (d_2) completion);
      }
      @Override
      public final Object k(Object p1, Object p2) {
        return ((UiStateCollector) (Object) u((RoundedOrientation) p1, (d_2) p2)).w(a0_2.a);
      }
      @Override
      public final d_2<a0_2> u(Object value, d_2<?> completion) {
        UiStateCollector collector = new UiStateCollector((d_2) completion);
        collector.value = value;
        return (d_2<a0_2>) (d_2) collector;
      }
      @Override
      public final Object w(Object result) {
        Object coroutine_suspended = a_2.COROUTINE_SUSPENDED;
        n_2.b(result);
        RoundedOrientation roundedOrientation = (RoundedOrientation)value;
        CompassFragment compassFragment = CompassFragment.this;
        // The dial rotates by degrees; setCurrentOrientation also invalidates the view.
        if (roundedOrientation != null) {
          int defaultOrientation2 = CompassFragment.defaultOrientation;
          TextView text = compassFragment.getBinding().orientationText;
          h_2 orientationFormatter2 = compassFragment.orientationFormatter;
          int degrees = roundedOrientation.degrees;
          String string = orientationFormatter2.q(degrees, true);
          text.setText(string);
          TextView compassAccuracy = compassFragment.getBinding().compassAccuracy;
          orientationFormatter2 = compassFragment.orientationFormatter;
          int accuracy = roundedOrientation.accuracy;
          string = orientationFormatter2.q(accuracy, false);
          compassAccuracy.setText(string);
          compassFragment.getBinding().compassView.setCurrentOrientation(degrees);
        }
        else {
          int defaultOrientation2 = CompassFragment.defaultOrientation;
          // Without a reading the accuracy field shows the sensor message, and the heading text
          // and dial fall back to 0.
          String string2 = ExtensionsKt.getStringResource(
              com.quanoria.android.apps.gps.tape.measure.R.string.sensorNotWorking, compassFragment);
          TextView compassAccuracy2 = compassFragment.getBinding().compassAccuracy;
          compassAccuracy2.setText(string2);
          TextView text = compassFragment.getBinding().orientationText;
          string2 = compassFragment.orientationFormatter.q(0, true);
          text.setText(string2);
          CompassView compassView = compassFragment.getBinding().compassView;
          compassView.setCurrentOrientation(0);
        }
        return a0_2.a;
      }
    }
    // Sensor state drives rotation and text; the heading flow below drives only the destination
    // marker.
    collectFlow(getViewModel().getSensorState(), new UiStateCollector(null));
    // Forwards each heading value to the destination marker; null clears it, since draw skips
    // every marker part when destinationOrientation is null.
    final class OrientationCollector extends ah.i_2 implements p_2 {
      public Object value;
      public OrientationCollector(d_2<? super OrientationCollector> completion) {
        super(2, (d_2) completion);
      }

      @Override
      public final Object k(Object p1, Object p2) {
        return ((OrientationCollector) (Object) u((Integer) p1, (d_2) p2)).w(a0_2.a);
      }

      @Override
      public final d_2<a0_2> u(Object value, d_2<?> completion) {
        OrientationCollector collector = new OrientationCollector((d_2) completion);
        collector.value = value;
        return (d_2<a0_2>) (d_2) collector;
      }

      @Override
      public final Object w(Object result) {
        Object coroutine_suspended = a_2.COROUTINE_SUSPENDED;
        n_2.b(result);
        Integer orientation = (Integer)value;
        int defaultOrientation2 = CompassFragment.defaultOrientation;
        CompassFragment.this.getBinding().compassView.setDestinationOrientation(orientation);
        return a0_2.a;
      }
    }
    collectFlow(getViewModel().getHeadingFlow(), new OrientationCollector(null));
  }

  // Rethrows checked reflection exceptions without wrapping them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
