/*
 * Gives Glide's RequestManagerRetriever a factory it can use to create request managers. Each one
 * it creates is an AppRequestManager, built from the Glide instance, lifecycle, tree node and
 * context that the retriever passes in.
 */
package f.c.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import app.image.AppRequestManager;

public final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    /**
     * Each call returns a new AppRequestManager built from the four given arguments.
     */
    @Override public RequestManager build(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        return new AppRequestManager(glide, lifecycle, treeNode, context);
    }
}
