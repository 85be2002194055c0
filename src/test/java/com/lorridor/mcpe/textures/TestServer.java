/*
 * Runs a single-file Java program as a child process that serves test data over HTTP, and reads
 * its first output line to learn the port. start() keeps one such server per JVM in url and points
 * app.server at it on every call. launch() starts another server each time, for altered data.
 * waitFor idles the main looper so that results posted there by background work are delivered.
 * start() should run before screens that send requests are built.
 */
package com.lorridor.mcpe.textures;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in content server (stubs/server) once per test JVM on a free port, and points
 * the app at it through the system property app.server.
 */
public final class TestServer {
    /**
     * Null until the first start(); synchronized start() makes sure only one server is launched.
     */
    private static String url;

    private TestServer() {
    }

    public static synchronized String start() throws Exception {
        if (url == null) url = launch("stubs/server/data");
        // Set on every call, not only the first, because tests change the property between calls.
        System.setProperty("app.server", url);
        // Robolectric's device has no ANDROID_ID; the settings request sends it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
        return url;
    }

    /** Starts a content server on a free port serving the given data folder; returns its root. */
    public static String launch(String dataDir) throws Exception {
        // Uses the same JDK as the tests, whose java launcher can run a .java source file
        // directly.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Port 0 lets the server pick a free port; the data folder is the second argument, and
        // stderr is merged into stdout.
        Process process = new ProcessBuilder(java, "stubs/server/ContentServer.java", "0", dataDir)
                .redirectErrorStream(true).start();
        // Kills the child when the JVM exits, so servers do not outlive the test run.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        // Blocks until the first line; null means the process ended before printing anything.
        String line = out.readLine();
        if (line == null || !line.startsWith("listening on ")) {
            throw new IllegalStateException("content server did not start: " + line);
        }
        // Keeps reading the rest of the output so the child never stalls on a full pipe; as a
        // daemon thread it does not hold the JVM open.
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                }
            } catch (Exception ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
        return "http://127.0.0.1:" + line.substring("listening on ".length()).trim();
    }

    /** Runs the main looper until the condition holds (answers from the server arrive there). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked after each idle and before the deadline, so a condition that is
        // already true returns after one idle, and one last check happens even when time has run
        // out.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }
}
