package app.alerts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation for entities that have the ability to be cached.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Cached {
    /**
     * Entities are cacheable by default; set false to opt out.
     */
    boolean cache() default true;
}
