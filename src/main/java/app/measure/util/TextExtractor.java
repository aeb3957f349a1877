/*
 * Singleton one-argument function that returns a TextView's current text as a String.
 * LongClickCopier passes it to joinToString to turn each view into part of one joined value; a
 * null argument fails the check.
 */
package app.measure.util;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextExtractor extends Lambda implements Function1 {
    public static final TextExtractor INSTANCE = new TextExtractor();

    public TextExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        TextView it = (TextView) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getText().toString();
    }
}
