// Stand-in for com.rxjava.rxlife.RxLife (the RxLife library is not served): converters that bind
// a subscription to a ScopeViewModel.
package com.rxjava.rxlife;

public final class RxLife {

    private RxLife() {
    }

    /** Events arrive on the main thread; the subscription ends when the view model is cleared. */
    public static <T> RxConverter<T> asOnMain(ScopeViewModel scope) {
        return new RxConverter<>(scope, true);
    }
}
