/*
 * Decodes lines from, and matches option prefixes against, a byte buffer made of linked segments.
 * Method a takes everything before a newline index as UTF-8 text and consumes the terminator.
 * Method b walks an int-array trie held by options over the bytes of the segment chain. It starts
 * at the buffer's head segment and follows each segment's f link until it comes back to head. The
 * static block fills the hex digit table once, at class load.
 */
package cj;

import bj.e;
import bj.p_2;
import bj.t_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class a_2 {
    // Lowercase hexadecimal digits as UTF-8 bytes.
    public static final byte[] a;

    // Reads the line ending at the given newline index, also dropping a preceding carriage return.
    public static final String a(e buffer, long newline) {
        String line;
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        // The newline > 0 test keeps index -1 from being probed when the newline is the first
        // byte. A preceding byte 13 is cut from the text and skip(2) consumes both terminator
        // bytes; otherwise skip(1) consumes just the newline.
        if (newline > 0 && buffer.m(newline - 1) == 13) {
            line = buffer.z(newline - 1, Charsets.UTF_8);
            buffer.skip(2L);
        } else {
            line = buffer.z(newline, Charsets.UTF_8);
            buffer.skip(1L);
        }
        return line;
    }

    // Walks the options trie over the buffered bytes and returns the index of the matching option,
    // -1 when nothing matches, or -2 when the input ends early and truncated selection is requested.
    public static final int b(e buffer, p_2 options, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        t_2 head = buffer.v;
        if (head == null) {
            // An empty buffer has no head segment, so nothing can match.
            return selectTruncated ? -2 : -1;
        }
        int pos = head.b;
        int limit = head.c;
        byte[] data = head.a;
        t_2 segment = head;
        int triePos = 0;
        int prefixIndex = -1;
        navigate:
        while (true) {
            int[] trie = options.w;
            // Each trie node starts with two ints: a scan or select count, then the option index
            // that ends at this node, or -1.
            int scanOrSelect = trie[triePos++];
            int possiblePrefixIndex = trie[triePos++];
            if (possiblePrefixIndex != -1) {
                // prefixIndex keeps the most recent full match, which is returned when later bytes
                // diverge.
                prefixIndex = possiblePrefixIndex;
            }
            if (segment == null) {
                // A null segment means every byte was consumed; the loop stops after reading this
                // node's prefix index.
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // A run of bytes that must all match in order.
                int trieLimit = scanOrSelect * -1 + triePos;
                // A scan node of n bytes stores -n, so with scanOrSelect -3 and triePos 2 the
                // bytes trie[2..4] are compared and trie[5] holds the next step.
                while (true) {
                    nextPos = pos + 1;
                    int currentByte = data[pos] & 0xff;
                    if (currentByte != trie[triePos++]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = triePos == trieLimit;
                    if (nextPos == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.f;
                        Intrinsics.checkNotNull(segment);
                        nextPos = segment.b;
                        limit = segment.c;
                        data = segment.a;
                        // The segment chain is circular, so reaching head again means the input is
                        // exhausted; in the middle of a scan that counts as truncated input.
                        if (segment == head) {
                            if (!scanComplete) {
                                break navigate;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[triePos];
                        break;
                    }
                    pos = nextPos;
                }
            } else {
                // One of several possible next bytes.
                nextPos = pos + 1;
                int currentByte = data[pos] & 0xff;
                // A select node of n candidates lists n bytes and then n next steps, so a match at
                // trie[triePos] takes its step from n places further on.
                int selectLimit = triePos + scanOrSelect;
                while (true) {
                    if (triePos == selectLimit) {
                        return prefixIndex;
                    }
                    if (currentByte == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.f;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.b;
                            limit = segment.c;
                            data = segment.a;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            // A non-negative step is the matched option index; a negative one is minus the trie
            // offset of the next node.
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        a = bytes;
    }
}
