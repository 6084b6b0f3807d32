/*
 * Marker annotation with no elements for methods and types, kept at runtime so reflection can read
 * it.
 */
package com.zenbetor.app.component.network.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface NoHttpLogging {

}
