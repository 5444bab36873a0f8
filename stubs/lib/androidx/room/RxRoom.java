// Stand-in for androidx.room.RxRoom of room-rxjava2 (not served): the one member the checked-in
// DeviceBindRelationDao_Impl calls.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {
    private RxRoom() {
    }

    /**
     * A Single that runs the query each time it is subscribed to; an EmptyResultSetException from
     * the query becomes the Single's error.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
