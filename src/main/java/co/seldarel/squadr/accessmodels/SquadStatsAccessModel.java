package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.di.scope.ActivityScope;
import co.seldarel.squadr.models.runner.SquadStatsDetailsDay;

import java.util.List;

/**
 * Holds a Params whose squadId is set by setDate, plus a subject for daily squad stats, which
 * setDate fills from the server.
 */
@ActivityScope
public class SquadStatsAccessModel {
    private SRService service;
    private Params params;
    public rx.subjects.BehaviorSubject<List<SquadStatsDetailsDay>> squadStatsSubject;

    public SquadStatsAccessModel(SRService service) {
        this.service = service;
        params = new Params();
        squadStatsSubject = rx.subjects.BehaviorSubject.create();
    }

    public void setDate(String squadId) {
        params.squadId = squadId;
        service.getSquadStatsDetails(params).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(squadStatsSubject::onNext, e -> timber.log.Timber.e(e, "setDate"));
    }
}
