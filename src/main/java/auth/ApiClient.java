package auth;

import app.auth.AuthHelper;
import app.auth.model.ProjectConfig;

import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;

import dj.f0_2;

import gg.c_2;

import hh.a_2;
import hh.l_2;

import ih.i_2;
import ih.j_2;

import ii.d_2;
import ii.r_2;
import ii.s_2;

import java.util.regex.Pattern;

import ni.u_2;
import ni.w_2;

import ug.a0_2;
import ug.p_2;

/**
 * lazyApi builds one ApiClient through ClientFactory on first getInstance, not at class load, so
 * its settings must exist by then.
 */
public final class ApiClient implements ApiProvider {

    public static final p_2 lazyApi;

    public final f0_2 retrofit;

    static {
        ClientFactory factory = ClientFactory.INSTANCE;
        lazyApi = new p_2<>(factory);
    }

    public ApiClient() {
        r_2 json = s_2.a(JsonConfigurator.INSTANCE);
        f0_2.b_2 builder = new f0_2.b_2();
        ProjectConfig projectConfig = AuthHelper.authStore;
        // AuthHelper.authStore must hold the project configuration first; its apiLink becomes the
        // base URL for every AuthService path.
        if (projectConfig == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        builder.a(projectConfig.apiLink);
        Pattern pattern = u_2.d;
        builder.d.add(c_2.a(json, u_2.a_2.a("application/json")));
        AuthInterceptor authInterceptor = new AuthInterceptor(0);
        aj.b_2 loggingInterceptor = new aj.b_2();
        LifecycleManagerImpl lifecycleManager = LifecycleManagerImpl.instance;
        // LifecycleManagerImpl.instance must also be initialized first, or construction throws.
        if (lifecycleManager == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        if (lifecycleManager.debuggable) {
            // This field is raised to 2 only in debuggable builds; otherwise it keeps its default.
            loggingInterceptor.c = 2;
        }
        w_2 client = new w_2();
        w_2.a_2 clientBuilder = new w_2.a_2(client);
        clientBuilder.c.add(loggingInterceptor);
        clientBuilder.c.add(authInterceptor);
        builder.b = new w_2(clientBuilder);
        this.retrofit = builder.b();
    }

    @Override // auth.ApiProvider
    public final AuthService getApi() {
        return this.retrofit.b(AuthService.class);
    }

    public static final class ApiHolder {
        /**
         * The first call runs the constructor, which throws if authStore or the lifecycle manager
         * is missing. Call only after both are set.
         */
        public static ApiProvider getInstance() {
            return (ApiProvider) ApiClient.lazyApi.getValue();
        }
    }

    public static final class ClientFactory extends j_2 implements a_2 {

        public static final ClientFactory INSTANCE = new ClientFactory();

        public ClientFactory() {
            super(0);
        }

        @Override // hh.a_2
        public final Object d() {
            return new ApiClient();
        }
    }

    public static final class JsonConfigurator extends j_2 implements l_2 {

        public static final JsonConfigurator INSTANCE = new JsonConfigurator();

        public JsonConfigurator() {
            super(1);
        }

        @Override // hh.l_2
        public final Object m(Object obj) {
            d_2 jsonBuilder = (d_2) obj;
            i_2.f(jsonBuilder, "$this$Json");
            // These two flags configure the Json instance used by the converter that the
            // constructor adds for application/json bodies.
            jsonBuilder.c = true;
            jsonBuilder.d = true;
            return a0_2.a;
        }
    }
}
