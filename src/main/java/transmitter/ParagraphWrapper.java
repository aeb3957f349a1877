/*
 * Function object used as the transform in GpxKmlWriter.describeMeasurement's join, wrapping each
 * line in an HTML paragraph tag.
 */
package transmitter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParagraphWrapper extends Lambda implements Function1 {
    public final GpxKmlWriter writer;

    public ParagraphWrapper(GpxKmlWriter gpxKmlWriter) {
        super(1);
        this.writer = gpxKmlWriter;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        // Text is inserted as it is, so "Date: x" becomes "<p>Date: x</p>".
        String paragraph = "<p>" + str + "</p>";
        Intrinsics.checkNotNullExpressionValue(paragraph, "toString(...)");
        return paragraph;
    }
}
