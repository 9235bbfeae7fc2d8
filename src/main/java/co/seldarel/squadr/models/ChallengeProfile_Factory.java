/*
 * Supplies ChallengeProfile objects to Dagger: create() hands out one shared factory, and each
 * get() call builds a fresh instance.
 */
package co.seldarel.squadr.models;

import dagger.internal.Factory;

public final class ChallengeProfile_Factory implements Factory<ChallengeProfile> {
  private static final ChallengeProfile_Factory INSTANCE = new ChallengeProfile_Factory();

  @Override
  public ChallengeProfile get() {
    return new ChallengeProfile();
  }

  public static ChallengeProfile_Factory create() {
    return INSTANCE;
  }
}
