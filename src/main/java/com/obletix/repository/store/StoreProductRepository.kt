/*
 * Serves products by barcode through a Store whose fetcher calls the product API and whose source
 * of truth is the product database. Readers collect stream, which wraps the store's stream and
 * converts each response. refresh and set do not hand the product back; they write it to the
 * database, where the store's reader passes it to those collectors. refresh forces a fetch through
 * the store, while set calls the API directly and writes the returned product itself. Both log a
 * failure and report it as a RepositoryResult.Error that names the fetcher as its source.
 */
package com.obletix.repository.store

import arrow.core.Either
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.fresh
import com.obletix.api.feature.ProductApi
import com.obletix.arrow.rightOrThrow
import com.obletix.barcode.Barcode
import com.obletix.database.ProductDatabase
import com.obletix.log.LogService
import com.obletix.product.Product
import com.obletix.product.ProductRepository
import com.obletix.repository.RepositoryRequest
import com.obletix.repository.RepositoryResponse
import com.obletix.repository.RepositoryResult
import com.obletix.repository.RepositorySource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StoreProductRepository(
    private val api: ProductApi,
    private val database: ProductDatabase,
    private val log: LogService
): ProductRepository {

    /**
     * Keyed by barcode. Fetched products are written to the database, which readers observe.
     */
    private val store = StoreBuilder.from<Barcode, Product, Product>(
        fetcher = Fetcher.of { barcode -> api.getProduct(barcode).rightOrThrow() },
        sourceOfTruth = SourceOfTruth.of(
            reader = database::changes,
            writer = database::set,
            delete = database::delete
        ),
    ).build()

    /**
     * Each store response is converted to a repository response one by one, in the order the store
     * emits them.
     */
    override fun stream(request: RepositoryRequest<Barcode>): Flow<RepositoryResponse<Product>> = store
        .stream(request.toStoreRequest())
        .map { it.toRepositoryResponse() }

    /**
     * Fetches again, skipping the cache. The fetched product reaches stream readers through the
     * database.
     */
    override suspend fun refresh(barcode: Barcode): RepositoryResult = try {
        // Suspends until the fetch and its database write finish; a failing fetch throws, and the
        // catch below turns that into an Error.
        store.fresh(barcode)
        RepositoryResult.Success
    } catch (error: Exception) {
        log.error(error)
        RepositoryResult.Error(error, RepositorySource.Fetcher)
    }

    /**
     * The product is sent to the API first; what the API returns is written to the database.
     */
    override suspend fun set(product: Product): RepositoryResult = when (val result = api.setProduct(product)) {
        is Either.Left -> {
            // Nothing is written on failure, so stream readers keep the product already stored.
            log.error(result.a)
            RepositoryResult.Error(result.a, RepositorySource.Fetcher)
        }
        is Either.Right -> {
            // The row is keyed by the barcode of the returned product, and that row is what
            // readers then see.
            database.set(result.b.barcode, result.b)
            RepositoryResult.Success
        }
    }

}
