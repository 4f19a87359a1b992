/*
 * Generic source that answers a keyed request with a Flow of responses.
 */
package com.obletix.repository;

import kotlinx.coroutines.flow.Flow;

public interface Repository<Key, Output> {

    public Flow<RepositoryResponse<Output>> stream(final RepositoryRequest<Key> request);

}
