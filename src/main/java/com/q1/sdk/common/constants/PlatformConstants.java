/*
 * Keys for the manager's platform maps; Appsflyer is the only one.
 */
package com.q1.sdk.common.constants;

public enum PlatformConstants {
    Appsflyer
}
