/*
 * Supplies a transformer that runs upstream work on RxJava's IO pool and delivers results on the
 * Android main thread, for use with compose on API Observables. The single instance holds no
 * state; getInstance is synchronized only so it is created once.
 */
package com.xc.teacher.network.scheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider {
    private static SchedulerProvider instance;

    private SchedulerProvider() {
    }

    public static synchronized SchedulerProvider getInstance() {
        if (instance == null) {
            instance = new SchedulerProvider();
        }
        return instance;
    }

    public Scheduler ioScheduler() {
        return Schedulers.io();
    }

    public Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * Order matters: subscribeOn decides where the call runs and observeOn where subscribers
     * receive results; raw types let this one method serve every T.
     */
    private ObservableSource applySchedulers(final Observable upstream) {
        return upstream.subscribeOn(ioScheduler())
                .observeOn(mainScheduler());
    }

    public <T> ObservableTransformer<T, T> transformer() {
        return this::applySchedulers;
    }
}
