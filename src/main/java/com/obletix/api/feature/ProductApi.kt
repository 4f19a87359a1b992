package com.obletix.api.feature

interface ProductApi
