// Stand-in for com.amplifyframework.storage.s3.service.StorageService of Amplify's aws-storage-s3,
// which no registry here serves.
package com.amplifyframework.storage.s3.service;

import android.content.Context;

import com.amazonaws.regions.Region;
import com.amplifyframework.storage.s3.CognitoAuthProvider;

/**
 * The S3 storage service for one bucket in one region.
 */
public class StorageService {

    public final Context context;
    public final Region region;
    public final String bucket;
    public final CognitoAuthProvider authProvider;

    public StorageService(Context context, Region region, String bucket, CognitoAuthProvider authProvider) {
        this.context = context;
        this.region = region;
        this.bucket = bucket;
        this.authProvider = authProvider;
    }

    /** Builds the service for a bucket. */
    public interface Factory {
        StorageService create(Context context, Region region, String bucket);
    }
}
