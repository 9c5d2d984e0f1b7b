// Stand-in for com.amplifyframework.storage.s3.CognitoAuthProvider of Amplify's aws-storage-s3, which
// no registry here serves.
package com.amplifyframework.storage.s3;

/**
 * The sign-in state the S3 storage service acts for.
 */
public interface CognitoAuthProvider {
}
