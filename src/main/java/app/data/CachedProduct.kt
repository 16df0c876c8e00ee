package app.data

typealias CachedProduct = app.cache.query.ProductEntity
