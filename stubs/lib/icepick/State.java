/*
 * Stand-in for icepick.State (Icepick 3.x runtime, not served by any registry).
 * Marks a field that the checked-in X$$Icepick helper saves and restores.
 */
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field kept across a saved instance state. The helpers are checked in, so nothing reads
 * this annotation at run time.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
