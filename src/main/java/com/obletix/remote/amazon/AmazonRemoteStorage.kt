/*
 * Uploads files from content URIs to S3 under a per-identity key and returns their public
 * accelerate URLs. Every public call first fetches a Cognito identity, and a failed lookup is
 * logged and returned as RemoteError.Api. The private upload builds credentials and an S3 client
 * on each call. It points both at config.endpoint, with path-style access, when one is set, and
 * otherwise uses the fixed EU_WEST_1 region.
 */
package com.obletix.remote.amazon

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import arrow.core.Either
import arrow.core.flatMap
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.auth.CognitoCredentialsProvider
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.services.s3.model.PutObjectRequest
import com.obletix.cognito.CognitoIdentity
import com.obletix.cognito.CognitoIdentityProvider
import com.obletix.config.RemoteConfig
import com.obletix.log.LogService
import com.obletix.remote.RemoteError
import com.obletix.remote.RemoteStorage
import com.obletix.remote.UploadBucket
import com.obletix.remote.amazon.cognito.StaticCognitoIdentityProvider
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("TooGenericExceptionThrown")
class AmazonRemoteStorage(
    private val cognito: CognitoIdentityProvider,
    private val config: RemoteConfig,
    private val context: Context,
    private val log: LogService
) : RemoteStorage {

    companion object {
        private const val PUBLIC_URL: String = "https://%s.s3-accelerate.amazonaws.com/%s/%s"
    }

    /**
     * Builds the URL from the identity and config alone, without contacting S3, so it is returned
     * whether or not the object exists.
     */
    override suspend fun getPublicUrl(filename: String, bucket: UploadBucket): Either<RemoteError, String> =
        cognito.getCognitoIdentity()
            .mapLeft { error -> log.error(error); RemoteError.Api(error) }
            .map { identity -> PUBLIC_URL.format(getBucketPath(config, bucket), identity.id, filename) }

    override suspend fun upload(uri: Uri, filename: String, bucket: UploadBucket): Either<RemoteError, String> =
        cognito.getCognitoIdentity()
            .mapLeft { error -> log.error(error); RemoteError.Api(error) }
            .flatMap { identity -> upload(identity, uri, filename, bucket) }

    /**
     * Only exceptions thrown by the identity lookup are caught and logged; a Left result is
     * discarded silently.
     */
    override suspend fun refresh() {
        try {
            cognito.getCognitoIdentity()
        } catch (ex: Throwable) {
            log.error(ex)
        }
    }

    private suspend fun upload(
        identity: CognitoIdentity,
        uri: Uri,
        filename: String,
        bucket: UploadBucket
    ): Either<RemoteError, String> = try {
        val region = Regions.EU_WEST_1
        // With a custom endpoint, the identity client is pointed at that URL with anonymous
        // credentials instead of being resolved by region.
        val provider = config.endpoint?.let { url ->
            CognitoCredentialsProvider(StaticCognitoIdentityProvider(identity),
                AmazonCognitoIdentityClient(AnonymousAWSCredentials()).apply { setEndpoint(url) })
        } ?: CognitoCredentialsProvider(StaticCognitoIdentityProvider(identity), region)
        val s3 = AmazonS3Client(provider, Region.getRegion(region))
        // Path-style access puts the bucket name in the request path rather than the host name.
        config.endpoint?.let { url -> s3.setEndpoint(url); s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build()) }
        val bucketPath = getBucketPath(config, bucket)
        // Matches the identity/filename path that getPublicUrl puts into the URL.
        val key = "%s/%s".format(identity.id, filename)
        when {
            // An existing key is not sent again; its ACL is reset to public-read so that the
            // returned URL stays readable.
            s3.doesObjectExist(bucketPath, key) -> {
                s3.setObjectAcl(bucketPath, key, CannedAccessControlList.PublicRead)
                log.debug("File with same md5 hash already uploaded skipping work")
                // Calls getPublicUrl, which fetches the Cognito identity a second time.
                getPublicUrl(filename, bucket)
            }
            else -> {
                log.debug("Uploading file from: $uri to: $key")
                // Opening the descriptor and streaming the upload both block, so they run on the
                // IO dispatcher.
                withContext(Dispatchers.IO) {
                    context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { stream ->
                        s3.putObject(
                            PutObjectRequest(bucketPath, key, stream.createInputStream(), getMetadata(stream))
                                .withCannedAcl(CannedAccessControlList.PublicRead)
                        )
                    } ?: throw FileNotFoundException("Can't open file=$uri")
                }
                getPublicUrl(filename, bucket)
            }
        }

    } catch (ex: Throwable) {
        log.error(ex)
        Either.Left(RemoteError.Unknown(ex.message))
    }

    /**
     * The when is exhaustive, so adding an UploadBucket value needs a new branch here.
     */
    private fun getBucketPath(config: RemoteConfig, bucket: UploadBucket): String {
        return when (bucket) {
            UploadBucket.SUBMISSION -> config.submissionBucket
            UploadBucket.PROFILE -> config.profileBucket
            UploadBucket.PRODUCT -> config.productBucket
        }
    }

    @Suppress("MagicNumber")
    private fun getMetadata(descriptor: AssetFileDescriptor): ObjectMetadata {
        // Prefers declaredLength and falls back to length; if neither is positive (for example -1
        // when the length is unknown), it throws, and upload turns that into RemoteError.Unknown.
        return when {
            descriptor.declaredLength > 0L -> {
                ObjectMetadata().apply {
                    contentLength = descriptor.declaredLength
                }
            }
            descriptor.length > 0L -> {
                ObjectMetadata().apply {
                    contentLength = descriptor.length
                }
            }
            else -> throw IllegalArgumentException("Content length is unknown $descriptor")
        }
    }

}
