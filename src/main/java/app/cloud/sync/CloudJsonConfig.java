/*
 * Configures a kotlinx.serialization Json builder so decoding tolerates extra fields and loose
 * syntax, and encoding leaves null properties out. INSTANCE is one shared function object that can
 * be handed to the builder.
 */
package app.cloud.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloudJsonConfig extends Lambda implements Function1
{
    public static final CloudJsonConfig INSTANCE = new CloudJsonConfig();

    public CloudJsonConfig()
    {
        super(1);
    }

    // Settings applied inside the Json { } builder block
    @Override
    public final Object invoke(Object obj)
    {
        kotlinx.serialization.json.JsonBuilder json = (kotlinx.serialization.json.JsonBuilder) obj;
        Intrinsics.checkNotNullParameter(json, "$this$Json");
        // Keys with no matching property are skipped instead of failing the whole decode.
        json.setIgnoreUnknownKeys(true);
        json.setLenient(true);
        json.setExplicitNulls(false);
        return Unit.INSTANCE;
    }
}
