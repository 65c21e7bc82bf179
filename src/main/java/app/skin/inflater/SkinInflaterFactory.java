/*
 * Acts as a LayoutInflater factory that builds views for layout tags through a fixed chain.
 * Context hooks may first replace the context. Registered creators are tried next, then the
 * default creators, and finally reflection through ViewFinder by class name. The first non-null
 * result wins; if every step yields null, null is returned and LayoutInflater creates the view
 * itself. Views implementing SkinView are kept as weak references in skinViews, and both entry
 * points lock on the class while ViewFinder's constructor argument array is filled and cleared.
 */
package app.skin.inflater;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.iconfont.IconFontConfig;
import app.skin.creator.ViewCreator;
import app.skin.creator.ViewFinder;
import app.wear.ui.skin.widget.SkinView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SkinInflaterFactory implements LayoutInflater.Factory2 {

    public final Context context;
    public ViewFinder viewFinder;

    /**
     * Weak references keep this list from holding inflated views alive, and the copy-on-write list
     * lets readers iterate while new views are added.
     */
    public final List<WeakReference<SkinView>> skinViews = new CopyOnWriteArrayList<WeakReference<SkinView>>();

    public SkinInflaterFactory(Context context) {
        this.context = context;
    }

    public View createView(View parent, String name, Context context, AttributeSet attributeSet) {
        // Created lazily on first use, under the class lock held by onCreateView.
        if (viewFinder == null) {
            viewFinder = new ViewFinder();
        }

        for (SkinContextHook skinContextHook : IconFontConfig.instance.fontSources) {
            // Each hook is handed this factory's own context, not the one passed in; when several
            // return non-null, the last one's context is used.
            Context wrapContext = skinContextHook.wrapContext(this.context, parent, attributeSet);
            if (wrapContext != null) {
                context = wrapContext;
            }
        }

        View createdView = null;
        // creators in this list get the first try, before the default ones
        for (ViewCreator viewCreator : IconFontConfig.instance.registeredFonts) {
            createdView = viewCreator.createView(context, name, attributeSet);
            if (createdView != null) {
                break;
            }
        }
        if (createdView == null) {
            for (ViewCreator viewCreator : IconFontConfig.instance.fonts) {
                createdView = viewCreator.createView(context, name, attributeSet);
                if (createdView != null) {
                    break;
                }
            }
        }
        if (createdView == null) {
            // a <view> tag carries the real class name in its "class" attribute
            if ("view".equals(name)) {
                // A view tag without a class attribute leaves name null, so the indexOf call below
                // throws inside the try and the result becomes null.
                name = attributeSet.getAttributeValue(null, "class");
            }
            try {
                viewFinder.constructorArgs[0] = context;
                viewFinder.constructorArgs[1] = attributeSet;
                // For example, TextView has no dot and is tried with each prefix in turn, while
                // androidx.core.widget.NestedScrollView is passed whole with a null prefix.
                if (-1 == name.indexOf('.')) {
                    // no package in the name: try each known class prefix
                    for (String prefix : ViewFinder.classPrefixes) {
                        createdView = viewFinder.createViewByPrefix(context, name, prefix);
                        if (createdView != null) {
                            break;
                        }
                    }
                } else {
                    createdView = viewFinder.createViewByPrefix(context, name, null);
                }
            } catch (Exception e) {
                // Any failure in the reflective lookup yields null rather than breaking inflation.
                createdView = null;
            } finally {
                // Cleared so that the reused array holds no context or attribute set between
                // calls.
                viewFinder.constructorArgs[0] = null;
                viewFinder.constructorArgs[1] = null;
            }
        }
        if (createdView != null) {
            Context viewContext = createdView.getContext();
            if (viewContext instanceof ContextWrapper && createdView.hasOnClickListeners()) {
                // replace the click listener with one bound to the handler named in the attributes
                TypedArray array = viewContext.obtainStyledAttributes(attributeSet, ViewFinder.onClickAttrs);
                String handlerName = array.getString(0);
                if (handlerName != null) {
                    createdView.setOnClickListener(new ViewFinder.DeclaredOnClickListener(createdView, handlerName));
                }
                // Required after obtainStyledAttributes so the TypedArray can be reused.
                array.recycle();
            }
        }
        return createdView;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attributeSet) {
        synchronized (SkinInflaterFactory.class) {
            View view = createView(parent, name, context, attributeSet);
            if (view == null) {
                return null;
            } else {
                if (view instanceof SkinView) {
                    // Only SkinView instances are tracked; other views are returned without being
                    // recorded.
                    skinViews.add(new WeakReference<>((SkinView) view));
                }
                return view;
            }
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attributeSet) {
        synchronized (SkinInflaterFactory.class) {
            // This variant has no parent, so the context hooks receive null as the parent view.
            View view = createView(null, name, context, attributeSet);
            if (view == null) {
                return null;
            } else {
                if (view instanceof SkinView) {
                    skinViews.add(new WeakReference<>((SkinView) view));
                }
                return view;
            }
        }
    }


}
