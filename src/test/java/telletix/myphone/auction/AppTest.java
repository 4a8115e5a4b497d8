package telletix.myphone.auction;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import phpserver.PhpServer;

/** Runs the app's screens against the stand-in server, started once and named by the telletix.api setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static PhpServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = new PhpServer(0);
            System.setProperty("telletix.api", server.base);
        }
    }

    /** Runs the main looper, where Volley and Picasso answer, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean held = done.getAsBoolean();
        for (int i = 0; i < 200 && !held; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            held = done.getAsBoolean();
        }
        assertTrue(held);
    }
}
