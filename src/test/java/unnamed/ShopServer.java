package unnamed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/**
 * Starts the shop API stand-in (stubs/server) once for the JVM and points the JVM's HTTP proxy at it, so
 * that the app's www.mall.example URLs reach it.
 */
public final class ShopServer {

    private static Process process;

    public static synchronized void start() throws Exception {
        if (process == null) {
            int port;
            // Port 0 lets the system pick a free port. Closing the socket hands it over to the
            // child process.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            // Runs the single-file source with the same JDK as the tests.
            process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "ShopApiServer.java", String.valueOf(port))
                    .directory(new File("stubs/server")).redirectErrorStream(true).start();
            // Keeps the server from outliving the JVM.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // Blocks until the server's first line, so no request is sent before it listens.
            // Errors are merged into this stream, so a failed start shows here.
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            if (line == null || !line.startsWith("listening")) {
                throw new IllegalStateException("the shop API stand-in did not start: " + line);
            }
            // Plain HTTP requests go through this proxy, so the host names in the URLs never need
            // to resolve.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
        // ApiUrlBuilder keeps the first context it is given, and each test has an application of its own.
        Field instance = ApiUrlBuilder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // Idle before each check, so main-thread callbacks carrying results have run.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }
}
