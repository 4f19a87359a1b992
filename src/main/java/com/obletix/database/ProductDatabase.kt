package com.obletix.database

interface ProductDatabase
