/*
 * A feed item: a primary-key entity with String keys, and also a TimestampEntity.
 */
package com.obletix.feed

import com.obletix.domain.PrimaryKeyEntity
import com.obletix.domain.TimestampEntity

interface FeedEntry : PrimaryKeyEntity<String>, TimestampEntity
