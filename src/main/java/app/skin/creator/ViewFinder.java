/*
 * Creates views by reflection and dispatches XML-declared click handlers by reflection.
 * createViewByPrefix joins an optional package prefix to a tag, loads the class with the context's
 * class loader, and calls its two-argument constructor. Found constructors go into a static cache
 * that every instance shares, while the argument array belongs to one instance.
 * DeclaredOnClickListener has no link to the creation path: it looks up its handler method on the
 * first click and reuses that method and its context afterwards.
 */
package app.skin.creator;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds a view by class name through its (Context, AttributeSet) constructor, as LayoutInflater
 * does, caching constructors by name.
 */
public class ViewFinder {

    /**
     * Each prefix ends with a dot because createViewByPrefix joins prefix and name with no
     * separator.
     */
    public static final String[] classPrefixes = {"android.widget.", "android.view.", "android.webkit."};
    public static final int[] onClickAttrs = {android.R.attr.onClick};
    public static final Class<?>[] constructorSignature = {Context.class, AttributeSet.class};
    /**
     * Keyed by the full name, so "TextView" under two different prefixes makes two separate
     * entries.
     */
    public static final Map<String, Constructor<? extends View>> constructors = new ConcurrentHashMap<>();

    /**
     * Passed as is to newInstance, so its slots must follow constructorSignature: context first,
     * then attributes.
     */
    public final Object[] constructorArgs = new Object[2];

    public View createViewByPrefix(Context context, String name, String prefix) {
        // With prefix "android.widget." and name "TextView", the result is
        // "android.widget.TextView". A null prefix means name is already fully qualified.
        String fullName = prefix != null ? prefix + name : name;
        Constructor<? extends View> constructor = constructors.get(fullName);
        try {
            if (constructor == null) {
                // Passing false loads the class without running its static initializers. If the
                // class is not a View, asSubclass throws, and the catch below turns that into
                // null.
                Class<? extends View> clazz = Class.forName(fullName, false, context.getClassLoader()).asSubclass(View.class);
                constructor = clazz.getConstructor(constructorSignature);
                constructor.setAccessible(true);
                // Only successful lookups are cached, so a name that fails is looked up again on
                // every call.
                constructors.put(fullName, constructor);
            }
            return constructor.newInstance(constructorArgs);
        } catch (Exception e) {
            // Not found under this prefix: the caller tries the next one.
            return null;
        }
    }

    /**
     * Calls the android:onClick method by name on the first context up the chain that has it.
     */
    public static class DeclaredOnClickListener implements View.OnClickListener {
        public final View hostView;
        public final String methodName;
        public Method method;
        public Context resolvedContext;

        public DeclaredOnClickListener(View hostView, String methodName) {
            this.hostView = hostView;
            this.methodName = methodName;
        }

        @Override
        public void onClick(View v) {
            // The method and its owning context are found once, then reused on every later click.
            if (method == null) {
                Context context = hostView.getContext();
                while (context != null) {
                    try {
                        // getMethod finds only public methods, inherited ones included. Restricted
                        // contexts are skipped even if they have the method.
                        if (!context.isRestricted()) {
                            method = context.getClass().getMethod(methodName, View.class);
                            resolvedContext = context;
                            break;
                        }
                    } catch (NoSuchMethodException e) {
                        // keep looking up the chain
                    }
                    // Moves from a wrapper to its base context, for example from a theme wrapper
                    // to the Activity inside it. A context that is not a wrapper ends the search.
                    context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
                }
                if (method == null) {
                    // Because method stays null when nothing is found, every click repeats the
                    // search and throws again.
                    throw new IllegalStateException("Could not find method " + methodName + "(View) for android:onClick");
                }
            }
            try {
                // The method is called on the context where it was found, not on hostView, and it
                // receives the clicked view.
                method.invoke(resolvedContext, v);
            } catch (Exception e) {
                throw new IllegalStateException("Could not execute method for android:onClick", e);
            }
        }
    }
}
