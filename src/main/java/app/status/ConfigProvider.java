package app.status;

import java.util.Map;

//
// Config provider interface
//
public interface ConfigProvider {

    /**
     * DelegateAdapter answers this by casting its target to Map, so that target must be a Map.
     */
    Map<String, ProviderStatus> getConfigs();

}
