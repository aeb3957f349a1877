/*
 * Reads the comma-separated loggedUserProperties value from the current FirebaseManager and turns
 * it into a set of trimmed, non-blank names, empty when the value is missing.
 */
package app.firebase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public final class UserPropertyLoader {

    public static Set<String> loadLoggedUserProperties() {
        String value = FirebaseManager.DefaultHolder.manager.getValue("loggedUserProperties");
        Set properties = null;
        if (value != null) {
            // Example: " a, ,b,a" splits into " a", " ", "b", "a", trims to "a", "", "b", "a",
            // drops the blank and dedupes to {a, b}.
            Iterable parts = StringsKt.split(value, new String[]{","}, false, 0);
            Collection<String> trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String part : (Iterable<String>) parts) {
                trimmed.add(StringsKt.trim((CharSequence) part).toString());
            }
            Collection nonBlank = new ArrayList();
            for (Object element : trimmed) {
                if (!StringsKt.isBlank((String) element)) {
                    nonBlank.add(element);
                }
            }
            properties = CollectionsKt.toSet((ArrayList) nonBlank);
        }
        return properties == null ? SetsKt.emptySet() : properties;
    }

}
