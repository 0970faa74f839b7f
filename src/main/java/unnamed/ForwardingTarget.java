package unnamed;

import java.util.concurrent.Callable;

/** Work a forwarding wrapper hands its call to. */
public interface ForwardingTarget extends Callable<Object> {
}
