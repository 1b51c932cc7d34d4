/*
 * Holds one int constant, listLayoutId, shared as a compile-time static value.
 */
package resources;

public final class ResourceIds {
    public static final int listLayoutId = 2131296829;
}
