package sorting;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

import te.b0_2;

import we.c_2;

/**
 * One comparator class for three unrelated element types; comparatorId decides which cast is
 * applied.
 */
public final class ItemComparator implements Comparator {
    // Selects which of the shared orderings this instance applies.
    public final int comparatorId;

    public ItemComparator(int i) {
        this.comparatorId = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Ids other than 0 and 1 fall through to the file-name ordering.
        switch (this.comparatorId) {
            case 0:
                SortItem sortItem = (SortItem) obj;
                SortItem sortItem2 = (SortItem) obj2;
                ih.i_2.e(sortItem2, "o2");
                sortItem.getClass();
                Long l = sortItem.createDate;
                // A null date on the first item sorts it first; two null dates compare equal. A
                // null only on the second sorts the second first.
                if (l == null) {
                    return sortItem2.createDate == null ? 0 : -1;
                }
                long longValue = l.longValue();
                Long l2 = sortItem2.createDate;
                // Newest first: dates 200 vs 100 give -1, so the item dated 200 comes first.
                return l2 == null ? 1 : l2.longValue() < longValue ? -1 : l2.longValue() == longValue ? 0 : 1;
            case 1:
                b0_2.c_2 entry = (b0_2.c_2) obj;
                b0_2.c_2 entry2 = (b0_2.c_2) obj2;
                return entry.a().compareTo(entry2.a());
            default:
                File file = (File) obj;
                File file2 = (File) obj2;
                Charset charset = c_2.e;
                String name = file.getName();
                int prefixLength = c_2.f;
                // Only the first c_2.f characters are compared. A name shorter than that makes
                // substring throw.
                return name.substring(0, prefixLength).compareTo(file2.getName().substring(0, prefixLength));
        }
    }
}
