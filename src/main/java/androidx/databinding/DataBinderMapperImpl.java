package androidx.databinding;

/**
 * The app-wide binder mapper that the data-binding compiler writes for each app, which
 * DataBindingUtil looks up by this name. It merges the mappers of the app's layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.quanoria.android.apps.billing.lib.android.DataBinderMapperImpl());
    }
}
