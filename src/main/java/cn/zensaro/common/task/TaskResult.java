/*
 * Wraps a finished value and offers two executors: one posts to the Android main thread, the other
 * is backed by a cached thread pool.
 */
package cn.zensaro.common.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The result of a task, and the executors tasks run on. */
public class TaskResult<T> {
    public static final Executor UI_THREAD_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            // A new Handler on the main Looper is made for each command, so this executor can be
            // used from any thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
    public static final Executor BACKGROUND_EXECUTOR = Executors.newCachedThreadPool();

    private final T result;

    private TaskResult(T result) {
        this.result = result;
    }

    public static <T> TaskResult<T> forResult(T result) {
        return new TaskResult<T>(result);
    }

    /**
     * The callable's return value is discarded. Any exception is rethrown as a RuntimeException on
     * the executor's thread, not to the caller.
     */
    public static <T> void call(final Callable<T> command, Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    command.call();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
