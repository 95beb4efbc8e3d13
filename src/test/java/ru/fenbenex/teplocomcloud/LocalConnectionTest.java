package ru.fenbenex.teplocomcloud;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;
import ru.fenbenex.teplocomcloud.mvvm.views.main.home.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class LocalConnectionTest {
    private LocalSession session;

    @Before
    public void setUp() throws Exception {
        session = new LocalSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void rightPasswordOpensMainActivityWithHome() {
        MainActivity main = session.connect();
        LocalSession.waitFor("home", () -> LocalSession.shownFragment(main) instanceof HomeFragment);
        assertTrue(LocalSession.shownFragment(main) instanceof HomeFragment);
    }
}
