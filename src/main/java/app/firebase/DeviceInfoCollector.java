/*
 * Builds a snapshot of 67 named values about the app, device, display, locale, network,
 * permissions, power state, location, sensors and in-app history, and runs as a suspendable block.
 * k creates a fresh copy through u, which binds the shared AnalyticsHelper owner and the given
 * scope, and then calls w on that copy. w fills a fixed array index by index and hands it to
 * u_2.y. Services that are missing mostly yield null for their key, and some probes wrap failures
 * that also end up null. Some missing prerequisites throw IllegalArgumentException instead, and
 * anything thrown in w leaves unchecked through sneakyThrow.
 */
package app.firebase;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.quanoria.android.apps.lifecycle.manager.lib.android.AppLifecycleManager;
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager;

import ih.u_2;

import j$.time.ZoneId;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import re.RootChecker;

import rh.b0_2;

import ug.a0_2;

/**
 * Suspendable block whose instances are made per run by u. All state it reads beyond scope comes
 * from owner and from static accessors.
 */
@ah.e(c = "com.example.android.apps.firebase.manager.lib.android.UserDataManagerImpl$getSystemUserParams$2", f = "UserDataManagerImpl.kt", l = {}, m = "invokeSuspend")
public final class DeviceInfoCollector extends ah.i_2 implements hh.p_2 {
    // Set by u to the first argument of k. w does not read it.
    public Object scope;
    // Shared by every copy made in u. w reads sensorListener, screenSequence, actionSequence and
    // getPreviousIssues from it, while the Context comes from the static
    // AnalyticsHelper.getContext().
    public final AnalyticsHelper owner;

    // Only stores the helper; the continuation is handed unchanged to the ah.i_2 superclass.
    public DeviceInfoCollector(AnalyticsHelper analyticsHelper, yg.d_2<? super DeviceInfoCollector> continuation) {
        super(2, (yg.d_2) continuation);
        this.owner = analyticsHelper;
    }

    // Each call collects on a new instance returned by u rather than on this one, so no values
    // carry over between runs.
    @Override
    public final Object k(Object obj, Object continuation) {
        return ((DeviceInfoCollector) (Object) u((b0_2) obj, (yg.d_2) continuation)).w(a0_2.a);
    }

    // Copies owner into the new instance and records obj as its scope. The double cast only
    // satisfies the generic return type.
    @Override
    public final yg.d_2<a0_2> u(Object obj, yg.d_2<?> continuation) {
        DeviceInfoCollector deviceInfoCollector = new DeviceInfoCollector(owner, (yg.d_2) continuation);
        deviceInfoCollector.scope = obj;
        return (yg.d_2<a0_2>) (yg.d_2) deviceInfoCollector;
    }

