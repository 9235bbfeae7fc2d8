/*
 * Adapts a StepsCallback to an RxJava error action: each error passed to call is cast to Throwable
 * and forwarded to onError.
 */
package co.seldarel.squadr.trackers;

import rx.functions.Action1;

final class StepsErrorAction implements Action1 {

    private final GoogleFitTracker.StepsCallback listener;

    private StepsErrorAction(GoogleFitTracker.StepsCallback listener) {
        this.listener = listener;
    }

    static Action1 of(GoogleFitTracker.StepsCallback listener) {
        return new StepsErrorAction(listener);
    }

    @Override
    public void call(Object error) {
        listener.onError((Throwable) error);
    }
}
