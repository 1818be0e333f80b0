package app.tasks;

import java.util.concurrent.Executor;

/** Stand-in for an executor that runs each task on the calling thread. */
public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
