/*
 * Empty type that DynamicApi.requestApi takes as its callback argument.
 */
package com.q1.sdk.common.sdk.dynamic;

public interface ExpandCallback {
}
