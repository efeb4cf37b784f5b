/*
 * Has no fields; the trackX methods use it as their parameter type.
 */
package com.q1.sdk.ad.server.data;

public class AdParams {
}
