/*
 * Builds the Retrofit client for the auth API and exposes it as one lazily created instance. The
 * constructor reads the base URL from AuthHelper.authStore and uses a lenient JSON configuration
 * that ignores unknown keys. It adds an HttpLoggingInterceptor followed by an AuthInterceptor of
 * kind 0 to the OkHttp client. ApiHolder.getInstance runs ClientFactory through lazyApi on first
 * use, and getApi turns the Retrofit instance into an AuthService.
 */
package auth;

import app.auth.AuthHelper;
import app.auth.model.ProjectConfig;

import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;

import retrofit2.Retrofit;

import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class ApiClient implements ApiProvider {

    /**
     * kotlin.lazy with no mode is synchronized, so concurrent first calls to ApiHolder.getInstance
     * still build only one ApiClient.
     */
    public static final Lazy lazyApi;

    public final Retrofit retrofit;

    static {
        ClientFactory factory = ClientFactory.INSTANCE;
        lazyApi = LazyKt.lazy(factory);
    }

    public ApiClient() {
        Json json = JsonKt.Json(Json.Default, JsonConfigurator.INSTANCE);
        Retrofit.Builder builder = new Retrofit.Builder();
        ProjectConfig projectConfig = AuthHelper.authStore;
        // AuthHelper.authStore and LifecycleManagerImpl.instance must both be set before the first
        // getInstance call, or construction fails with IllegalArgumentException.
        if (projectConfig == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        builder.baseUrl(projectConfig.apiLink);
                builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, MediaType.get("application/json")));
        AuthInterceptor authInterceptor = new AuthInterceptor(0);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        LifecycleManagerImpl lifecycleManager = LifecycleManagerImpl.instance;
        if (lifecycleManager == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // Outside debuggable builds the level stays at the interceptor's default, NONE, so no
        // request lines are logged.
        if (lifecycleManager.debuggable) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        }
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.addInterceptor(authInterceptor);
        builder.client(clientBuilder.build());
        this.retrofit = builder.build();
    }

    @Override // auth.ApiProvider
    public final AuthService getApi() {
        // Each call creates a new AuthService proxy over the same Retrofit and OkHttp client.
        return this.retrofit.create(AuthService.class);
    }

    public static final class ApiHolder {
        public static ApiProvider getInstance() {
            return (ApiProvider) ApiClient.lazyApi.getValue();
        }
    }

    public static final class ClientFactory extends Lambda implements Function0 {

        public static final ClientFactory INSTANCE = new ClientFactory();

        public ClientFactory() {
            super(0);
        }

        @Override // hh.a_2
        public final Object invoke() {
            return new ApiClient();
        }
    }

    public static final class JsonConfigurator extends Lambda implements Function1 {

        public static final JsonConfigurator INSTANCE = new JsonConfigurator();

        public JsonConfigurator() {
            super(1);
        }

        @Override // hh.l_2
        public final Object invoke(Object obj) {
            JsonBuilder jsonBuilder = (JsonBuilder) obj;
            Intrinsics.checkNotNullParameter(jsonBuilder, "$this$Json");
            // Unknown response fields are skipped and lenient parsing accepts loosely formatted
            // JSON, so extra server fields do not fail deserialization.
            jsonBuilder.setIgnoreUnknownKeys(true);
            jsonBuilder.setLenient(true);
            return Unit.INSTANCE;
        }
    }
}
