package com.welrorel.protection.model;

/** The device information: the device and its environment, and the app's installation. */
public final class lambda$createDefaultErrorHandlerMap$6 {
    public final blockingGetToken BuildConfig;
    public final ErrorHandler ErrorHandler;

    public lambda$createDefaultErrorHandlerMap$6(blockingGetToken device, ErrorHandler installation) {
        this.BuildConfig = device;
        this.ErrorHandler = installation;
    }
}
