/*
 * Adapts a StepsCallback to an RxJava success action: each emitted value is cast to a list of step
 * data and passed to onSuccess, including the null that GoogleFitTracker emits when no steps were
 * found.
 */
package co.seldarel.squadr.trackers;

import java.util.List;

import co.seldarel.squadr.models.trackers.GoogleFitStepsData;

import rx.functions.Action1;

final class StepsSuccessAction implements Action1 {

    private final GoogleFitTracker.StepsCallback listener;

    private StepsSuccessAction(GoogleFitTracker.StepsCallback listener) {
        this.listener = listener;
    }

    static Action1 of(GoogleFitTracker.StepsCallback listener) {
        return new StepsSuccessAction(listener);
    }

    @Override
    public void call(Object dats) {
        listener.onSuccess((List<GoogleFitStepsData>) dats);
    }
}
