package com.obletix.repository;

/**
 * Names three sources: Cache, Storage and Fetcher.
 */
public enum RepositorySource {
    Cache,
    Storage,
    Fetcher
}
