package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler writes for each app. The app's
 * binding adapters are static, so the component holds no instances.
 */
public interface DataBindingComponent {
}
