package unnamed;

import java.util.ArrayDeque;

/** Work queued by the picker; dropped when it pauses. */
public class TaskQueue extends ArrayDeque<Runnable> {
}
