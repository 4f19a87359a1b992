package com.obletix.database.room.product

import androidx.room.Dao

@Dao
interface ProductDataBinding
