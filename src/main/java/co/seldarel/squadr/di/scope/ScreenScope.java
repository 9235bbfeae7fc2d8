/*
 * Declares a dependency-injection scope annotation; runtime retention keeps it visible to
 * reflection, and @Documented lists it in Javadoc.
 */
package co.seldarel.squadr.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ScreenScope {
}
