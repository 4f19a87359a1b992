package com.obletix.database.room.product

import com.obletix.database.ProductDatabase

class RoomProductDatabase(
    private val binding: ProductDataBinding,
    private val images: ProductImageDataBinding
) : ProductDatabase
