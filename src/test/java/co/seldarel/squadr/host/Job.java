package co.seldarel.squadr.host;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A job test: the replacement server runs for each test, and the app is driven from its start through the host. */
@RunWith(RobolectricTestRunner.class)
public abstract class Job {
    protected Backend backend;
    protected final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        backend = new Backend();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /** From the app's start, Ada of ACME (captain of {@code squad} unless it is null) signs in by email: the main screen is up. */
    protected Backend.Member signInAda(String squad) {
        host.openSignIn();
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", squad);
        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
        return ada;
    }
}
