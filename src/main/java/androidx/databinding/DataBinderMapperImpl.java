/*
 * Merges the app module's binder mapper into the one mapper that data binding consults.
 */
package androidx.databinding;

/**
 * The app-wide binder mapper that the data-binding compiler writes for each app, which
 * DataBindingUtil looks up by this name. The app's mapper brings in the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so it is built only from inside androidx.databinding, where DataBindingUtil
     * lives.
     */
    DataBinderMapperImpl() {
        addMapper(new com.quanoria.android.apps.gps.tape.measure.DataBinderMapperImpl());
    }
}
