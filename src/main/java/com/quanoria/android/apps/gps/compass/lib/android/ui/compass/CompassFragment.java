/*
 * Shows the compass screen by inflating the fragment_compass binding, attaching a fragment-scoped
 * view model to it, and collecting two flows from that model once the view is ready. Sensor state
 * updates the two text views and the dial rotation, while the heading flow sets the dial's
 * destination marker. The binding field is the shared state: onCreateView sets it,
 * onBeforeDestroyView clears it, and getBinding and getViewModel throw outside that window, so
 * everything that reads them, the collectors included, needs the view to exist. The menu's info
 * item logs an event and then shows the calibration dialog, reusing one already registered under
 * its tag.
 */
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

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;


import app.navigation.NavigationKey;
import app.navigation.OrientationMode;
import app.navigation.ViewModelFragment;

import app.model.RoundedOrientation;

import kotlin.Unit;
import kotlin.ResultKt;

import compass2.CompassViewModel;
import compass2.CompassViewModel2;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CompassFragment extends ViewModelFragment<CompassViewModel> {

  public static final int defaultOrientation = 0;

  /**
   * A single formatter serves both the orientation text and the accuracy text.
   */
  public final OrientationFormatter orientationFormatter = new OrientationFormatter();
  public CompassLayoutBinding binding;

  /**
   * Valid only between onCreateView, which sets binding, and onBeforeDestroyView, which clears it; outside that
   * window it throws.
   */
  public final CompassLayoutBinding getBinding() {
    CompassLayoutBinding value = this.binding;
    if (value == null) throw new IllegalArgumentException("Required value was null.".toString());
    return value;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment framework adds the returned root to the container
    // itself; passing it true here would attach the view twice.
    CompassLayoutBinding inflate = CompassLayoutBinding.inflate(inflater,
        com.quanoria.android.apps.gps.tape.measure.R.layout.fragment_compass, container, false,
        null);
    // The view model lives on the binding, which is where getViewModel reads it back, so this must
    // run before anything calls getViewModel.
    inflate.setViewModel(new ViewModelProvider(this).get(CompassViewModel2.class));
    // Using the view lifecycle owner ties binding observations to the view rather than to the
    // fragment, which can outlive its view.
    inflate.setLifecycleOwner(getViewLifecycleOwner());
    // The field must be assigned before getBinding on the next line, which would otherwise throw.
    this.binding = inflate;
    View root = getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    return root;
  }

  /**
   * Read through the binding, so this also throws before onCreateView or after onBeforeDestroyView.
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
    // The request names the screen "CompassView", attaches compass_lib_menu and asks for portrait
    // orientation.
    return new NavigationKey.NavigationRequest("CompassView",
        Integer.valueOf(com.quanoria.android.apps.gps.tape.measure.R.menu.compass_lib_menu),
        OrientationMode.Portrait);
  }

  @Override
  public final void onMenuItemSelected(int itemId) {
    try {
      // Item ids other than the info item are ignored.
      if (itemId == com.quanoria.android.apps.gps.tape.measure.R.id.compassLibMenuInfo) {
        FirebaseManager.defaults.getClass();
        FirebaseManager.EventLogger.logSimpleEvent(FirebaseManager.DefaultHolder.manager, "CalibrateCompassClick");
        Bundle bundle = new Bundle();
        BaseDialog result = null;
        // The click event is logged even when the fragment is not added; in that case no dialog is
        // shown.
        if (isAdded()) {
          FragmentManager fragmentManager = getParentFragmentManager();
          String tag = "CalibrateCompassDialog";
          // Reusing the fragment registered under the tag avoids stacking a second dialog; if a
          // fragment of another type holds the tag, the cast throws ClassCastException.
          Fragment findFragmentByTag = fragmentManager.findFragmentByTag(tag);
          if (findFragmentByTag != null) {
            result = (CompassCalibrationDialog) findFragmentByTag;
          }
          BaseDialog baseDialog = result;
          if (baseDialog != null) {
            baseDialog.showDialog(fragmentManager, this, tag);
          }
          else {
            // Creating the dialog reflectively through its no-argument constructor can raise
            // checked exceptions, which the catch below rethrows unchanged.
            Object instance = CompassCalibrationDialog.class.getDeclaredConstructor().newInstance();
            baseDialog = (BaseDialog) instance;
            // The arguments bundle is empty, so the dialog receives no parameters.
            baseDialog.setArguments(bundle);
            baseDialog.showDialog(fragmentManager, this, tag);
            Intrinsics.checkNotNullExpressionValue(instance, "apply(...)");
          }
          result = baseDialog;
        }
      }
    } catch (Throwable thrown) {
      // sneakyThrow always throws on its own; the throw keyword here only satisfies the compiler's
      // return-path check.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final void onBeforeDestroyView() {
    // Clearing the binding makes later getBinding calls throw instead of touching views that have
    // been torn down.
    this.binding = null;
  }

  @Override
  public final void onViewReady(Bundle savedInstanceState) {
    // A coroutine body for each RoundedOrientation emitted by getSensorState: create copies the
    // emitted value into a fresh instance, and invoke runs it once through invokeSuspend, which
    // never suspends and returns Unit.
    final class UiStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
      public Object value;
      public UiStateCollector(Continuation<? super UiStateCollector> completion) {
        super(2, (Continuation) completion);
      }
      @Override
      public final Object invoke(Object p1, Object p2) {
        return ((UiStateCollector) (Object) create((RoundedOrientation) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
      }
      @Override
      public final Continuation create(Object value, Continuation<?> completion) {
        UiStateCollector collector = new UiStateCollector((Continuation) completion);
        collector.value = value;
        return (Continuation) collector;
      }
      @Override
      public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RoundedOrientation roundedOrientation = (RoundedOrientation)value;
        CompassFragment compassFragment = CompassFragment.this;
        // With a reading, degrees is formatted with flag true into orientationText and accuracy
        // with flag false into compassAccuracy, and degrees also rotates the dial.
        if (roundedOrientation != null) {
          int defaultOrientation2 = CompassFragment.defaultOrientation;
          TextView text = compassFragment.getBinding().orientationText;
          OrientationFormatter orientationFormatter2 = compassFragment.orientationFormatter;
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
          // A null state shows the sensorNotWorking string in the accuracy field and resets both
          // the orientation text and the dial to 0.
          int defaultOrientation2 = CompassFragment.defaultOrientation;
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
        return Unit.INSTANCE;
      }
    }
    collectFlow(getViewModel().getSensorState(), new UiStateCollector(null));
    // Collects headings from getHeadingFlow; each emitted value is expected to be a Double or
    // null.
    final class OrientationCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
      public Object value;
      public OrientationCollector(Continuation<? super OrientationCollector> completion) {
        super(2, (Continuation) completion);
      }

      @Override
      public final Object invoke(Object p1, Object p2) {
        return ((OrientationCollector) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Continuation create(Object value, Continuation<?> completion) {
        OrientationCollector collector = new OrientationCollector((Continuation) completion);
        collector.value = value;
        return (Continuation) collector;
      }

      @Override
      public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The value is rounded half up to a whole degree, so 12.5 gives 13 and 12.4 gives 12; a
        // null stays null, which CompassView treats as having no destination.
        Integer orientation = value == null ? null : (int) Math.round((Double) value);
        int defaultOrientation2 = CompassFragment.defaultOrientation;
        // The setter invalidates the dial, so the marker redraws on the next frame.
        CompassFragment.this.getBinding().compassView.setDestinationOrientation(orientation);
        return Unit.INSTANCE;
      }
    }
    collectFlow(getViewModel().getHeadingFlow(), new OrientationCollector(null));
  }

  // Rethrows checked reflection exceptions without wrapping them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
