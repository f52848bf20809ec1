package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import app.files.AppRequestManager;

/**
 * The app's Glide module, as Glide's annotation processor would write it: every Glide.with(...)
 * of the app returns an AppRequestManager, whose requests are ThumbnailRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return AppRequestManager::new;
    }
}
