/*
 * Works out the current process's role from its command line, for the file names in CrashTrail.
 */
package R;

import java.io.File;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class ProcessRoleProvider implements Function0 {
    @Override
    public final Object invoke() {
        String procCmdline;
        try {
            String cmdline = FilesKt.readText(new File("/proc/self/cmdline"), Charsets.UTF_8);
            // cmdline is NUL-separated and its first entry is the process name; the whole text is
            // kept when no NUL is present. A read failure gives an empty name, which counts as
            // launcher.
            procCmdline = StringsKt.substringBefore(cmdline, (char) 0, cmdline);
        } catch (Throwable th) {
            procCmdline = "";
        }

        // the game runs in its own ":game" process
        return StringsKt.endsWith(procCmdline, ":game", false) ? "game" : "launcher";
    }
}
