/*
 * Pairs the shared scheduler provider with a CompositeDisposable, so subscriptions can be
 * collected and ended together.
 */
package com.xc.teacher.base;

import com.xc.teacher.network.scheduler.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

public class RequestHolder {

    public CompositeDisposable disposables;

    public SchedulerProvider apiClient;

    public RequestHolder() {
        apiClient = SchedulerProvider.getInstance();
        disposables = new CompositeDisposable();
    }

    public void disposeAll() {
        // Once disposed, the composite disposes anything added later straight away.
        disposables.dispose();
    }
}
