package co.seldarel.squadr.models.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.seldarel.squadr.models.company.Company;

import com.bluelinelabs.logansquare.LoganSquare;

import java.util.Collections;

import org.junit.Test;

/**
 * A user as the server sends it (runner/profile/), with its profile, company and squad, read and
 * written back through the hand-written LoganSquare mappers.
 */
public class UserJsonTest {
    private static final String USER = "{\"_id\":\"u1\",\"first_name\":\"Ada\",\"profile\":{\"is_captain\":true,"
            + "\"company\":{\"_id\":\"c1\",\"code\":\"ACME\",\"color\":\"1E88E5\",\"emails\":[\"a@acme.test\"],"
            + "\"challengeEnd\":\"2030-06-30T22:00:00.000+0000\",\"options\":{\"boost\":true,\"medals_mode\":2},"
            + "\"activities\":{\"running\":true,\"walking\":false,\"cycling\":false},"
            + "\"support\":{\"email\":\"help@acme.test\"},\"sharing\":{\"hashtag\":\"#acme\"}},"
            + "\"squad\":{\"_id\":\"s1\",\"name\":\"Owls\",\"members_count\":3,\"company\":{\"_id\":\"c1\"}}}}";

    @Test
    public void nestedProfileCompanyAndSquadSurviveParseAndSerialize() throws Exception {
        User user = LoganSquare.parse(LoganSquare.serialize(LoganSquare.parse(USER, User.class)), User.class);

        assertEquals("u1", user.user_id);
        assertTrue(user.profile.is_captain);
        Company company = user.profile.company;
        assertEquals("c1", company.company_id);
        assertEquals("1E88E5", company.color);
        assertEquals(Collections.singletonList("a@acme.test"), company.emails);
        assertEquals(1909087200000L, company.challengeEnd.getTime());
        assertEquals(Boolean.TRUE, company.options.getBoost());
        assertEquals(Integer.valueOf(2), company.options.getMedalsMode());
        // An option the server leaves out stays unset rather than false.
        assertNull(company.options.getQuizz());
        assertTrue(company.activities.isRunningOnly());
        assertEquals("help@acme.test", company.support.getEmail());
        assertEquals("#acme", company.sharing.getHashtag());
        Squad squad = user.profile.squad;
        assertEquals("s1", squad.squad_id);
        assertEquals("Owls", squad.name);
        assertEquals(3, squad.members_count);
        assertEquals("c1", squad.company.company_id);
    }
}
