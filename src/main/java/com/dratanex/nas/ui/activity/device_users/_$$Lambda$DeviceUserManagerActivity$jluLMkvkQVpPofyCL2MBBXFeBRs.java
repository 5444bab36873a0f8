/*
 * Supplies a stateless Comparator for ServerFullUserInfoBean values whose ordering comes entirely
 * from DeviceUserManagerActivity._lambda$refreshData$0. A single shared INSTANCE is used, because
 * the private constructor allows no other instances. The default Comparator methods are forwarded
 * to Comparator$_CC helpers. The overloads that take java.util.function types first convert their
 * argument to the matching j$.util.function type, so both families of overloads end in the same
 * helpers.
 */
package com.dratanex.nas.ui.activity.device_users;

import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean;

import j$.$r8$wrapper$java$util$function$Function$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToIntFunction$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToLongFunction$_V_WRP;
import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

public final /* synthetic */ class _$$Lambda$DeviceUserManagerActivity$jluLMkvkQVpPofyCL2MBBXFeBRs implements Comparator {
    /**
     * Shared instance; it holds no state, so one object serves every sort.
     */
    public static final /* synthetic */
    _$$Lambda$DeviceUserManagerActivity$jluLMkvkQVpPofyCL2MBBXFeBRs INSTANCE = new
            _$$Lambda$DeviceUserManagerActivity$jluLMkvkQVpPofyCL2MBBXFeBRs();

    private /* synthetic */ _$$Lambda$DeviceUserManagerActivity$jluLMkvkQVpPofyCL2MBBXFeBRs() {
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Both arguments are cast to ServerFullUserInfoBean, so any other element type throws
        // ClassCastException. The sign of the result is whatever the activity method returns.
        return DeviceUserManagerActivity._lambda$refreshData$0((ServerFullUserInfoBean) first, (ServerFullUserInfoBean) second);
    }

    @Override // java.util.Comparator
    public /* synthetic */ Comparator reversed() {
        // Returns the opposite ordering, built by Comparator$_CC from this comparator.
        return Comparator$_CC.$default$reversed(this);
    }

    public /* synthetic */ Comparator thenComparing(Function function) {
        // Adds a secondary key extracted by the j$ Function, used only when this comparator
        // returns 0.
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    public /* synthetic */ Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override // java.util.Comparator
    public /* synthetic */ Comparator
    thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override // java.util.Comparator
    public /* synthetic */ Comparator thenComparing(java.util.function.Function function) {
        // Wraps the java.util.function.Function as a j$ Function and forwards it to the j$
        // overload, giving the same result as passing the j$ type directly.
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(function));
    }

    @Override // java.util.Comparator
    public /* synthetic */ Comparator
    thenComparing(java.util.function.Function function, Comparator comparator) {
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(function),
                comparator);
    }

    /**
     * The Double, Int and Long variants follow the same pattern, comparing the extracted primitive
     * key only on ties.
     */
    public /* synthetic */ Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator$_CC.$default$thenComparingDouble(this, toDoubleFunction);
    }

    @Override // java.util.Comparator
    public /* synthetic */ Comparator
    thenComparingDouble(java.util.function.ToDoubleFunction toDoubleFunction) {
        return thenComparingDouble($r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP.convert(toDoubleFunction));
    }

    public /* synthetic */ Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator$_CC.$default$thenComparingInt(this, toIntFunction);
    }

    @Override // java.util.Comparator
    public /* synthetic */ Comparator
    thenComparingInt(java.util.function.ToIntFunction toIntFunction) {
        return thenComparingInt($r8$wrapper$java$util$function$ToIntFunction$_V_WRP.convert(toIntFunction));
    }

    public /* synthetic */ Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator$_CC.$default$thenComparingLong(this, toLongFunction);
    }

    @Override // java.util.Comparator
    public /* synthetic */ Comparator
    thenComparingLong(java.util.function.ToLongFunction toLongFunction) {
        return thenComparingLong($r8$wrapper$java$util$function$ToLongFunction$_V_WRP.convert(toLongFunction));
    }
}
