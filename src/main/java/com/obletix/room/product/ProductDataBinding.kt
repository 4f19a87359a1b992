package com.obletix.room.product

/**
 * The product table; nothing reads or writes it yet.
 */
interface ProductDataBinding
