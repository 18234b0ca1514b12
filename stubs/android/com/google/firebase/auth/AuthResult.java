/*
 * Stand-in for Firebase's com.google.firebase.auth.AuthResult (Firebase is not served here): the
 * result of a successful sign-in. The app only checks that there is one.
 */
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
