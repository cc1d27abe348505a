/*
 * Login types; one constant is declared.
 */
package com.drateno.android.sdk.constants;

public enum LoginType {
    Google
}
