/*
 * Lets the view-model component list its factories under class-name strings and converts them into
 * the class-keyed maps that Hilt's factory asks for. Subclasses implement the two string-keyed
 * maps; the final getters rebuild a class-keyed copy through byClass on every call.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the view-model component. Its maps are keyed by the view models' class names; Hilt's
 * view-model factory reads them keyed by class.
 */
public abstract class ViewComponentBase implements dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    public abstract Map<String, Provider<ViewModel>> getViewModelMap();

    public abstract Map<String, Object> getViewModelAssistedMap();

    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        return byClass(getViewModelMap());
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return byClass(getViewModelAssistedMap());
    }

    /**
     * Resolves each name with Class.forName and keeps the entry order via LinkedHashMap. A single
     * name without a matching class, such as a misspelled key, stops the whole conversion with
     * IllegalStateException.
     */
    static <V> Map<Class<?>, V> byClass(Map<String, V> byName) {
        Map<Class<?>, V> map = new LinkedHashMap<>();
        for (Map.Entry<String, V> entry : byName.entrySet()) {
            try {
                map.put(Class.forName(entry.getKey()), entry.getValue());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
