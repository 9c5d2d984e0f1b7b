package com.tornevo.core.model;

/**
 * The signed-in user the API returns.
 */
public class SignInModel {
}
