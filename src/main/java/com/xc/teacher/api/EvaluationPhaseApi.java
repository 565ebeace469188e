/*
 * Retrofit GET for the evaluation stage time line, emitted as an Observable of Response wrapping
 * EvaluationPhaseResponse.
 */
package com.xc.teacher.api;

import io.reactivex.Observable;

import com.xc.teacher.bean.EvaluationPhaseResponse;
import com.xc.teacher.network.response.Response;

import retrofit2.http.GET;

public interface EvaluationPhaseApi {

    @GET("middle_school/mobile/stage/time-line")
    Observable<Response<EvaluationPhaseResponse>> getEvaluationPhases();
}
