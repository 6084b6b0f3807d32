/*
 * Holds one lazily created MatrixService registered under key "zenbetor" at version 1, and
 * getInstance uses double-checked locking on a volatile field so that every caller shares it.
 */
package com.galbetia.dataEngine;

import galbetia.matrix.service.MatrixService;

public class ServiceDataManager extends MatrixService {

    private volatile static ServiceDataManager mServiceDataManager;

    public static ServiceDataManager getInstance() {
        if (mServiceDataManager == null) {
            synchronized (ServiceDataManager.class) {
                if (mServiceDataManager == null) {
                    mServiceDataManager = new ServiceDataManager("zenbetor", 1);
                }
            }
        }
        return mServiceDataManager;
    }
    private ServiceDataManager(String serviceKey, int serviceVersion) {
        super(serviceKey, serviceVersion);
    }
}
