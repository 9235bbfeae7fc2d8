package com.bumptech.glide;

import android.content.Context;

import co.seldarel.squadr.customs.glide.GlideRequests;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's generated request manager factory (written by hand in the shape Glide's annotation
 * processor gives it): Glide.with hands out the app's GlideRequests.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
            Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
