package com.example.administrator.wangjie;

import android.os.Looper;

import com.example.administrator.wangjie.nohttp.CallServer;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Pay;
import cn.passguard.PassGuardEdit;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend stand-in runs in-process and the app reaches it over https through its https stand-in, the https proxy setting; no http proxy is set, so a cleartext URL of the app finds no server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;

    @Before
    public void proxyToBackend() throws Exception {
        if (backend == null) backend = new Backend(0);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(Pay.of(backend.state).httpsPort));
        System.setProperty("javax.net.ssl.trustStore", Pay.of(backend.state).trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", Pay.STORE_PASSWORD);
    }

    /** Runs what a test left queued, such as ButterKnife turning clicks back on after the last click. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper (where request results are posted) until cond holds; fails after 10 s. */
    protected static void waitUntil(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /**
     * Waits until the app's request queue (CallServer's) has sent every request and posted its answer, then runs the answers.
     * The main looper stays still meanwhile, so the answers run before what the screen queued after them (a Robolectric
     * view animation runs to its end in one idle).
     */
    protected static void requestsAnswered() throws Exception {
        Field q = CallServer.class.getDeclaredField("requestQueue"), r = RequestQueue.class.getDeclaredField("requests"), w = RequestQueue.class.getDeclaredField("workers");
        q.setAccessible(true);
        r.setAccessible(true);
        w.setAccessible(true);
        Set<?> pending = (Set<?>) r.get(q.get(CallServer.getRequestInstance()));
        ThreadPoolExecutor workers = (ThreadPoolExecutor) w.get(q.get(CallServer.getRequestInstance()));
        // a request leaves the set once sent; its task ends after posting the answer
        for (long end = System.currentTimeMillis() + 10000; !(pending.isEmpty() && workers.getCompletedTaskCount() == workers.getTaskCount()); Thread.sleep(10))
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the requests");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen's answer has given the password box the public key it encrypts with. */
    protected static void keyed(PassGuardEdit e) throws InterruptedException {
        waitUntil(() -> {
            try {
                Field k = PassGuardEdit.class.getDeclaredField("publicKey");
                k.setAccessible(true);
                return k.get(e) != null;
            } catch (ReflectiveOperationException x) {
                throw new AssertionError(x);
            }
        });
    }
}
