/*
 * Stand-in for ButterKnife. The sources hold binders of two generations: X$$ViewBinder
 * (generation 7: Finder, ViewBinder, static unbind) and X_ViewBinding (generation 8: a
 * constructor (X, View) that is the Unbinder). bind finds the one written for the target's
 * class or its nearest superclass that has one and runs it.
 */
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.WeakHashMap;

public final class ButterKnife {

    private static final Map<Object, Unbinder> BOUND = new WeakHashMap<>();

    private ButterKnife() {
    }

    /** Generation 7: binds the views of one target. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** Generation 7: finds views in an Activity, a Dialog or a View. */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        },
        DIALOG {
            @Override
            protected View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }
        };

        protected abstract View findView(Object source, int id);

        public <T> T findRequiredView(Object source, int id, String who) {
            T view = castView(findView(source, id), id, who);
            if (view == null) {
                // This stub puts only the numeric id in the message, while ButterKnife 7 also
                // names the resource entry, as the Utils stub here does.
                throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found.");
            }
            return view;
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target, target.getWindow().getDecorView(), Finder.ACTIVITY);
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target, target.getWindow().getDecorView(), Finder.DIALOG);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, source, Finder.VIEW);
    }

    /** Generation 7: clears what bind set on the target. */
    public static void unbind(Object target) {
        // Only a target that bind recorded in BOUND is unbound here, and only once; ButterKnife 7
        // instead looks up the class's ViewBinder and calls its unbind for any target.
        Unbinder unbinder = BOUND.remove(target);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Unbinder bind(final Object target, Object source, View view, Finder finder) {
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            ClassLoader loader = c.getClassLoader();
            try {
                Class<?> binding = Class.forName(c.getName() + "_ViewBinding", true, loader);
                for (Constructor<?> constructor : binding.getConstructors()) {
                    Class<?>[] types = constructor.getParameterTypes();
                    if (types.length == 2 && types[1] == View.class) {
                        Unbinder unbinder = (Unbinder) constructor.newInstance(target, view);
                        BOUND.put(target, unbinder);
                        return unbinder;
                    }
                }
            } catch (ClassNotFoundException ignored) {
                // look for the other generation, then the superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind views for " + target.getClass().getName(), unwrap(e));
            }
            try {
                final ViewBinder binder = (ViewBinder) Class.forName(c.getName() + "$$ViewBinder", true, loader)
                        .getDeclaredConstructor().newInstance();
                binder.bind(finder, target, source);
                Unbinder unbinder = new Unbinder() {
                    @Override
                    public void unbind() {
                        binder.unbind(target);
                    }
                };
                BOUND.put(target, unbinder);
                return unbinder;
            } catch (ClassNotFoundException ignored) {
                // try the superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind views for " + target.getClass().getName(), unwrap(e));
            }
        }
        return Unbinder.EMPTY;
    }

    private static Throwable unwrap(ReflectiveOperationException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        return cause != null ? cause : e;
    }
}
