/*
 * Builds chooser intents for sharing: a JPEG file share with the measurements subject, and an
 * SMS-style view intent whose body describes a coordinate. Both hand a Function1 configurator the
 * bare intent before Intent.createChooser wraps it with the chooser title. The location text is
 * assembled in a local MessageBuilder from the ShareConfig's context, formatter and settings
 * store. The SMS address comes from the device name in the factory's own settings store.
 */
package sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.location.LatLng2;

import app.files.FileManager;
import app.files.SettingsStore;

import app.location.Coordinate;
import kotlin.jvm.functions.Function1;
import app.location.LatLngConverter;
import app.location.LatLngString;
import app.location.LocationInput;

import app.measure2.UnitFormatter;

import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager;
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;

import java.io.File;
import java.util.List;

import kotlin.Unit;

public final class ShareIntentFactory implements IntentFactory {

    /**
     * Used for the chooser title and the file-share subject; the location text uses ShareConfig's
     * context instead.
     */
    public final Context context;
    public final ShareConfig config;
    public final SettingsStore storage;
    /**
     * Read by ShareFilesConfigurator to turn files into URIs.
     */
    public final FileManager fileManager;
    public final LifecycleManager lifecycleManager;

    public ShareIntentFactory(Context context, ShareConfig config, SettingsStore localStorage, FileManager fileManager, LifecycleManagerImpl lifecycleManager) {
        Intrinsics.checkNotNullParameter(localStorage, "localStorage");
        Intrinsics.checkNotNullParameter(fileManager, "fileManager");

        this.context = context;
        this.config = config;
        this.storage = localStorage;
        this.fileManager = fileManager;
        this.lifecycleManager = lifecycleManager;
    }

    /**
     * Wraps the one file in a list, so ShareFilesConfigurator takes its single-file branch:
     * ACTION_SEND, type image/jpeg, the measurements string as subject, and one stream URI, or a
     * null stream if the URI lookup failed.
     */
    public final Intent createFileShareIntent(File file) {
        List list = CollectionsKt.listOf(file);

        Context context = this.context;

        String string = context.getString(com.quanoria.android.apps.gps.tape.measure.R.string.measurements);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

        ShareFilesConfigurator shareConfigurator = new ShareFilesConfigurator(list, "image/jpeg", string, this);

        Intent intent = new Intent();

        // Configured before createChooser so the extras sit on the inner intent that the target
        // app receives.
        shareConfigurator.invoke(intent);
        Intent intent2 = Intent.createChooser(intent, context.getString(com.quanoria.android.apps.gps.tape.measure.R.string.chooser));
        Intrinsics.checkNotNullExpressionValue(intent2, "createChooser(...)");
        return intent2;

    }

