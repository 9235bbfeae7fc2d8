package co.seldarel.squadr.models.combined;

import co.seldarel.squadr.models.referentials.Enhancement;
import co.seldarel.squadr.models.runner.User;

import java.util.List;

/**
 * Pairs the enhancements list with a user, for the screens that combine both streams.
 */
public class EnhancementsAndUser {

    public final List<Enhancement> enhancements;

    public final User user;

    public EnhancementsAndUser(List<Enhancement> enhancements, User user) {
        this.enhancements = enhancements;
        this.user = user;
    }
}
