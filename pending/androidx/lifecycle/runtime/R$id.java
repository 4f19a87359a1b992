/*
 * Exposes one non-final static int identifier, view_tree_lifecycle_owner, for reading by name.
 */
package androidx.lifecycle.runtime;

public abstract class R$id {
    public static int view_tree_lifecycle_owner = 2131362744;
}
