package com.obletix.room.product.image

/**
 * The product image table; nothing reads or writes it yet.
 */
interface ProductImageDataBinding
