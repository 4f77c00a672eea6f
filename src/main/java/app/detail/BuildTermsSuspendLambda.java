/*
 * Turns a successful terms result into a FilterState inside a coroutine block. The block copies
 * the terms DTO field by field and fills in defaults for nullable values. It builds a financing
 * legal-terms URL from the ad id and passes the caller's amount through. It returns the state
 * wrapped in a new Deferred.Success.
 */
package app.detail;

import coches.net.adDetail.model.dto.detail.TermsDTO;

import app.core.NetworkHelpers;
import app.filter.state.Deferred;
import app.filter.state.FilterState;

import J5.AdType;
import J5.AdTypeHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: GetTermsConditionsFeeUseCase.kt */
@Lr.e_2(c = "coches.net.detail.domain.GetTermsConditionsFeeUseCase$build$2", f = "GetTermsConditionsFeeUseCase.kt", l = {}, m = "invokeSuspend")
public final class BuildTermsSuspendLambda extends Lr.i_2 implements Function2 {
    // Appended to the financing legal-terms URL; it is not validated here.
    public final String adId;
    // Passed to FilterState as a float in the fifth argument position.
    public final int amount;
    // Its value is cast to TermsDTO without a check, so another payload type throws
    // ClassCastException.
    public final Deferred.Success termsResult;

    public BuildTermsSuspendLambda(Deferred.Success success, String str, int i, Jr.a_2 continuation) {
        super(2, continuation);
        this.termsResult = success;
        this.adId = str;
        this.amount = i;
    }

    @Override
    public final Jr.a_2<Unit> create(Object obj, Jr.a_2<?> continuation) {
        // Each start builds a fresh copy with the same captured values, so one instance can be
        // launched more than once without sharing state.
        BuildTermsSuspendLambda buildTermsSuspendLambda = new BuildTermsSuspendLambda(this.termsResult, this.adId, this.amount, continuation);
        return (Jr.a_2<Unit>) (Jr.a_2) buildTermsSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Starts the block with Unit as the initial resume value; the incoming receiver argument
        // is not kept.
        return ((BuildTermsSuspendLambda) (Object) create(obj, (Jr.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String financingTermsUrl;
        Kr.a_2 coroutineSingletons = Kr.a_2.COROUTINE_SUSPENDED;
        // Runs before any field is read, so a failed resume value is dealt with before the DTO is
        // touched.
        Gr.s_2.b(obj);
        TermsDTO termsDTO = (TermsDTO) this.termsResult.value;
        // Only the ad type tested here gets the first base URL; every other type gets the second.
        // With ad id "123" the URL is the chosen base followed by "123".
        if (AdTypeHolder.current == AdType.COCHES) {
            financingTermsUrl = NetworkHelpers.concat("https://www.autos-portal.example/mobile/financing-legal-terms?adId=", this.adId);
        } else {
            financingTermsUrl = NetworkHelpers.concat("https://www.bikes.autos-portal.example/mobile/financing-legal-terms?adId=", this.adId);
        }
        String str = termsDTO.a;
        int i = this.amount;
        Float f = termsDTO.i;
        float floatValue = f != null ? f.floatValue() : 0.0f;
        Float f2 = termsDTO.q;
        float floatValue2 = f2 != null ? f2.floatValue() : 0.0f;
        Float f3 = termsDTO.G;
        float floatValue3 = f3 != null ? f3.floatValue() : 0.0f;
        String str2 = termsDTO.H;
        // A missing H value becomes the empty string instead of null.
        if (str2 == null) {
            str2 = "";
        }
        Float f4 = termsDTO.I;
        float floatValue4 = f4 != null ? f4.floatValue() : 0.0f;
        float f5 = termsDTO.E_3;
        boolean z = termsDTO.F_3;
        String str3 = termsDTO.b;
        boolean z2 = termsDTO.c;
        float f6 = termsDTO.e;
        float f7 = termsDTO.f;
        float f8 = termsDTO.g;
        String str4 = termsDTO.j;
        String str5 = termsDTO.k;
        String str6 = termsDTO.l;
        float f9 = termsDTO.h;
        String str7 = termsDTO.m;
        float f10 = termsDTO.n;
        float f11 = termsDTO.o;
        float f12 = termsDTO.p;
        float f13 = termsDTO.r;
        float f14 = termsDTO.s;
        float f15 = termsDTO.t;
        float f16 = termsDTO.v;
        float f17 = termsDTO.u;
        float f18 = termsDTO.x;
        // This is the only int read from the DTO; it is passed as an int, not converted to float.
        int i2 = termsDTO.d;
        float f19 = termsDTO.w;
        float f20 = termsDTO.y;
        float f21 = termsDTO.z;
        float f22 = termsDTO.A;
        float f23 = termsDTO.B;
        float f25 = termsDTO.C;
        float f26 = termsDTO.D;
        // Arguments are positional, so their order must match the FilterState constructor exactly.
        // For example, the value from A (f22) is passed before the value from z (f21). The amount
        // goes in the fifth slot as a float, so 12000 becomes 12000.0f.
        FilterState filterState2 = new FilterState(str, str3, z2, f6, (float) i, f7, f8, str4, str5, str6, f9, floatValue, str7, f10, f11, f12, floatValue2, f13, f14, f15, f16, f17, f18, i2, f19, f20, f22, f21, f23, f25, f26, f5, z, financingTermsUrl, floatValue3, str2, floatValue4);
        return new Deferred.Success(filterState2);
    }
}
