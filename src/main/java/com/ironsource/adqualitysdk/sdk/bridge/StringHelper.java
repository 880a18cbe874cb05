/*
 * Static string utilities: comparing versions part by part, collecting regex matches for one or
 * several patterns, trimming suffixes, checking lengths, and detecting and inflating
 * base64-encoded gzip text. The regex helpers all run through collectMatches, which returns either
 * whole matches or captured groups; findFirstMatch can first wrap its pattern with
 * ensureDelimiters. Literal separators, regex templates and the charset name are not stored as
 * constants but built at call time by decryptString from slices of the shared charTable, under
 * CipherState2.lock. Most methods also rewrite the static counters cursor and cursorAlt, which are
 * shared between threads with no synchronization.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;

public final class StringHelper {

    /**
     * Source characters that decryptString copies its slices from; it is set to an empty array
     * when the class loads.
     */
    private static char[] charTable;
    /**
     * Counter rewritten by most methods; every assignment is a non-negative sum taken % 128, so it
     * stays in 0..127.
     */
    private static int cursor;
    /**
     * Partner counter to cursor, kept in the same 0..127 range. Its first value is 1.
     */
    private static int cursorAlt = 1;

    static {
        char[] initialTable = new char[0];
        charTable = initialTable;
    }

    /**
     * Returns -1, 0 or 1. Both strings are cleaned with replaceAll and then split into parts. The
     * first differing part is compared as an integer, so parts ["1","10"] against ["1","9"] give
     * 1, where a string comparison would give -1. If one list is a prefix of the other, the longer
     * list wins: ["1","2"] against ["1","2","0"] gives signum(2-3) = -1.
     */
    public static int compareVersions(String v1, String v2) {
        cursor = (cursorAlt + 93) % 128;
        String[] split = v1.replaceAll(decryptString("", new int[0], true).intern(), "").split(decryptString("", new int[0], false).intern());
        String[] v2Parts = v2.replaceAll(decryptString("", new int[0], true).intern(), "").split(decryptString("", new int[0], false).intern());
        int i = 0;
        // Stops at the first index where the parts differ or where v2 has run out of parts. After
        // the loop, i is either that index or split.length.
        for (; i < split.length; i++) {
            cursor = (cursorAlt + 11) % 128;
            if (i >= v2Parts.length) {
                break;
            }
            cursorAlt = (cursor + 35) % 128;
            if (!split[i].equals(v2Parts[i])) {
                break;
            }
        }
        if (i < split.length && i < v2Parts.length) {
            int next = cursor + 11;
            cursorAlt = next % 128;
            if (next % 2 == 0) {
                Integer.signum(Integer.valueOf(split[i]).compareTo(Integer.valueOf(v2Parts[i])));
                throw null;
            }
            // Integer.valueOf throws NumberFormatException when a differing part is not numeric,
            // and that exception reaches the caller.
            return Integer.signum(Integer.valueOf(split[i]).compareTo(Integer.valueOf(v2Parts[i])));
        }
        // Reached when every compared part was equal, so the number of parts alone decides the
        // result.
        return Integer.signum(split.length - v2Parts.length);
    }

    /**
     * Thin wrapper around collectMatches. It also advances the counters.
     */
    public static List<String> findMatches(String haystack, String needlePattern) {
        int next = cursorAlt + 31;
        cursor = next % 128;
        return collectMatches(haystack, needlePattern, next % 2 != 0);
    }

    /**
     * Concatenates the matches of each pattern in array order. An empty array gives an empty list.
     */
    public static List<String> findMatchesInArray(String haystack, JSONArray patterns) {
        List<String> arrayList = new ArrayList<>();
        int i = 0;
        while (i < patterns.length()) {
            int next = cursorAlt + 119;
            cursor = next % 128;
            if (next % 2 != 0) {
                arrayList.addAll(collectMatches(haystack, patterns.optString(i), true));
                i += 105;
                continue;
            }
            arrayList.addAll(collectMatches(haystack, patterns.optString(i), false));
            i++;
        }
        int next = cursorAlt + 49;
        cursor = next % 128;
        if (next % 2 != 0) {
            ((StringHelper) null).hashCode();
            throw null;
        }
        return arrayList;
    }

    /**
     * Tries the patterns in order and returns the first non-null result of findFirstMatch. It
     * returns null when no pattern matches.
     */
    public static String findFirstInArray(String haystack, JSONArray patterns, boolean requiresBoundarySeparator) {
        int next = cursor + 59;
        cursorAlt = next % 128;
        int i = next % 2 == 0 ? 1 : 0;
        for (; i < patterns.length(); i++) {
            cursorAlt = (cursor + 89) % 128;
            String firstMatch = findFirstMatch(haystack, patterns.optString(i), requiresBoundarySeparator);
            if (firstMatch != null) {
                return firstMatch;
            }
        }
        return null;
    }

    /**
     * Returns the first whole match or the first capture group of the first match. It returns null
     * if nothing matches. When requiresBoundarySeparator is set, the pattern is first passed
     * through ensureDelimiters.
     */
    public static String findFirstMatch(String haystack, String needlePattern, boolean requiresBoundarySeparator) {
        int next = cursor + 103;
        cursorAlt = next % 128;
        if (next % 2 == 0) {
            ((StringHelper) null).hashCode();
            throw null;
        }
        // The limit flag is true, so collectMatches returns at most one element here.
        List<String> matches = collectMatches(haystack, requiresBoundarySeparator ? ensureDelimiters(needlePattern) : needlePattern, true);
        if (matches.size() > 0) {
            return matches.get(0);
        }
        cursor = (cursorAlt + 121) % 128;
        return null;
    }

    /**
     * Pattern.compile throws PatternSyntaxException on an invalid pattern. Without capture groups,
     * each whole match is added. With groups, groups 1..n of every match are added in order, and a
     * group that did not take part adds null. For example, "(a)(b)" on "abab" gives [a, b, a, b],
     * or just [a] when limitToSingleGroup is set.
     */
    private static List<String> collectMatches(String inputString, String pattern, boolean limitToSingleGroup) {
        List<String> arrayList = new ArrayList<>();
        Matcher matcher = Pattern.compile(pattern).matcher(inputString);
        while (matcher.find()) {
            int next = cursor + 61;
            cursorAlt = next % 128;
            if (next % 2 == 0) {
                matcher.groupCount();
                throw null;
            }
            if (matcher.groupCount() == 0) {
                arrayList.add(matcher.group());
                // With the limit set, the method returns right after the first whole match.
                if (limitToSingleGroup) {
                    int base = cursor;
                    int step = base + 73;
                    cursorAlt = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    cursorAlt = (base + 115) % 128;
                    return arrayList;
                }
                continue;
            }
            for (int i = 1; i <= matcher.groupCount(); i++) {
                int step = cursor + 99;
                cursorAlt = step % 128;
                if (step % 2 == 0) {
                    arrayList.add(matcher.group(i));
                    int trap = 38 / 0;
                    if (limitToSingleGroup) {
                        return arrayList;
                    }
                } else {
                    arrayList.add(matcher.group(i));
                    // With the limit set, only group 1 of the first match is kept.
                    if (limitToSingleGroup) {
                        return arrayList;
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Cuts suffix.length() characters from the end without checking that source really ends with
     * suffix. For example, ("report.json", ".json") gives "report". A suffix longer than source
     * makes substring throw StringIndexOutOfBoundsException.
     */
    public static String removeSuffix(String source, String suffix) {
        int next = cursor + 75;
        cursorAlt = next % 128;
        int srcLen = source.length();
        int sufLen = suffix.length();
        return next % 2 == 0 ? source.substring(1, srcLen >> sufLen) : source.substring(0, srcLen - sufLen);
    }

    public static boolean isMatchingPattern(String patternString) {
        cursor = (cursorAlt + 11) % 128;
        // TextUtils.isEmpty is true for both null and "", so neither one ever reaches the regex.
        if (TextUtils.isEmpty(patternString)) {
            cursorAlt = (cursor + 49) % 128;
            return false;
        }
        // String.matches needs the whole string to fit the template, not just a part of it.
        return patternString.matches(decryptString("", new int[0], false).intern());
    }

    public static boolean isNonEmptyWithinLength(String candidate, int maxLen) {
        // Null, empty and longer-than-maxLen candidates all fall through to false.
        if (!TextUtils.isEmpty(candidate) && candidate.length() > 0) {
            cursor = (cursorAlt + 123) % 128;
            if (candidate.length() <= maxLen) {
                int next = cursorAlt + 93;
                cursor = next % 128;
                return next % 2 == 0;
            }
        }
        return false;
    }

    /**
     * Adds the delimiter text at the front and at the end only where it is missing, so a pattern
     * that already has both is returned unchanged. A null or empty pattern skips both steps.
     */
    private static String ensureDelimiters(String pattern) {
        if (!TextUtils.isEmpty(pattern)) {
            cursor = (cursorAlt + 87) % 128;
            if (!pattern.startsWith(decryptString("", new int[0], false).intern())) {
                StringBuilder sb = new StringBuilder();
                sb.append(decryptString("", new int[0], true).intern());
                sb.append(pattern);
                pattern = sb.toString();
                cursorAlt = (cursor + 125) % 128;
            }
            if (!pattern.endsWith(decryptString("", new int[0], true).intern())) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(pattern);
                sb2.append(decryptString("", new int[0], false).intern());
                pattern = sb2.toString();
            }
        }
        int next = cursorAlt + 35;
        cursor = next % 128;
        if (next % 2 != 0) {
            int trap = 72 / 0;
        }
        return pattern;
    }

    public static boolean isGzipBase64(String b64) {
        int next = cursorAlt + 123;
        cursor = next % 128;
        if (next % 2 != 0) {
            TaskExecutor.isDisabled();
            throw null;
        }
        // Gzip handling is switched off while TaskExecutor reports that it is disabled.
        if (TaskExecutor.isDisabled()) {
            int step = cursorAlt + 9;
            cursor = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return false;
        }
        try {
            // Base64 flag 0 is DEFAULT. Malformed input throws IllegalArgumentException, which the
            // catch turns into false.
            byte[] arr = Base64.decode(b64, 0);
            InputStream inputStream = new ByteArrayInputStream(arr);
            // The GZIPInputStream constructor reads and checks the gzip header, throwing on a bad
            // header. Only the header is checked, not the compressed body.
            new GZIPInputStream(inputStream);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static String decompressBase64(String stringInBase64) {
        int next = cursor + 91;
        cursorAlt = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // A null input, the disabled state, or a non-gzip payload all lead to null. The payload is
        // base64-decoded a second time below, after isGzipBase64 has already decoded it once.
        if (stringInBase64 != null && !TaskExecutor.isDisabled() && isGzipBase64(stringInBase64)) {
            try {
                InputStream byteArrayInputStream = new ByteArrayInputStream(Base64.decode(stringInBase64, 0));
                InputStream gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] bArr = new byte[8192];
                while (true) {
                    // Reads in 8192-byte chunks until read returns -1 at the end of the stream,
                    // adding each chunk to output.
                    int read = gZIPInputStream.read(bArr, 0, 8192);
                    if (read == -1) {
                        gZIPInputStream.close();
                        byteArrayInputStream.close();
                        // The collected bytes are turned into text using the charset name from
                        // decryptString.
                        return new String(output.toByteArray(), decryptString("", new int[0], true).intern());
                    }
                    int base = cursor;
                    cursorAlt = (base + 83) % 128;
                    output.write(bArr, 0, read);
                    cursorAlt = (base + 53) % 128;
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * Decodes a string from a slice of the character table.
     */
    private static String decryptString(String data, int[] params, boolean reverse) {
        // Builds the string in a fixed order: copy a slice of charTable, then the optional step
        // that mixes in the data bytes, then a left rotation, then an optional reversal, then a
        // shift down. The lock is needed because CipherState2.index is a shared static loop
        // counter.
        try {
            byte[] bytes = data != null ? data.getBytes("") : null;
            String str;
            synchronized (CipherState2.lock) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = StringHelper.charTable;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (bytes != null) {
                    char[] decoded = new char[length];
                    char previous = '\0';
                    for (CipherState2.index = 0; CipherState2.index < length; CipherState2.index++) {
                        if (bytes[CipherState2.index] == 1) {
                            // Each output char is twice the table char, plus the data bit, minus
                            // the previously decoded char. For example, table char 3, bit 1 and
                            // previous 4 give 6 + 1 - 4 = 3.
                            decoded[CipherState2.index] = (char) (((chars[CipherState2.index] << 1) + 1) - previous);
                        } else {
                            decoded[CipherState2.index] = (char) ((chars[CipherState2.index] << 1) - previous);
                        }
                        previous = decoded[CipherState2.index];
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Left rotation by rotation places: "abcde" with rotation 2 becomes "cdeab".
                    // The first rotation chars move to the end and the rest shift to the front.
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    for (CipherState2.index = 0; CipherState2.index < length; CipherState2.index++) {
                        reversed[CipherState2.index] = chars[(length - CipherState2.index) - 1];
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    for (CipherState2.index = 0; CipherState2.index < length; CipherState2.index++) {
                        // Subtracts the shift (params[2]) from every char. This runs only when the
                        // shift is positive.
                        chars[CipherState2.index] = (char) (chars[CipherState2.index] - params[2]);
                    }
                }
                str = new String(chars);
            }
            return str;
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, including checked exceptions, without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The generic cast is erased at runtime, so any Throwable, even a checked one, is thrown
     * without a throws clause. The RuntimeException return type only lets callers write throw
     * sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
