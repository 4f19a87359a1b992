/*
 * A product store keyed by barcode, with refresh and set calls that report a RepositoryResult.
 */
package com.obletix.product

import com.obletix.barcode.Barcode
import com.obletix.repository.Repository
import com.obletix.repository.RepositoryResult

interface ProductRepository : Repository<Barcode, Product> {

    suspend fun refresh(barcode: Barcode): RepositoryResult

    suspend fun set(product: Product): RepositoryResult
}
