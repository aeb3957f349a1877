/*
 * Immutable pair of an applink flag and an optional detail string, printed as e.g. Applink(x), or
 * Unclassified without parentheses when detail is null.
 */
package app.download;

public final class LinkClassification {
    public final String detail;
    public final boolean applink;

    public LinkClassification(String detail, boolean applink) {
        this.detail = detail;
        this.applink = applink;
    }

    @Override
    public final String toString() {
        String s = applink ? "Applink" : "Unclassified";
        if (detail != null) {
            s += "(" + detail + ")";
        }
        return s;
    }
}
