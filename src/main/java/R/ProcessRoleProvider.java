package R;

import java.io.File;

public final class ProcessRoleProvider implements c0.a_2 {
    @Override
    public final Object a() {
        // Any failure reading cmdline is swallowed, so the role lookup itself never throws.
        String procCmdline;
        try {
            procCmdline = l0.e_2.V(
                    a0.m_2.V(new File("/proc/self/cmdline")), (char) 0);
        } catch (Throwable th) {
            procCmdline = "";
        }

        // the game runs in its own ":game" process
        return l0.m_2.A(procCmdline, ":game", false) ? "game" : "launcher";
    }
}
