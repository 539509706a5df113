/*
 * Stand-in for icepick.Bundler (Icepick 3.x runtime, not served by any registry).
 */
package icepick;

/**
 * Custom (de)serializer of a @State field. The generated helpers only declare an empty
 * map of these (no field in the app names a bundler), so the type carries no methods.
 */
public interface Bundler<T> {
}
