package com.xc.teacher.base;

import com.xc.teacher.network.scheduler.SchedulerProvider;

public class RequestHolder {

    public a.a.b.a_2 disposables;

    public SchedulerProvider apiClient;

    public RequestHolder() {
        apiClient = SchedulerProvider.getInstance();
        disposables = new a.a.b.a_2();
    }

    /**
     * Only delegates; the holder keeps the same disposables object afterwards.
     */
    public void disposeAll() {
        disposables.dispose();
    }
}
