/*
 * Builds a SquadStatsAccessModel from the SRService its provider returns, asking the provider on
 * each get so each call returns a new model; create wraps the constructor.
 */
package co.seldarel.squadr.accessmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SquadStatsAccessModelFactory implements Factory<SquadStatsAccessModel> {
  private final Provider<SRService> serviceProvider;

  public SquadStatsAccessModelFactory(Provider<SRService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SquadStatsAccessModel get() {
    return new SquadStatsAccessModel(serviceProvider.get());
  }

  public static SquadStatsAccessModelFactory create(Provider<SRService> serviceProvider) {
    return new SquadStatsAccessModelFactory(serviceProvider);
  }
}
