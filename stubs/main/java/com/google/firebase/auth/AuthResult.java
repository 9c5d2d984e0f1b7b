// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry serves here.
package com.google.firebase.auth;

/**
 * The outcome of a successful sign-in: the credential it was made with.
 */
public class AuthResult {

    final AuthCredential credential;

    AuthResult(AuthCredential credential) {
        this.credential = credential;
    }
}
