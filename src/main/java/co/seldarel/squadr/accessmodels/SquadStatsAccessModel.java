/*
 * Holds an SRService, a reusable Params and a subject for per-day squad stats; setDate only
 * records the squad id in params, and no request is made in this class.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.di.scope.ActivityScope;
import co.seldarel.squadr.models.runner.SquadStatsDetailsDay;

import java.util.List;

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
    }
}
