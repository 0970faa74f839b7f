package unnamed;

import java.util.concurrent.Executor;

/** An executor handed to tasks and registrations. */
public interface ExecutorHandle extends Executor {
}
