package pro.melvilio.indoorssdk.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs blocks on queue 0 (the main thread) or queue 1 (background workers). Stopping queue 1
 * interrupts its running tasks, which poll Thread.isInterrupted, and drops the waiting ones.
 */
public class INDispatch {
    private static INDispatch instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newCachedThreadPool();
    private final ConcurrentLinkedQueue<Future<?>> tasks = new ConcurrentLinkedQueue<>();

    public static synchronized INDispatch getInstance() {
        if (instance == null) {
            instance = new INDispatch();
        }
        return instance;
    }

    public void executeOn(int queue, final INBlock block) {
        if (queue == 0) {
            mainHandler.post(block::run);
        } else {
            for (Iterator<Future<?>> i = tasks.iterator(); i.hasNext(); ) {
                if (i.next().isDone()) i.remove();
            }
            tasks.add(background.submit(() -> {
                try {
                    block.run();
                } catch (RuntimeException e) {
                    // A failed task is reported like an uncaught exception of its thread.
                    e.printStackTrace();
                    throw e;
                }
            }));
        }
    }

    public void stopAll() {
        stopAll(0);
        stopAll(1);
    }

    public void stopAll(int queue) {
        if (queue == 0) {
            mainHandler.removeCallbacksAndMessages(null);
        } else {
            Future<?> task;
            while ((task = tasks.poll()) != null) {
                task.cancel(true);
            }
        }
    }
}
