/*
 * Declares the HTTP header name constant for the tenant.
 */
package com.oblera.spain.multitenantstarter

object HttpHeaders {
    const val TENANT = "X-Oblera-Tenant"
}
