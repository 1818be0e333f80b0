package R;

import android.content.Context;

import java.io.File;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Report helpers: reads the "[X]" severity tag of a log line, masks hex literals, shortens an
 * over-long line and assembles the on-device log report.
 */
public abstract class LogReportUtil {

    public static final Regex HEX_PATTERN = new Regex("0x[0-9a-fA-F]+");

    /** Severity char read from a "[X]" tag near the front of a line, or null if absent. */
    public static Character findSuffixChar(String line) {
        Character c = null;
        int igame = StringsKt.indexOf(line, '[', 0, false);
        // The '[' must be at index 0..16 with exactly one char before ']'. For example, "[w] low
        // memory" gives 'w'.
        if (igame >= 0 && igame <= 16 && igame + 2 < line.length() && line.charAt(igame + 2) == ']') {
            char k = line.charAt(igame + 1);
            // Only E, i, k and w count; any other tag char gives null.
            if (k == 'E' || k == 'i' || k == 'k' || k == 'w') {
                c = k;
            }
        }
        return c;
    }

    /** Masks hex literals ("0x1234abcd") as "0x…". */
    public static String maskHexLiterals(String input) {
        // For example, "at 0x7f3A01" becomes "at 0x…". A hex number without "0x" is left as it is.
        return HEX_PATTERN.replace(input, "0x…");
    }

    /**
     * Lines up to 200 chars stay unchanged. Longer ones keep 197 chars plus "...", making 200 in
     * all.
     */
    public static String truncateForLog(String line) {
        String base = line;
        String cleanLine = (base.length() > 200) ? StringsKt.take(base, 197) + "..." : base;
        return cleanLine;
    }

    /**
     * Assembles the report text: the game and launcher logs, the last crash files and the
     * current session's tail, or a placeholder text when all of them are blank.
     */
    public static String buildLogReport(Context appContext, String liveTail) {
        String tail = liveTail;
        Intrinsics.checkNotNullParameter(appContext, "context");
        Intrinsics.checkNotNullParameter(tail, "sessionTail");

        StringBuilder sb = new StringBuilder();
        // Section order is fixed: full logs, then crash files, then the live tail. Missing files
        // are left out, header included.
        for (String name : CollectionsKt.listOf(new String[]{"game.log", "launcher.log"})) {
            File f = new File(appContext.getFilesDir(), name);
            if (f.exists()) {
                sb.append("===== ").append(name).append(" =====\n")
                        .append(LayoutStore.readCapped(f, 60000)).append("\n\n");
            }
        }
        for (String crashFile : CollectionsKt.listOf(new String[]{"last-crash-game.txt", "last-crash-launcher.txt"})) {
            File f = new File(appContext.getFilesDir(), crashFile);
            if (f.exists()) {
                sb.append("===== ").append(crashFile).append(" =====\n")
                        .append(LayoutStore.readCapped(f, 8000)).append("\n\n");
            }
        }
        if (!StringsKt.isBlank(tail)) {
            sb.append("===== this session =====\n").append(tail);
        }
        // The placeholder appears only when no section was added at all.
        String clean = (StringsKt.isBlank(sb.toString())) ? appContext.getString(2131558513) : sb.toString();
        return clean;
    }
}