    public final Intent createLocationIntent(Coordinate coordinate) {
        Intrinsics.checkNotNullParameter(coordinate, "coordinate");
        String deviceName = this.storage.getDeviceName();

        // Captures the coordinate and the outer factory, runs once per createViewIntent call, and
        // puts the whole location text in the sms_body extra.
        final class MessageBuilder extends Lambda implements Function1 {


            public MessageBuilder() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Intent intent = (Intent) obj;
                Intrinsics.checkNotNullParameter(intent, "$this$getUriIntent");

                String str;

                ShareConfig config = ShareIntentFactory.this.config;
                config.getClass();

                Coordinate localCoordinate = coordinate;
                Intrinsics.checkNotNullParameter(localCoordinate, "coordinate");
                UnitFormatter formatter = (UnitFormatter) config.mapsConfig;
                formatter.getClass();

                LatLng2 latLng = localCoordinate.latLng;
                Intrinsics.checkNotNullParameter(latLng, "latLng");

                // The display lines use the converted strings, while the map link below uses the
                // raw latitude and longitude doubles.
                LatLngString convert = LatLngConverter.Default.toLatLngString(latLng);

                int i2 = com.quanoria.android.apps.gps.tape.measure.R.string.myLocalization;

                StringBuilder sb = new StringBuilder();
                Context context = (Context) config.context;
                // The text is built line by line: title and colon, latitude, longitude, the map
                // link, a blank line, read date, source, a blank line, and the last unit.
                String string = sb.append(context.getString(i2)).append(":\n").toString();
                String string2 = new StringBuilder(string).append(context.getString(com.quanoria.android.apps
                        .gps.tape.measure.R.string.latitude)).append(": ").append(convert.latitude).append("\n").toString();
                String string3 = new StringBuilder(string2).append(context.getString(com.quanoria.android.apps
                        .gps.tape.measure.R.string.longitude)).append(": ").append(convert.longitude).append("\n").toString();
                String l = "https://www.google.com/maps/search/?api=1&query=";
                StringBuilder strBuilder = new StringBuilder(string3);
                strBuilder.append(l);
                // For latitude 52.5 and longitude 13.4, the link ends in query=52.5,13.4.
                String queryString = strBuilder.append(latLng.latitude).append(",").append(latLng.longitude).toString();
                String quntersStr = new StringBuilder(queryString).append("\n\n").toString();
                quntersStr = new StringBuilder(quntersStr).append(context.getString(com.quanoria.android.apps
                        .gps.tape.measure.R.string.locationReadDate)).append(": ").append(formatter.formatDateTime(localCoordinate.readDate)).append("\n").toString();
                quntersStr = new StringBuilder(quntersStr).append(context.getString(com.quanoria.android.apps
                        .gps.tape.measure.R.string.locationSource)).append(": ").toString();
                LocationInput provider = localCoordinate.provider;
                Intrinsics.checkNotNullParameter(provider, "provider");
                String s;
                // Maps the provider to a label: fused, GPS, external with the Bluetooth name in
                // parentheses, or the input or address label; any other provider throws
                // NoWhenBranchMatchedException.
                if (Intrinsics.areEqual(provider, LocationInput.FusedInput.INSTANCE)) {
                    s = formatter.context.getString(com.quanoria.android.apps.gps.tape.measure.R.string.fused);
                    Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
                } else if (Intrinsics.areEqual(provider, LocationInput.GpsInput.INSTANCE)) {
                    s = formatter.context.getString(com.quanoria.android.apps.gps.tape.measure.R.string.gps);
                    Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
                } else if (provider instanceof LocationInput.BluetoothInput) {
                    String external = formatter.context.getString(com.quanoria.android.apps.gps.tape.measure.R.string.external);
                    LocationInput.BluetoothInput bluetoothInput = (LocationInput.BluetoothInput) provider;
                    // A Bluetooth input named R1 gives the external label followed by (R1), with
                    // no space.
                    s = new StringBuilder().append(external).append("(").append(bluetoothInput.name).append(")").toString();
                } else {
                    int id;
                    if (Intrinsics.areEqual(provider, LocationInput.LatLngInput.INSTANCE)) {
                        id = com.quanoria.android.apps.gps.tape.measure.R.string.basedOnInput;
                    } else {
                        if (!Intrinsics.areEqual(provider, LocationInput.AddressInput.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        id = com.quanoria.android.apps.gps.tape.measure.R.string.basedOnAddress;
                    }
                    s = formatter.context.getString(id);
                    Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
                }
                String fsString = new StringBuilder(quntersStr).append(s).append("\n\n").toString();
                String lastUnit = ((SettingsStore) config.storage).getLastUnit();
                // A null last unit adds nothing, so the text then ends with the two newlines after
                // the source.
                quntersStr = new StringBuilder(fsString).append(lastUnit == null ? "" : lastUnit).toString();
                str = quntersStr;
                Intrinsics.checkNotNullExpressionValue(str, "toString(...)");

                intent.putExtra("sms_body", str);
                return Unit.INSTANCE;
            }
        }
        String deviceName2 = deviceName;

        String deviceNameStr = deviceName2;
        if (deviceNameStr == null) {
            deviceNameStr = "";
        }
        // The device name becomes the SMS recipient part; a null name gives just sms:.
        String string = "sms:".concat(deviceNameStr);

        return createViewIntent(string, new MessageBuilder());

    }

    /**
     * Builds a VIEW intent for the parsed URI string, lets the configurator add extras, then wraps
     * it in a chooser titled with the chooser string.
     */
    public final Intent createViewIntent(String str, Function1<? super Intent, Unit> function1) {
        Intent intent2 = new Intent();
        intent2.setAction("android.intent.action.VIEW");
        intent2.setData(Uri.parse(str));
        function1.invoke(intent2);
        Unit unit = Unit.INSTANCE;
        Intent intentSc = Intent.createChooser(intent2, this.context.getString(com.quanoria.android.apps.gps.tape.measure.R.string.chooser));


        Intrinsics.checkNotNullExpressionValue(intentSc, "createChooser(...)");
        return intentSc;

    }


}
