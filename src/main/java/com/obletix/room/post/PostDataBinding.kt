package com.obletix.room.post

/**
 * The post tables (posts and their images); nothing reads or writes them yet.
 */
interface PostDataBinding
