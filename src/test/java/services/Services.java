package services;

import org.junit.Before;

import startpath.OnApp;

/** What the services tests share: the app with the API stand-in, and its user (Aditi Sharma, id 1) signed in. */
public abstract class Services extends OnApp {

    @Before
    public void signInUser() {
        signIn("1");
    }
}
