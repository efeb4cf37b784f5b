package com.q1.sdk.common.sdk.dynamic;

/**
 * An extension API that a platform offers beside its reporting.
 */
public interface DynamicApi {

    void init();

    void requestApi(ExpandData data, ExpandCallback callback);
}
