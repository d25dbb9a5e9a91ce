package app.cloud;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** A test class that extends this runs the stand-in server (StubServer) around its tests. */
public abstract class WithStubServer {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }
}
