package co.seldarel.squadr.tools;

import static org.junit.Assert.assertEquals;

import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunLocation;
import co.seldarel.squadr.realmmodels.run.RealmRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import io.realm.Realm;

/** A run kept in the app's local store (RealmManager's Realm) and read back, as the run list does. */
@RunWith(RobolectricTestRunner.class)
public class RealmManagerTest {
    @Test
    public void aStoredRunIsReadBackAndStoringItAgainReplacesIt() {
        Realm realm = new RealmManager().getRealm();
        Run run = new Run();
        run.user_id = "u1";
        run.run_id = "r9";
        run.distance = 5000;
        run.path = new ArrayList<>();
        run.path.add(new RunLocation());
        realm.executeTransaction(r -> RealmRun.createFromRun(r, run));
        Run back = RealmRun.transformToRun(realm.where(RealmRun.class).equalTo("key", "u1r9").findFirst());
        assertEquals(1, back.path.size());

        run.distance = 5200;
        run.path = null;
        realm.executeTransaction(r -> RealmRun.createFromRun(r, run));
        assertEquals(1, realm.where(RealmRun.class).equalTo("run_id", "r9").findAll().size());
        assertEquals(5200, realm.where(RealmRun.class).equalTo("key", "u1r9").findFirst().getDistance(), 0);
        realm.close();
    }
}
