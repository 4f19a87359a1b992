package com.obletix.room.poll

/**
 * The poll tables (polls, their options and results); nothing reads or writes them yet.
 */
interface PollDataBinding