    // ug.n_2.b(obj) runs first, before any collection. Each index from 0 to 66 is written exactly
    // once, in order, under a fixed key string. A throw from any step that is not wrapped aborts
    // the whole snapshot.
    @Override
    public final Object w(Object obj) {
        try {
            ug.n_2.b(obj);
            // The length must equal the highest index used plus one. A new key needs both a larger
            // array and the next free index, or it overwrites an entry or leaves a null slot.
            ug.l_2[] params = new ug.l_2[67];
            // The manager is fetched again for each app field instead of being held in one
            // variable.
            AppLifecycleManager appManager = LifecycleManager.ManagerHolder.getPriority();
            params[0] = new ug.l_2<>("AppName", appManager.appName);
            String userId = FirebaseManager.Defaults.instance.getFirebaseId();
            params[1] = new ug.l_2<>("FirebaseUserId", userId);
            AppLifecycleManager appManager1 = LifecycleManager.ManagerHolder.getPriority();
            Long versionCode = Long.valueOf(appManager1.versionCode);
            params[2] = new ug.l_2<>("VersionCode", versionCode);
            AppLifecycleManager appManager2 = LifecycleManager.ManagerHolder.getPriority();
            params[3] = new ug.l_2<>("VersionName", appManager2.versionName);
            AppLifecycleManager appManager3 = LifecycleManager.ManagerHolder.getPriority();
            params[4] = new ug.l_2<>("AppId", appManager3.appId);
            String packageName = LifecycleManager.ManagerHolder.getPriority().appContext.getPackageName();
            params[5] = new ug.l_2<>("PackagedName", packageName);
            params[6] = new ug.l_2<>("Manufacturer", Build.MANUFACTURER);
            params[7] = new ug.l_2<>("Device", Build.DEVICE);
            params[8] = new ug.l_2<>("Brand", Build.BRAND);
            String system = ja.a_2.b("Android ", Build.VERSION.RELEASE);
            params[9] = new ug.l_2<>("System", system);
            Boolean isRooted = RootChecker.isRooted();
            params[10] = new ug.l_2<>("IsRooted", isRooted);
            // formatBytes turns raw byte counts into text. The same helper formats the RAM and
            // disk values below.
            String totalRam = ExtensionsKt.formatBytes(RootChecker.getTotalRam());
            params[11] = new ug.l_2<>("TotalRAMMemory", totalRam);
            // If no ActivityManager is found, memoryInfo stays as constructed, so LowRAMMemory
            // reports its untouched field.
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            AnalyticsHelper helper = owner;
            ActivityManager activityManager = q0.a_2.d(AnalyticsHelper.getContext(), ActivityManager.class);
            if (activityManager != null) {
                activityManager.getMemoryInfo(memoryInfo);
            }
            Boolean lowMemory = memoryInfo.lowMemory;
            params[12] = new ug.l_2<>("LowRAMMemory", lowMemory);
            Context context = AnalyticsHelper.getContext();
            ActivityManager.MemoryInfo availableInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService("activity")).getMemoryInfo(availableInfo);
            String availableRam = ExtensionsKt.formatBytes(availableInfo.availMem);
            params[13] = new ug.l_2<>("AvailableRAMMemory", availableRam);
            // Filled the same way as memoryInfo. Without an ActivityManager the threshold stays at
            // the constructed value before formatting.
            ActivityManager.MemoryInfo thresholdInfo = new ActivityManager.MemoryInfo();
            ActivityManager thresholdManager = q0.a_2.d(AnalyticsHelper.getContext(), ActivityManager.class);
            if (thresholdManager != null) {
                thresholdManager.getMemoryInfo(thresholdInfo);
            }
            String thresholdRam = ExtensionsKt.formatBytes(thresholdInfo.threshold);
            params[14] = new ug.l_2<>("ThresholdRAMMemory", thresholdRam);
            // Free space is block size times available blocks. For example, 4096-byte blocks with
            // 1,000,000 available give 4,096,000,000 bytes before formatting.
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long availableBlocks = statFs.getAvailableBlocksLong();
            String freeDisc = ExtensionsKt.formatBytes(statFs.getBlockSizeLong() * availableBlocks);
            params[15] = new ug.l_2<>("FreeDiscMemory", freeDisc);
            Object installerPackageName;
            // API 30 and up asks getInstallSourceInfo, older levels ask getInstallerPackageName.
            // Any throwable, such as an unknown package, is wrapped by ug.n_2.a instead of
            // escaping.
            try {
                if (Build.VERSION.SDK_INT >= 30) {
                    installerPackageName = AnalyticsHelper.getContext().getPackageManager()
                            .getInstallSourceInfo(AnalyticsHelper.getContext().getPackageName())
                            .getInstallingPackageName();
                } else {
                    installerPackageName = AnalyticsHelper.getContext().getPackageManager()
                            .getInstallerPackageName(AnalyticsHelper.getContext().getPackageName());
                }
            } catch (Throwable e) {
                installerPackageName = ug.n_2.a(e);
            }
            // A wrapped failure becomes null. A null name returned by the platform also stays
            // null.
            Object installer = installerPackageName instanceof ug.m_2.a_2 ? null : installerPackageName;
            params[16] = new ug.l_2<>("InstallerPackageName", installer);
            // AppLifecycleManager.instance must already be set. If it is not, the
            // IllegalArgumentException ends the whole collection, and the same check repeats
            // before each later use of the instance.
            AppLifecycleManager lifecycle = AppLifecycleManager.instance;
            if (lifecycle == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            Activity activity = lifecycle.getCurrentActivity();
            String windowMetricsText;
            // The result is null without a current activity or window manager. API 30 and up
            // records the window bounds and insets as text, while older levels use DisplayMetrics
            // from the default display, left unfilled if there is none.
            if (activity != null) {
                WindowManager windowManager = activity.getWindowManager();
                if (windowManager != null) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
                        Rect bounds = currentWindowMetrics.getBounds();
                        WindowInsets windowInsets = currentWindowMetrics.getWindowInsets();
                        windowMetricsText = "Bounds=" + bounds + ", Density" + windowInsets;
                    } else {
                        DisplayMetrics metrics = new DisplayMetrics();
                        Display defaultDisplay = windowManager.getDefaultDisplay();
                        if (defaultDisplay != null) {
                            defaultDisplay.getMetrics(metrics);
                        }
                        windowMetricsText = metrics.toString();
                    }
                } else {
                    windowMetricsText = null;
                }
            } else {
                windowMetricsText = null;
            }
            params[17] = new ug.l_2<>("WindowMetrics", windowMetricsText);
            AppLifecycleManager lifecycle1 = AppLifecycleManager.instance;
            if (lifecycle1 == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            Activity activity1 = lifecycle1.getCurrentActivity();
            String displaySize;
            // The real size comes in physical pixels through reflection on getRealSize. The
            // diagonal is sqrt((w/xdpi)² + (h/ydpi)²), so 1080×2400 at 400 dpi gives sqrt(2.7² +
            // 6.0²) = sqrt(43.29) ≈ 6.58, shown as "6.6-inch".
            if (activity1 != null) {
                Display defaultDisplay = activity1.getWindowManager().getDefaultDisplay();
                defaultDisplay.getMetrics(new DisplayMetrics());
                Point point = new Point();
                // A reflection failure here is not caught locally and leaves w through
                // sneakyThrow.
                Display.class.getMethod("getRealSize", Point.class).invoke(defaultDisplay, point);
                int width = point.x;
                int height = point.y;
                DisplayMetrics metrics = new DisplayMetrics();
                defaultDisplay.getMetrics(metrics);
                // width / metrics.xdpi divides an int by a float, so the division is fractional
                // rather than integer.
                double widthInches = Math.pow(width / metrics.xdpi, 2.0);
                double heightInches = Math.pow(height / metrics.ydpi, 2.0);
                // Locale.US keeps the decimal separator a dot whatever the device locale is.
                displaySize = String.format(Locale.US, "%.1f-inch", Math.sqrt(widthInches + heightInches));
            } else {
                displaySize = null;
            }
            params[18] = new ug.l_2<>("DisplaySize", displaySize);
            // screenLayout is masked with 0xf, and a masked value of 3 or more counts as a big
            // screen.
            Boolean isBigScreen = (AnalyticsHelper.getContext().getResources().getConfiguration().screenLayout & 0xf) >= 3;
            params[19] = new ug.l_2<>("IsBigScreen", isBigScreen);
            // Only a masked uiMode equal to 32 counts as dark mode. Every other value reports
            // false.
            Boolean isDarkMode = (AnalyticsHelper.getContext().getResources().getConfiguration().uiMode & 0x30) == 32;
            params[20] = new ug.l_2<>("IsDarkModeOn", isDarkMode);
            float fontScale = AnalyticsHelper.getContext().getResources().getConfiguration().fontScale;
            Float fontScaleValue = Float.valueOf(fontScale);
            params[21] = new ug.l_2<>("FontScale", fontScaleValue);
            // Only orientation 1 reports true. Any other orientation value gives false.
            Boolean isPortrait = AnalyticsHelper.getContext().getResources().getConfiguration().orientation == 1;
            params[22] = new ug.l_2<>("IsOrientationPortrait", isPortrait);
            // A missing setting falls back to 0 and so reports false. Only a stored value of
            // exactly 1 counts as on.
            Boolean isAutoRotation = Settings.System.getInt(AnalyticsHelper.getContext().getContentResolver(), "accelerometer_rotation", 0) == 1;
            params[23] = new ug.l_2<>("IsAutoRotationOn", isAutoRotation);
            bi.g_2 now = new bi.g_2(androidx.datastore.preferences.protobuf.i_2.e("instant(...)"));
            params[24] = new ug.l_2<>("Time", now);
            Locale locale = Locale.getDefault();
            params[25] = new ug.l_2<>("Locale", locale);
            String applicationLocales = p0.j_2.a(AnalyticsHelper.getContext()).a.a();
            params[26] = new ug.l_2<>("ApplicationLocales", applicationLocales);
            String systemLocales = p0.j_2.b(AnalyticsHelper.getContext()).a.a();
            params[27] = new ug.l_2<>("SystemLocales", systemLocales);
            // The system default zone is passed through bi.k_2.a_2.b and stored as its toString
            // text.
            ZoneId zoneId = ZoneId.systemDefault();
            String timeZone = bi.k_2.a_2.b(zoneId).toString();
            params[28] = new ug.l_2<>("TimeZone", timeZone);
            Boolean is24Hour = DateFormat.is24HourFormat(AnalyticsHelper.getContext());
            params[29] = new ug.l_2<>("Format24h", is24Hour);
            // Each of the three SIM values does its own TelephonyManager lookup, and a missing
            // manager gives null for that key. IsSimAvailable is true only when getSimState()
            // equals 5, and false when there is no manager.
            TelephonyManager telephonyManager = q0.a_2.d(AnalyticsHelper.getContext(), TelephonyManager.class);
            String simOperator = telephonyManager != null ? telephonyManager.getSimOperator() : null;
            params[30] = new ug.l_2<>("SimOperator", simOperator);
            TelephonyManager telephonyManager1 = q0.a_2.d(AnalyticsHelper.getContext(), TelephonyManager.class);
            String simOperatorName = telephonyManager1 != null ? telephonyManager1.getSimOperatorName() : null;
            params[31] = new ug.l_2<>("SimOperatorName", simOperatorName);
            TelephonyManager telephonyManager2 = q0.a_2.d(AnalyticsHelper.getContext(), TelephonyManager.class);
            Boolean isSimAvailable = telephonyManager2 != null && telephonyManager2.getSimState() == 5;
            params[32] = new ug.l_2<>("IsSimAvailable", isSimAvailable);
            // time mark taken before the ping, elapsed time read afterwards
            long mark = System.nanoTime() - qh.e.a;
            URL url = new URL("https://www.google.com/");
            // The ping has a 3-second limit. A result that is a ug.m_2.a_2 counts as unreachable.
            Boolean reachable = !(ExtensionsKt.ping(url, qh.c_2.i(3, qh.d_2.SECONDS)) instanceof ug.m_2.a_2);
            // The elapsed time is measured from mark, so it spans the whole ping call including
            // its wait.
            qh.g_2 timedValue = new qh.g_2<>(reachable, qh.f_2.f(mark));
            if (!reachable) {
                timedValue = null;
            }
            // An unreachable host gives null rather than a duration, because timedValue was
            // cleared just above.
            qh.a_2 pingTime = timedValue != null ? new qh.a_2(timedValue.b) : null;
            params[33] = new ug.l_2<>("PingResponseTime", pingTime);
            // On API 23 and up, missing capabilities for the active network give null. Below that,
            // no active network gives false, so "no network" reads differently across levels.
            ConnectivityManager connectivityManager = q0.a_2.d(AnalyticsHelper.getContext(), ConnectivityManager.class);
            Boolean isWifiOn;
            if (connectivityManager != null) {
                boolean hasTransport;
                if (Build.VERSION.SDK_INT >= 23) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    if (networkCapabilities == null) {
                        isWifiOn = null;
                    } else {
                        // Transport type 1 is checked here. The cellular block below repeats this
                        // logic with type 0.
                        hasTransport = networkCapabilities.hasTransport(1);
                        isWifiOn = hasTransport;
                    }
                } else {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    hasTransport = activeNetworkInfo != null && activeNetworkInfo.getType() == 1;
                    isWifiOn = hasTransport;
                }
            } else {
                isWifiOn = null;
            }
            params[34] = new ug.l_2<>("IsWifiOn", isWifiOn);
            // Mirrors the Wi-Fi block with type 0, with the same null-versus-false split between
            // API levels.
            ConnectivityManager connectivityManager1 = q0.a_2.d(AnalyticsHelper.getContext(), ConnectivityManager.class);
            Boolean isCellularOn;
            if (connectivityManager1 != null) {
                boolean hasTransport;
                if (Build.VERSION.SDK_INT >= 23) {
                    NetworkCapabilities networkCapabilities = connectivityManager1.getNetworkCapabilities(connectivityManager1.getActiveNetwork());
                    if (networkCapabilities == null) {
                        isCellularOn = null;
                    } else {
                        hasTransport = networkCapabilities.hasTransport(0);
                        isCellularOn = hasTransport;
                    }
                } else {
                    NetworkInfo activeNetworkInfo = connectivityManager1.getActiveNetworkInfo();
                    hasTransport = activeNetworkInfo != null && activeNetworkInfo.getType() == 0;
                    isCellularOn = hasTransport;
                }
            } else {
                isCellularOn = null;
            }
            params[35] = new ug.l_2<>("IsCellularOn", isCellularOn);
            int sdkInt = Build.VERSION.SDK_INT;
            // Below API 29 the value is true without any check. The same pattern holds for
            // Bluetooth below 31 and notifications below 33.
            Boolean hasBackgroundLocation = sdkInt >= 29
                    ? ExtensionsKt.hasPermissions(AnalyticsHelper.getContext(), "android.permission.ACCESS_BACKGROUND_LOCATION") : true;
            params[36] = new ug.l_2<>("HasBackgroundLocationPermission", hasBackgroundLocation);
            // Both permission names are passed in a single hasPermissions call.
            Boolean hasBluetooth = sdkInt >= 31
                    ? ExtensionsKt.hasPermissions(AnalyticsHelper.getContext(), "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_CONNECT") : true;
            params[37] = new ug.l_2<>("HasBluetoothPermission", hasBluetooth);
            // Unlike most services here, a missing LocationManager throws and ends the collection
            // instead of giving null. The same applies at the next lookup.
            Object gpsLocationManager = q0.a_2.d(AnalyticsHelper.getContext(), LocationManager.class);
            if (gpsLocationManager == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            Boolean isGpsOn = w0.g_2.b((LocationManager) gpsLocationManager);
            params[38] = new ug.l_2<>("IsGpsOn", isGpsOn);
            Object providerLocationManager = q0.a_2.d(AnalyticsHelper.getContext(), LocationManager.class);
            if (providerLocationManager == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            Boolean hasGps = w0.g_2.a((LocationManager) providerLocationManager, "gps");
            params[39] = new ug.l_2<>("HasGps", hasGps);
            Boolean hasFineLocation = ExtensionsKt.hasPermissions(AnalyticsHelper.getContext(), "android.permission.ACCESS_FINE_LOCATION");
            params[40] = new ug.l_2<>("HasFineLocationPermission", hasFineLocation);
            Boolean hasCoarseLocation = ExtensionsKt.hasPermissions(AnalyticsHelper.getContext(), "android.permission.ACCESS_COARSE_LOCATION");
            params[41] = new ug.l_2<>("HasCoarseLocationPermission", hasCoarseLocation);
            Boolean hasNotification = sdkInt >= 33
                    ? ExtensionsKt.hasPermissions(AnalyticsHelper.getContext(), "android.permission.POST_NOTIFICATIONS") : true;
            params[42] = new ug.l_2<>("HasNotificationPermission", hasNotification);
            // Checked at every API level, with no version gate.
            Boolean hasWriteStorage = ExtensionsKt.hasPermissions(AnalyticsHelper.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
            params[43] = new ug.l_2<>("HasWriteExternalStoragePermission", hasWriteStorage);
            Boolean hasCamera = ExtensionsKt.hasPermissions(AnalyticsHelper.getContext(), "android.permission.CAMERA");
            params[44] = new ug.l_2<>("HasCameraPermission", hasCamera);
            Boolean canScheduleExactAlarms;
            // Below API 31 the value is TRUE without asking. From 31 up, a missing AlarmManager
            // gives null.
            if (sdkInt >= 31) {
                AlarmManager alarmManager = q0.a_2.d(AnalyticsHelper.getContext(), AlarmManager.class);
                canScheduleExactAlarms = alarmManager != null ? Boolean.valueOf(alarmManager.canScheduleExactAlarms()) : null;
            } else {
                canScheduleExactAlarms = Boolean.TRUE;
            }
            params[45] = new ug.l_2<>("CanScheduleExactAlarms", canScheduleExactAlarms);
            AppLifecycleManager lifecycle2 = AppLifecycleManager.instance;
            if (lifecycle2 == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // Needs the lifecycle instance again. The running services list passes through
            // vg.r_2.j0 before it is stored.
            List runningServices = vg.r_2.j0(lifecycle2.getRunningServices());
            params[46] = new ug.l_2<>("RunningServices", runningServices);
            AppLifecycleManager lifecycle3 = AppLifecycleManager.instance;
            if (lifecycle3 == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            ArrayList runningActivities = lifecycle3.getRunningActivities();
            params[47] = new ug.l_2<>("RunningActivities", runningActivities);
            // The package is looked up twice, once per timestamp. A lookup failure is not wrapped
            // and propagates out of w.
            long firstInstallTime = AnalyticsHelper.getContext().getPackageManager()
                    .getPackageInfo(AnalyticsHelper.getContext().getPackageName(), 0).firstInstallTime;
            bi.g_2 firstInstall = bi.g_2.a_2.a(firstInstallTime);
            params[48] = new ug.l_2<>("FirstAppInstallTime", firstInstall);
            bi.g_2 lastUpdate = bi.g_2.a_2.a(AnalyticsHelper.getContext().getPackageManager()
                    .getPackageInfo(AnalyticsHelper.getContext().getPackageName(), 0).lastUpdateTime);
            params[49] = new ug.l_2<>("LastAppUpdateTime", lastUpdate);
            Object lastKnownLocation;
            // getProviders(true) lists enabled providers only. Any throwable from the lookups is
            // wrapped, and the wrapped result later becomes null.
            try {
                LocationManager locationManager = q0.a_2.d(AnalyticsHelper.getContext(), LocationManager.class);
                lastKnownLocation = null;
                if (locationManager != null) {
                    List<String> providers = locationManager.getProviders(true);
                    // first provider that has a cached location wins
                    for (String provider : providers) {
                        lastKnownLocation = locationManager.getLastKnownLocation(provider);
                        if (lastKnownLocation != null) {
                            break;
                        }
                    }
                }
            } catch (Throwable e) {
                lastKnownLocation = ug.n_2.a(e);
            }
            // The value is null when nothing was cached, no manager exists, or a failure was
            // wrapped.
            Location location = (Location) (lastKnownLocation instanceof ug.m_2.a_2 ? null : lastKnownLocation);
            String lastUserLocation;
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                long time = location.getTime();
                // Formatted as latitude, longitude and fix time joined by commas. For example,
                // 52.37 and 4.89 give "52.37,4.89," followed by the converted time.
                lastUserLocation = latitude + "," + longitude + "," + bi.g_2.a_2.a(time);
            } else {
                lastUserLocation = null;
            }
            params[50] = new ug.l_2<>("LastUserLocation", lastUserLocation);
            // Each listed sensor is registered with owner's sensorListener at rate 3. Only sensors
            // whose registerListener call returned true are reported, by name, and the result is
            // null without a SensorManager.
            SensorManager sensorManager = q0.a_2.d(AnalyticsHelper.getContext(), SensorManager.class);
            ArrayList workingSensors;
            if (sensorManager != null) {
                List<Sensor> sensorList = sensorManager.getSensorList(-1);
                ArrayList<ug.l_2> registrations = new ArrayList<>(vg.m_2.Q(sensorList, 10));
                for (Sensor sensor : sensorList) {
                    Boolean registered = sensorManager.registerListener(helper.sensorListener, sensor, 3);
                    registrations.add(new ug.l_2(sensor, registered));
                }
                ArrayList<ug.l_2> registeredPairs = new ArrayList<>();
                for (ug.l_2 registration : registrations) {
                    // The second component of each pair holds the registration result, and the
                    // first holds the sensor.
                    if ((Boolean) registration.w) {
                        registeredPairs.add(registration);
                    }
                }
                ArrayList<Sensor> registeredSensors = new ArrayList<>(vg.m_2.Q(registeredPairs, 10));
                for (ug.l_2 registration : registeredPairs) {
                    registeredSensors.add((Sensor) registration.v);
                }
                workingSensors = new ArrayList<>(vg.m_2.Q(registeredSensors, 10));
                for (Sensor sensor : registeredSensors) {
                    workingSensors.add(sensor.getName());
                }
            } else {
                workingSensors = null;
            }
            params[51] = new ug.l_2<>("WorkingSensors", workingSensors);
            Object bondedDeviceNames;
            // A null manager, adapter or bonded set each give null. A thrown exception is wrapped
            // and later becomes null too.
            try {
                BluetoothManager bluetoothManager = q0.a_2.d(AnalyticsHelper.getContext(), BluetoothManager.class);
                if (bluetoothManager != null) {
                    BluetoothAdapter adapter = bluetoothManager.getAdapter();
                    if (adapter != null) {
                        Iterable<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
                        if (bondedDevices != null) {
                            ArrayList<String> names = new ArrayList<>(vg.m_2.Q(bondedDevices, 10));
                            bondedDeviceNames = names;
                            for (BluetoothDevice device : bondedDevices) {
                                // A device name is added as returned, so the list can contain null
                                // entries.
                                names.add(device.getName());
                            }
                        } else {
                            bondedDeviceNames = null;
                        }
                    } else {
                        bondedDeviceNames = null;
                    }
                } else {
                    bondedDeviceNames = null;
                }
            } catch (Throwable e) {
                bondedDeviceNames = ug.n_2.a(e);
            }
            Object bondedDevicesValue = bondedDeviceNames instanceof ug.m_2.a_2 ? null : bondedDeviceNames;
            params[52] = new ug.l_2<>("BluetoothBondedDevices", bondedDevicesValue);
            // Unlike the other flags, this one is never null. Below API 24, without a manager, or
            // for any status other than 3, it is false.
            int sdkVersion = Build.VERSION.SDK_INT;
            ConnectivityManager dataSaverManager;
            boolean dataSaverOn;
            if (sdkVersion >= 24 && (dataSaverManager = q0.a_2.d(AnalyticsHelper.getContext(), ConnectivityManager.class)) != null
                    && dataSaverManager.getRestrictBackgroundStatus() == 3) {
                dataSaverOn = true;
            } else {
                dataSaverOn = false;
            }
            Boolean isDataSaverOn = dataSaverOn;
            params[53] = new ug.l_2<>("IsMobileDataSaverOn", isDataSaverOn);
            PowerManager powerManager = q0.a_2.d(AnalyticsHelper.getContext(), PowerManager.class);
            // Without a PowerManager the value is null rather than false.
            Boolean isPowerSaveMode = powerManager != null ? Boolean.valueOf(powerManager.isPowerSaveMode()) : null;
            params[54] = new ug.l_2<>("IsPowerSaveModeOn", isPowerSaveMode);
            Boolean isLowPowerStandby;
            // Below API 33 the value is FALSE without asking. From 33 up, a missing PowerManager
            // gives null.
            if (sdkVersion >= 33) {
                PowerManager standbyManager = q0.a_2.d(AnalyticsHelper.getContext(), PowerManager.class);
                isLowPowerStandby = standbyManager != null ? Boolean.valueOf(standbyManager.isLowPowerStandbyEnabled()) : null;
            } else {
                isLowPowerStandby = Boolean.FALSE;
            }
            params[55] = new ug.l_2<>("IsLowPowerStandbyOn", isLowPowerStandby);
            String lowPowerLocationMode;
            // Values 1 to 4 map to the texts below. Any other value, a missing manager, or API
            // below 28 gives "Disabled".
            if (sdkVersion >= 28) {
                PowerManager locationPowerManager = q0.a_2.d(AnalyticsHelper.getContext(), PowerManager.class);
                Integer locationPowerSaveMode;
                if (locationPowerManager != null) {
                    locationPowerSaveMode = Integer.valueOf(locationPowerManager.getLocationPowerSaveMode());
                } else {
                    locationPowerSaveMode = null;
                }
                if (locationPowerSaveMode != null && locationPowerSaveMode.intValue() == 3) {
                    lowPowerLocationMode = "All the location providers will be kept available, but location fixes should only be provided to foreground apps";
                } else if (locationPowerSaveMode != null && locationPowerSaveMode.intValue() == 2) {
                    lowPowerLocationMode = "All location providers should be disabled when battery saver is on and the device is non-interactive.";
                } else if (locationPowerSaveMode != null && locationPowerSaveMode.intValue() == 1) {
                    lowPowerLocationMode = "In this mode, the GPS based location provider should be disabled when battery saver is on and the device is non-interactive.";
                } else if (locationPowerSaveMode != null && locationPowerSaveMode.intValue() == 4) {
                    lowPowerLocationMode = "Location will not be turned off, but LocationManager will throttle all requests to providers when the device is non-interactive.";
                } else {
                    lowPowerLocationMode = "Disabled";
                }
            } else {
                lowPowerLocationMode = "Disabled";
            }
            params[56] = new ug.l_2<>("LowPowerLocationMode", lowPowerLocationMode);
            // Any non-zero stored value counts as on, and a missing setting falls back to 0.
            Boolean isAirplaneMode = Settings.Global.getInt(AnalyticsHelper.getContext().getContentResolver(), "airplane_mode_on", 0) != 0;
            params[57] = new ug.l_2<>("IsAirplaneModeOn", isAirplaneMode);
            BatteryManager batteryManager = q0.a_2.d(AnalyticsHelper.getContext(), BatteryManager.class);
            Integer batteryLevel;
            if (batteryManager != null) {
                // The getIntProperty(4) result is stored as returned. Without a BatteryManager it
                // is null.
                batteryLevel = Integer.valueOf(batteryManager.getIntProperty(4));
            } else {
                batteryLevel = null;
            }
            params[58] = new ug.l_2<>("BatteryLevel", batteryLevel);
            BatteryManager chargingManager;
            Boolean isCharging;
            // Below API 23, or without a BatteryManager, the value is null.
            if (sdkVersion >= 23 && (chargingManager = q0.a_2.d(AnalyticsHelper.getContext(), BatteryManager.class)) != null) {
                isCharging = chargingManager.isCharging();
            } else {
                isCharging = null;
            }
            params[59] = new ug.l_2<>("IsBatteryCharging", isCharging);
            String interruptionFilter;
            // Filters 2, 3 and 4 map to descriptions. Any other value, a missing manager, or API
            // below 23 gives the no-suppression text.
            if (sdkVersion >= 23) {
                NotificationManager notificationManager = q0.a_2.d(AnalyticsHelper.getContext(), NotificationManager.class);
                Integer currentFilter;
                if (notificationManager != null) {
                    currentFilter = Integer.valueOf(notificationManager.getCurrentInterruptionFilter());
                } else {
                    currentFilter = null;
                }
                if (currentFilter != null && currentFilter.intValue() == 3) {
                    interruptionFilter = "All notifications are suppressed and all audio streams (except those used for phone calls) and vibrations are muted.";
                } else if (currentFilter != null && currentFilter.intValue() == 4) {
                    interruptionFilter = "All notifications except those of category Notification.CATEGORY_ALARM are suppressed.";
                } else if (currentFilter != null && currentFilter.intValue() == 2) {
                    interruptionFilter = "All notifications are suppressed except those that match the priority criteria.";
                } else {
                    interruptionFilter = "No notifications are suppressed";
                }
            } else {
                interruptionFilter = "No notifications are suppressed";
            }
            params[60] = new ug.l_2<>("NotificationInterruptionFilter", interruptionFilter);
            // The remote config keys pass through vg.r_2.j0 and then go to vg.r_2.h0 together with
            // StringKeyComparator.
            List remoteConfigKeys = vg.r_2.h0(vg.r_2.j0(FirebaseManager.Defaults.instance.getRemoteConfigKeys()), new StringKeyComparator<>());
            params[61] = new ug.l_2<>("RemoteConfigKeys", remoteConfigKeys);
            String remoteConfigId = FirebaseManager.Defaults.instance.getRemoteConfigId();
            params[62] = new ug.l_2<>("RemoteConfigId", remoteConfigId);
            // The owner's recorded sequences are passed to vg.r_2.b0 with "->" as the separator
            // argument. The action sequence below is handled the same way.
            String screenSequence = vg.r_2.b0(helper.screenSequence, "->", null, null, null, 62);
            params[63] = new ug.l_2<>("ScreenSequence", screenSequence);
            String actionSequence = vg.r_2.b0(helper.actionSequence, "->", null, null, null, 62);
            params[64] = new ug.l_2<>("ActionSequence", actionSequence);
            Boolean didCrash = FirebaseManager.Defaults.instance.didCrashOnPreviousExecution();
            params[65] = new ug.l_2<>("DidCrashOnPreviousExecution", didCrash);
            ArrayList previousIssues = helper.getPreviousIssues();
            params[66] = new ug.l_2<>("PreviousIssues", previousIssues);
            // The whole filled array goes to u_2.y, and its result is what k and the caller
            // receive.
            return u_2.y(params);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // The cast to T is unchecked, so the original throwable is thrown as is. The RuntimeException
    // return type only lets callers write throw.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
