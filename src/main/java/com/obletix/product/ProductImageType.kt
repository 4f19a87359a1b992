/*
 * Which side of the package a product image shows.
 */
package com.obletix.product

enum class ProductImageType {
    FRONT,
    BACK,
    UNKNOWN
}
