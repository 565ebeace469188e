/*
 * Callback that receives the evaluation phase response, plus ErrorHandler's methods.
 */
package com.xc.teacher.view;

import com.xc.teacher.base.ErrorHandler;
import com.xc.teacher.bean.EvaluationPhaseResponse;

public interface EvaluationPhaseView extends ErrorHandler {
    void showEvaluationPhase(EvaluationPhaseResponse response);
}
