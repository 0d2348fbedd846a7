package com.bumptech.glide.request;

/**
 * Stand-in for Glide's request options: the drawables to show while loading and on failure.
 * This replacement keeps no cache, so skipMemoryCache has nothing to skip.
 */
public class RequestOptions {
    public int placeholderId;
    public int errorId;

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    /**
     * Ignores skip; Glide's skipMemoryCache(true) bypasses the memory cache.
     */
    public RequestOptions skipMemoryCache(boolean skip) {
        return this;
    }
}
