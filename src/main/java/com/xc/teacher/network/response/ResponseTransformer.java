/*
 * Gives each API Observable a shared first step: any upstream error becomes an ApiException from
 * ExceptionHandler, and each Response is re-emitted unchanged. Codes inside the Response are not
 * inspected here, so a reply with an error code still reaches onNext.
 */
package com.xc.teacher.network.response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import com.xc.teacher.network.exception.ExceptionHandler;

public class ResponseTransformer {

    /**
     * 统一初步处理结果
     */
    public static <T> ObservableTransformer<Response<T>, Response<T>> handleResult() {
        // onErrorResumeNext sits before flatMap, so it converts only errors from upstream, not any
        // raised later in the chain.
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunction<T>())
                .flatMap(new ResponseFunction<T>());
    }

    private static class ErrorResumeFunction<T>implements Function<Throwable, ObservableSource<? extends Response<T>>>{

        @Override
        public ObservableSource<? extends Response<T>> apply( Throwable throwable) throws Exception {
            return Observable.error(ExceptionHandler.handleException((throwable)));
        }
    }

    private static class ResponseFunction<T>implements Function<Response<T>, Observable<Response<T>>>{

        @Override
        public Observable<Response<T>> apply(Response<T> response) throws Exception {
            if (response == null) {
                return null;
            }
            return Observable.just(response);
        }
    }
}
