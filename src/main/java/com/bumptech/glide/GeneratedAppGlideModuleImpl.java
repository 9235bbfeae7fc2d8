package com.bumptech.glide;

import android.content.Context;

import co.seldarel.squadr.customs.glide.OkHttpGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app's generated Glide module (what Glide's annotation processor writes from the app's
 * AppGlideModule, written by hand as this build runs no annotation processing). Glide finds it by
 * name and runs the app's OkHttpGlideModule through it.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final OkHttpGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new OkHttpGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
